/*
 * Robolectric tests that open the launcher's 行情 tab and the screens reached from it, then check
 * their lists against data from StandIns and the ThreadedClient singleton. Each test starts the
 * services in setUp and opens MainActivity through openTab. It finds nested fragments with find
 * and reads their private adapters by reflection through field and datas. Asynchronous loads are
 * waited on with await, which advances the paused main looper while polling. Controllers built by
 * openTab and next go into the shared started list, and closeScreens tears them down after each
 * test.
 */
package com.norvaza.tlby.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.bean.vo.ElementStockInfo;
import com.norvaza.security.bean.vo.MonitorInfo;
import com.norvaza.security.bean.vo.OptionalInfo;
import com.norvaza.security.bean.vo.SortBlockInfo;
import com.norvaza.security.bean.vo.SortStockInfo;
import com.norvaza.security.event.MonitorEvent;
import com.norvaza.security.event.ReadyCompleteEvent;
import com.norvaza.security.util.MonitorManager;
import com.norvaza.tlby.R;
import com.norvaza.tlby.StandIns;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.tlby.home.MainActivity;
import com.norvaza.tlby.market.bean.AppSnapShotInfo;
import com.norvaza.tlby.market.ui.activity.DingDataActivity;
import com.norvaza.tlby.market.ui.activity.ElementStockListActivity;
import com.norvaza.tlby.market.ui.activity.IndexActivity;
import com.norvaza.tlby.market.ui.activity.ListActivity;
import com.norvaza.tlby.market.ui.activity.MarketStrengthActivity;
import com.norvaza.tlby.market.ui.activity.PlateDetailActivity;
import com.norvaza.tlby.market.ui.activity.PlateSortActivity;
import com.norvaza.tlby.market.ui.fragment.ElementStockFragment;
import com.norvaza.tlby.market.ui.fragment.HuShenFragment;
import com.norvaza.tlby.market.ui.fragment.IndexListFragment;
import com.norvaza.tlby.market.ui.fragment.LookMarketFragment;
import com.norvaza.tlby.market.ui.fragment.MarketChangeFragment;
import com.norvaza.tlby.market.ui.fragment.MarketFragment;
import com.norvaza.tlby.market.ui.fragment.MarketPlateFragment;
import com.norvaza.tlby.market.ui.fragment.PlateListFragment;
import com.norvaza.tlby.market.ui.fragment.PlateSortListFragment;
import com.norvaza.tlby.market.ui.fragment.StockAnnounceListFragment;
import com.norvaza.tlby.market.ui.fragment.WindHotStockFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.norvaza.security.QuoteTestApp;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** 行情 tab: each job from the launcher against the quote and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = QuoteTestApp.class)
public class MarketTabTest {

    /** Starts both stand-ins and waits until the quote client has loaded the day's monitor events. */
    static void startStandIns() {
        StandIns.start();
        // Tests read monitor lists from the client, so none may begin before this load has
        // finished.
        await(MonitorManager::isLoaded);
    }

    /**
     * Runs before every test, so each test waits for the monitor load even when it never reads
     * monitors.
     */
    @Before
    public void setUp() {
        startStandIns();
    }

