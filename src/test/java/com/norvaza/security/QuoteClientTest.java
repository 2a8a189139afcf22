package com.norvaza.security;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.norvaza.security.bean.Kline;
import com.norvaza.security.bean.response.SnapShot;
import com.norvaza.security.bean.vo.SortInfo;
import com.norvaza.security.bean.vo.SortStockInfo;
import com.norvaza.security.event.ReadyCompleteEvent;
import com.norvaza.security.event.SnapShotEvent;
import com.norvaza.security.event.StaticFileEvent;
import com.norvaza.security.norm.LoginStockNorm;
import com.norvaza.security.quote.SortQuery;
import com.norvaza.security.quote.StockQuery;
import com.norvaza.security.request.Callback;
import com.zalvoro.download.util.SharedPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = QuoteTestApp.class)
public class QuoteClientTest {
    /**
     * Security id used by several tests; the static files must name it 贵州茅台.
     */
    private static final int MOUTAI = 100600519;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Registered with the default EventBus for each test in setUp and unregistered in tearDown.
     */
    private final Events events = new Events();
    private ThreadedClient client;

    /**
     * Fields are written on the thread EventBus delivers on and read by the test thread inside
     * await, so they are volatile to make those writes visible.
     */
    public static class Events {
        volatile int ready;
        volatile SnapShotEvent snapShot;
        /**
         * One-shot hook: when set, the next StaticFileEvent restarts this client.
         */
        volatile ThreadedClient restartOnFile;

        @Subscribe
        public void onReady(ReadyCompleteEvent event) {
            ready++;
        }

        @Subscribe
        public void onSnapShot(SnapShotEvent event) {
            snapShot = event;
        }

        @Subscribe
        public void onStaticFile(StaticFileEvent event) {
            // Taking the value and clearing the field before restart means a second
            // StaticFileEvent, even one raised by that restart, finds null and does nothing.
            ThreadedClient client = restartOnFile;
            restartOnFile = null;
            if (client != null) client.restart();
        }
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(events);
        client = ThreadedClient.getInstance(context);
        await(() -> QuoteTestApp.ready);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        client.disconnect();
        // Waits for isConnected to turn false, so the next test's setUp does not meet the previous
        // connection.
        await(() -> !client.isConnected());
    }

    /**
     * Polls for up to 15 s of wall time and fails with "timed out" past that. Each round advances
     * the main looper by 10 ms of virtual time and then sleeps 10 ms of real time, so tasks posted
     * to the main thread and the client's own threads both make progress.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Blocks until a callback has stored a non-null value, so a callback that delivers null would
     * time out here.
     */
    private static <T> T result(AtomicReference<T> ref) {
        await(() -> ref.get() != null);
        return ref.get();
    }

    @Test
    public void startConnectsLogsInAndLoadsTheStaticFiles() {
        assertTrue(client.isConnected());
        assertTrue(QuoteTestApp.server.logins.get() >= 1);
        // The name, the trading date and the valid-stock checks can only succeed once the static
        // files have loaded after login.
        assertEquals("贵州茅台", ThreadedClient.getSecurityName(MOUTAI));
        assertEquals(String.valueOf(QuoteTestApp.server.tradingDate), client.getTradingDate());
        assertTrue(ThreadedClient.isValidStock(200300750));
        assertFalse(ThreadedClient.isValidStock(100000001));
    }

    @Test
    public void subscriptionBringsTheSnapshot() {
        client.subscribe(MOUTAI, 100, 102);
        // Filters on the security id, since a snapshot for another security could be the latest
        // event.
        await(() -> events.snapShot != null && events.snapShot.mSnapShot.mSecurityID == MOUTAI);
        SnapShot expected = QuoteTestApp.server.snapshot(MOUTAI);
        // The server's prices are scaled by 10000 and the event carries them unscaled; for
        // example, a raw 1234500 arrives as 123.45.
        assertEquals(expected.mLastPx / 10000f, events.snapShot.mSnapShot.mLastPx, 0.001);
        assertEquals(expected.mPreClosePx / 10000f, events.snapShot.mSnapShot.mPreClosePx, 0.001);
    }

    @Test
    public void dayKlinesComeFromTheFileAndAreToppedUp() {
        AtomicReference<List<Kline>> klines = new AtomicReference<>();
        client.loadDayKline(MOUTAI, 90, new Callback<List<Kline>>() {
            @Override
            public void onSuccess(List<Kline> result) {
                klines.set(result);
            }
        });
        List<Kline> list = result(klines);
        // The file's day bars plus a top-up for the trading date together must match the server's
        // day count. The last bar's mLastPx is compared raw with the snapshot's, with no division
        // by 10000.
        assertEquals(QuoteTestApp.server.dayCount(MOUTAI), list.size());
        assertEquals(QuoteTestApp.server.tradingDate, list.get(list.size() - 1).mTime);
        assertEquals(QuoteTestApp.server.snapshot(MOUTAI).mLastPx, list.get(list.size() - 1).mLastPx);
        // Strictly rising times rule out both duplicate days and out-of-order bars.
        for (int i = 1; i < list.size(); i++) {
            assertTrue(list.get(i).mTime > list.get(i - 1).mTime);
        }
    }

