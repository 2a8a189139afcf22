/*
 * Stand-in for the "Oasis" quote server that com.norvaza.security.ThreadedClient talks to.
 * Loopback only. It speaks the TCP protocol (little-endian C structs
 * framed as {flag,type,len} + payload + verify): login and heartbeat replies, the pushes
 * 100/102/110/120/121/130/132 for what a connection subscribes (170/171 right after login), and
 * replies to 10020 requests (61 ticks/monitor records, 71/78 sort lists with the requested fields,
 * 77 static files, 90-96 and 300-304 K-lines, 97 up/down history, 98 norms, 99 funds). Its HTTP side
 * serves the static files (sh_/sz_SecurityInfo.dat.gz, sh_/sz_GlobalInfo.dat) and the KData day files.
 * Everything comes from the CSV files in stubs/data/quote (securities, plates, daily bars, the minutes of
 * the last five days and today's ticks): snapshots, sort orders, up/down distribution, plate figures, norms and monitor
 * events are computed from them. The day files lag the trading date by two days so that the client
 * tops them up over TCP. A test may name requests in `unanswered` (by command or by text): the next such request gets no reply.
 * Start: java stubs.quote.QuoteServer [tcpPort=8601] [httpPort=8080] [dataDir=stubs/data/quote]
 */
package stubs.quote;

import com.norvaza.security.bean.FillKlineEntity;
import com.norvaza.security.bean.FundsEntity;
import com.norvaza.security.bean.GlobalEntity;
import com.norvaza.security.bean.HistoryLimitEntity;
import com.norvaza.security.bean.Kline;
import com.norvaza.security.bean.QuoteEntity;
import com.norvaza.security.bean.SectorUdeEntity;
import com.norvaza.security.bean.SecurityEntity;
import com.norvaza.security.bean.TradeRecord;
import com.norvaza.security.bean.response.SnapShot;
import com.norvaza.security.bean.response.SnapshotCalc;
import com.norvaza.security.struct.JavaStruct;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

public class QuoteServer {
    static final int INDEX = 268435456, GEM = 537001984, STAR = 537067520;
    static final int MONITOR_ID = 900888001;
    static final Charset GBK = Charset.forName("GBK");
    static final Map<String, Integer> NORM_INTS = new HashMap<>();

    static {
        String[] codes = {"QSCY", "BHLN", "ZLCM", "DKJC", "DXXL", "DSCP", "DNLJ", "QSDY", "ZJSD", "ZJDL", "SLBY", "JGNL", "NXTJ"};
        int[] ints = {4, 1, 6, 4, 2, 2, 10, 3, 5, 4, 6, 2, 5};
        for (int i = 0; i < codes.length; i++) NORM_INTS.put(codes[i], ints[i]);
    }

    public static class Bar {
        public int time;
        public double open, high, low, close;
        public long volume, value;
    }

    static class Tick {
        int time;
        long seq;
        double price;
        long volume;
        boolean buy;
    }

    static class Sec {
        int id, type, category;
        String code, exchange, name, abbr;
        long totalShares, floatShares;
        double eps;
        List<Integer> members = new ArrayList<>();
        List<Bar> daily = new ArrayList<>();
        List<Bar> minutes = new ArrayList<>();
        /** Minutes of the days before today, by date. */
        Map<Integer, List<Bar>> earlier = new LinkedHashMap<>();
        List<Tick> ticks = new ArrayList<>();

        boolean plate() {
            return id / 1000000 == 800;
        }

        double preClose() {
            return daily.get(daily.size() - 1).close;
        }

        double last() {
            return minutes.get(minutes.size() - 1).close;
        }

        double limit(int sign) {
            double pct = type == GEM || type == STAR ? 0.2 : 0.1;
            return Math.round(preClose() * (1 + sign * pct) * 100) / 100.0;
        }
    }

    final Map<Integer, Sec> secs = new LinkedHashMap<>();
    final List<TradeRecord> monitor = new ArrayList<>();
    public final AtomicInteger logins = new AtomicInteger();
    /** Requests named here by their command ("300") or their text up to the first ";" ("2=-2007") go unanswered once. */
    public final Set<String> unanswered = ConcurrentHashMap.newKeySet();
    public final int tradingDate;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private ServerSocket serverSocket;
    private HttpServer httpServer;
    private volatile boolean running;

