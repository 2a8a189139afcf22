package com.norvaza.tlby.market.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.norvaza.tlby.classroom.Ui.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norvaza.security.QuoteTestApp;
import com.norvaza.tlby.NorvazaApplication;
import com.norvaza.tlby.R;
import com.norvaza.tlby.StandIns;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.tlby.http.TestBackend;
import com.norvaza.tlby.market.ui.activity.MarketStockLandscapeActivity;
import com.norvaza.tlby.market.ui.contract.ChartContract2;
import com.norvaza.tlby.market.ui.fragment.ChartFragment;
import com.norvaza.tlby.market.ui.fragment.FiveDayChartFragment;
import com.norvaza.tlby.market.ui.fragment.MinuteChartFragment;
import com.norvaza.tlby.user.bean.request.PasswordLoginRequest;
import com.norvaza.tlby.user.ui.login.contract.PasswordLoginContract;
import com.norvaza.tlby.user.ui.login.presenter.PasswordLoginPresenter;
import com.norvaza.tlby.widget.UpgradeDialog;
import com.quarator.chartlib.charts.StockChart;
import com.quarator.chartlib.data.ChartDataSet;
import com.quarator.chartlib.render.AxisRenderer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.stock.chart.model.indicator.BasicNormInfo;
import com.zalvoro.chart.util.DensityUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.quote.QuoteServer;

