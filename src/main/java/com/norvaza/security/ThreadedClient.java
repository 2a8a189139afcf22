/*
 * Keeps one socket session to a market-data server and offers subscription and request calls on
 * top of it. buildEntity turns a text body into an entity with a fresh serial number, and
 * sendEntity frames it, registers the caller's Callback under that serial in a TimeoutManager and
 * writes the bytes from a thread pool. Incoming frames reach handlePacket, which either decodes
 * pushed data into SecurityCache and posts EventBus events or, for type 10020, lets handleResponse
 * find the callback by serial. Requests are sent only while ready is true, which
 * StaticDataManager's ready notification sets after login. Day K-lines, indicator series and fund
 * flows are read from local files, topped up from the server and written back.
 */
package com.norvaza.security;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zalvoro.download.util.DownloadUtils;
import com.norvaza.security.bean.FillKlineEntity;
import com.norvaza.security.bean.FundsEntity;
import com.norvaza.security.bean.Kline;
import com.norvaza.security.bean.QuoteEntity;
import com.norvaza.security.bean.ResponseNorm;
import com.norvaza.security.bean.SectorUdeEntity;
import com.norvaza.security.bean.StaticFileEntity;
import com.norvaza.security.bean.TradeRecord;
import com.norvaza.security.bean.request.EmitterEntity;
import com.norvaza.security.bean.request.EmitterParams;
import com.norvaza.security.bean.request.EmitterProtocol;
import com.norvaza.security.bean.request.impl.LoginInfo;
import com.norvaza.security.bean.response.ArrayObserver;
import com.norvaza.security.bean.response.NormHeader;
import com.norvaza.security.bean.response.ObjectObserver;
import com.norvaza.security.bean.response.ProtocolFooter;
import com.norvaza.security.bean.response.ProtocolHeader;
import com.norvaza.security.bean.response.Response;
import com.norvaza.security.bean.response.ResponseFill;
import com.norvaza.security.bean.response.ResponseFooter;
import com.norvaza.security.bean.response.ResponseFunds;
import com.norvaza.security.bean.response.ResponseHeader;
import com.norvaza.security.bean.response.ResponseHistoryLimit;
import com.norvaza.security.bean.response.ResponseKLine;
import com.norvaza.security.bean.response.ResponseSort;
import com.norvaza.security.bean.response.ResponseTradeRecord;
import com.norvaza.security.bean.response.SnapShot;
import com.norvaza.security.bean.response.SnapshotCalc;
import com.norvaza.security.bean.response.SortHeader;
import com.norvaza.security.bean.vo.FiveQuoteInfo;
import com.norvaza.security.bean.vo.FundsInfo;
import com.norvaza.security.bean.vo.MonitorInfo;
import com.norvaza.security.bean.vo.SecurityInfo;
import com.norvaza.security.bean.vo.SnapShotCalcInfo;
import com.norvaza.security.bean.vo.SnapShotInfo;
import com.norvaza.security.bean.vo.SortInfo;
import com.norvaza.security.bean.vo.UpDownInfo;
import com.norvaza.security.bean.vo.UpDownLimitInfo;
import com.norvaza.security.request.Callback;
import com.norvaza.security.request.DataListener;
import com.norvaza.security.request.TimeoutManager;
import com.norvaza.security.request.TimeoutRequest;
import com.norvaza.security.download.DownloadCache;
import com.norvaza.security.download.StaticDataManager;
import com.norvaza.security.event.FundEvent;
import com.norvaza.security.event.MinKLineEvent;
import com.norvaza.security.event.MonitorEvent;
import com.norvaza.security.event.QuoteEntityEvent;
import com.norvaza.security.event.ReadyCompleteEvent;
import com.norvaza.security.event.SnapShotEvent;
import com.norvaza.security.event.SnapShotExpandEvent;
import com.norvaza.security.event.StaticFileEvent;
import com.norvaza.security.event.TradeRecordEvent;
import com.norvaza.security.event.UpDownEvent;
import com.norvaza.security.event.UpDownLimitEvent;
import com.norvaza.security.norm.NormBase;
import com.norvaza.security.struct.JavaStruct;
import com.norvaza.security.struct.StructException;
import com.norvaza.security.structmap.StructUtil;
import com.norvaza.security.util.FileUtils;
import com.norvaza.security.util.KLineUtils;
import com.norvaza.security.util.Md5Util;
import com.norvaza.security.util.MonitorManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * 多线程
 */
public class ThreadedClient {
    private static String logTag = "d";
    /**
     * Sent as the Version field of the login body built in sendLogin.
     */
    private static final String version = "1.20";
    /**
     * Idle time, in milliseconds as passed to the executor below, after which threads above the
     * core size may end.
     */
    private static final int keepAliveMs = 30;
    /**
     * HTTP port used only in baseUrl; loadFunds also searches for this text in the URL to cut out
     * the local cache path.
     */
    public static String port = "8080";
    /**
     * Single instance created by getInstance; the MessageHandler also reaches the client through
     * getInstance.
     */
    private static ThreadedClient instance;
    /**
     * Socket used for all traffic; it is assigned in the constructor, which getInstance runs once.
     */
    private static SocketClient socketClient;
    /**
     * Application context, stored statically so static helpers such as loadFunds' path building
     * can use it.
     */
    public static Context context;
    /**
     * Created once in initReadyLoader; its ready notification is the only place that sets ready to
     * true.
     */
    private StaticDataManager readyLoader;
    /**
     * Download cache that loadDayKline reads day K-line files from and whose local path it writes
     * merged results back to.
     */
    private DownloadCache fileStore;
    /**
     * Added to the login Comment field; when empty, sendLogin sends "UL" instead.
     */
    private String tag="";

    /**
     * Core threads: at least 2 and at most 4. With 8 cores min(7, 4) gives 4; with 2 cores min(1,
     * 4) gives 1, raised to 2.
     */
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
    /**
     * With the unbounded LinkedBlockingQueue used below, ThreadPoolExecutor queues extra tasks
     * rather than starting threads past the core size.
     */
    private static final int maxPoolSize = cpuCount + 1;
    /**
     * Subscription counts keyed by id, then by data code; subscribeBatch raises them and
     * unsubscribe lowers them, and only a count of exactly 1 lets unsubscribe send the removal.
     */
    private static Map<Integer, Map<Integer, AtomicInteger>> subscriptionCounts = new HashMap<>();
    /**
     * Callbacks for the file-backed loads (loadDayKline, loadIndexSeries, loadFunds) keyed by a
     * local request id; dispatchResult and dispatchError remove an entry, so each id is answered
     * once.
     */
    private static Map<Integer, Callback> callbacks = new HashMap<>();
    /**
     * Gate for most requests: true only after the ready listener fires, false again on resetState.
     */
    private static boolean ready = false;
    /**
     * Maps request serial numbers to callbacks so handleResponse can answer socket responses.
     */
    private static TimeoutManager requestRegistry = new TimeoutManager();
    /**
     * Message 0 switches host and reconnects; message 1 sends a heartbeat.
     */
    private Handler handler;
    /**
     * Shared counter starting at 1; it numbers both socket request serials and the local request
     * ids in callbacks.
     */
    private static AtomicInteger serialNumber = new AtomicInteger(1);

    /**
     * 主备机IP和端口(共用同一个端口)
     */
    public static ArrayList<String> hosts = new ArrayList<String>(){{
        // Order matters: the first host is drawn from indices 0 to 3, and switchHost steps forward
        // through the indices.
        add(HostConfig.primaryHost1);
        add(HostConfig.primaryHost2);
        add(HostConfig.primaryHost3);
        add(HostConfig.primaryHost4);
        add(HostConfig.backupHost1);
        add(HostConfig.backupHost2);
        add(HostConfig.backupHost3);
        add(HostConfig.backupHost4);
    }};
    /**
     * nextInt(4) yields 0 to 3, so the first connection always goes to one of the four entries
     * added first.
     */
    public static String host = hosts.get(new Random().nextInt(4));
    /**
     * TCP port for the socket; setServer can change it.
     */
    private static int tcpPort = 8601;
    /**
     * Built once when the class loads from the host picked above; setServer and switchHost leave
     * it unchanged.
     */
    protected static String baseUrl =  "http://" + host + ":" + port + "/KData/";

    /**
     * Creates the client on the first call and on every call makes sure the ready loader and file
     * store exist; both init methods do nothing once their field is set.
     */
    public static synchronized ThreadedClient getInstance(Context context) {
        if (instance == null) {
            instance = new ThreadedClient(context);
        }

        instance.initReadyLoader(context);
        instance.initFileStore(context);

        return instance;
    }