    public QuoteServer(File dataDir) throws IOException {
        for (String[] r : csv(new File(dataDir, "securities.csv"))) {
            Sec s = new Sec();
            s.id = Integer.parseInt(r[0]);
            s.code = r[1];
            s.exchange = r[2];
            s.name = r[3];
            s.abbr = r[4];
            s.type = Integer.parseInt(r[5]);
            s.totalShares = Long.parseLong(r[6]);
            s.floatShares = Long.parseLong(r[7]);
            s.eps = Double.parseDouble(r[8]);
            secs.put(s.id, s);
        }
        // daily.csv: a line "id,close before the first day" starts a security, then one line a trading day (Mon-Fri from
        // the first date): open,close in 0.01 steps from the previous close, high/low in 0.01 steps beyond them, lots
        LocalDate first = null, day = null;
        Sec sec = null;
        long pre = 0;
        for (String line : Files.readAllLines(new File(dataDir, "daily.csv").toPath())) {
            String[] r = line.split(",");
            if (line.startsWith("# daily bars of the ")) first = LocalDate.parse(line.split(" ")[10], DateTimeFormatter.BASIC_ISO_DATE);
            if (line.startsWith("#")) continue;
            if (r.length == 2) {
                sec = secs.get(Integer.parseInt(r[0]));
                pre = Math.round(Double.parseDouble(r[1]) * 100);
                day = first;
                continue;
            }
            while (day.getDayOfWeek().getValue() > 5) day = day.plusDays(1);
            long o = pre + Long.parseLong(r[0]), c = pre + Long.parseLong(r[1]);
            sec.daily.add(bar(Integer.parseInt(day.format(DateTimeFormatter.BASIC_ISO_DATE)), o, Math.max(o, c) + Long.parseLong(r[2]),
                    Math.min(o, c) - Long.parseLong(r[3]), c, Long.parseLong(r[4]) * 100));
            pre = c;
            day = day.plusDays(1);
        }
        // minutes4.csv: per security and day, the minutes' closes in 0.01 steps from the previous close (the first from the
        // day's open), then their volumes in lots; a minute opens at the previous close
        for (String[] r : csv(new File(dataDir, "minutes4.csv"))) {
            Sec s = secs.get(Integer.parseInt(r[0]));
            int time = Integer.parseInt(r[1]);
            long p = 0;
            for (Bar b : s.daily) if (b.time == time) p = Math.round(b.open * 100);
            String[] steps = r[2].split(" "), lots = r[3].split(" ");
            List<Bar> bars = new ArrayList<>();
            for (int i = 0; i < steps.length; i++) {
                long c = p + Long.parseLong(steps[i]);
                bars.add(bar(time, p, Math.max(p, c), Math.min(p, c), c, Long.parseLong(lots[i]) * 100));
                p = c;
            }
            s.earlier.put(time, bars);
        }
        int date = 0;
        for (String line : Files.readAllLines(new File(dataDir, "minutes.csv").toPath())) {
            if (line.startsWith("# trading date ")) date = Integer.parseInt(line.substring(15, 23));
        }
        tradingDate = date;
        for (String[] r : csv(new File(dataDir, "minutes.csv"))) secs.get(Integer.parseInt(r[0])).minutes.add(bar(r));
        for (String[] r : csv(new File(dataDir, "ticks.csv"))) {
            Tick t = new Tick();
            t.time = Integer.parseInt(r[1]);
            t.seq = Long.parseLong(r[2]);
            t.price = Double.parseDouble(r[3]);
            t.volume = Long.parseLong(r[4]);
            t.buy = r[5].equals("B");
            secs.get(Integer.parseInt(r[0])).ticks.add(t);
        }
        for (String[] r : csv(new File(dataDir, "plates.csv"))) {
            Sec p = new Sec();
            p.id = Integer.parseInt(r[0]);
            p.name = r[1];
            p.code = r[0].substring(3);
            p.category = Integer.parseInt(r[2]);
            for (String m : r[3].split(";")) p.members.add(Integer.parseInt(m));
            p.daily = plateBars(p.members, m -> m.daily);
            p.minutes = plateBars(p.members, m -> m.minutes);
            for (int d : secs.get(p.members.get(0)).earlier.keySet()) p.earlier.put(d, plateBars(p.members, m -> m.earlier.get(d)));
            secs.put(p.id, p);
        }
        buildMonitor();
    }

    private static List<String[]> csv(File f) throws IOException {
        List<String[]> rows = new ArrayList<>();
        List<String> lines = Files.readAllLines(f.toPath());
        for (String line : lines.subList(1, lines.size())) {
            if (!line.isEmpty() && !line.startsWith("#") && !line.startsWith("id,")) rows.add(line.split(","));
        }
        return rows;
    }

    /** A bar from prices in 0.01 steps; value = volume x (open + close) / 2. */
    private static Bar bar(int time, long open, long high, long low, long close, long volume) {
        Bar b = new Bar();
        b.time = time;
        b.open = open / 100.0;
        b.high = high / 100.0;
        b.low = low / 100.0;
        b.close = close / 100.0;
        b.volume = volume;
        b.value = (long) (volume * (b.open + b.close) / 2);
        return b;
    }

    private static Bar bar(String[] r) {
        Bar b = new Bar();
        b.time = Integer.parseInt(r[1]);
        b.open = Double.parseDouble(r[2]);
        b.high = Double.parseDouble(r[3]);
        b.low = Double.parseDouble(r[4]);
        b.close = Double.parseDouble(r[5]);
        b.volume = Long.parseLong(r[6]);
        b.value = Long.parseLong(r[7]);
        return b;
    }

    /** A plate's level: 1000 x the mean of its members' prices relative to their first daily close. */
    private List<Bar> plateBars(List<Integer> members, java.util.function.Function<Sec, List<Bar>> bars) {
        List<Bar> out = new ArrayList<>();
        int n = bars.apply(secs.get(members.get(0))).size();
        for (int i = 0; i < n; i++) {
            Bar b = new Bar();
            for (int id : members) {
                Sec m = secs.get(id);
                Bar mb = bars.apply(m).get(i);
                double base = m.daily.get(0).close / 1000.0 * members.size();
                b.time = mb.time;
                b.open += mb.open / base;
                b.high += mb.high / base;
                b.low += mb.low / base;
                b.close += mb.close / base;
                b.volume += mb.volume;
                b.value += mb.value;
            }
            out.add(b);
        }
        return out;
    }

    /** Monitor events: 3-minute moves over 0.6% (10400/10500) and large trades (10300/10301). */
    private void buildMonitor() {
        List<TradeRecord> events = new ArrayList<>();
        for (Sec s : secs.values()) {
            if (s.type == INDEX || s.plate()) continue;
            for (int i = 3; i < s.minutes.size(); i++) {
                double chg = s.minutes.get(i).close / s.minutes.get(i - 3).close - 1;
                if (Math.abs(chg) >= 0.006) {
                    events.add(record(MONITOR_ID, hhmmss(i) * 1000, 0, (int) Math.round(chg * 10000), 0, chg > 0 ? 10400 : 10500, s.id));
                }
            }
            for (Tick t : s.ticks) {
                if (t.volume >= 100000) {
                    events.add(record(MONITOR_ID, t.time * 1000, 0, px(t.price), t.volume, t.buy ? 10300 : 10301, s.id));
                }
            }
        }
        events.sort(Comparator.comparingInt(r -> r.mTime));
        for (int i = 0; i < events.size(); i++) events.get(i).mSetSeqID = i + 1;
        monitor.addAll(events);
    }

    static int hhmmss(int slot) {
        int minutes = 9 * 60 + 30 + slot + (slot > 120 ? 90 : 0);
        return minutes / 60 * 10000 + minutes % 60 * 100;
    }

    static int px(double price) {
        return (int) Math.round(price * 10000);
    }

