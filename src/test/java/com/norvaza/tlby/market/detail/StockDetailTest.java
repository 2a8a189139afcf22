package com.norvaza.tlby.market.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvaza.security.QuoteTestApp;
import com.norvaza.security.bean.response.SnapShot;
import com.norvaza.security.bean.vo.SnapShotInfo;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.tlby.base.adapter.FragmentTabAdapter;
import com.norvaza.tlby.http.TestBackend;
import com.norvaza.tlby.market.bean.response.SimpleStockInfo;
import com.norvaza.tlby.market.chart2.ChartUtils;
import com.norvaza.tlby.market.ui.fragment.StockDataFragment;
import com.norvaza.tlby.news.bean.response.NewsInfo;
import com.norvaza.tlby.news.ui.fragment.MarketNewsFragment;
import com.norvaza.tlby.webview.widget.X5WebView;
import com.google.android.material.tabs.TabLayout;
import com.quarator.chartlib.charts.StockChart;
import com.norvaza.tlby.R;
import com.norvaza.tlby.StandIns;
import com.norvaza.tlby.classroom.Ui;
import com.norvaza.tlby.market.ui.activity.IndexActivity;
import com.norvaza.tlby.market.ui.activity.MarketStockDetailActivity;
import com.norvaza.tlby.market.ui.activity.MarketStockLandscapeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import stubs.quote.QuoteServer;