    @Test
    public void sortQueryListsInTheRequestedOrder() {
        AtomicReference<SortInfo<SortStockInfo>> sorted = new AtomicReference<>();
        SortQuery.querySortedStocks(context, 0, 10, 0, 2007, new Callback<SortInfo<SortStockInfo>>() {
            @Override
            public void onSuccess(SortInfo<SortStockInfo> result) {
                sorted.set(result);
            }
        });
        // The page must hold 10 of the 24 matching stocks, in non-increasing mPxChgRatio, with the
        // expected stock first.
        List<SortStockInfo> stocks = result(sorted).mStockInfo;
        assertEquals(10, stocks.size());
        assertEquals(24, sorted.get().mTotalNum);
        for (int i = 1; i < stocks.size(); i++) {
            assertTrue(stocks.get(i).mPxChgRatio <= stocks.get(i - 1).mPxChgRatio);
        }
        assertEquals(200002594, stocks.get(0).mSecurityID);
    }

    @Test
    public void normQueryReturnsOneRecordPerDay() {
        AtomicReference<List<LoginStockNorm>> norms = new AtomicReference<>();
        // Asks for five records ending at the trading date; the fifth must carry that date.
        StockQuery.queryFields(context, MOUTAI, QuoteTestApp.server.tradingDate, 5, new Callback<List<LoginStockNorm>>() {
            @Override
            public void onSuccess(List<LoginStockNorm> result) {
                norms.set(result);
            }
        });
        List<LoginStockNorm> list = result(norms);
        assertEquals(5, list.size());
        assertEquals(QuoteTestApp.server.tradingDate, list.get(4).getNTime());
        assertTrue(list.get(4).quShiChangYing.nUpLine > 0);
    }

    @Test
    public void unansweredRequestTimesOut() {
        AtomicReference<String> error = new AtomicReference<>();
        // The server never answers this security id, so only the client's timeout can end the
        // request.
        client.loadKline(100999999, QuoteTestApp.server.tradingDate, 10, 90, new Callback<List<Kline>>() {
            @Override
            public void onError(int errorCode, String message) {
                error.set(errorCode + " " + message);
            }
        });
        // Ten seconds of virtual main-looper time lets a timeout scheduled there come due; the
        // error must then read code 1 with the timeout message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("1 请求超时！", result(error));
    }

    /** A page that removes its callback (at destroy) hears nothing more of any request it made with it. */
    @Test
    public void aRemovedCallbackHearsNoTimeoutOfItsRequests() {
        AtomicReference<String> error = new AtomicReference<>();
        Callback<List<Kline>> callback = new Callback<List<Kline>>() {
            @Override
            public void onError(int errorCode, String message) {
                error.set(message);
            }
        };
        // Two requests share one callback, and removeCallback must silence both of them, not just
        // the latest.
        client.loadKline(100999999, QuoteTestApp.server.tradingDate, 10, 90, callback);
        client.loadKline(100999999, QuoteTestApp.server.tradingDate, 10, 90, callback);
        ThreadedClient.removeCallback(callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(error.get());
    }

    @Test
    public void reconnectsAfterTheServerDropsTheConnection() throws Exception {
        int logins = QuoteTestApp.server.logins.get();
        int ready = events.ready;
        // The server closes its side of the connection; the client must notice, log in again and
        // raise a fresh ReadyCompleteEvent.
        QuoteTestApp.server.dropClients();
        await(() -> !client.isConnected());
        // Advances the main looper by 3 s so that any delayed reconnect posted there comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> events.ready > ready);
        assertTrue(QuoteTestApp.server.logins.get() > logins);
    }

    /** A new login while the static files download (here a reconnect) pauses them and asks for them again, once. */
    @Test
    public void aReconnectWhileTheStaticFilesDownloadGetsReadyWithoutAnother() throws Exception {
        SharedPrefs.putInt(context, "last_file_serial", -1); // the files are downloaded anew
        int logins = QuoteTestApp.server.logins.get();
        int ready = events.ready;
        // The first static file that arrives triggers a second restart, which makes a reconnect
        // happen while the download is under way.
        events.restartOnFile = client;
        client.restart();
        // Two new logins are expected: the explicit restart and the one from the handler. A ready
        // event must follow both of them.
        await(() -> QuoteTestApp.server.logins.get() >= logins + 2 && events.ready > ready);
        // Roughly half a second more of looper and real time, so that any surplus login shows up
        // before the count is checked.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // the two logins asked for, and at most one more when a paused download ends as an error instead
        assertTrue(QuoteTestApp.server.logins.get() - logins <= 3);
        // The static files must still have loaded completely after the interrupted download.
        assertEquals("贵州茅台", ThreadedClient.getSecurityName(MOUTAI));
    }
}