    /**
     * Polls condition until it returns true and fails once 15 seconds of wall-clock time have
     * passed. Each round advances the main looper by 10 ms so posted and delayed tasks run, then
     * sleeps 10 ms so other threads can deliver data.
     */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // The deadline is only checked while the condition is false, so a condition that
            // already holds returns at once without moving the looper.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Reads a field by name, walking from the runtime class up through each superclass, so private
     * fields declared in a base adapter or base fragment are found too. The first class that
     * declares the name wins. The result is cast unchecked to whatever type the caller assigns, so
     * a wrong type fails later with ClassCastException where it is used. An unknown name throws
     * IllegalArgumentException carrying the name.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object target, String name) {
        try {
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        // Lets the test read private state that has no getter.
                        f.setAccessible(true);
                        return (T) f.get(target);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException(name);
    }

    /**
     * Depth-first search for the first fragment of the given type. Each fragment is tested before
     * its children are searched, and a later sibling is only looked at when the earlier subtree
     * had no match. Returns null when nothing matches, so callers that chain a call on the result
     * fail with NullPointerException.
     */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
            // Only added fragments have their child managers searched; others are skipped without
            // descending.
            F child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * Controllers opened during a test. Static, so it is shared by every test instance and must be
     * cleared after each test.
     */
    static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            // Each controller is taken through pause, stop and destroy, in the order a resumed
            // activity goes down.
            c.pause().stop().destroy();
        }
        started.clear();
        // Runs callbacks posted during teardown so they do not carry into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher activity and selects the bottom tab with this title. */
    static MainActivity openTab(String title) {
        // setup() takes the activity through create, start, resume and visible before tabs are
        // read.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        MainActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tab_main);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // getText returns a CharSequence, so it is turned into a String before comparing. An
            // unmatched title selects nothing and leaves the current tab.
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        // Idling lets the tab switch commit its fragment changes before callers look up fragments.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Takes the next intent the source activity started, checks its target class, and launches
     * that activity with the same intent so its extras reach the new screen. Each call consumes
     * one queued intent, so calls must follow the clicks in order; if nothing was started, intent
     * is null and getComponent throws.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Clicks the row at this adapter position, laying the list out first when needed. */
    static void tap(View list, int position) {
        // findViewHolderForAdapterPosition gives null for a row outside the laid-out area, so only
        // rows within 1920 pixels can be tapped.
        layOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs any work the click handler posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out as a tall screen would, binding its rows and footer. */
    static RecyclerView layOut(View list) {
        RecyclerView rv = (RecyclerView) list;
        // Exact 1080 by 1920 specs give the list a fixed phone-sized area, so the layout pass
        // binds the rows and footer that fit in it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The view is on screen with a size a user can see and tap. */
    static void assertVisible(View view) {
        // isShown requires every ancestor to be visible, and a zero width or height means the view
        // was never laid out.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** The texts this view shows (its own or its children's). */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden text view is skipped; a hidden group is still walked, but its children also
        // report isShown false, so their texts are skipped too.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        // Recurses depth-first so texts come back in child order; a view that is not a group adds
        // only its own text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /**
     * await does not catch exceptions, so conditions that call get(0) on this list without an
     * isEmpty check need the adapter to already hold rows.
     */
    static List<?> datas(Object fragment, String adapterField) {
        BaseDataAdapter<?> adapter = field(fragment, adapterField);
        return adapter.getDatas();
    }

    /**
     * Checks that HuShenFragment is visible right after 行情 is opened and that its index strip,
     * rise list, rise/fall counts and monitor feed fill in.
     */
    @Test
    public void huShenPageShowsIndicesRankListsDistributionAndMonitors() {
        // Queued before the tab opens so the very first matching request is caught; the queue is
        // expected empty once that request has been seen.
        QuoteTestApp.server.unanswered.add("2=-2007");
        MainActivity activity = openTab("行情");
        // The market page hosts its sub-pages in its own child manager, so the lookups below
        // search there.
        FragmentManager fm = find(activity.getSupportFragmentManager(), MarketFragment.class).getChildFragmentManager();
        HuShenFragment huShen = find(fm, HuShenFragment.class);
        assertTrue(huShen.isVisible());

        // index strip: live snapshots of the six indices; a tap opens the index detail
        IndexListFragment indices = find(fm, IndexListFragment.class);
        // Waits until the first row carries a non-zero mLastPx, that is, a snapshot with a price
        // has been bound.
        await(() -> ((AppSnapShotInfo) datas(indices, "snapShotAdapter").get(0)).mLastPx != 0);
        AppSnapShotInfo first = (AppSnapShotInfo) datas(indices, "snapShotAdapter").get(0);
        assertEquals("上证指数", first.mSzSecurityName);

        // 涨幅榜: filled in the stand-in's order (change ratio, descending)
        // (its first request goes unanswered: after the timeout the list asks again)
        StockAnnounceListFragment rise = find(fm, StockAnnounceListFragment.class);
        // Ten seconds of looper time lets that timeout fire with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(QuoteTestApp.server.unanswered.isEmpty());
        await(() -> ((SortStockInfo) datas(rise, "listAdapter").get(0)).mSecurityID != 0);
        List<?> rows = datas(rise, "listAdapter");
        // Compares neighbours i-1 and i, so equal ratios pass: 9.9, 9.9, 5.0 passes, while 5.0,
        // 9.9 fails.
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(((SortStockInfo) rows.get(i - 1)).mPxChgRatio >= ((SortStockInfo) rows.get(i)).mPxChgRatio);
        }

        // rise/fall distribution: the stand-in's counts
        MarketChangeFragment change = find(fm, MarketChangeFragment.class);
        // The expected count comes from the ThreadedClient singleton and is not hard-coded. The
        // label must be that number followed by 家; an upCount of 1200 gives 1200家.
        int up = ThreadedClient.getInstance(activity).getUpDownInfo().upCount;
        await(() -> (up + "家").equals(((TextView) change.getView().findViewById(R.id.tv_up_count)).getText().toString()));

        // 盯盘: the latest monitor events; a new one is shown on MonitorEvent
        LookMarketFragment look = find(fm, LookMarketFragment.class);
        List<MonitorInfo> monitors = ThreadedClient.getInstance(activity).getMonitors(5);
        assertFalse(monitors.isEmpty());
        // The assertion follows with no await, so the list must already be refreshed when post
        // returns.
        EventBus.getDefault().post(new MonitorEvent());
        // Only the first row is compared: the head of getMonitors(5) must head the adapter.
        assertEquals(monitors.get(0).mSecurityID, ((MonitorInfo) datas(look, "dataAdapter").get(0)).mSecurityID);
    }

    /**
     * Follows each link on the 沪深 page to its full screen and checks what that screen loads.
     */
    @Test
    public void fullListsOpenFromTheHuShenPage() {
        MainActivity activity = openTab("行情");
        FragmentManager fm = find(activity.getSupportFragmentManager(), MarketFragment.class).getChildFragmentManager();

        // 查看全部 → ListActivity with the other sorts (量比 in the stand-in's order)
        // (its first request goes unanswered: after the timeout the list asks again)
        StockAnnounceListFragment rise = find(fm, StockAnnounceListFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(QuoteTestApp.server.unanswered.isEmpty());
        TextView more = field(rise, "footerMoreView");
        RecyclerView ranks = rise.getView().findViewById(R.id.rv_announce);
        // The last adapter position is the footer; scrolling there makes the next layout bind it.
        ranks.scrollToPosition(ranks.getAdapter().getItemCount() - 1); // scrolled down to the footer
        layOut(ranks);
        assertVisible(more);
        assertEquals("查看全部", more.getText().toString());
        more.performClick();
        ListActivity list = next(activity, ListActivity.class);
        assertEquals("涨幅榜", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 3 is read from getFragments to match the fourth tab selected above.
        StockAnnounceListFragment liangBi = (StockAnnounceListFragment) list.getSupportFragmentManager().getFragments().get(3);
        await(() -> ((SortStockInfo) datas(liangBi, "listAdapter").get(0)).mSecurityID != 0);
        // The cast pins the generic result to Integer before unboxing; a null rankType would throw
        // NullPointerException.
        assertEquals(3, (int) (Integer) field(liangBi, "rankType"));

        // 市场强度 → the distribution with both count rows
        View strengthButton = find(fm, MarketChangeFragment.class).getView().findViewById(R.id.iv_more_rise_drop);
        assertVisible(strengthButton);
        // The label is looked for anywhere under the button's parent.
        assertTrue(texts((View) strengthButton.getParent()).contains("市场强度"));
        strengthButton.performClick();
        MarketStrengthActivity strength = next(activity, MarketStrengthActivity.class);
        View infoTwo = strength.findViewById(R.id.ll_info_two);
        assertEquals(View.VISIBLE, infoTwo.getVisibility());
        assertTrue(texts(infoTwo).contains("涨停"));

        // 盯盘 more → every monitor event of the day
        View dingMore = find(fm, LookMarketFragment.class).getView().findViewById(R.id.iv_more);
        assertVisible(dingMore);
        assertTrue(texts((View) dingMore.getParent()).contains("更多"));
        dingMore.performClick();
        DingDataActivity ding = next(activity, DingDataActivity.class);
        // Sizes must match exactly, so the screen neither drops nor repeats events.
        assertEquals(ThreadedClient.getInstance(activity).getMonitors(-1).size(), datas(ding, "adapter").size());

        // index tap → index detail
        IndexListFragment indices = find(fm, IndexListFragment.class);
        tap(indices.getView().findViewById(R.id.rv_index), 0);
        // Only the target of the started intent is checked; the detail screen is not launched.
        assertEquals(IndexActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The 板块 page of the 行情 tab. */
    private static MarketPlateFragment platePage(MainActivity activity) {
        // Clicking tv_plate switches the market page to its plate page; idling commits the switch
        // before the child manager is searched.
        MarketFragment market = find(activity.getSupportFragmentManager(), MarketFragment.class);
        market.getView().findViewById(R.id.tv_plate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return find(market.getChildFragmentManager(), MarketPlateFragment.class);
    }

    /** Selects a tab of the 板块 page and returns its list. */
    private static PlateListFragment plateTab(MarketPlateFragment plates, int index) {
        ((TabLayout) plates.getView().findViewById(R.id.tl_plate)).getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Child fragments are read by tab index, so index must match the tab's position.
        return (PlateListFragment) plates.getChildFragmentManager().getFragments().get(index);
    }

    /**
     * Checks the industry plate tab under two sorts, the paged full list it opens, and a plate's
     * detail screen.
     */
    @Test
    public void platesSortSwitchPagingAndPlateDetail() {
        MainActivity activity = openTab("行情");
        MarketPlateFragment plates = platePage(activity);
        PlateListFragment industry = plateTab(plates, 1);
        // Tab 1 must be configured with plate type 131.
        assertEquals(131, (int) (Integer) field(industry, "plateType"));
        // The test starts refreshing itself before waiting on the adapter.
        industry.startAutoRefresh();

        // 资金 (default) then 涨幅: the lists follow the stand-in's order for the chosen sort
        await(() -> ((SortBlockInfo) datas(industry, "descAdapter").get(0)).mSecurityID != 0);
        plates.getView().findViewById(R.id.tv_plate_sort_ratio).performClick();
        // Reads the adapter, then its sortType; waiting for 2007 confirms the click reached the
        // adapter before its order is checked.
        await(() -> (Integer) field(field(industry, "descAdapter"), "sortType") == 2007);
        List<?> desc = datas(industry, "descAdapter");
        for (int i = 1; i < desc.size(); i++) {
            assertTrue(((SortBlockInfo) desc.get(i - 1)).mPxChgRatio >= ((SortBlockInfo) desc.get(i)).mPxChgRatio);
        }

        // 更多 → paged plate list with the same sort
        TextView plateMore = plates.getView().findViewById(R.id.tv_plate_more);
        assertVisible(plateMore);
        assertEquals("更多", plateMore.getText().toString());
        plateMore.performClick();
        PlateSortActivity sorted = next(activity, PlateSortActivity.class);
        PlateSortListFragment page = (PlateSortListFragment) sorted.getSupportFragmentManager().getFragments().get(0);
        await(() -> !datas(page, "adapter").isEmpty() && ((SortBlockInfo) datas(page, "adapter").get(0)).mSecurityID != 0);
        // The paged list must hold exactly three plates.
        assertEquals(3, datas(page, "adapter").size());

        // a plate → its element stocks, and the full element list
        SortBlockInfo first = (SortBlockInfo) desc.get(0);
        // desc was captured before the tap, so its first row names the plate whose name the detail
        // title must show.
        tap(industry.getView().findViewById(R.id.rv_plate_sort_desc), 0);
        PlateDetailActivity detail = next(activity, PlateDetailActivity.class);
        assertEquals(first.mSzSecurityName, ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        ElementStockFragment elements = (ElementStockFragment) detail.getSupportFragmentManager().getFragments().get(0);
        await(() -> !datas(elements, "stockAdapter").isEmpty());
        assertNotNull(((ElementStockInfo) datas(elements, "stockAdapter").get(0)).mSzSecurityName);
    }

    /** 地域板块 (plate type 134) lists the region plates, and so does its full list. */
    @Test
    public void regionPlatesTabListsItsPlates() {
        MainActivity activity = openTab("行情");
        MarketPlateFragment plates = platePage(activity);
        PlateListFragment region = plateTab(plates, 2);
        assertEquals(134, (int) (Integer) field(region, "plateType"));
        region.startAutoRefresh();
        // Waits for at least one row with a non-zero mSecurityID before 更多 is pressed.
        await(() -> !datas(region, "descAdapter").isEmpty() && ((SortBlockInfo) datas(region, "descAdapter").get(0)).mSecurityID != 0);

        plates.getView().findViewById(R.id.tv_plate_more).performClick();
        PlateSortActivity sorted = next(activity, PlateSortActivity.class);
        PlateSortListFragment page = (PlateSortListFragment) sorted.getSupportFragmentManager().getFragments().get(0);
        await(() -> !datas(page, "adapter").isEmpty() && ((SortBlockInfo) datas(page, "adapter").get(0)).mSecurityID != 0);
        // The full region list must hold exactly two plates.
        assertEquals(2, datas(page, "adapter").size());
    }

    /**
     * Launches ElementStockListActivity through its static starter with first arguments 2 and 99,
     * expecting the first to fill its hot-stock list and the second to show the empty view.
     */
    @Test
    public void windHotStocksOfAnArticleAndAnArticleWithout() {
        // A bare Activity serves as the launching context, so next can read the started intents
        // back from it; it is not added to started.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        ElementStockListActivity.startActivity(app, 2, 2007, 0, true);
        ElementStockListActivity hot = next(app, ElementStockListActivity.class);
        WindHotStockFragment fragment = (WindHotStockFragment) hot.getSupportFragmentManager().getFragments().get(0);
        // anyMatch accepts any row order; waiting for a specific mSecurityID shows the server's
        // rows have been bound.
        await(() -> datas(fragment, "adapter").stream().anyMatch(s -> ((OptionalInfo) s).mSecurityID == 100600030)); // 中信证券 (Shanghai)
        assertNotNull(((OptionalInfo) datas(fragment, "adapter").get(0)).mSzSecurityName);
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.nsv_no_data).getVisibility());
        // Recreating the last started controller, the hot-stock screen, checks that restoring
        // state leaves a single fragment rather than adding a second.
        ActivityController<?> turned = started.get(started.size() - 1).recreate();
        assertEquals(1, ((ElementStockListActivity) turned.get()).getSupportFragmentManager().getFragments().size());

        ElementStockListActivity.startActivity(app, 99, 2007, 0, true);
        ElementStockListActivity none = next(app, ElementStockListActivity.class);
        View noData = none.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.nsv_no_data);
        // The empty view appears only after loading, so its visibility is polled rather than
        // asserted once.
        await(() -> noData.getVisibility() == View.VISIBLE);
    }
}