    /**
     * Runs the socket connect, disconnect and send calls so none of them happens on the caller's
     * thread.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMs, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Wires socket events to this client: data goes to handlePacket, a new connection triggers the
     * login, and a drop clears state and schedules a reconnect.
     */
    private ThreadedClient(Context context) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so the first
        // getInstance call must come from a thread that has one.
        handler = new MessageHandler(context);
        socketClient = new SocketClient();
        // Keeps the application context rather than the caller's context in the static field.
        ThreadedClient.context = context.getApplicationContext();
        socketClient.setListener(new DataListener() {
            @Override
            public void onData(byte[] data, int size) {
                handlePacket(data, size);
            }

            @Override
            public void onConnected() {
                // Login is sent on every connect; handlePacket's 10001 case then starts the
                // heartbeat.
                sendLogin();
            }

            @Override
            public void onDisconnected() {
                // Stops heartbeats and clears ready before listeners are told, so no request goes
                // out on the dead link.
                resetState();
                setReadyFlag(false);
                // After 3 s, message 0 moves to the next host and connects again.
                handler.sendEmptyMessageDelayed(0, 3000);
            }
        });
    }

    /**
     * Clears ready and pending heartbeats, then opens the socket on a pool thread; Android does
     * not allow network calls on the main thread.
     */
    public void connect() {
        resetState();

        executor.execute(new Runnable() {
            @Override
            public void run() {
                socketClient.connect(host, tcpPort);
            }
        });
    }

    /**
     * Clears state first so no heartbeat is sent while the socket closes on a pool thread.
     */
    public void disconnect() {
        resetState();

        executor.execute(new Runnable() {
            @Override
            public void run() {
                socketClient.disconnect();
            }
        });
    }

    /**
     * Like the reconnect after a drop, but without the 3 s delay: message 0 switches host and
     * connects at once.
     */
    public void restart() {
        resetState();
        setReadyFlag(false);
        handler.sendEmptyMessage(0);
    }

    /**
     * Removing message 1 cancels the pending heartbeat, which sendHeartbeat would otherwise
     * reschedule every 20 s.
     */
    private void resetState() {
        ready = false;
        handler.removeMessages(1);
    }

    /**
     * Moves to the next entry in hosts, unless useBackupHosts is set. A host not in the list gives
     * indexOf -1, so it goes to index 0; from index 6 the index 7 wraps to 0.
     */
    private void switchHost() {
        if (!HostConfig.useBackupHosts) {
            int i = hosts.indexOf(host) + 1;
            if (i == 7) {
                i = 0;
            }
            host = hosts.get(i);
        }
    }


    /**
     * Receives StaticDataManager's ready changes; initReadyLoader registers one that sets ready
     * and posts ReadyCompleteEvent.
     */
    public interface ReadyListener {
        void onReadyChanged(boolean ready);
    }

    /**
     * Writes the static host and tcpPort used by the next connect; baseUrl keeps the host chosen
     * at class load.
     */
    public void setServer(String host,int port){
        this.host = host;
        tcpPort = port;
    }

    public boolean isConnected(){
        if (socketClient !=null) {
            return socketClient.isConnected();
        }
         return true;
    }

    /**
     * Runs on the Looper it was created on and reaches the client through getInstance with the
     * stored context.
     */
    private static class MessageHandler extends Handler {
        public Context context;
        public MessageHandler(Context context){
            this.context = context;
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Host switch comes before connect so each retry targets a new server.
                    ThreadedClient.getInstance(context).switchHost();
                    ThreadedClient.getInstance(context).connect();
                    break;

                case 1:
                    // sendHeartbeat reschedules this same message, so the heartbeat keeps running
                    // until resetState removes it.
                    ThreadedClient.getInstance(context).sendHeartbeat();
                    break;
            }
        }
    }

    /**
     * Registers one listener that only acts on true: it sets ready and posts ReadyCompleteEvent. A
     * false notification leaves ready alone, since resetState has already cleared it.
     */
    private void initReadyLoader(Context context) {
        if (readyLoader == null) {
            readyLoader = new StaticDataManager(context);
            readyLoader.addListener(
                    new ReadyListener() {
                        @Override
                        public void onReadyChanged(boolean ready) {
                            if (ready) {
                                ThreadedClient.ready = true;

                                EventBus.getDefault().post(new ReadyCompleteEvent());
                            }
                        }
                    }
            );
        }
    }

    private void initFileStore(Context context) {
        if (fileStore == null) {
            fileStore = new DownloadCache(context);
        }
    }

    /**
     * Sends an empty body under action 10000. The empty Callback still registers the serial in
     * requestRegistry. The next heartbeat is then set for 20 s, and the removal first keeps only
     * one pending.
     */
    public void sendHeartbeat() {
        sendEntity(10000, buildEntity(0, ""), new Callback<Object>() {});
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 20000);
    }

    /**
     * Login body is newline-separated key=value lines ending in a blank line; the Comment field
     * joins a fixed prefix, device brand, model, Android id and the tag, or "UL" when the tag is
     * empty.
     */
    private void sendLogin() {
        sendEntity(10001, buildEntity(0, "Version=" + version
                + "\nUserName=" + "YOUR_USERNAME"
                + "\nPassword=" + "YOUR_PASSWORD"
                + "\nComment=" + "TL_and_"
                + Build.BRAND + "_" + Build.MODEL+"_"+ DownloadUtils.getAndroidId(context)
                + "_"+(tag.equals("")?"UL":tag)
                + "\n\n"), new Callback<Object>() {});
    }

    /**
     *  在初始订阅数据时使用
     * @param id
     * @param codes
     */
    public void subscribe(Integer id,int... codes) {
        // When not ready the call is dropped with no queueing, so callers must subscribe again
        // after ReadyCompleteEvent.
        if (ready) {
            subscribeImmediate(true, id, codes);
        }
    }

    /**
     *  订阅多个合约，就绪后才发送
     * @param ids
     * @param codes
     */
    public void subscribeList(List<Integer> ids, int... codes) {
        // Same ready check as subscribe, for several ids at once.
        if (ready) {
            subscribeBatch(true, ids, codes);
        }
    }

    /**
     * Skips the ready check and sends at once; isPush decides whether the subscription counts are
     * raised.
     */
    public void subscribeImmediate(boolean isPush, final Integer id, int... codes) {
        subscribeBatch(isPush, new ArrayList<Integer>() {{
            add(id);
        }}, codes);
    }

    /**
     * @param ids 合约编号集合
     * @param codes 合约码表
     *
     * 此方法采用订阅数量计数的方式进行合约订阅与取消，
     * 调用一次订阅数加1，调用一次取消订阅数减1
     */
    public void subscribeBatch(boolean isPush, List<Integer> ids, int... codes) {
        // Nothing is sent for a null or empty id list.
        if (ids == null || ids.isEmpty()) {
            return;
        }

        // Body format is "id1,id2=+code1,+code2". For ids [1, 2] and codes [100, 110] it becomes
        // "1,2=+100,+110".
        String body = "";
        for (int i = 0; i < ids.size(); i++) {
            body += ids.get(i) + ",";
        }

        body = body.substring(0, body.length() - 1) + "=";

        for (int i = 0; i < codes.length; i++) {
            body += "+" +codes[i]+",";
        }
        body = body.substring(0, body.length() - 1);
        // Counts are raised only for push subscriptions; subscribeMonitor passes false, so its
        // subscription is not counted.
        if (isPush) {
            incrementSubscriptions(ids, codes);
        }
        // A null callback means no entry in requestRegistry; pushed data arrives through
        // handlePacket instead.
        sendEntity(10010, buildEntity(0, body), null);
    }

    /**
     * 取消订阅
     * @param ids 合约编号集合
     * @param codes 合约码表
     *
     */
    public void unsubscribe(List<Integer> ids, int... codes) {
        // Sends one message per id, listing only the codes whose count is exactly 1, so a code
        // still held by another subscriber stays on the server. Counts are lowered only after all
        // ids are handled.
        if (ids == null || ids.isEmpty()) {
            return;
        }

        String body = "";
        for (int index = 0; index < ids.size(); index++) {
            // Body is reset for each id, which is why each id gets its own message.
            body = ids.get(index) + "=";
            for (int i = 0; i < codes.length; i++) {
                // A count of 1 means this call removes the last subscriber; counts above 1 are
                // only lowered below.
                if (getSubscriptionCount(ids.get(index), codes[i]) == 1) {
                    body += "-" + codes[i] + ",";
                }
            }

            // A body still ending in "=" had no code to remove, so nothing is sent for that id.
            if (!body.endsWith("=")) {
                sendEntity(10010, buildEntity(0, body.substring(0, body.length() - 1)), null);
            }
        }

        // Lowers counts for all ids and codes, including those not sent in the loop.
        decrementSubscriptions(ids, codes);
    }

    /**
     * 取消单个合约的订阅
     * @param ids 合约编号
     * @param codes 合约码表
     *
     */
    public void subscribeCode(final int ids, int... codes) {
        // Wraps the single id in a list and calls unsubscribe, so this lowers counts and may send
        // removals; it does not subscribe.
        unsubscribe(new ArrayList<Integer>() {{
            add(ids);
        }}, codes);
    }

    /**
     * Adds 1 for each id and code pair, creating the inner map and counter the first time a pair
     * is seen.
     */
    private void incrementSubscriptions(List<Integer> ids, int... codes) {
        final int size = ids.size();
        for (int index = 0; index < size; index++) {
            Integer symbol = ids.get(index);
            Map<Integer, AtomicInteger> subscription = subscriptionCounts.get(symbol);
            if (subscription == null) {
                subscription = new HashMap<>();
                subscriptionCounts.put(symbol, subscription);
            }

            for (int i = 0; i < codes.length; i++) {
                AtomicInteger subscriber = subscription.get(codes[i]);
                if (subscriber == null) {
                    subscriber = new AtomicInteger();
                    subscription.put(codes[i], subscriber);
                }

                subscriber.incrementAndGet();
            }
        }
    }

    /**
     * Mirror of incrementSubscriptions; missing pairs are created at 0 so the floor check below
     * can run.
     */
    private void decrementSubscriptions(List<Integer> ids, int... codes) {
        final int size = ids.size();
        for (int index = 0; index < size; index++) {
            Integer symbol = ids.get(index);
            Map<Integer, AtomicInteger> subscription = subscriptionCounts.get(symbol);
            if (subscription == null) {
                subscription = new HashMap<>();
                subscriptionCounts.put(symbol, subscription);
            }

            for (int i = 0; i < codes.length; i++) {
                AtomicInteger subscriber = subscription.get(codes[i]);
                if (subscriber == null) {
                    subscriber = new AtomicInteger();
                    subscription.put(codes[i], subscriber);
                }

                // Counts never go below 0, so an extra unsubscribe has no effect on later counts.
                if (subscriber.get() > 0) {
                    subscriber.decrementAndGet();
                }
            }
        }
    }

    /**
     *  获取订阅计数
     * @return int 订阅数量
     */
    private int getSubscriptionCount(Integer symbol, int code) {
        // Returns 0 for an unknown id or code, so unsubscribe sends no removal for them.
        Map<Integer, AtomicInteger> subscription = subscriptionCounts.get(symbol);
        if (subscription == null) {
            return 0;
        }
        AtomicInteger count = subscription.get(code);
        return count != null ? count.get() : 0;
    }

    /***
     * 订阅监控数据
     */
    public void subscribeMonitor() {
        // Pushes for id 900888001 with code 130 arrive as trade records; handlePacket sends them
        // to MonitorManager instead of SecurityCache.
        subscribeImmediate(false, 900888001, 130);
    }

    /**
     * 获取监控数据
     * @param count
     * @return
     */
    public List<MonitorInfo> getMonitors(int count) {
        // Empty list, never null, until monitor records are loaded and ready is true.
        if (MonitorManager.isLoaded() && ready) {
            return MonitorManager.getRecentMonitorInfos(count);
        }

        return new ArrayList<>();
    }

    /**
     * 按合约获取监控数据
     * @param securities
     * @param count
     * @return
     */
    public List<MonitorInfo> getMonitorsFor(List<Integer> securities, int count) {
        // Same gate as getMonitors, filtered to the given security ids.
        if (MonitorManager.isLoaded() && ready) {
            return MonitorManager.filterBySecurityIds(securities, count);
        }

        return new ArrayList<>();
    }

    /**
     * 清空并重新加载监控数据
     */
    public void startMonitor() {
        // Clears before loading so old records are not mixed with the new range.
        MonitorManager.clear();
        // Loads records 0 to 1499, which is 1500 entries.
        MonitorManager.loadRecords(this, 0, 1500-1);
    }

    /**
     * 清除涨跌家数数据
     */
    public void resetMarketData() {
        SecurityCache.clearUpDownData();
    }

    /**
     * 获取涨跌家数
     * @return null or 家数
     */
    public UpDownInfo getUpDownInfo() {
        // Returns null when not ready, unlike the monitor getters, which return an empty list.
        if (ready) {
            return SecurityCache.getCurrentUpDown();
        }
        return null;
    }

    /**
     * 获取总共的涨跌停的数量
     * @return null or 涨跌停家数
     */
    public List<UpDownLimitInfo> getUpDownLimitInfos( ) {

        // Returns null when not ready; otherwise the list kept in SecurityCache and filled by the
        // 171 push.
        if (ready) {
            return SecurityCache.getUpDownLimitList();
        }

        return null;

    }

    /**
     * 请求静态文件信息
     * @param request
     */
    public void requestStaticFile(String request) {
        // Command 77 with body "name=?"; the answer is not passed to this empty callback but
        // posted as a StaticFileEvent from handleResponse.
        sendEntity(10020, buildEntity(77, String.format("%s=?", request)), new Callback<Object>() {});
    }

    /**
     * 请求成交记录
     * @param securityId 合约编号
     * @param offset 偏移量 
     * @param count 返回数据条数
     * @param callback
     */
    public void requestTradeRecords(int securityId, int offset, int count, Callback<List<TradeRecord>> callback) {
        // Command 61, body "id=offset-count", for example "100600000=0-50"; handleResponse's 61
        // case answers the callback.
        EmitterEntity emitterEntities = buildEntity(61, String.format("%d=%d-%d", securityId, offset, count));
        // When not ready, the callback is registered but nothing is written to the socket.
        if (!ready) {
            if (callback != null && emitterEntities != null) {
                requestRegistry.enqueue(new TimeoutRequest(emitterEntities.mEmitterParams.mLlSN, callback));
            }
        } else {
            sendEntity(10020, emitterEntities, callback);
        }
    }


    /**
     * 请求K线数据
     * @param nCycID 周期
     * @param securityId 合约编号
     * @param offset 偏移量 
     * @param count 返回数据条数
     * @param callback
     */
    private void requestKline(int securityId, int offset, int count, int nCycID, Callback<List<Kline>> callback) {
        // The cycle id is used as the command id, and handleResponse's K-line case covers 90 to 96
        // and 300 to 304. Body is "id=offset,count".
        EmitterEntity emitterEntities = buildEntity(nCycID, String.format("%d=%d,%d", securityId, offset, count));
        if (!ready) {
            if (callback != null && emitterEntities != null) {
                requestRegistry.enqueue(new TimeoutRequest(emitterEntities.mEmitterParams.mLlSN, callback));
            }
        } else {
            sendEntity(10020, emitterEntities, callback);
        }
    }

    /**
     * 请求K线数据
     * @param securityId 合约编号
     * @param dwServerTime 起始时间
     * @param count 返回数据条数
     * @param cycId 周期
     * @param callback
     */
    public void loadKline(int securityId, int dwServerTime, int count, int cycId, Callback<List<Kline>> callback) {
        // Public entry that passes dwServerTime as the offset field of the request.
        requestKline(securityId, dwServerTime, count, cycId, callback);
    }

    /**
     * 请求日K线数据，先读取本地缓存文件，缺少的部分再向服务器补齐
     * @param securityId
     * @param offset 复权类型（95、96）或其他
     * @param callback
     */
    public void loadDayKline(int securityId, int offset, Callback<List<Kline>> callback) {
        // Picks the server file by securityId / 1000000. For example, 100600000 gives 100, which
        // maps to "sh/day/day_100600000.dat" unless offset is 95 or 96. Other prefixes leave url
        // empty.
        String fileName ="day_"+securityId+".dat";
        String url ="";
        int type = securityId/1000000;
        if (type==100){
            if (offset==96){
                url = baseUrl+"sh/bwd_day/"+fileName;
            }else if(offset==95){
                url = baseUrl+"sh/fwd_day/"+fileName;
            }else {
                url = baseUrl+"sh/day/"+fileName;
            }
        }else if (type==200){
            if (offset==96){
                url = baseUrl+"sz/bwd_day/"+fileName;
            }else if(offset==95){
                url = baseUrl+"sz/fwd_day/"+fileName;
            }else {
                url = baseUrl+"sz/day/"+fileName;
            }
        }else if (type==800){
            url = baseUrl+"blk/day/"+fileName;
        }

        // The result goes through callbacks under a local id rather than requestRegistry, so
        // dispatchResult or dispatchError answers it exactly once.
        final int requestId = serialNumber.getAndIncrement();
        callbacks.put(requestId, callback);
        final String cacheUrl = url;
        fileStore.loadList(url, FillKlineEntity.class, new Callback<List<FillKlineEntity>>() {
            @Override
            public void onSuccess(List<FillKlineEntity> entities) {
                // No cached file content yields an empty list, and no server top-up is tried.
                if (entities == null || entities.isEmpty()) {
                    dispatchResult(requestId, new ArrayList<Kline>());
                    return;
                }

                // The cache is expected in time order, so its last entry is the newest.
                final FillKlineEntity latestEntity = entities.get(entities.size() - 1);
                String endDate = getTradingDate();
                // Plain integer difference of two yyyyMMdd values; any positive value triggers a
                // server request for skip + 3 rows ending after today.
                int skip = Integer.parseInt(endDate) - latestEntity.mTime;
                if (skip > 0) {
                    // The offset argument is passed as the cycle id, so it chooses which K-line
                    // command is sent.
                    loadKline(securityId, Integer.parseInt(endDate) + 1, skip + 3, offset, new Callback<List<Kline>>() {
                        @Override
                        public void onSuccess(List<Kline> klines) {
                            List<Kline> finalResults = new ArrayList<>();
                            for (int i = 0; i < entities.size(); i++) {
                                Kline k = new Kline();
                                k.convert(securityId, entities.get(i));
                                finalResults.add(k);
                            }

                            // Adds only the server rows after the one whose time equals the newest
                            // cached row; if none matches, nothing is appended.
                            for (int i = 0; i < klines.size(); i++) {
                                if (klines.get(i).mTime == latestEntity.mTime) {
                                    finalResults.addAll(klines.subList(i + 1, klines.size()));
                                    break;
                                }
                            }

                            // The caller is answered before the merged list is written back to the
                            // cache file.
                            dispatchResult(requestId, finalResults);
                            List<FillKlineEntity> fkEntities = new ArrayList<>();
                            for(int i=0;i<finalResults.size();++i){
                                FillKlineEntity fkEntity = new FillKlineEntity();
                                fkEntity.mTime=finalResults.get(i).mTime;
                                fkEntity.mHighPx=finalResults.get(i).mHighPx;
                                fkEntity.mLastPx=finalResults.get(i).mLastPx;
                                fkEntity.mLlValue=finalResults.get(i).mLlValue;
                                fkEntity.mLlVolume=finalResults.get(i).mLlVolume;
                                fkEntity.mLowPx=finalResults.get(i).mLowPx;
                                fkEntity.mOpenPx=finalResults.get(i).mOpenPx;
                                fkEntity.mPreClosePx=finalResults.get(i).mPreClosePx;
                                fkEntities.add(fkEntity);
                            }
                            // Overwrites the local copy of this URL with the full merged list, so
                            // the next call needs fewer server rows.
                            saveList(FillKlineEntity.class, fkEntities, fileStore.getLocalPath(cacheUrl));
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            dispatchError(requestId, errorCode, message);
                        }
                    });
                } else {
                    List<Kline> results = new ArrayList<>();
                    for (int i = 0; i < entities.size(); i++) {
                        Kline k = new Kline();
                        k.convert(securityId, entities.get(i));
                        results.add(k);
                    }
                    // Cache is current (skip <= 0): cached rows are returned with no server
                    // request.
                    dispatchResult(requestId, results);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                dispatchError(requestId, errorCode, message);
            }
        });
    }

    public <T> void requestIndicator(int cycd, int offset, int sign, int securityId, int indicatorId, String indicatorParams, Callback<T> callback) {
        // The dsl argument is derived from the callback by StructUtil.toKey.
        sendIndicator(cycd, offset, sign, securityId, indicatorId, StructUtil.toKey(callback), indicatorParams, callback);
    }

    /**
     * 请求一定数量的指标数据
     *
     * @param cycd
     * @param offset
     * @param sign
     * @param securityId
     * @param indicatorId
     * @param dsl
     * @param params
     * @param callback
     */
    public <T> void sendIndicator(int cycd, int offset, int sign,
                                  int securityId, int indicatorId,
                                  String dsl, String params, Callback<T> callback) {
        // Body is "id=+indicator;start-end;dsl". For sign 1, indicatorId 5, cycd 0 and offset 100
        // it becomes "id=+5;0-99;dsl". Any sign other than 1 gives "-".
        String commandText = String.format("%d=%s%s;%d-%d;%s", securityId, (sign == 1 ? "+" : "-"), indicatorId, cycd, cycd + offset - 1, dsl);
        // Parameters follow after another ";" only when present.
        EmitterEntity em = buildEntity(71, TextUtils.isEmpty(params) ? commandText : (commandText + ";" + params));
        if (!ready) {
            if (callback != null && em != null) {
                requestRegistry.enqueue(new TimeoutRequest(em.mEmitterParams.mLlSN, callback));
            }
        } else {
            // Command 71 is answered in handleResponse, which reads the element class from the
            // callback's generic type, so the callback must be an anonymous subclass such as
            // Callback<List<X>>.
            sendEntity(10020, em, callback);
        }
    }

    public <T> void requestNorm(int securityId, String dsl, Callback<T> callback) {
        // The dsl text comes from StructUtil.toKey(callback) and goes into the filter position of
        // requestNormFiltered.
        requestNormFiltered(securityId, StructUtil.toKey(callback), dsl, callback);
    }

    public <T> void requestNormFiltered(int alSecurityID, String dsl, String filter, Callback<T> callback) {
        // The id goes into the range part "0-id" of a fixed prefix; this method sends even when
        // ready is false.
        String commandText = String.format("131=-2030;0-%d;%s", alSecurityID, dsl);
        EmitterEntity em = buildEntity(71, TextUtils.isEmpty(filter) ? commandText : (commandText + ";" + filter));
        sendEntity(10020, em, callback);
    }

    public <T> void requestSort(List<Integer> securityIds, int alSecurityID, Callback<T> callback) {
        // Like requestIndicator, the dsl is derived from the callback.
        sendSortRequest(securityIds, alSecurityID, StructUtil.toKey(callback), callback);
    }

    /**
     * 请求排序数据
     *
     * @param securityIds
     * @param alSecurityID
     * @param dsl
     * @param callback
     */
    public <T> void sendSortRequest(List<Integer> securityIds, int alSecurityID, String dsl, Callback<T> callback) {
        // Joins ids with commas; an empty list leaves an empty string, which the ternary below
        // keeps as is.
        String ids = "";
        for (int i = 0; i < securityIds.size(); i++) {
            ids += securityIds.get(i) + ",";
        }
        // Command 78, body "ids=+alSecurityID;0-n;dsl". For ids [1, 2, 3] and alSecurityID 7 it
        // becomes "1,2,3=+7;0-3;dsl".
        EmitterEntity em = buildEntity(78, String.format("%s=+%s;%d-%d;%s",
                ids.length() > 0 ? ids.substring(0, ids.length() - 1) : ids,
                alSecurityID,
                0,
                securityIds.size(),
                dsl));
        // As with command 71, the response decoder needs the callback's generic element type.
        if (!ready) {
            if (callback != null && em != null) {
                requestRegistry.enqueue(new TimeoutRequest(em.mEmitterParams.mLlSN, callback));
            }
        } else {
            sendEntity(10020, em, callback);
        }
    }

    public void requestUpDown(Callback<UpDownInfo> callback) {
        // Command 97, body "900888002=tradingDate,1"; handleResponse summarizes the first
        // historyLimitInfos entry for the callback.
        EmitterEntity emitterEntities = buildEntity(97, String.format("%d=%s,%d", 900888002, getTradingDate(), 1));
        if (!ready) {
            if (callback != null && emitterEntities != null) {
                requestRegistry.enqueue(new TimeoutRequest(emitterEntities.mEmitterParams.mLlSN, callback));
            }
        } else {
            sendEntity(10020, emitterEntities, callback);
        }
    }

    public <T extends NormBase> void loadIndexSeries(int securityId, String dsl, Callback<List<T>> callback) {
        // Result is delivered through callbacks under a local id, filled either from the cache or
        // after fetchNormData finishes.
        int requestId = serialNumber.getAndIncrement();
        callbacks.put(requestId, callback);
        // Reads T from the callback's declared Callback<List<T>>; a callback that is not an
        // anonymous subclass with concrete type arguments makes these casts fail.
        Class<T> normType = (Class<T>) ((ParameterizedType) ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0]).getActualTypeArguments()[0];
        List<T> results = new ArrayList<>();
        // Cache file name is the security id followed by the MD5 hex of the dsl, so each formula
        // has its own file.
        String fromName = DownloadUtils.getDownloadDir(context) + File.separator + "tai/tai_" + securityId + Md5Util.md5Hex(dsl) + ".dat";
        String localPath = DownloadUtils.getLocalFilePath(context, fromName);
        File localFile = new File(localPath);
        if (localFile.exists()) {
            List<T> localRecords = (List<T>) (List<?>) FileUtils.readStructList(normType, localPath);
            if (localRecords != null) {
                results.addAll(localRecords);
            }
        }

        // 获取当天的时间
        String endTime = getTradingDate();
        // 距本地最后一条数据的天数，无本地数据时为3000
        int lastDay = 3000;

        // The newest cached row sets how many days to fetch; for example, a last row 3 days old
        // gives lastDay 3.
        if (!results.isEmpty()) {
            String startTime = "" + results.get(results.size() - 1).getNTime();
            lastDay = daysBetween(startTime, endTime, "yyyyMMdd");
        }

        // A cache already holding today's row is returned without contacting the server.
        if (lastDay == 0) {
            dispatchResult(requestId, results);
        } else {
            // Fetches lastDay rows ending today and merges them into the cached list.
            fetchNormData(securityId, dsl, Integer.parseInt(endTime), lastDay, normType, requestId, localPath, results);
        }
    }

    /**
     * Whole days from smdate to bdate: seconds between the parsed dates divided by 86400, cut
     * toward zero. For example, 172800 s gives 2, and 23 h gives 0.
     */
    private static int daysBetween(String smdate, String bdate, String formatString) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(parseDate(bdate, formatString));
        long time1 = cal.getTime().getTime();

        cal.setTime(parseDate(smdate, formatString));
        long time2 = cal.getTime().getTime();

        int between_days = (int) (time1 / 1000 - time2 / 1000) / 3600 / 24;
        return between_days;
    }

    /**
     * A new SimpleDateFormat is made on each call because the class is not thread-safe. On a parse
     * failure this returns null.
     */
    public static Date parseDate(String sDate, String formatString) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        Date d = null;
        try {
            d = sdf.parse(sDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Requests count rows ending at endDate and merges them into localData in time order. When
     * more than 1500 rows come back, it calls itself with an earlier end date; otherwise it
     * answers the caller and saves the list.
     */
    private <T extends NormBase> void fetchNormData(final int securityId, final String dsl, final int endDate, final int lastDay, final Class<T> normType, final int requestId, final String localPath, final List<T> localData) {
        // Callback<Byte[]> has a non-parameterized type argument, so handleResponse's 98 case
        // hands over the raw packet instead of decoding it.
        requestNormRange(securityId, dsl, endDate, lastDay, new Callback<Byte[]>() {
            @Override
            public void onSuccess(Byte[] bytes) {
                // Unboxes the packet so JavaStruct can unpack it.
                byte[] data = new byte[bytes.length];
                for (int i = 0; i < bytes.length; i++) {
                    data[i] = bytes[i];
                }
                try {
                    NormHeader normHeader = new NormHeader();
                    // The header is read first to learn the row count, which sizes the array in
                    // the full Response before the second unpack.
                    JavaStruct.unpack(normHeader, data, ByteOrder.LITTLE_ENDIAN);
                    Response response = new Response<>(ResponseNorm.class, normType, normHeader.mCount);
                    JavaStruct.unpack(response, data, ByteOrder.LITTLE_ENDIAN);
                    T[] normEntities = (T[]) ((ResponseNorm) response.mData).mData;
                    // Merges by time. Local [10, 11, 12] and server [11, 12, 13, 14] append 13 and
                    // 14. No server time is below 10, so nothing is prepended and the result is
                    // [10 .. 14].
                    if (normEntities != null && localData.size() > 0) {
                        T lastLocalTime = localData.get(localData.size() - 1);
                        int targetIndex = -1;
                        // Finds the first server row newer than the last local row; every row from
                        // there on is appended.
                        for (int i = 0; i < normEntities.length; i++) {
                            if (normEntities[i].getNTime() > lastLocalTime.getNTime()) {
                                targetIndex = i;
                                break;
                            }
                        }

                        if (targetIndex > -1 && targetIndex < normEntities.length) {
                            T[] traversalArray = (T[]) Array.newInstance(normType, normEntities.length - targetIndex);
                            System.arraycopy(normEntities, targetIndex, traversalArray, 0, traversalArray.length);
                            localData.addAll(Arrays.asList(traversalArray));
                        }


                        // Finds the last server row older than the first local row; rows up to and
                        // including it are put in front.
                        T firstLocalTime = localData.get(0);
                        targetIndex = -1;
                        for (int i = normEntities.length - 1; i >= 0; i--) {
                            if (normEntities[i].getNTime() < firstLocalTime.getNTime()) {
                                targetIndex = i;
                                break;
                            }
                        }

                        if (targetIndex > -1) {
                            T[] traversalArray = (T[]) Array.newInstance(normType, targetIndex + 1);
                            System.arraycopy(normEntities, 0, traversalArray, 0, traversalArray.length);
                            localData.addAll(0, Arrays.asList(traversalArray));
                        }
                    } else {
                        // With no local rows, the server rows become the whole list.
                        localData.addAll(0, Arrays.asList(normEntities));
                    }

                    // 超过1500条时以首条数据的时间继续请求
                    if (normEntities == null || normEntities.length == 0 || normEntities.length <= 1500) {
                        // Answers first, then saves the merged list so later calls start from it.
                        dispatchResult(requestId, localData);
                        saveList(normType, localData, localPath);
                    } else {
                        // More than 1500 rows: the next request ends at the oldest row received,
                        // with the same count.
                        int preEndDate = normEntities[0].getNTime();
                        fetchNormData(securityId, dsl, preEndDate, lastDay, normType, requestId, localPath, localData);
                    }
                } catch (StructException e) {
                    dispatchError(requestId, -1, "");
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                dispatchError(requestId, errorCode, message);
            }
        });
    }

    /**
     * Command 98, body "id= dsl;endDate,count", with a space after "="; handleResponse decodes it
     * by the callback's type argument.
     */
    public <T> void requestNormRange(int securityId, String dsl, int endDate, int count, Callback<T> callback) {
        EmitterEntity em = buildEntity(98, String.format("%d= %s;%d,%d", securityId, dsl, endDate, count));
        if (!ready) {
            if (callback != null && em != null) {
                requestRegistry.enqueue(new TimeoutRequest(em.mEmitterParams.mLlSN, callback));
            }
        } else {
            sendEntity(10020, em, callback);
        }
    }

    /**
     * Same command and body layout as requestNormRange, with cycId in the endDate position.
     */
    public <T> void requestNormRangeAlt(int securityId, String dsl, int cycId, int count, Callback<T> callback) {
        EmitterEntity em = buildEntity(98, String.format("%d= %s;%d,%d", securityId, dsl, cycId, count));
        if (!ready) {
            if (callback != null && em != null) {
                requestRegistry.enqueue(new TimeoutRequest(em.mEmitterParams.mLlSN, callback));
            }
        } else {
            sendEntity(10020, em, callback);
        }
    }

    public void requestFunds(int securityId, int date, final int count, Callback<List<FundsEntity>> callback) {
        // A date of 0 means the current trading date.
        if (date == 0) {
            date = Integer.parseInt(getTradingDate());
        }
        sendFundsRequest(securityId, date, count, 99, callback);
    }

    /**
     * Command given by requestType (99 from requestFunds), body "id=date,count"; handleResponse's
     * 99 case answers it.
     */
    private void sendFundsRequest(int securityId, int date, int count, int requestType, Callback<List<FundsEntity>> callback) {
        EmitterEntity em = buildEntity(requestType, String.format("%d=%d,%d", securityId, date, count));
        if (!ready) {
            if (callback != null && em != null) {
                requestRegistry.enqueue(new TimeoutRequest(em.mEmitterParams.mLlSN, callback));
            }
        } else {
            sendEntity(10020, em, callback);
        }
    }


    /**
     * 获取资金流向的数据
     * @param securityId
     * @param endTime
     * @param offset
     * @param callback
     */
    public <T> void loadFunds(int securityId, int endTime, final int offset, Callback<List<FundsInfo>> callback) {
        // The server file path doubles as the local cache path below.
        String fileName = "fund/fund_"+securityId+".dat";
        String requestUrl = baseUrl + fileName;
        final int requestId = serialNumber.getAndIncrement();

        callbacks.put(requestId, callback);
        final List<FundsEntity> entities = new ArrayList<>();
        // Skips past the port and the "/" after it: indexOf gives the port's first digit, and +5
        // covers four digits plus the slash, leaving "KData/fund/fund_<id>.dat" under the download
        // directory.
        String localFileName = DownloadUtils.getDownloadDir(ThreadedClient.context)+ File.separator+requestUrl.substring(requestUrl.indexOf(port)+5);
        String localPath = DownloadUtils.getLocalFilePath(ThreadedClient.context,localFileName);
        File localFile = new File(localPath);
        if (localFile.exists()) {
            List<FundsEntity> fundsEntities = (List<FundsEntity>) (List<?>) FileUtils.readStructList(FundsEntity.class, localPath);
            if (fundsEntities != null) {
                entities.addAll(fundsEntities);
            }
        }

        final FundsEntity lastEntity;
        if (entities.isEmpty()) {
            lastEntity = null;
        } else {
            lastEntity = entities.get(entities.size() - 1);
        }

        // endTime 0 asks for the current trading date through requestFunds.
        requestFunds(securityId, endTime, offset, new Callback<List<FundsEntity>>() {
            @Override
            public void onSuccess(List<FundsEntity> response) {
                super.onSuccess(response);
                // 如本地没有资金流向的数据，或返回数据为空
                if (entities.isEmpty() || response.isEmpty()) {
                    // Covers both an empty cache, where the response is the whole list, and an
                    // empty response, where the cache is returned and saved unchanged.
                    entities.addAll(response);
                    dispatchResult(requestId, FundsInfo.convert(entities));
                    saveList(FundsEntity.class, entities, localPath);
                    return;
                }

                // 从与返回数据首条时间相同的位置起替换本地数据
                FundsEntity firstEntity = response.get(0);
                // Replaces from the first cached row whose time equals the response's first row.
                // Local times [1, 2, 3] and response [3, 4] give [1, 2, 3, 4], with row 3 taken
                // from the response.
                for (int i = 0; i < entities.size(); i++) {
                    FundsEntity localEntity = entities.get(i);
                    if (localEntity.nTime == firstEntity.nTime) {
                        entities.removeAll(entities.subList(entities.indexOf(localEntity), entities.size()));
                        entities.addAll(response);
                        dispatchResult(requestId, FundsInfo.convert(entities));
                        saveList(FundsEntity.class, entities, localPath);
                        return;
                    }
                }
                // No cached time matches, so the response is appended after all cached rows.
                entities.addAll(response);
                dispatchResult(requestId, FundsInfo.convert(entities));
                saveList(FundsEntity.class, entities, localPath);
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                dispatchError(requestId, errorCode, message);
            }
        });

    }

    /**
     * Packs the list as a ResponseFill of its own size, in little-endian order, and overwrites the
     * file. A packing failure is only printed, and the file is then left as it was.
     */
    private void saveList(Class<?> normType, List<?> list, String localPath) {
        try {
            ResponseFill responseFill = new ResponseFill<>(normType, list.size());
            responseFill.setData(list.toArray());
            FileUtils.writeBytes(localPath, JavaStruct.pack(responseFill, ByteOrder.LITTLE_ENDIAN));
        } catch (StructException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing the entry makes a second dispatch for the same id a no-op; this is synchronized
     * because server callbacks and cache paths can both finish a request.
     */
    private synchronized <T> void dispatchResult(int requestId, List<T> results) {
        Callback<List<T>> callback = callbacks.remove(requestId);
        if (callback == null) {
            return;
        }
        callback.onSuccess(results);
    }

    /**
     * Same one-shot rule as dispatchResult, for failures.
     */
    private synchronized void dispatchError(int requestId, int errorCode, String errorMessage) {
        Callback callback = callbacks.remove(requestId);
        if (callback == null) {
            return;
        }
        callback.onError(errorCode, errorMessage);
    }

    /**
     * Each entity gets the next serial, which the response is expected to carry back so
     * requestRegistry and handleResponse can match it.
     */
    private static EmitterEntity buildEntity(int type, String request) {
        EmitterEntity entity = new EmitterEntity();
        entity.mEmitterParams.mLlSN = serialNumber.getAndIncrement();
        entity.mEmitterParams.mCmdId = type;
        // HHMMSS
        Calendar calendar = java.util.Calendar.getInstance();
        // Packs the local time as HHMMSS; for example, 14:05:09 gives 140509.
        entity.mEmitterParams.mTime = (calendar.get(Calendar.HOUR_OF_DAY) * 10000)
                + (calendar.get(Calendar.MINUTE) * 100) + (calendar.get(Calendar.SECOND));

        // If UTF-8 encoding were not available, the request would go out with an empty body.
        byte[] array = new byte[0];
        try {
            array = request.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        entity.mData = array;
        return entity;
    }

    /**
     * Packs the entity once to measure it and again inside the frame. The callback is registered
     * before the write is queued, so a fast response finds it. A packing failure sends nothing and
     * registers nothing.
     */
    private <T> void sendEntity(int action, EmitterEntity entity, Callback<T> callback) {
        try {
            EmitterProtocol header = new EmitterProtocol();
            // Flag field set to all one bits.
            header.mFlag = (int) 0xFFFFFFFF;
            header.mType = action;
            header.mEmitterEntity = entity;
            // Length is the packed entity size plus 4; for example, a 60-byte entity gives 64.
            header.mLen = JavaStruct.pack(entity, ByteOrder.LITTLE_ENDIAN).length + 4;
            // Check field is the length XORed with a fixed mask; for 64 (0x40) it is 0xaaaaaaea.
            header.mVerifyLen = header.mLen ^ 0xaaaaaaaa;
            final byte[] packet = JavaStruct.pack(header, ByteOrder.LITTLE_ENDIAN);
            // A null callback, as from subscribeBatch, skips registration because no response is
            // handled for it.
            if (callback != null && requestRegistry != null){
                requestRegistry.enqueue(new TimeoutRequest(entity.mEmitterParams.mLlSN, callback));
            }
            // Packet bytes are final and built before queuing, so the pool thread only writes
            // them.
            executor.execute(new Runnable() {

                @Override
                public void run() {
                    socketClient.send(packet, packet.length);
                }
            });
        } catch (StructException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as getInstance.
     */
    public static ThreadedClient init(Context context) {
        return getInstance(context);
    }

    /**
     * Drops registry entries for this callback, so a later response finds no callback to call.
     */
    public static void removeCallback(Callback callback) {
        if (requestRegistry != null) {
            requestRegistry.removeByCallback(callback);
        }
    }

    /**
     * Reads the frame type and sends each known type to its decoder. Array pushes get their
     * element count from the body size divided by one packed element. Any StructException drops
     * the packet.
     */
    private void handlePacket(final byte[] data, final int dataLength) {
        try {
            ProtocolHeader header = new ProtocolHeader();
            JavaStruct.unpack(header, data, ByteOrder.LITTLE_ENDIAN);
            byte[] headerBytes = JavaStruct.pack(new ProtocolHeader(), ByteOrder.LITTLE_ENDIAN);
            byte[] footerBytes = JavaStruct.pack(new ProtocolFooter(), ByteOrder.LITTLE_ENDIAN);
            // Body size is the received size minus the packed sizes of an empty header and footer.
            int bodyLength = dataLength - headerBytes.length - footerBytes.length;
            int type = header.mType;
            Log.d(logTag,"type:"+ type);
            switch (type) {
                // Login answer: reset the ready loader and start the heartbeat loop. ready becomes
                // true later, when the loader reports ready.
                case 10001://登陆
                    Response<LoginInfo> response = new Response<>(LoginInfo.class);
                    JavaStruct.unpack(response, data, ByteOrder.LITTLE_ENDIAN);
                    readyLoader.reset();
                    sendHeartbeat();
                    Log.d(logTag,"登录成功");
                    break;

                case 10000://心跳
                    Log.d(logTag,"心跳成功");
                    break;

                case 120://分时线
                case 121:
                    // An empty Kline is packed only to learn one record's size; for example, a
                    // 480-byte body with 48-byte records gives 10 records.
                    Kline mKline = new Kline();
                    byte[] mKlineBytes = JavaStruct.pack(mKline, ByteOrder.LITTLE_ENDIAN);
                    ArrayObserver<Kline> kObserver = new ArrayObserver<>(Kline.class, bodyLength / mKlineBytes.length);
                    JavaStruct.unpack(kObserver, data, ByteOrder.LITTLE_ENDIAN);

                    ArrayList<Kline> arrayList = new ArrayList<>();
                    Collections.addAll(arrayList,kObserver.mData);

                    // When the cache returns null, an empty SecurityCache is used so the event is
                    // still posted.
                    SecurityCache securityCache = SecurityCache.updateKlines(arrayList);
                    if (null == securityCache) {
                        securityCache = new SecurityCache();
                    }
                    for(int i = 0;i < kObserver.mData.length;i++){
                        Log.d(logTag,"获取分时线成功："+kObserver .mData[i].toString());
                    }

                    EventBus.getDefault().post(new MinKLineEvent(securityCache.getKlines()));

                    break;

                case 130://逐笔成交
                    TradeRecord mTradeRecord = new TradeRecord();
                    byte[] mTradeRecordsBytes = JavaStruct.pack(mTradeRecord, ByteOrder.LITTLE_ENDIAN);
                    final ArrayObserver<TradeRecord> tObserver = new ArrayObserver<>(TradeRecord.class, bodyLength / mTradeRecordsBytes.length);
                    JavaStruct.unpack(tObserver, data, ByteOrder.LITTLE_ENDIAN);

                    List<TradeRecord> records = new ArrayList<>();
                    for(int i = 0;i < tObserver.mData.length;i++){
                        records.add(tObserver.mData[i]);
                    }

                    // An empty push ends handling here.
                    if(records.isEmpty()){
                        return;
                    }
                    // Only the first record's id is checked to send the whole batch to the monitor
                    // list that subscribeMonitor set up.
                    if(records.get(0).mSecurityID == 900888001){
                        MonitorManager.addNewRecords(records);
                        EventBus.getDefault().post(new MonitorEvent());
                        for (int i = 0;i<tObserver.mData.length;i++){
                            Log.d(logTag,"盯盘:"+ tObserver.mData[i].toString());
                        }
                        break;
                    }
                    // Other trade records go into SecurityCache, and the event carries what
                    // takeTradeRecords returns.
                    SecurityCache securityCache1 = SecurityCache.addTradeRecords(records);
                    if (null == securityCache1) {
                        securityCache1 = new SecurityCache();
                    }

                    EventBus.getDefault().post(new TradeRecordEvent(securityCache1.takeTradeRecords()));
                    for (int i = 0;i<tObserver.mData.length;i++){
                        Log.d(logTag,"成交记录:"+tObserver.mData[i].toString());
                    }

                    break;

                case 100: //快照
                    ObjectObserver<SnapShot> mSnapShotObserver = new ObjectObserver<>(SnapShot.class);
                    JavaStruct.unpack(mSnapShotObserver, data, ByteOrder.LITTLE_ENDIAN);
                    // The event is built from the decoded snapshot itself, not from the cache's
                    // copy.
                    SecurityCache securityCache2 = SecurityCache.updateSnapShot(mSnapShotObserver.mData);

                    SnapShotInfo snapShotInfo = SnapShotInfo.getSnapShotInfo(mSnapShotObserver.mData);
                    EventBus.getDefault().post(new SnapShotEvent(snapShotInfo));
                    Log.d(logTag,"订阅快照成功"+mSnapShotObserver.mData);

                    break;
                case 110: //十档报价
                    ObjectObserver<QuoteEntity> mQuoteEntityObserver = new ObjectObserver<>(QuoteEntity.class);
                    JavaStruct.unpack(mQuoteEntityObserver, data, ByteOrder.LITTLE_ENDIAN);
                    SecurityCache securityCache3 = SecurityCache.updateQuote(mQuoteEntityObserver.mData);
                    // Same null fallback as the minute K-line case, so FiveQuoteInfo always has a
                    // cache to read.
                    if (null == securityCache3) {
                        securityCache3 = new SecurityCache();
                    }

                    FiveQuoteInfo quoteInfo = new FiveQuoteInfo(securityCache3.getQuoteEntity());
                    EventBus.getDefault().post(new QuoteEntityEvent(quoteInfo));
                    Log.d(logTag,"获取十档报价成功"+mQuoteEntityObserver.mData.toString());

                    break;

                case 170: //拉取涨跌家数
                    SectorUdeEntity mSectorUdeEntity = new SectorUdeEntity();
                    byte[] sectorUdeEntityBytes = JavaStruct.pack(mSectorUdeEntity, ByteOrder.LITTLE_ENDIAN);
                    ArrayObserver<SectorUdeEntity> sectorUdeEntityArrayObserver = new ArrayObserver<>(SectorUdeEntity.class, bodyLength / sectorUdeEntityBytes.length);
                    JavaStruct.unpack(sectorUdeEntityArrayObserver, data, ByteOrder.LITTLE_ENDIAN);
                    // Totals the sector records into one UpDownInfo, which getUpDownInfo then
                    // returns.
                    UpDownInfo currentUpDown = KLineUtils.summarizeSectorUde(sectorUdeEntityArrayObserver.mData);
                    SecurityCache.setCurrentUpDown(currentUpDown);

                    EventBus.getDefault().post(new UpDownEvent(currentUpDown));
                    Log.d(logTag,"股票分类统计上涨下跌平盘家数:"+ currentUpDown.toString());

                    break;

                case 171://一分钟 指数成份股 统计 涨/跌/平 家数
                    SectorUdeEntity newSectorUdeEntity = new SectorUdeEntity();
                    byte[] newSectorUdeEntityBytes = JavaStruct.pack(newSectorUdeEntity, ByteOrder.LITTLE_ENDIAN);
                    ArrayObserver<SectorUdeEntity> newSectorUdeEntityArrayObserver = new ArrayObserver<>(SectorUdeEntity.class, bodyLength / newSectorUdeEntityBytes.length);
                    JavaStruct.unpack(newSectorUdeEntityArrayObserver, data, ByteOrder.LITTLE_ENDIAN);

                    // Fills the shared limit map in place, then posts the list SecurityCache
                    // builds from it.
                    Map<Integer, UpDownLimitInfo> map = SecurityCache.getUpDownLimits();
                    KLineUtils.fillUpDownLimits(newSectorUdeEntityArrayObserver.mData, map);
                    List<UpDownLimitInfo> upDownLimitInfos = SecurityCache.getUpDownLimitList();
                    EventBus.getDefault().post(new UpDownLimitEvent(upDownLimitInfos));
                    for(int i = 0;i < upDownLimitInfos.size();i++){
                        Log.d(logTag,"一分钟 指数成份股 统计 涨/跌/平 家数:"+ upDownLimitInfos.get(i).toString());
                    }

                    break;

                case 132: //资金当日数据
                    ObjectObserver<FundsEntity> fundsEntityObjectObserver = new ObjectObserver<>(FundsEntity.class);
                    JavaStruct.unpack(fundsEntityObjectObserver, data, ByteOrder.LITTLE_ENDIAN);


                    // A single pushed FundsEntity is converted and posted; nothing here writes it
                    // to the fund cache file.
                    EventBus.getDefault().post(new FundEvent(FundsInfo.convert(fundsEntityObjectObserver.mData)));
                    Log.d(logTag,"资金当日数据成功"+fundsEntityObjectObserver.mData.toString());

                    break;

                case 102: //快照扩展数据
                    ObjectObserver<SnapshotCalc> snapshotCalcObjectObserver = new ObjectObserver<>(SnapshotCalc.class);
                    JavaStruct.unpack(snapshotCalcObjectObserver, data, ByteOrder.LITTLE_ENDIAN);
                    // Like the snapshot case, the event uses the decoded data rather than the
                    // cache's copy.
                    SecurityCache securityCache4 = SecurityCache.updateSnapShotCalc(snapshotCalcObjectObserver.mData);

                    SnapShotCalcInfo calcInfo = SnapShotCalcInfo.getSnapShotCalcInfo(snapshotCalcObjectObserver.mData);
                    EventBus.getDefault().post(new SnapShotExpandEvent(calcInfo));
                    Log.d(logTag,"订阅快照扩展成功"+snapshotCalcObjectObserver.mData.toString());

                    break;

                case 10020: //请求响应
                    // Replies to sendEntity requests; handleResponse picks the decoder by the
                    // echoed command id.
                    handleResponse(data);
                    break;

                // Label order does not matter in a Java switch; 10400 below is still matched.
                default:
                    break;
                case 10400: //错误消息
                    handleErrorMsg(data);
                    break;

            }
        } catch (StructException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the response header and prints its request parameters; no callback is answered.
     */
    private void handleErrorMsg(byte[] data) {
        ResponseHeader header = new ResponseHeader();
        try {
            JavaStruct.unpack(header, data, ByteOrder.LITTLE_ENDIAN);
            EmitterParams params = header.mEmitterParams;

            System.out.println(String.format("Recive Error Msg From Server! %s", params.toString()));
        } catch (StructException e) {
            e.printStackTrace();
        }
    }


    /**
     * Unpacks the header to learn the original command id and serial, then decodes the body for
     * that command and passes it to the callback registered under the serial.
     */
    private void handleResponse(byte[] data) throws StructException {
        ResponseHeader header = new ResponseHeader();
        JavaStruct.unpack(header, data, ByteOrder.LITTLE_ENDIAN);
        EmitterParams params = header.mEmitterParams;

        byte[] headerBytes = JavaStruct.pack(header, ByteOrder.LITTLE_ENDIAN);
        byte[] footerBytes = JavaStruct.pack(new ResponseFooter(), ByteOrder.LITTLE_ENDIAN);
        // Body size uses the packed size of this header and of an empty footer.
        int bodyLength = data.length - headerBytes.length - footerBytes.length;

        switch (params.mCmdId) {
            case 61:// 逐笔成交
            {
                Response<ResponseTradeRecord> response = new Response<>(ResponseTradeRecord.class);
                JavaStruct.unpack(response, data, ByteOrder.LITTLE_ENDIAN);
                // The serial is taken from the unpacked response; a missing entry means the
                // callback was removed or never registered, and the data is dropped.
                Callback callback = requestRegistry.getPage(response.mEmitterParams.mLlSN);
                if (callback != null) {
                    callback.onSuccess(Arrays.asList(response.mData.mTradeRecords));
                    Log.d(logTag,"请求交易记录成功:" + response.toString());

                }
            }
            break;

            case 71:
            {//排序数据下发
                Callback responseCallback = requestRegistry.getPage(params.mLlSN);
                if (responseCallback != null) {
                    // The row class comes from the callback's declared Callback<List<X>>, so the
                    // decoded rows match what the caller asked for.
                    Class normType = (Class) ((ParameterizedType) ((ParameterizedType) responseCallback.getClass().getGenericSuperclass())
                            .getActualTypeArguments()[0]).getActualTypeArguments()[0];
                    SortHeader sortHeader = new SortHeader();
                    JavaStruct.unpack(sortHeader, data, ByteOrder.LITTLE_ENDIAN);
                    Response response = new Response<>(ResponseSort.class, normType, sortHeader.nNum);
                    JavaStruct.unpack(response, data, ByteOrder.LITTLE_ENDIAN);
                    responseCallback.onSuccess(SortInfo.convert((ResponseSort) response.mData));
                    Log.d(logTag,"排序数据获取成功:"+response.toString() );
                }
                break;
            }

            case 77:
            {//文件更新
                // The remaining size, minus 8 more, is passed as the length of the file entity's
                // data.
                bodyLength -= 64;
                Response<StaticFileEntity> staticFileEntityResponse = new Response<>(StaticFileEntity.class, bodyLength - 8);
                JavaStruct.unpack(staticFileEntityResponse, data, ByteOrder.LITTLE_ENDIAN);
                EventBus.getDefault().post(new StaticFileEvent(staticFileEntityResponse.mData));
                Log.d(logTag,"文件更新--获取文件地址成功");
                break;
            }

            case 78:
            {//排序数据下发
                Callback responseCallback = requestRegistry.getPage(params.mLlSN);
                if (responseCallback != null) {
                    Class normType = (Class) ((ParameterizedType) ((ParameterizedType) responseCallback.getClass().getGenericSuperclass())
                            .getActualTypeArguments()[0]).getActualTypeArguments()[0];
                    SortHeader sortHeader = new SortHeader();
                    JavaStruct.unpack(sortHeader, data, ByteOrder.LITTLE_ENDIAN);
                    Response response = new Response<>(ResponseSort.class, normType, sortHeader.nNum);
                    JavaStruct.unpack(response, data, ByteOrder.LITTLE_ENDIAN);
                    responseCallback.onSuccess(SortInfo.convert((ResponseSort) response.mData));
                    Log.d(logTag,"排序数据获取成功:"+response.toString() );
                }
            }
            // 继续按同一序号查找涨跌家数回调
            case 97:
            {//历史涨跌家数
                Callback responseCallback = requestRegistry.getPage(params.mLlSN);
                if (responseCallback != null) {
                    Response<ResponseHistoryLimit> responseHistoryLimit = new Response<>(ResponseHistoryLimit.class);
                    JavaStruct.unpack(responseHistoryLimit, data, ByteOrder.LITTLE_ENDIAN);
                    responseCallback.onSuccess(KLineUtils.summarizeUpDownItems(responseHistoryLimit.mData.historyLimitInfos[0].upDownItems));
                }
                break;
            }

            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 300:
            case 301:
            case 302:
            case 303:
            case 304:
            {//K线数据
                // One decoder covers every cycle id that requestKline may send as a command id.
                Response<ResponseKLine> response = new Response<>(ResponseKLine.class);
                JavaStruct.unpack(response, data, ByteOrder.LITTLE_ENDIAN);
                Callback callback = requestRegistry.getPage(response.mEmitterParams.mLlSN);
                if (callback != null) {
                    callback.onSuccess(Arrays.asList(response.mData.mKlines));
                    Log.d(logTag,"k线数据成功:" + response.toString());

                }

            }
            break;

            case 98: //指标下载
            {
                Callback responseCallback = requestRegistry.getPage(params.mLlSN);
                if (responseCallback != null) {
                    ParameterizedType genericSuperclass = ((ParameterizedType) responseCallback.getClass().getGenericSuperclass());
                    // A callback typed with List<X> gets decoded rows. Any other type argument,
                    // such as fetchNormData's Byte[], gets the whole packet boxed.
                    if (genericSuperclass.getActualTypeArguments()[0] instanceof ParameterizedType) {
                        Class normType = (Class) ((ParameterizedType) genericSuperclass.getActualTypeArguments()[0]).getActualTypeArguments()[0];
                        NormHeader normHeader = new NormHeader();
                        JavaStruct.unpack(normHeader, data, ByteOrder.LITTLE_ENDIAN);
                        Response response = new Response<>(ResponseNorm.class, normType, normHeader.mCount);
                        JavaStruct.unpack(response, data, ByteOrder.LITTLE_ENDIAN);
                        responseCallback.onSuccess(Arrays.asList(((ResponseNorm) response.mData).mData));
                    } else {
                        // Boxes the full packet, header included, because fetchNormData unpacks
                        // the header itself.
                        Byte[] bytes = new Byte[data.length];
                        int index = 0;
                        for (byte b : data) {
                            bytes[index++] = b;
                        }
                        responseCallback.onSuccess(bytes);

                    }
                    Log.d(logTag,"指标获取成功:");
                }
                // Returns rather than breaks; nothing follows the switch, so the effect is the
                // same.
                return;
            }

            case 99:// 资金流向历史数据
            {
                // Fund history rows go to the callback as a list, which loadFunds merges into its
                // cache.
                Response<ResponseFunds> responseFunds = new Response<>(ResponseFunds.class);
                JavaStruct.unpack(responseFunds, data, ByteOrder.LITTLE_ENDIAN);
                Callback callback = requestRegistry.getPage(responseFunds.mEmitterParams.mLlSN);
                if (callback != null) {
                    callback.onSuccess(Arrays.asList(responseFunds.mData.fundsEntities));
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Uses StaticDataManager's date key and falls back to the device date in yyyyMMdd when that
     * key is empty.
     */
    public String getTradingDate() {
        String tradingDate = StaticDataManager.currentDateKey();
        if (TextUtils.isEmpty(tradingDate)) {
            tradingDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
        }
        return tradingDate;
    }

    /**
     * 股票是否有效
     *
     * @param code
     * @return 有效true
     */
    public static boolean isValidStock(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }

        // Adds 100000000 to the numeric code; for example, "600000" gives 100600000, whose prefix
        // 100 is the one loadDayKline maps to sh. Non-numeric text throws NumberFormatException.
        int securityId = Integer.parseInt(code) + 100000000;
        SecurityCache securityCache = null;
        if (SecurityCache.hasSecurity(securityId)) {
            securityCache = SecurityCache.getOrCreate(securityId);
        }

        if (securityCache != null) {
            SecurityInfo info = securityCache.getSecurityInfo();
            if (info == null) {
                return false;
            }
            // The cached code must match the input exactly, and the security type must be one of
            // four values.
            if (code.equals(info.mSzSecurityCode)) {
                return info.mSecurityType == 536870912
                        || info.mSecurityType == 537001984
                        || info.mSecurityType == 536936448
                        || info.mSecurityType == 537067520;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * Same four-type check without comparing the code text; unknown ids give false.
     */
    public static boolean isValidStock(int securityId) {
        SecurityInfo info = SecurityCache.hasSecurity(securityId) ? SecurityCache.getOrCreate(securityId).getSecurityInfo() : null;
        return info != null && (info.mSecurityType == 536870912
                || info.mSecurityType == 537001984
                || info.mSecurityType == 536936448
                || info.mSecurityType == 537067520);
    }

    /**
     * 判断是否可交易
     */
    public static boolean isTradableSecurity(int securityId) {
        // Unknown ids give false before any cache lookup.
        if (!SecurityCache.hasSecurity(securityId)) {
            return false;
        }
        SecurityCache securityCache = null;
        securityCache = SecurityCache.getOrCreate(securityId);
        if (securityCache != null) {
            SecurityInfo info = securityCache.getSecurityInfo();
            // With matching info, only one type value counts as not tradable.
            if (info != null && securityId == info.mSecurityID) {
                return info.mSecurityType != 268435456;
            } else {
                // Without matching info, the id prefix decides; for example, 800000001 / 1000000
                // is 800, which gives false.
                int code = securityId / 1000000;
                return code != 800;
            }
        } else {
            return false;
        }

    }

    /**
     * 流通股
     * @param securityId
     * @return
     */
    public static float getCirculatingShares(int securityId) {
        // Returns 0 when no security info is cached for the id.
        SecurityCache securityCache = null;
        securityCache = SecurityCache.getOrCreate(securityId);
        if (securityCache != null && securityCache.getSecurityInfo() != null) {

            return securityCache.getSecurityInfo().mLlCirculatingShares;
        }
        return 0;
    }

    /**
     * 获取名称
     * @param securityId
     * @return
     */
    public static String getSecurityName(int securityId) {
        // Returns null when no security info is cached for the id.
        SecurityCache securityCache = null;
        securityCache = SecurityCache.getOrCreate(securityId);
        if (securityCache != null && securityCache.getSecurityInfo() != null) {

            return securityCache.getSecurityInfo().mSzSecurityName;
        }
        return null;
    }

    /**
     * Listeners added here are told of every ready change, not just true.
     */
    protected void addReadyListener(ReadyListener listener) {
        readyLoader.addListener(listener);
    }

    protected void removeReadyListener(ReadyListener listener) {
        readyLoader.removeListener(listener);
    }

    /**
     * Only notifies the loader's listeners; the field ready changes only when a listener sets it.
     */
    protected void setReadyFlag(boolean ready) {
        readyLoader.notifyListeners(ready);
    }

    /**
     * Removes indexes fromIndex up to but not including toIndex, going backward so earlier indexes
     * do not shift.
     */
    private void removeRange(List<?> list, int fromIndex, int toIndex) {
        for (int i = toIndex - 1; i >= fromIndex; i--) {
            list.remove(i);
        }
    }

    /**
     * Current socket host, which may differ from the host in baseUrl after setServer or
     * switchHost.
     */
    public static String getHost() {
        return host;
    }

    public static int getPort() {
        return tcpPort;
    }

    /**
     * Takes effect at the next login, since sendLogin reads it then.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

}