/** The detail screen's chart pages as it places them, on the quote stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = QuoteTestApp.class)
public class ChartPagesTest {

    static final int PFYH = 100600000;
    static final int SZZS = 100000001;

    @Before
    public void startStandIns() {
        StandIns.start();
    }

    static final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * commitNow adds the fragment synchronously, so getView is set when this returns.
     */
    static View show(Fragment page) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.add(host);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    /** Closes the screens, so that none of them still listens to the quote pushes of the next test's app. */
    @After
    public void closeScreens() {
        // Runs the lifecycle in order, so each screen leaves as a real one would.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        // Every test starts signed out, whatever the previous one signed in as.
        UserSession.getInstance().logout();
    }

    /** Rows of one security in a stand-in data file. */
    static int rows(String file, int id) {
        // The path is relative to the working directory. The trailing comma keeps one id from
        // matching a longer id that starts with the same digits.
        try {
            return (int) Files.readAllLines(Paths.get("stubs/data/quote", file)).stream()
                    .filter(l -> l.startsWith(id + ",")).count();
        } catch (IOException e) {
            // Wrapped unchecked because this runs inside until lambdas.
            throw new IllegalStateException(e);
        }
    }

    /** The minutes of the five days the five-day page asks for: the four days before today and today's. */
    static int fiveDayMinutes(int id) {
        // Each matching minutes4.csv row counts as 241 minutes. For example, 4 rows and 120 rows
        // today give 4 * 241 + 120 = 1084.
        return rows("minutes4.csv", id) * 241 + rows("minutes.csv", id);
    }

    @Test
    public void minuteChartHoldsTheStandInMinutesWithFiveLevelsAndTrades() throws Exception {
        MinuteChartFragment minute = MinuteChartFragment.newInstance(PFYH, "浦发银行");
        StockChart main = show(minute).findViewById(R.id.bcv_test);
        // The minute page must hold exactly today's rows, no more.
        until(() -> main.getChartContext().getDataCount() == rows("minutes.csv", PFYH));

        // The five-level and trade views are private fields, read by reflection.
        TextView buy1 = ((View) field(minute, "fiveLevelView")).findViewById(R.id.tv_buy1_price);
        until(() -> buy1.getText().length() > 0);
        RecyclerView trades = ((View) field(minute, "tradeDetailsView")).findViewById(R.id.rv_trade);
        until(() -> trades.getAdapter().getItemCount() > 0);

        SmartRefreshLayout pull = ((View) field(minute, "tradeDetailsView")).findViewById(R.id.customrefresnlayout);
        // autoRefresh returns true only when it starts. The two waits below see it leave None and
        // then come back, so the reload finished.
        assertTrue(pull.autoRefresh());
        until(() -> pull.getState() != RefreshState.None);
        until(() -> pull.getState() == RefreshState.None);
    }

    /**
     * Five days of minutes, labelled with their dates, around the close of the first of them (KlinePresenter.refreshChart);
     * the VOL and MACD panes lie inside the 220dp box the page sets.
     */
    @Test
    public void fiveDayChartHoldsFiveDaysOfMinutesWithTheirDates() throws Exception {
        View page = show(FiveDayChartFragment.newInstance(PFYH, "浦发银行"));
        StockChart main = page.findViewById(R.id.bcv_test);
        until(() -> main.getChartContext().getDataCount() == fiveDayMinutes(PFYH));
        QuoteServer quotes = QuoteTestApp.useStandIn(main.getContext());
        // The four newest daily bars; their dates label the first four days.
        List<QuoteServer.Bar> days = quotes.daily(PFYH).subList(quotes.daily(PFYH).size() - 4, quotes.daily(PFYH).size());
        List<String> dates = new ArrayList<>();
        // A yyyyMMdd integer is split into year, zero-padded month and zero-padded day.
        for (QuoteServer.Bar b : days) dates.add(b.time / 10000 + "-" + String.format("%02d-%02d", b.time / 100 % 100, b.time % 100));
        int today = quotes.tradingDate;
        dates.add(today / 10000 + "-" + String.format("%02d-%02d", today / 100 % 100, today % 100));
        Field labels = AxisRenderer.class.getDeclaredField("labels");
        labels.setAccessible(true);
        assertEquals(dates, Arrays.asList((String[]) labels.get(main.getXAxisRenderer())));
        // The five-day baseline is the close of the first of the four days.
        assertEquals(days.get(0).close, (float) field(main.getChartContext(), "baseValue"), 1e-3);
        View box = page.findViewById(R.id.chartView);
        assertEquals(DensityUtil.dpToPx(box.getContext(), 220f), box.getHeight());
        for (int pane : new int[]{R.id.bcv_test2, R.id.bcv_test3}) {
            View chart = page.findViewById(pane);
            int[] at = new int[2], boxAt = new int[2];
            chart.getLocationInWindow(at);
            box.getLocationInWindow(boxAt);
            // Each pane must be visible, have height, and end within the 220dp box.
            assertTrue(chart.isShown() && chart.getHeight() > 0 && at[1] + chart.getHeight() <= boxAt[1] + box.getHeight());
        }
    }

    /** Day bars: the newest 500 (the page a K-line request asks for) of the stand-in's daily rows and today's from the snapshot. */
    @Test
    public void dayKLinePageHoldsTheStandInDays() {
        StockChart main = show(ChartFragment.newInstance(SZZS, 90, "上证指数")).findViewById(R.id.bcv_test);
        // The page asks for the newest 500; a file with fewer days yields all of them.
        int days = Math.min(500, QuoteTestApp.useStandIn(main.getContext()).dayCount(SZZS));
        until(() -> main.getChartContext().getDataCount() == days);
    }

    /** Week bars: the app groups the stand-in's days (KLineUtils); the first week is the days up to its last date. */
    @Test
    public void weekKLinePageAggregatesTheStandInDays() throws Exception {
        ChartFragment week = ChartFragment.newInstance(PFYH, 91, "浦发银行");
        StockChart main = show(week).findViewById(R.id.bcv_test);
        until(() -> main.getChartContext().getDataCount() > 0);
        BasicNormInfo bar = bars(week).get(0);
        List<QuoteServer.Bar> days = new ArrayList<>();
        for (QuoteServer.Bar b : QuoteTestApp.useStandIn(main.getContext()).daily(PFYH)) {
            // bar.name is read as a yyyyMMdd integer; every day up to it belongs to the first
            // week.
            if (b.time <= Integer.parseInt(bar.name)) days.add(b);
        }
        // The first week of the data file holds three trading days.
        assertEquals(3, days.size());
        assertEquals(days.get(0).open, bar.openPx, 1e-3);
        assertEquals(days.get(2).close, bar.closePx, 1e-3);
        assertEquals(days.stream().mapToDouble(b -> b.high).max().getAsDouble(), bar.highPx, 1e-3);
        assertEquals(days.stream().mapToDouble(b -> b.low).min().getAsDouble(), bar.lowPx, 1e-3);
        // The week volume is the day sum divided by 100 with integer division, so a remainder
        // below 100 is dropped.
        assertEquals(days.stream().mapToLong(b -> b.volume).sum() / 100, bar.volume);
        // Each week's pre-close is the previous week's close.
        assertEquals(bar.closePx, bars(week).get(1).preClosePx, 1e-3);

        TextView fuQuan = week.getView().findViewById(R.id.tv_fu_quan);
        fuQuan.performClick();
        assertEquals("不复权", fuQuan.getText().toString());
        // Switching to 不复权 reloads the week bars from the data files; the month page is then
        // checked the same way.
        until(() -> bars(week).size() == 209);
        ChartFragment month = ChartFragment.newInstance(PFYH, 92, "浦发银行");
        show(month);
        until(() -> bars(month).size() == 49);
    }

    static List<BasicNormInfo> bars(ChartFragment page) {
        try {
            // The presenter is declared on BaseFragment, which field() cannot reach because
            // getDeclaredField does not search superclasses.
            Field f = BaseFragment.class.getDeclaredField("presenter");
            f.setAccessible(true);
            return ((ChartContract2.Presenter) f.get(page)).getCurrentBars();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An indicator chosen for a sub-pane shows its series there, and the next page opens with it (ChartUtils' prefs). */
    @Test
    public void chosenIndicatorShowsItsSeriesAndIsKept() {
        signIn("13800000001", "abc123");
        View page = show(ChartFragment.newInstance(SZZS, 90, "上证指数"));
        StockChart sub = page.findViewById(R.id.bcv_test2);
        until(() -> sub.getChartContext().getDataCount() > 0);
        assertEquals("MACD", subPaneName(page));

        ((LinearLayout) page.findViewById(R.id.ll_second_data)).getChildAt(0).performClick();
        // The indicator list opens as a popup; KDJ is picked from the latest one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_kdj).performClick();
        assertEquals("KDJ", subPaneName(page));
        int days = Math.min(500, QuoteTestApp.useStandIn(page.getContext()).dayCount(SZZS));
        ChartDataSet[] kdj = sub.getChartContext().getDataSets();
        // KDJ draws three lines, each with one entry per day bar.
        assertEquals(3, kdj.length);
        for (ChartDataSet line : kdj) assertEquals(days, line.getEntries().size());

        // A new page must open on the indicator chosen on the previous page.
        View next = show(ChartFragment.newInstance(SZZS, 90, "上证指数"));
        until(() -> ((StockChart) next.findViewById(R.id.bcv_test2)).getChartContext().getDataCount() > 0);
        assertEquals("KDJ", subPaneName(next));
    }

    static String subPaneName(View page) {
        return paneName(page, R.id.ll_second_data);
    }

    static String paneName(View page, int titleRow) {
        // The first child of the title row holds the indicator name.
        View title = ((LinearLayout) page.findViewById(titleRow)).getChildAt(0);
        return ((TextView) title.findViewById(R.id.tv_norm_name)).getText().toString();
    }

    /**
     * A signed-in user without a product finds MA and MACD free, and a VIP indicator (趋势长盈, the main pane's next
     * on a tap) locked with no unlocks left, the lock offering the upgrade; the main-pane picker shows MA and the free
     * 特色指标, without the VIP ones, and sets the one tapped. A user the test gave a product finds no lock and the VIP
     * indicators open in the picker.
     */
    @Test
    public void unlockCountersAndAGrantedProductOpenTheVipIndicators() {
        signIn("13800000001", "abc123");
        View page = showDays(PFYH);
        StockChart main = page.findViewById(R.id.bcv_test);
        // Calls the listener directly rather than sending touches, so only the pane's switch logic
        // runs.
        main.getOnChartClickListener().onChartClick(main); // a tap on the main pane
        View lock = page.findViewById(R.id.ll_unlock1);
        TextView left = page.findViewById(R.id.tv_unlock_num1);
        // The lock and the zero-unlocks text may arrive after the tap, so both are awaited
        // together.
        until(() -> lock.getVisibility() == View.VISIBLE && "剩余0次解锁".equals(left.getText().toString()));
        assertEquals(View.GONE, page.findViewById(R.id.ll_unlock2).getVisibility());
        lock.performClick();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade instanceof UpgradeDialog && upgrade.isShowing());
        // Confirming in the upgrade dialog reveals its permission section.
        upgrade.findViewById(R.id.btn_confirm).performClick();
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.ll_get_permission).getVisibility());
        View picker = mainPicker(page);
        assertShown(picker, R.id.tv_ma, "MA");
        assertShown(picker, R.id.tv_qsx, "趋势线");
        // A user without a product must not see the VIP DK点 entry.
        assertFalse(picker.findViewById(R.id.tv_dkd).isShown());
        picker.findViewById(R.id.tv_qsx).performClick();
        // Lets the picker's posted work run before the pane title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("趋势线", paneName(page, R.id.ll_first_data));
        // Logs out before the second user signs in, so the first user's products do not carry
        // over.
        UserSession.getInstance().logout();

        // The product for the second user expires one day (86400000 ms) from now.
        TestBackend.start().grantProduct("13800000002", "11", System.currentTimeMillis() + 86400000L);
        signIn("13800000002", "pass2222");
        View vip = showDays(PFYH);
        assertEquals(View.GONE, vip.findViewById(R.id.ll_unlock2).getVisibility());
        View vipPicker = mainPicker(vip);
        assertShown(vipPicker, R.id.tv_dkd, "DK点");
        assertShown(vipPicker, R.id.tv_nxtj, "牛熊天玑");
    }

    /**
     * Opens the main pane's picker and returns its content view.
     */
    static View mainPicker(View page) {
        ((LinearLayout) page.findViewById(R.id.ll_first_data)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void assertShown(View screen, int id, String text) {
        TextView view = screen.findViewById(id);
        // Width above zero means it was laid out, not merely set visible.
        assertTrue(view.isShown() && view.getWidth() > 0);
        assertEquals(text, view.getText().toString());
    }

    /**
     * The name is left empty; only the data count is awaited.
     */
    static View showDays(int id) {
        View page = show(ChartFragment.newInstance(id, 90, ""));
        until(() -> ((StockChart) page.findViewById(R.id.bcv_test)).getChartContext().getDataCount() > 0);
        return page;
    }

    /** The client sends from a pool of threads, so the day bars may come before the first snapshot: they show once it comes. */
    @Test
    public void dayBarsThatComeBeforeTheSnapshotShowOnceItComes() {
        QuoteServer quotes = QuoteTestApp.useStandIn(RuntimeEnvironment.getApplication());
        // Delays the snapshot so the day bars can arrive first. The finally block restores it even
        // if the wait fails.
        quotes.subscriptionDelayMs = 1000;
        try {
            showDays(PFYH);
        } finally {
            quotes.subscriptionDelayMs = 0;
        }
    }

    /** With an empty day file the week page is today's bar alone, built from the snapshot the day page received. */
    @Test
    public void emptyDayFileLeavesTheWeekPageTodaysSnapshotBar() {
        QuoteServer quotes = QuoteTestApp.useStandIn(RuntimeEnvironment.getApplication());
        quotes.emptyDayFiles.add(PFYH);
        try {
            show(ChartFragment.newInstance(PFYH, 90, "")); // receives the snapshot (its bars may come before it)
            // The snapshot field is static, so its id is checked as well as null: an earlier
            // screen may have stored another security.
            until(() -> NorvazaApplication.mSnapShotInfo != null && NorvazaApplication.mSnapShotInfo.mSecurityID == PFYH);
            ChartFragment week = ChartFragment.newInstance(PFYH, 91, "浦发银行");
            StockChart main = show(week).findViewById(R.id.bcv_test);
            until(() -> main.getChartContext().getDataCount() > 0);
            assertEquals(1, bars(week).size());
            // With no day rows, the one bar is dated with the trading date.
            assertEquals(String.valueOf(quotes.tradingDate), bars(week).get(0).name);
            // mLastPx is divided by 10000 before comparing; for example, 123400 becomes 12.34.
            assertEquals(quotes.snapshot(PFYH).mLastPx / 10000f, bars(week).get(0).closePx, 1e-3);
        } finally {
            quotes.emptyDayFiles.clear();
        }
    }

    /** Signs in through the app's login presenter, which keeps the user's products as the backend lists them. */
    static void signIn(String phone, String password) {
        // An array because the anonymous view can only capture effectively final locals. Success
        // and failure both end the wait; neither is asserted here.
        boolean[] done = new boolean[1];
        new PasswordLoginPresenter(new PasswordLoginContract.PasswordLoginView() {
            public void setPresenter(PasswordLoginContract.Presenter presenter) {
            }

            public void onLoginFail(String msg) {
                done[0] = true;
            }

            public void onLoginSuccess(String msg) {
                done[0] = true;
            }
        }).requestPasswordLogin(new PasswordLoginRequest(phone, password));
        until(() -> done[0]);
    }

    @Test
    public void landscapeScreenReturnsTheChosenPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketStockLandscapeActivity.class)
                .putExtra("stockCode", PFYH).putExtra("stockName", "浦发银行").putExtra("position", 1);
        // Only created, not resumed; the close button is tapped straight away.
        MarketStockLandscapeActivity land = Robolectric.buildActivity(MarketStockLandscapeActivity.class, intent).create().get();
        land.findViewById(R.id.iv_close).performClick();
        // The result echoes the position extra, or the -1 default shows it is missing.
        assertEquals(1, shadowOf(land).getResultIntent().getIntExtra("position", -1));
    }

    /** A tap on a sub-pane switches it to the next indicator (ChartFragment's listener on the pane). */
    @Test
    public void tapOnAPaneSwitchesItsIndicator() {
        View page = showDays(SZZS);
        StockChart sub = page.findViewById(R.id.bcv_test2);
        until(() -> sub.getChartContext().getDataCount() > 0);
        assertEquals("MACD", subPaneName(page));
        int[] at = new int[2];
        sub.getLocationInWindow(at);
        // Down and up share one time, making a tap rather than a drag.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Sent through the root view at an offset inside the pane, so the real touch dispatch
            // is exercised.
            sub.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + 100, at[1] + 50, 0));
        }
        assertNotEquals("MACD", subPaneName(page));
    }

    /**
     * 分时: the price pane's right labels are changes from the pre-close; VOL and MACD show their own values only.
     * 日K: the MA legend lists the lines the indicator code names, no value without its name.
     */
    @Test
    public void panesAreLabelledWithTheirOwnValuesAndNames() {
        View page = show(MinuteChartFragment.newInstance(PFYH, "浦发银行"));
        StockChart volume = page.findViewById(R.id.bcv_test2);
        until(() -> volume.getChartContext().getDataCount() > 0);
        // Only the price pane draws percent labels.
        assertTrue(drawn(page.findViewById(R.id.bcv_test)).stream().anyMatch(t -> t.endsWith("%")));
        assertTrue(drawn(volume).stream().noneMatch(t -> t.endsWith("%")));
        assertTrue(drawn(page.findViewById(R.id.bcv_test3)).stream().noneMatch(t -> t.endsWith("%")));
        String legend = ((TextView) showDays(PFYH).findViewById(R.id.ndv_first)).getText().toString();
        // The legend opens with "5 " and holds " 60 ". A double space would mean an empty name or
        // value.
        assertTrue(legend, legend.startsWith("5 ") && legend.contains(" 60 ") && !legend.contains("  "));
    }

    /** What a chart draws: its texts, and the colours (hex) of its lines and boxes. */
    static List<String> drawn(View chart) {
        List<String> drawn = new ArrayList<>();
        // createBitmap throws for zero width or height, so the chart must already be laid out.
        // Only these three overloads are recorded.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }

            @Override
            public void drawPath(Path path, Paint paint) {
                drawn.add(Integer.toHexString(paint.getColor()));
            }

            @Override
            public void drawRect(RectF rect, Paint paint) {
                drawn.add(Integer.toHexString(paint.getColor()));
            }
        });
        return drawn;
    }

    /** 日K below 200 visible bars shows the candles without the close line, zoomed out to 200 the line alone (ChartFragment's marks). */
    @Test
    public void dayKLineShowsCandlesBelow200BarsAndTheCloseLineAlonePast() {
        View page = showDays(PFYH);
        StockChart main = page.findViewById(R.id.bcv_test);
        // Colours are compared as Integer.toHexString gives them, alpha first.
        String candle = Integer.toHexString(main.getContext().getColor(R.color.market_green));
        assertFalse(drawn(main).contains("ff3275c2"));
        assertTrue(drawn(main).contains(candle));

        page.findViewById(R.id.iv_entire_operate).performClick();
        for (int i = 0; i < 35; i++) page.findViewById(R.id.iv_zoom_out).performClick(); // 60 -> 200 bars
        assertTrue(drawn(main).contains("ff3275c2"));
        assertFalse(drawn(main).contains(candle));
    }

    /** Zoomed out and moved back near the first bars, the page loads older days; 复权 then reloads the page. */
    @Test
    public void olderDaysLoadNearTheFirstBarsAndFuQuanThenReloads() {
        ChartFragment day = ChartFragment.newInstance(PFYH, 90, "浦发银行");
        View page = show(day);
        StockChart main = page.findViewById(R.id.bcv_test);
        // At least 500 because today's bar may be added once the snapshot arrives.
        until(() -> main.getChartContext().getDataCount() >= 500); // and today's bar once the snapshot came
        // The size before scrolling, so the growth below shows that older days were loaded.
        int first = bars(day).size();
        page.findViewById(R.id.iv_entire_operate).performClick();
        for (int i = 0; i < 35; i++) page.findViewById(R.id.iv_zoom_out).performClick(); // first visible bar 300
        // 101 moves take the first visible bar from 300 to 199, one bar per move.
        for (int i = 0; i < 101; i++) page.findViewById(R.id.iv_translation_right).performClick(); // 199
        // More than 100 new bars rules out today's bar alone.
        until(() -> bars(day).size() > first + 100); // older days, not only today's bar

        TextView fuQuan = page.findViewById(R.id.tv_fu_quan);
        fuQuan.performClick();
        assertEquals("不复权", fuQuan.getText().toString());
        // After 复权 changes, the loading view must hide with bars present again.
        until(() -> page.findViewById(R.id.rl_loading).getVisibility() == View.GONE && !bars(day).isEmpty());
    }

    /**
     * Finds only fields declared on the object's own class, not those of its superclasses.
     */
    static Object field(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