    static TradeRecord record(int id, int time, long seq, int price, long volume, int flag, int buyOrderId) {
        TradeRecord r = new TradeRecord();
        r.mSecurityID = id;
        r.mTime = time;
        r.mSetSeqID = seq;
        r.mPrice = price;
        r.mLlVolume = volume;
        r.mLlValue = (long) (volume * (price / 10000.0) * 100);
        r.mFlag = flag;
        r.mBuyOrderID = buyOrderId;
        return r;
    }

    // ---------------------------------------------------------------- computed figures

    SnapShot snapshot(Sec s) {
        SnapShot r = new SnapShot();
        r.mSecurityID = s.id;
        r.mTime = hhmmss(s.minutes.size() - 1) * 1000;
        r.mPreClosePx = px(s.preClose());
        r.mOpenPx = px(s.minutes.get(0).open);
        r.mHighPx = px(s.minutes.stream().mapToDouble(b -> b.high).max().getAsDouble());
        r.mLowPx = px(s.minutes.stream().mapToDouble(b -> b.low).min().getAsDouble());
        r.mLastPx = px(s.last());
        r.mLlVolume = s.minutes.stream().mapToLong(b -> b.volume).sum();
        r.mLlTurnover = s.minutes.stream().mapToLong(b -> b.value).sum() * 100;
        r.mLlTradeNumH = r.mLlVolume / 1000;
        return r;
    }

    public SnapShot snapshot(int id) {
        return snapshot(secs.get(id));
    }

    /** The stored daily bars of a security (today's not among them), oldest first. */
    public List<Bar> daily(int id) {
        return secs.get(id).daily;
    }

    public int dayCount(int id) {
        return secs.get(id).daily.size() + 1;
    }

    double change(Sec s) {
        return s.last() / s.preClose() - 1;
    }

    SnapshotCalc snapshotCalc(Sec s) {
        SnapShot snap = snapshot(s);
        SnapshotCalc r = new SnapshotCalc();
        r.mSecurityID = s.id;
        r.mPxChg = snap.mLastPx - snap.mPreClosePx;
        r.mPxChgRatio = ratio(change(s));
        r.mPxAmplitude = ratio((snap.mHighPx - snap.mLowPx) / (double) snap.mPreClosePx);
        r.mLiangbi = liangbi(s);
        r.mTurnOver = s.floatShares == 0 ? 0 : ratio(snap.mLlVolume / (double) s.floatShares);
        QuoteEntity q = quote(s);
        long bid = q.mLlTotalBidVolume, offer = q.mLlTotalOfferVolume;
        r.mWeibi = ratio((bid - offer) / (double) (bid + offer));
        r.mShoubi = (int) (snap.mLlTradeNumH == 0 ? 0 : snap.mLlVolume / snap.mLlTradeNumH / 100);
        for (Bar b : s.minutes) {
            if (b.close >= b.open) { r.mLlOuterVolume += b.volume; r.mLlOuterValue += b.value * 100; }
            else { r.mLlInnerVolume += b.volume; r.mLlInnerValue += b.value * 100; }
        }
        r.mDuokong = ratio((r.mLlOuterVolume - r.mLlInnerVolume) / (double) Math.max(1, snap.mLlVolume));
        r.mPxChgRatioIn1Min = minuteChange(s, 1);
        r.mPxChgRatioIn3Min = minuteChange(s, 3);
        r.mPxChgRatioIn5Min = minuteChange(s, 5);
        r.mPE = s.eps == 0 ? 0 : ratio(s.last() / s.eps);
        r.mLLastTradeVolume = s.ticks.isEmpty() ? 0 : (int) s.ticks.get(s.ticks.size() - 1).volume;
        return r;
    }

    static int ratio(double x) {
        return (int) Math.round(x * 10000);
    }

    int minuteChange(Sec s, int n) {
        int i = s.minutes.size() - 1;
        return ratio(s.minutes.get(i).close / s.minutes.get(Math.max(0, i - n)).close - 1);
    }

    /** Volume per minute today against the 5-day average volume per minute, x100. */
    int liangbi(Sec s) {
        double avg = 0;
        int n = Math.min(5, s.daily.size());
        for (int i = s.daily.size() - n; i < s.daily.size(); i++) avg += s.daily.get(i).volume / 240.0 / n;
        long today = s.minutes.stream().mapToLong(b -> b.volume).sum();
        return (int) Math.round(today / (double) s.minutes.size() / avg * 100);
    }

    /** Ten levels each side, one price step apart; sizes taken from the last minutes' volumes. Bids best first; the
     * asks 卖五..卖一 first (FiveQuoteInfo turns the first five round to 卖一..卖五), then 卖六..卖十. */
    QuoteEntity quote(Sec s) {
        QuoteEntity q = new QuoteEntity();
        q.mSecurityID = s.id;
        q.mTime = hhmmss(s.minutes.size() - 1) * 1000;
        double step = s.last() >= 1000 ? 0.1 : 0.01;
        for (int i = 0; i < 10; i++) {
            Bar b = s.minutes.get(s.minutes.size() - 1 - i % s.minutes.size());
            q.mBuyQuoteRecords[i].mPx = px(s.last() - step * (i + 1));
            q.mBuyQuoteRecords[i].mLlVolume = b.close >= b.open ? b.volume / 8 : b.volume / 12;
            int ask = i < 5 ? 4 - i : i;
            q.mOfferQuoteRecords[ask].mPx = px(s.last() + step * i);
            q.mOfferQuoteRecords[ask].mLlVolume = b.close >= b.open ? b.volume / 12 : b.volume / 8;
            q.mLlTotalBidVolume += q.mBuyQuoteRecords[i].mLlVolume;
            q.mLlTotalOfferVolume += q.mOfferQuoteRecords[ask].mLlVolume;
        }
        q.mWeightedAvgBidPx = q.mBuyQuoteRecords[4].mPx;
        q.mWeightedAvgOfferPx = q.mOfferQuoteRecords[0].mPx;
        return q;
    }