/** The stock and index detail screens as the lists open them, on the quote and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = QuoteTestApp.class)
public class StockDetailTest {

    /**
     * Security ids of the three stocks and indexes the screens are opened on; the tests use them
     * as names suggest by their titles.
     */
    static final int PFYH = 100600000;
    static final int SZZS = 100000001;
    static final int GZMT = 100600519;

    @Before
    public void startStandIns() {
        StandIns.start();
    }

    /** Starts the screen from a host activity, as a list does, and brings up what that started. */
    static <T extends Activity> T open(Class<T> cls, Consumer<Activity> starter) {
        // A plain activity stands in for the list page that would start the screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        // Takes the intent that the screen's startActivity helper queued on the host.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        // Kept in the shared list so that closeScreens can tear it down even when an assertion
        // fails.
        ChartPagesTest.screens.add(screen);
        return screen.get();
    }

    @After
    public void closeScreens() {
        // Runs pause, stop and destroy in lifecycle order, then empties the static list so the
        // next test starts without stale screens.
        for (ActivityController<?> screen : ChartPagesTest.screens) screen.pause().stop().destroy();
        ChartPagesTest.screens.clear();
    }

    static String price(Activity screen, int id) {
        SnapShot snap = QuoteTestApp.useStandIn(screen).snapshot(id);
        return new DecimalFormat("0.00").format(snap.mLastPx / 10000f);
    }

    @Test
    public void stockDetailShowsTheSnapshotAndTheTape() {
        MarketStockDetailActivity detail = open(MarketStockDetailActivity.class,
                host -> MarketStockDetailActivity.startActivity(host, "浦发银行", PFYH));
        TextView newPrice = detail.findViewById(R.id.tv_new_price);
        Ui.until(() -> price(detail, PFYH).equals(newPrice.getText().toString()));
        // The header shows the bare code, without the exchange suffix the backend uses.
        assertEquals("600000", ((TextView) detail.findViewById(R.id.tv_stock_code)).getText().toString());
        assertEquals("浦发银行", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        TextView limitUp = detail.findViewById(R.id.tv_zhang_ting);
        // "--" is the placeholder shown before data arrives, so the test waits for a real limit-up
        // value.
        Ui.until(() -> limitUp.getText().length() > 0 && !"--".equals(limitUp.getText().toString()));
        View tape = tab(detail, 0).getView(); // 盘口: its 盯盘 bar opens the panel with 更多
        tape.findViewById(R.id.ll_look).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ends ButterKnife's click debounce, as click() does
        TextView more = tape.findViewById(R.id.tv_more);
        assertTrue(more.isShown() && "更多".equals(more.getText().toString()));

        // the 分时 page the screen opens on holds the day's minutes (the screen subscribed them first)
        Fragment minute = ((FragmentTabAdapter) ((ViewPager) detail.findViewById(R.id.kchart_viewpager)).getAdapter()).getItem(0);
        StockChart main = minute.getView().findViewById(R.id.bcv_test);
        // The minute chart must hold one point for each of this stock's rows in minutes.csv.
        Ui.until(() -> main.getChartContext().getDataCount() == ChartPagesTest.rows("minutes.csv", PFYH));
    }

    @Test
    public void indexDetailShowsTheSnapshotAndTheMonitorList() {
        IndexActivity index = open(IndexActivity.class, host -> IndexActivity.startActivity(host, "上证指数", SZZS));
        TextView newPrice = index.findViewById(R.id.tv_new_price);
        Ui.until(() -> price(index, SZZS).equals(newPrice.getText().toString()));
        RecyclerView monitors = index.findViewById(R.id.rv_content);
        Ui.until(() -> monitors.getAdapter().getItemCount() > 0);
    }

    /** The page of the info pager that selecting tab i shows. */
    static Fragment tab(Activity screen, int i) {
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(i).select();
        // Idling lets the pager finish switching before currentFragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentTabAdapter) ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter()).currentFragment;
    }

    /** A click on a ButterKnife-bound view; then its debounce (a static flag, re-set by a posted task) ends. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newsNoticesAndReportsTabsShowTheStocksLists() {
        MarketStockDetailActivity detail = open(MarketStockDetailActivity.class,
                host -> MarketStockDetailActivity.startActivity(host, "贵州茅台", GZMT));
        // Expected first titles for tabs 1 to 3, in tab order.
        String[] firsts = {"贵州茅台发布年度分红方案", "贵州茅台：关于回购股份的公告", "贵州茅台深度报告：品牌护城河稳固"};
        for (int i = 1; i <= 3; i++) {
            MarketNewsFragment page = (MarketNewsFragment) tab(detail, i);
            RecyclerView list = page.getView().findViewById(R.id.rv_content);
            Ui.until(() -> list.getAdapter().getItemCount() > 0);
            // The list's adapter is read as a BaseDataAdapter of NewsInfo to reach the loaded
            // items.
            List<NewsInfo> items = ((BaseDataAdapter<NewsInfo>) list.getAdapter()).getDatas();
            assertEquals(firsts[i - 1], items.get(0).getTitle());
        }
    }

    /** 简况 in the info pager, 资金 and 财务 as pages of their own: the stock's pages on the WEB host. */
    @Test
    public void profileFundAndFinancePagesLoadTheStocksWebPages() {
        // Every expected URL is this base URL, followed by the page path and the stock code with
        // its exchange suffix.
        String web = TestBackend.start().webUrl();
        MarketStockDetailActivity detail = open(MarketStockDetailActivity.class,
                host -> MarketStockDetailActivity.startActivity(host, "贵州茅台", GZMT));
        // Tab 4 of the info pager is the StockDataFragment that holds the profile web view.
        X5WebView profile = ((StockDataFragment) tab(detail, 4)).getWebView();
        assertEquals(web + "stock/data.html?stockCode=600519.XSHG",
                shadowOf((WebView) profile.getView()).getLastLoadedUrl());
        click(detail, R.id.rl_group_detail);
        // The fund and finance pages open as separate screens, with the URL passed as the "url"
        // extra.
        assertEquals(web + "stock/fund.html?stockCode=600519.XSHG", Ui.nextStarted().getStringExtra("url"));
        click(detail, R.id.rl_finance_page);
        assertEquals(web + "stock/finance.html?stockCode=600519.XSHG", Ui.nextStarted().getStringExtra("url"));
    }

    /** The handicap popup opened before any push shows dashes; the pushes then fill it and the header's change. */
    @Test
    public void pushesFillTheHandicapPopupAndTheHeaderChange() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MarketStockDetailActivity.startActivity(host, "浦发银行", PFYH);
        // Created only, not started, so no snapshot push has arrived yet when the popup opens.
        ActivityController<MarketStockDetailActivity> screen =
                Robolectric.buildActivity(MarketStockDetailActivity.class, shadowOf(host).getNextStartedActivity()).create();
        ChartPagesTest.screens.add(screen);
        MarketStockDetailActivity detail = screen.get();
        click(detail, R.id.iv_open);
        // Reads the screen's own stockDetailPopup field to reach the popup's content.
        View popup = ((PopupWindow) ChartPagesTest.field(detail, "stockDetailPopup")).getContentView();
        TextView average = popup.findViewById(R.id.tv_jun_jia);
        assertEquals("--", average.getText().toString());

        // Starting, resuming and showing the screen lets it subscribe, so that pushes begin to
        // arrive.
        screen.start().resume().visible();
        SnapShot snap = QuoteTestApp.useStandIn(detail).snapshot(PFYH);
        // The expected average price goes through the same SnapShotInfo conversion and ChartUtils
        // formatting that the screen uses.
        String expected = ChartUtils.formatPrice(SnapShotInfo.getSnapShotInfo(snap).mAveragePx);
        Ui.until(() -> expected.equals(average.getText().toString()));
        // The change is the raw last price minus the raw previous close, divided by 10000; for
        // example, 105000 − 100000 gives "0.50".
        String change = new DecimalFormat("0.00").format((snap.mLastPx - snap.mPreClosePx) / 10000f);
        TextView priceChange = detail.findViewById(R.id.tv_price_change);
        Ui.until(() -> change.equals(priceChange.getText().toString()));
    }

    /** A signed-out visitor's 日K page asks the unlock counts; the answers leave the device-kept stock 设自选 (删除自选). */
    @Test
    public void aVisitorKeepsTheDeviceKeptStockOnTheDayPage() throws Exception {
        // Saves the stock in the device-kept list first, under its suffixed code.
        ChartUtils.addLocalChoiceFirst(RuntimeEnvironment.getApplication(), new SimpleStockInfo("浦发银行", "600000.XSHG"));
        MarketStockDetailActivity detail = open(MarketStockDetailActivity.class,
                host -> MarketStockDetailActivity.startActivity(host, "浦发银行", PFYH));
        ((TabLayout) detail.findViewById(R.id.kchart_tablayout)).getTabAt(2).select();
        Fragment day = ((FragmentTabAdapter) ((ViewPager) detail.findViewById(R.id.kchart_viewpager)).getAdapter()).getItem(2);
        Ui.until(() -> ((StockChart) day.getView().findViewById(R.id.bcv_test)).getChartContext().getDataCount() > 0);
        // Two seconds of wall time for the unlock-count answers to come back, since no view change
        // marks their arrival.
        long answered = System.currentTimeMillis() + 2000;
        Ui.until(() -> System.currentTimeMillis() > answered);
        assertEquals("设自选", ((TextView) detail.findViewById(R.id.tv_add)).getText().toString());
        click(detail, R.id.tv_add);
        // The choice popup offering 删除自选 confirms that the screen treats the stock as already
        // kept.
        PopupWindow popup = (PopupWindow) ChartPagesTest.field(detail, "choicePopup");
        assertEquals("删除自选", ((TextView) popup.getContentView().findViewById(R.id.tv_delete)).getText().toString());
    }

    /** Leaving the landscape screen, opened from the 日K page, on 周K shows 周K on the index detail. */
    @Test
    public void landscapeLeftOnWeekShowsWeekOnTheIndexDetail() {
        IndexActivity index = open(IndexActivity.class, host -> IndexActivity.startActivity(host, "上证指数", SZZS));
        ((TabLayout) index.findViewById(R.id.kchart_tablayout)).getTabAt(2).select();
        ViewPager charts = index.findViewById(R.id.kchart_viewpager);
        ((FragmentTabAdapter) charts.getAdapter()).getItem(2).getView().findViewById(R.id.iv_landscape).performClick();
        Intent request = shadowOf(index).getNextStartedActivity();
        MarketStockLandscapeActivity land = Robolectric.buildActivity(MarketStockLandscapeActivity.class, request).create().get();
        ((TabLayout) land.findViewById(R.id.tab_layout)).getTabAt(3).select();
        land.findViewById(R.id.iv_close).performClick();
        shadowOf(index).receiveResult(request, shadowOf(land).getResultCode(), shadowOf(land).getResultIntent());
        assertEquals(3, charts.getCurrentItem());
    }

    /** The five-day page asks again when its minutes request times out. */
    @Test
    public void fiveDayPageAsksAgainAfterATimeout() {
        QuoteServer server = QuoteTestApp.useStandIn(RuntimeEnvironment.getApplication());
        server.unanswered.add("300");
        MarketStockDetailActivity detail = open(MarketStockDetailActivity.class,
                host -> MarketStockDetailActivity.startActivity(host, "浦发银行", PFYH));
        Fragment fiveDay = ((FragmentTabAdapter) ((ViewPager) detail.findViewById(R.id.kchart_viewpager)).getAdapter()).getItem(1);
        StockChart main = fiveDay.getView().findViewById(R.id.bcv_test);
        Ui.until(() -> server.unanswered.isEmpty());
        // Ten seconds of virtual time lets the page's timeout fire and its second request go out
        // and be answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The five-day chart must hold exactly the expected number of five-day minutes for this
        // stock.
        Ui.until(() -> main.getChartContext().getDataCount() == ChartPagesTest.fiveDayMinutes(PFYH));
    }

    /** After the 日K page's 前复权 bars request times out, a tap on 前复权 loads the 不复权 bars. */
    @Test
    public void dayPageLoadsAnotherFuQuanAfterATimeout() {
        QuoteServer server = QuoteTestApp.useStandIn(RuntimeEnvironment.getApplication());
        // As in the five-day test, but the withheld request is the one keyed "95".
        server.unanswered.add("95");
        MarketStockDetailActivity detail = open(MarketStockDetailActivity.class,
                host -> MarketStockDetailActivity.startActivity(host, "浦发银行", PFYH));
        ((TabLayout) detail.findViewById(R.id.kchart_tablayout)).getTabAt(2).select();
        Fragment day = ((FragmentTabAdapter) ((ViewPager) detail.findViewById(R.id.kchart_viewpager)).getAdapter()).getItem(2);
        StockChart main = day.getView().findViewById(R.id.bcv_test);
        Ui.until(() -> server.unanswered.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TextView fuQuan = day.getView().findViewById(R.id.tv_fu_quan);
        // After the timeout, the label must be laid out and visible and still read 前复权 before it
        // is tapped.
        assertTrue(fuQuan.isShown() && fuQuan.getWidth() > 0 && "前复权".equals(fuQuan.getText().toString()));
        fuQuan.performClick();
        Ui.until(() -> main.getChartContext().getDataCount() > 0);
        assertEquals("不复权", fuQuan.getText().toString());
    }

    /** 五档 on the 分时 page: 卖一 is the lowest ask, 买一 the highest bid, the asks above the bids. */
    @Test
    public void fiveLevelsShowTheBestAskAndBidInTheMiddle() throws Exception {
        MarketStockDetailActivity detail = open(MarketStockDetailActivity.class,
                host -> MarketStockDetailActivity.startActivity(host, "浦发银行", PFYH));
        Fragment minute = ((FragmentTabAdapter) ((ViewPager) detail.findViewById(R.id.kchart_viewpager)).getAdapter()).getItem(0);
        // Reads the minute page's own fiveLevelView field.
        View five = (View) ChartPagesTest.field(minute, "fiveLevelView");
        TextView sell5 = five.findViewById(R.id.tv_sell5_price);
        Ui.until(() -> sell5.getText().length() > 0);
        float[] px = new float[4];
        int[] ids = {R.id.tv_sell5_price, R.id.tv_sell1_price, R.id.tv_buy1_price, R.id.tv_buy5_price};
        for (int i = 0; i < 4; i++) px[i] = Float.parseFloat(((TextView) five.findViewById(ids[i])).getText().toString());
        // Prices must fall strictly from 卖五 down through 卖一 and 买一 to 买五. That puts the asks above
        // the bids, with the best ask and the best bid meeting in the middle.
        assertTrue(px[0] > px[1] && px[1] > px[2] && px[2] > px[3]);
    }

    /** 明细 on the 分时 page: each of the day's ticks once (also after leaving the screen and coming back), sells green and buys red. */
    @Test
    public void tradeDetailsShowEachTickOnceSellsGreenBuysRed() throws Exception {
        List<String> sides = new ArrayList<>();
        // Keeps this stock's ticks in file order, taking the last column as the side; "S" marks a
        // sell.
        for (String l : Files.readAllLines(Paths.get("stubs/data/quote/ticks.csv"))) {
            if (l.startsWith(PFYH + ",")) sides.add(l.substring(l.lastIndexOf(',') + 1));
        }
        MarketStockDetailActivity detail = open(MarketStockDetailActivity.class,
                host -> MarketStockDetailActivity.startActivity(host, "浦发银行", PFYH));
        // The last controller in the list is the screen just opened.
        ActivityController<?> screen = ChartPagesTest.screens.get(ChartPagesTest.screens.size() - 1);
        Fragment minute = ((FragmentTabAdapter) ((ViewPager) detail.findViewById(R.id.kchart_viewpager)).getAdapter()).getItem(0);
        RecyclerView trades = ((View) ChartPagesTest.field(minute, "tradeDetailsView")).findViewById(R.id.rv_trade);
        Ui.until(() -> trades.getAdapter().getItemCount() >= sides.size());
        // Leaving the screen and returning must not load the ticks a second time.
        screen.pause().stop().restart().start().resume();
        // Two seconds of wall time so that any repeated load would have landed before the count is
        // checked.
        long settled = System.currentTimeMillis() + 2000;
        Ui.until(() -> System.currentTimeMillis() > settled);
        assertEquals(sides.size(), trades.getAdapter().getItemCount());
        // Measuring and laying out at 1080 × 1920 makes the list bind holders, which
        // findViewHolderForAdapterPosition needs.
        trades.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        trades.layout(0, 0, 1080, 1920);
        for (int i = 0; i < sides.size(); i++) {
            TextView volume = trades.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_trade_volume);
            // Sells must show in market_green and every other tick in market_red.
            int color = ContextCompat.getColor(detail, sides.get(i).equals("S") ? R.color.market_green : R.color.market_red);
            assertEquals(color, volume.getCurrentTextColor());
        }
    }
}