    /** Money flow of a bar list: rising bars count as buys, falling as sells, split by bar volume into size classes. */
    FundsEntity funds(int id, int time, List<Bar> bars) {
        FundsEntity f = new FundsEntity();
        f.nSecurityID = id;
        f.nTime = time;
        long avg = Math.max(1, bars.stream().mapToLong(b -> b.volume).sum() / bars.size());
        for (Bar b : bars) {
            boolean buy = b.close >= b.open;
            long v = b.volume, m = b.value * 100;
            if (v > avg * 3 / 2) { if (buy) { f.llHugeBuyVolume += v; f.llHugeBuyValue += m; } else { f.llHugeSellVolume += v; f.llHugeSellValue += m; } }
            else if (v > avg) { if (buy) { f.llBigBuyVolume += v; f.llBigBuyValue += m; } else { f.llBigSellVolume += v; f.llBigSellValue += m; } }
            else if (v > avg / 2) { if (buy) { f.llMiddleBuyVolume += v; f.llMiddleBuyValue += m; } else { f.llMiddleSellVolume += v; f.llMiddleSellValue += m; } }
            else { if (buy) { f.llSmallBuyVolume += v; f.llSmallBuyValue += m; } else { f.llSmallSellVolume += v; f.llSmallSellValue += m; } }
        }
        f.llNetTurnover = f.llHugeBuyValue + f.llBigBuyValue + f.llMiddleBuyValue + f.llSmallBuyValue
                - f.llHugeSellValue - f.llBigSellValue - f.llMiddleSellValue - f.llSmallSellValue;
        return f;
    }

    long netInflow(Sec s, int days) {
        if (s.plate()) {
            long sum = 0;
            for (int m : s.members) sum += netInflow(secs.get(m), days);
            return sum;
        }
        long sum = funds(s.id, 0, s.minutes).llNetTurnover;
        for (int i = s.daily.size() - days + 1; i < s.daily.size(); i++) sum += funds(s.id, 0, s.daily.subList(i, i + 1)).llNetTurnover;
        return sum;
    }

    /** Today's daily bar from the minutes. */
    Bar todayBar(Sec s) {
        SnapShot snap = snapshot(s);
        Bar b = new Bar();
        b.time = tradingDate;
        b.open = snap.mOpenPx / 10000.0;
        b.high = snap.mHighPx / 10000.0;
        b.low = snap.mLowPx / 10000.0;
        b.close = snap.mLastPx / 10000.0;
        b.volume = snap.mLlVolume;
        b.value = snap.mLlTurnover / 100;
        return b;
    }

    List<Bar> allDays(Sec s) {
        List<Bar> days = new ArrayList<>(s.daily);
        days.add(todayBar(s));
        return days;
    }

    List<Sec> stocks() {
        List<Sec> out = new ArrayList<>();
        for (Sec s : secs.values()) if (s.type != INDEX && !s.plate()) out.add(s);
        return out;
    }

    /** Field values by OasisSortID code; longs are marked by LONG_CODES. */
    long field(Sec s, int code) {
        double chg = change(s);
        boolean upLimit = !s.plate() && s.last() >= s.limit(1), downLimit = !s.plate() && s.last() <= s.limit(-1);
        switch (code) {
            case 1001: return s.id;
            case 2004: return px(s.last());
            case 2007: return ratio(chg);
            case 2008: return snapshotCalc(s).mPxAmplitude;
            case 2009: return px(s.last()) - px(s.preClose());
            case 2010: return s.plate() ? 0 : snapshotCalc(s).mTurnOver;
            case 2013: return liangbi(s);
            case 2014: return s.plate() ? 0 : snapshotCalc(s).mWeibi;
            case 2017: return minuteChange(s, 5);
            case 2026: return netInflow(s, 1);
            case 2027: return netInflow(s, 3);
            case 2028: return netInflow(s, 5);
            case 2030: return netInflow(s, 1) / 2;
            case 2031: return netInflow(s, 3) / 2;
            case 4101: case 4102: return upLimit ? firstAt(s, s.limit(1), 1) : 0;
            case 4201: case 4202: return downLimit ? firstAt(s, s.limit(-1), -1) : 0;
            case 4103: case 4203: return 0;
            case 4104: return upLimit ? quote(s).mLlTotalBidVolume : 0;
            case 4204: return downLimit ? quote(s).mLlTotalOfferVolume : 0;
            case 4105: return upLimit ? quote(s).mLlTotalBidVolume * px(s.last()) / 100 : 0;
            case 4205: return downLimit ? quote(s).mLlTotalOfferVolume * px(s.last()) / 100 : 0;
            case 4111: return upLimit ? 1 : 0;
            case 4211: return downLimit ? -1 : 0;
            case 7701: case 7702: case 7703: case 7704: {
                Sec lead = null;
                for (int m : s.members) {
                    Sec ms = secs.get(m);
                    if (lead == null || (code < 7703 ? change(ms) > change(lead) : change(ms) < change(lead))) lead = ms;
                }
                return lead == null ? 0 : (code % 2 == 1 ? lead.id : ratio(change(lead)));
            }
            default: return 0;
        }
    }

    int firstAt(Sec s, double limit, int sign) {
        for (int i = 0; i < s.minutes.size(); i++) {
            if ((sign > 0 ? s.minutes.get(i).high >= limit : s.minutes.get(i).low <= limit)) return hhmmss(i);
        }
        return 0;
    }

    static boolean isLong(int code) {
        return code >= 2026 && code <= 2028 || code == 2030 || code == 2031 || code == 4104 || code == 4105 || code == 4204 || code == 4205;
    }

    double named(Sec s, String name) {
        switch (name) {
            case "LastPx": return px(s.last());
            case "HighPx": return snapshot(s).mHighPx;
            case "LowPx": return snapshot(s).mLowPx;
            case "HighLimitPx": return px(s.limit(1));
            case "LowLimitPx": return px(s.limit(-1));
            case "ContinueLimitDays": return field(s, 4111) + field(s, 4211);
            case "LimitBreakTime": return 0;
            default: return Double.parseDouble(name);
        }
    }

    /** "A op B AND C op D ..." over the names above. */
    boolean matches(Sec s, String condition) {
        for (String term : condition.split(" AND ")) {
            String[] parts = term.trim().split("(?<=[^<>=])(?=[<>=])|(?<=[<>=])(?=[^<>=])");
            double a = named(s, parts[0].trim()), b = named(s, parts[2].trim());
            boolean ok;
            switch (parts[1]) {
                case ">": ok = a > b; break;
                case ">=": ok = a >= b; break;
                case "<": ok = a < b; break;
                case "<=": ok = a <= b; break;
                default: ok = a == b;
            }
            if (!ok) return false;
        }
        return true;
    }

    List<Sec> block(int blockId) {
        List<Sec> out = new ArrayList<>();
        for (Sec s : secs.values()) {
            boolean in;
            if (blockId / 1000000 == 800) in = secs.get(blockId).members.contains(s.id);
            else if (blockId == 13) in = s.plate();
            else if (blockId >= 131 && blockId <= 134) in = s.plate() && s.category == blockId;
            else if (s.plate() || s.type == INDEX) in = blockId == 1 && s.type == INDEX;
            else if (blockId == 5) in = s.id / 100000000 == 2;
            else if (blockId == 6) in = s.type == STAR;
            else if (blockId == 7) in = s.type == 536936448;
            else if (blockId == 8) in = s.type == GEM;
            else in = true;
            if (in) out.add(s);
        }
        return out;
    }

    // ---------------------------------------------------------------- encoding

    static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    static byte[] pack(Object o) {
        try {
            return JavaStruct.pack(o, ByteOrder.LITTLE_ENDIAN);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] packAll(List<?> list) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object o : list) out.write(pack(o), 0, pack(o).length);
        return out.toByteArray();
    }

    static byte[] text(String s, int len) {
        byte[] b = new byte[len];
        byte[] t = s.getBytes(GBK);
        System.arraycopy(t, 0, b, 0, Math.min(len, t.length));
        return b;
    }

    static byte[] frame(int type, byte[]... parts) {
        int len = 4;
        for (byte[] p : parts) len += p.length;
        ByteBuffer b = buffer(12 + len);
        b.putInt(0xFFFFFFFF).putInt(type).putInt(len);
        for (byte[] p : parts) b.put(p);
        b.putInt(len ^ 0xAAAAAAAA);
        return b.array();
    }

    static byte[] head(int... ints) {
        ByteBuffer b = buffer(ints.length * 4);
        for (int i : ints) b.putInt(i);
        return b.array();
    }

    Kline kline(int id, int time, double pre, Bar b) {
        Kline k = new Kline();
        k.mSecurityID = id;
        k.mTime = time;
        k.mPreClosePx = px(pre);
        k.mOpenPx = px(b.open);
        k.mHighPx = px(b.high);
        k.mLowPx = px(b.low);
        k.mLastPx = px(b.close);
        k.mLlVolume = b.volume;
        k.mLlValue = b.value * 100;
        return k;
    }

    /** Day bars grouped by period: 90/95/96 day, 91 week, 92 month, 93 quarter, 94 year. */
    List<Kline> dayKlines(Sec s, int period) {
        List<Kline> out = new ArrayList<>();
        double pre = s.daily.get(0).open;
        Bar cur = null;
        long key = -1;
        for (Bar b : allDays(s)) {
            LocalDate d = LocalDate.parse(String.valueOf(b.time), DateTimeFormatter.BASIC_ISO_DATE);
            long k = period == 91 ? d.get(IsoFields.WEEK_BASED_YEAR) * 100L + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
                    : period == 92 ? b.time / 100 : period == 93 ? d.getYear() * 10L + (d.getMonthValue() + 2) / 3
                    : period == 94 ? d.getYear() : b.time;
            if (k != key) {
                if (cur != null) { out.add(kline(s.id, cur.time, pre, cur)); pre = cur.close; }
                cur = new Bar();
                cur.open = b.open;
                cur.high = b.high;
                cur.low = b.low;
                key = k;
            }
            cur.time = b.time;
            cur.high = Math.max(cur.high, b.high);
            cur.low = Math.min(cur.low, b.low);
            cur.close = b.close;
            cur.volume += b.volume;
            cur.value += b.value;
        }
        out.add(kline(s.id, cur.time, pre, cur));
        return out;
    }

    /** The minutes of the last `days` trading days grouped by 1/5/15/30/60 minutes (300-304); time in Unix seconds of the bar's end. */
    List<Kline> minuteKlines(Sec s, int cmd, int days) {
        int n = new int[]{1, 5, 15, 30, 60}[cmd - 300];
        List<Kline> out = new ArrayList<>();
        Map<Integer, List<Bar>> byDay = new LinkedHashMap<>(s.earlier);
        byDay.put(tradingDate, s.minutes);
        List<Integer> dates = new ArrayList<>(byDay.keySet());
        for (int date : dates.subList(Math.max(0, dates.size() - days), dates.size())) {
            List<Bar> minutes = byDay.get(date);
            double pre = s.preClose();
            for (int i = 1; i < s.daily.size(); i++) if (s.daily.get(i).time == date) pre = s.daily.get(i - 1).close;
            LocalDate day = LocalDate.parse(String.valueOf(date), DateTimeFormatter.BASIC_ISO_DATE);
            for (int i = 0; i < minutes.size(); i += n) {
                Bar g = new Bar();
                List<Bar> part = minutes.subList(i, Math.min(minutes.size(), i + n));
                g.open = part.get(0).open;
                g.close = part.get(part.size() - 1).close;
                g.high = part.stream().mapToDouble(b -> b.high).max().getAsDouble();
                g.low = part.stream().mapToDouble(b -> b.low).min().getAsDouble();
                g.volume = part.stream().mapToLong(b -> b.volume).sum();
                g.value = part.stream().mapToLong(b -> b.value).sum();
                int t = hhmmss(i + part.size() - 1);
                long seconds = day.atTime(t / 10000, t / 100 % 100).atZone(ZoneId.of("Asia/Shanghai")).toEpochSecond();
                out.add(kline(s.id, (int) seconds, pre, g));
                pre = g.close;
            }
        }
        return out;
    }

    List<Kline> minuteSlots(Sec s) {
        List<Kline> out = new ArrayList<>();
        for (int i = 0; i < s.minutes.size(); i++) out.add(kline(s.id, i, s.preClose(), s.minutes.get(i)));
        return out;
    }

    /** Securities of one market as 300-byte SecurityEntity records. */
    byte[] securityFile(String exchange) {
        List<SecurityEntity> list = new ArrayList<>();
        for (Sec s : secs.values()) {
            if (!exchange.equals(s.exchange)) continue;
            SecurityEntity e = new SecurityEntity();
            e.mSecurityID = s.id;
            e.mSzSecurityCode = text(s.code, 12);
            e.mSzExchangeCode = text(s.exchange, 8);
            e.mSzSecurityName = text(s.name, 24);
            e.mSzSecurityEnglishName = text(s.abbr, 24);
            e.mSzSecurityPhoneticizeAbbr = text(s.abbr, 8);
            e.mSecurityType = s.type;
            e.mPreClosePx = px(s.preClose());
            e.mHighLimitPx = s.type == INDEX ? 0 : px(s.limit(1));
            e.mLowLimitPx = s.type == INDEX ? 0 : px(s.limit(-1));
            for (int i = s.daily.size() - 5; i < s.daily.size(); i++) e.mLlLast5DaysTotalVol += s.daily.get(i).volume;
            e.mLlTotalShares = s.totalShares;
            e.mLlCirculatingShares = s.floatShares;
            e.mEPS = px(s.eps);
            e.mSzCurrency = text("CNY", 8);
            list.add(e);
        }
        return packAll(list);
    }

    byte[] globalFile(String exchange) {
        GlobalEntity g = new GlobalEntity();
        g.nVersion = 1;
        g.nDate = tradingDate;
        g.szMarketCode = text(exchange, 32);
        return pack(g);
    }

    /** How long a test wants the answers to a subscription held back (as when they come after other answers). */
    public volatile long subscriptionDelayMs;

    /** Securities whose day file a test wants served empty (as for a security with no stored days yet). */
    public final Set<Integer> emptyDayFiles = ConcurrentHashMap.newKeySet();

    /** Day file: every stored daily bar except the last two, so the client has to top up. */
    byte[] dayFile(Sec s) {
        List<FillKlineEntity> list = new ArrayList<>();
        if (emptyDayFiles.contains(s.id)) return packAll(list);
        for (Bar b : s.daily.subList(0, s.daily.size() - 2)) {
            Kline k = kline(s.id, b.time, 0, b);
            FillKlineEntity f = new FillKlineEntity();
            f.mTime = k.mTime;
            f.mOpenPx = k.mOpenPx;
            f.mHighPx = k.mHighPx;
            f.mLowPx = k.mLowPx;
            f.mLastPx = k.mLastPx;
            f.mLlVolume = k.mLlVolume;
            f.mLlValue = k.mLlValue;
            list.add(f);
        }
        for (int i = 1; i < list.size(); i++) list.get(i).mPreClosePx = list.get(i - 1).mLastPx;
        return packAll(list);
    }

    /** Up/down figures of all A shares: flag 1 totals, 2 percent buckets, 3 at limit, 4 limit opened, 6 consecutive. */
    List<SectorUdeEntity> upDown(int time) {
        List<SectorUdeEntity> out = new ArrayList<>();
        int up = 0, down = 0, equal = 0, upLimit = 0, downLimit = 0, upOpen = 0, downOpen = 0;
        Map<Integer, SectorUdeEntity> buckets = new java.util.TreeMap<>();
        for (Sec s : stocks()) {
            double chg = change(s) * 100;
            int p = chg == 0 ? 0 : (int) (Math.signum(chg) * Math.ceil(Math.abs(chg)));
            SectorUdeEntity b = buckets.computeIfAbsent(p, k -> ude(time, 0, 0, 0, k, 2));
            if (p > 0) { up++; b.mUpCount++; } else if (p < 0) { down++; b.mDownCount++; } else { equal++; b.mEqualCount++; }
            if (s.last() >= s.limit(1)) upLimit++;
            else if (firstAt(s, s.limit(1), 1) > 0) upOpen++;
            if (s.last() <= s.limit(-1)) downLimit++;
            else if (firstAt(s, s.limit(-1), -1) > 0) downOpen++;
        }
        out.add(ude(time, up, down, equal, 0, 1));
        out.addAll(buckets.values());
        out.add(ude(time, upLimit, downLimit, 0, 0, 3));
        out.add(ude(time, upOpen, downOpen, 0, 0, 4));
        out.add(ude(time, 0, 0, 0, 0, 6));
        return out;
    }

    static SectorUdeEntity ude(int time, int up, int down, int equal, int percent, int flag) {
        SectorUdeEntity e = new SectorUdeEntity();
        e.mSecurityID = 900888002;
        e.mTime = time;
        e.mUpCount = up;
        e.mDownCount = down;
        e.mEqualCount = equal;
        e.mPercent = percent;
        e.mFlag = flag;
        return e;
    }

    /** Per minute: counts up/down and at the limits (flags 1 and 3), time HHMM. */
    List<SectorUdeEntity> upDownByMinute() {
        List<SectorUdeEntity> out = new ArrayList<>();
        List<Sec> stocks = stocks();
        for (int i = 0; i < stocks.get(0).minutes.size(); i++) {
            int up = 0, down = 0, upLimit = 0, downLimit = 0;
            for (Sec s : stocks) {
                double c = s.minutes.get(i).close;
                if (c > s.preClose()) up++;
                if (c < s.preClose()) down++;
                if (c >= s.limit(1)) upLimit++;
                if (c <= s.limit(-1)) downLimit++;
            }
            out.add(ude(hhmmss(i) / 100, up, down, stocks.size() - up - down, 0, 1));
            out.add(ude(hhmmss(i) / 100, upLimit, downLimit, 0, 0, 3));
        }
        return out;
    }

    // ---------------------------------------------------------------- TCP

    public void start(int tcpPort, int httpPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        serverSocket = new ServerSocket(tcpPort, 50, loopback);
        httpServer = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        httpServer.createContext("/", exchange -> {
            byte[] body = httpFile(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        httpServer.start();
        running = true;
        Thread accept = new Thread(() -> {
            while (running) {
                try {
                    Socket socket = serverSocket.accept();
                    clients.add(socket);
                    new Thread(() -> serve(socket), "quote-stand-in-client").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "quote-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    public int tcpPort() {
        return serverSocket.getLocalPort();
    }

    public int httpPort() {
        return httpServer.getAddress().getPort();
    }

    /** Closes every client connection (the listening socket stays open). */
    public void dropClients() throws IOException {
        for (Socket s : clients) s.close();
        clients.clear();
    }

    public void stop() throws IOException {
        running = false;
        dropClients();
        serverSocket.close();
        httpServer.stop(0);
    }

    byte[] httpFile(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/static/")) {
            String exchange = name.substring(0, 2).toUpperCase();
            if (name.endsWith("_SecurityInfo.dat.gz")) return gzip(securityFile(exchange));
            if (name.endsWith("_GlobalInfo.dat")) return globalFile(exchange);
        }
        if (path.startsWith("/KData/") && name.startsWith("day_") && name.endsWith(".dat")) {
            Sec s = secs.get(Integer.parseInt(name.substring(4, name.length() - 4)));
            if (s != null) return dayFile(s);
        }
        return null;
    }

    static byte[] gzip(byte[] data) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gz = new GZIPOutputStream(out);
            gz.write(data);
            gz.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(Socket socket) {
        Set<Long> subscribed = ConcurrentHashMap.newKeySet();
        Set<Integer> ticksSent = ConcurrentHashMap.newKeySet();
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                byte[] header = new byte[12];
                in.readFully(header);
                ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                h.getInt();
                int type = h.getInt(), len = h.getInt();
                byte[] payload = new byte[len];
                in.readFully(payload);
                byte[] params = java.util.Arrays.copyOf(payload, 16);
                int cmd = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN).getInt(12);
                String body = new String(payload, 16, len - 20, "UTF-8");
                List<byte[]> replies = new ArrayList<>();
                if (type == 10001) {
                    logins.incrementAndGet();
                    replies.add(frame(10001, params));
                    replies.add(push(0, 170));
                    replies.add(push(0, 171));
                } else if (type == 10000) {
                    replies.add(frame(10000, params));
                } else if (type == 10010) {
                    for (int id : subscribe(body, subscribed, ticksSent, replies)) {
                        TRADES.schedule(() -> send(out, subscribed.contains(id * 1000L + 130) ? push(id, 130) : null), 500, TimeUnit.MILLISECONDS);
                    }
                    if (subscriptionDelayMs > 0) {
                        for (byte[] r : replies) TRADES.schedule(() -> send(out, r), subscriptionDelayMs, TimeUnit.MILLISECONDS);
                        replies.clear();
                    }
                } else if (type == 10020 && !unanswered.remove(String.valueOf(cmd)) && !unanswered.remove(body.split(";")[0])) {
                    byte[] reply = reply(cmd, body);
                    replies.add(reply == null ? frame(10400, params) : frame(10020, params, reply));
                }
                synchronized (out) {
                    for (byte[] r : replies) out.write(r);
                    out.flush();
                }
            }
        } catch (IOException | RuntimeException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Sends the day's trades of a new tick subscription a moment after it, as they trade (a screen has laid out its lists by then, as on a device). */
    static final ScheduledExecutorService TRADES = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "quote-trades");
        t.setDaemon(true);
        return t;
    });

    static void send(OutputStream out, byte[] push) {
        if (push == null) return;
        synchronized (out) {
            try {
                out.write(push);
                out.flush();
            } catch (IOException e) {
                // the connection closed meanwhile
            }
        }
    }

    /** "id1,id2=+100,+102" subscribes (each time answered with the current data, as pushes follow changes; the ticks, a
     * stream, go out once while the connection holds any subscription of the security: the ids returned), "id=-100"
     * unsubscribes. */
    List<Integer> subscribe(String body, Set<Long> subscribed, Set<Integer> ticksSent, List<byte[]> replies) {
        List<Integer> ticks = new ArrayList<>();
        String[] parts = body.split("=");
        for (String idText : parts[0].split(",")) {
            int id = Integer.parseInt(idText.trim());
            for (String t : parts[1].split(",")) {
                int type = Integer.parseInt(t.substring(1));
                long key = (long) id * 1000 + type;
                if (t.startsWith("-")) {
                    subscribed.remove(key);
                    if (subscribed.stream().noneMatch(k -> k / 1000 == id)) ticksSent.remove(id);
                } else {
                    subscribed.add(key); // every subscription is answered with the current data
                    if (type == 130) {
                        if (ticksSent.add(id)) ticks.add(id);
                        continue;
                    }
                    byte[] push = push(id, type);
                    if (push != null) replies.add(push);
                }
            }
        }
        return ticks;
    }

    byte[] push(int id, int type) {
        if (type == 170) return frame(170, packAll(upDown(hhmmss(secs.get(100000001).minutes.size() - 1))));
        if (type == 171) return frame(171, packAll(upDownByMinute()));
        Sec s = secs.get(id);
        if (s == null) return null;
        switch (type) {
            case 100: return frame(100, pack(snapshot(s)));
            case 102: return frame(102, pack(snapshotCalc(s)));
            case 110: return frame(110, pack(quote(s)));
            case 120: case 121: return frame(type, packAll(minuteSlots(s)));
            case 130: return s.ticks.isEmpty() ? null : frame(130, packAll(ticks(s)));
            case 132: return frame(132, pack(funds(s.id, hhmmss(s.minutes.size() - 1), s.minutes)));
            default: return null;
        }
    }

    List<TradeRecord> ticks(Sec s) {
        List<TradeRecord> out = new ArrayList<>();
        for (Tick t : s.ticks) out.add(record(s.id, t.time * 1000, t.seq, px(t.price), t.volume, t.buy ? 1 : -1, 0));
        return out;
    }

    /** Body of a 10020 reply (after the echoed EmitterParams), or null for an error reply. */
    byte[] reply(int cmd, String body) {
        String[] kv = body.split("=", 2);
        try {
            if (cmd == 77) {
                String name = kv[0];
                String url = "http://127.0.0.1:" + httpPort() + "/static/" + name;
                byte[] file = httpFile("/static/" + name);
                if (file == null) return null;
                ByteBuffer b = buffer(72 + url.length());
                b.put(text(name, 64)).putInt(file.length).putInt(tradingDate).put(url.getBytes(GBK));
                return b.array();
            }
            if (cmd == 71 || cmd == 78) return sort(cmd, kv[0], kv[1]);
            if (cmd == 97) {
                HistoryLimitEntity h = new HistoryLimitEntity();
                h.mSecurityID = 900888002;
                h.mTime = tradingDate;
                List<SectorUdeEntity> ude = upDown(tradingDate);
                int i = 0;
                for (SectorUdeEntity e : ude) {
                    if (e.mFlag == 2 || i >= 6) continue;
                    h.upDownItems[i].mUpCount = e.mUpCount;
                    h.upDownItems[i].mDownCount = e.mDownCount;
                    h.upDownItems[i].mEqualCount = e.mEqualCount;
                    h.upDownItems[i++].mFlag = e.mFlag;
                }
                return join(head(900888002, 1), pack(h));
            }
            int id = Integer.parseInt(kv[0].trim());
            Sec s = secs.get(id);
            if (cmd == 61) {
                String[] range = kv[1].split("-");
                List<TradeRecord> all = id == MONITOR_ID ? monitor : s == null ? new ArrayList<>() : ticks(s);
                int start = Integer.parseInt(range[0]), end = Math.min(all.size() - 1, Integer.parseInt(range[1]));
                List<TradeRecord> page = start > end ? new ArrayList<>() : all.subList(start, end + 1);
                return join(head(all.size(), start, page.size()), packAll(page));
            }
            if (s == null) return null;
            if (cmd == 98) {
                String[] p = kv[1].trim().split(";");
                String[] ec = p[1].split(",");
                return norms(s, p[0].split(","), Integer.parseInt(ec[0]), Integer.parseInt(ec[1]));
            }
            String[] ec = kv[1].split(",");
            int end = Integer.parseInt(ec[0]), count = Integer.parseInt(ec[1]);
            if (cmd >= 90 && cmd <= 96 || cmd >= 300 && cmd <= 304) {
                // for 300-304 the count is trading days (the five-day chart asks for 5, today included)
                List<Kline> all = cmd >= 300 ? minuteKlines(s, cmd, count) : dayKlines(s, cmd);
                if (cmd < 300) all.removeIf(k -> k.mTime > end);
                List<Kline> last = cmd >= 300 ? all : all.subList(Math.max(0, all.size() - count), all.size());
                return join(head(id, last.size()), packAll(last));
            }
            if (cmd == 99) {
                List<FundsEntity> list = new ArrayList<>();
                for (Bar b : allDays(s)) {
                    if (b.time <= end) list.add(funds(id, b.time, b.time == tradingDate ? s.minutes : java.util.Collections.singletonList(b)));
                }
                List<FundsEntity> last = list.subList(Math.max(0, list.size() - count), list.size());
                return join(head(id, last.size()), packAll(last));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    static byte[] join(byte[] a, byte[] b) {
        byte[] out = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** 71: "<block>=<+|-><field>;<from>-<to>;<codes>[;<condition>]"; 78: "<ids>=+<field>;0-<n>;<codes>". '+' ascending. */
    byte[] sort(int cmd, String target, String spec) {
        String[] p = spec.split(";");
        boolean ascending = p[0].startsWith("+");
        int sortField = Integer.parseInt(p[0].substring(1));
        String[] range = p[1].split("-");
        int from = Integer.parseInt(range[0]), to = Integer.parseInt(range[1]);
        List<Sec> list = new ArrayList<>();
        int blockId = 0;
        if (cmd == 78) {
            for (String id : target.split(",")) if (!id.isEmpty() && secs.containsKey(Integer.parseInt(id))) list.add(secs.get(Integer.parseInt(id)));
        } else {
            blockId = Integer.parseInt(target);
            for (Sec s : block(blockId)) if (p.length < 4 || matches(s, p[3])) list.add(s);
        }
        Comparator<Sec> order = Comparator.comparingLong(s -> field(s, sortField));
        list.sort(ascending ? order : order.reversed());
        List<Sec> page = from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), to + 1));
        String[] codes = p[2].split(",");
        int itemLen = 0;
        for (String c : codes) itemLen += c.equals("1002") ? 24 : isLong(Integer.parseInt(c)) ? 8 : 4;
        ByteBuffer b = buffer(28 + itemLen * page.size());
        b.putInt(blockId).putInt(sortField).putInt(ascending ? 1 : 0).putInt(list.size()).putInt(from).putInt(page.size()).putInt(itemLen);
        for (Sec s : page) {
            for (String c : codes) {
                int code = Integer.parseInt(c);
                if (code == 1002) b.put(text(s.name, 24));
                else if (isLong(code)) b.putLong(field(s, code));
                else b.putInt((int) field(s, code));
            }
        }
        return b.array();
    }

    /** Norm records for the day bars up to endDate: nTime, then per DSL code its ints, moving averages of rising windows (x10000). */
    byte[] norms(Sec s, String[] dsl, int endDate, int count) {
        List<Bar> days = allDays(s);
        days.removeIf(b -> b.time > endDate);
        List<Bar> last = days.subList(Math.max(0, days.size() - count), days.size());
        int ints = 1;
        for (String code : dsl) ints += NORM_INTS.get(code.trim());
        ByteBuffer b = buffer(8 + last.size() * ints * 4);
        b.putInt(s.id).putInt(last.size());
        for (Bar bar : last) {
            int i = days.indexOf(bar);
            b.putInt(bar.time);
            for (String code : dsl) {
                for (int j = 0; j < NORM_INTS.get(code.trim()); j++) {
                    int window = 2 + j * 3;
                    double sum = 0;
                    int n = 0;
                    for (int k = Math.max(0, i - window + 1); k <= i; k++, n++) sum += days.get(k).close;
                    b.putInt(px(sum / n));
                }
            }
        }
        return b.array();
    }

    public static void main(String[] args) throws IOException {
        int tcp = args.length > 0 ? Integer.parseInt(args[0]) : 8601;
        int http = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        File data = new File(args.length > 2 ? args[2] : "stubs/data/quote");
        QuoteServer server = new QuoteServer(data);
        server.start(tcp, http);
        System.out.println("quote stand-in on 127.0.0.1 tcp " + server.tcpPort() + " http " + server.httpPort()
                + ", trading date " + server.tradingDate);
    }
}
