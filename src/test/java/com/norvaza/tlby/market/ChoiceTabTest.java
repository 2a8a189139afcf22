/*
 * Drives the 自选 tab of MainActivity under QuoteTestApp through its real views: groups, a group's
 * stocks, search, the editors and the 盯盘 panel. Most tests log in through UserApiProxy and store
 * the token, open the tab with MarketTabTest.openTab, then click views and read adapter data
 * reflectively with MarketTabTest's field, datas, await and next helpers. Where the result is
 * stored on the server, it is checked again through MarketApiProxy with an awaited
 * TestBackend.Result. Tests use different accounts, or check positions relative to each other,
 * because the server keeps its data between tests. tearDown closes open screens and logs out so no
 * session carries into the next test.
 */
package com.norvaza.tlby.market;

import static com.norvaza.tlby.market.MarketTabTest.assertVisible;
import static com.norvaza.tlby.market.MarketTabTest.await;
import static com.norvaza.tlby.market.MarketTabTest.datas;
import static com.norvaza.tlby.market.MarketTabTest.field;
import static com.norvaza.tlby.market.MarketTabTest.find;
import static com.norvaza.tlby.market.MarketTabTest.next;
import static com.norvaza.tlby.market.MarketTabTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.bean.vo.MonitorInfo;
import com.norvaza.security.util.MonitorManager;
import com.norvaza.tlby.R;
import com.norvaza.tlby.StandIns;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.api.proxy.MarketApiProxy;
import com.norvaza.tlby.user.cache.UserApiProxy;
import com.norvaza.tlby.bean.NormalResponse;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.home.MainActivity;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.http.TestBackend;
import com.norvaza.tlby.market.bean.response.WrapStockInfo;
import com.norvaza.tlby.market.bean.response.AppStockInfo;
import com.norvaza.tlby.market.adapter.TabPagerAdapter;
import com.norvaza.tlby.market.bean.request.DeleteGroupNameRequest;
import com.norvaza.tlby.market.bean.request.EditGroupNameRequest;
import com.norvaza.tlby.market.bean.request.StockDetailRequest;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;
import com.norvaza.tlby.market.bean.response.SimpleStockInfo;
import com.norvaza.tlby.market.chart.DeleteGroupStockDialog;
import com.norvaza.tlby.market.chart2.ChartUtils;
import com.norvaza.tlby.market.ui.activity.EditorStockActivity;
import com.norvaza.tlby.market.ui.activity.GroupChoiceActivity;
import com.norvaza.tlby.market.ui.activity.MarketStockDetailActivity;
import com.norvaza.tlby.market.ui.activity.PlateDetailActivity;
import com.norvaza.tlby.market.ui.activity.SearchActivity;
import com.norvaza.tlby.market.ui.fragment.ChoiceListFragment;
import com.norvaza.tlby.market.ui.fragment.ChoiceSelfFragment;
import com.norvaza.tlby.market.ui.fragment.EditorStockFragment;
import com.norvaza.tlby.market.ui.fragment.HuShenFragment;
import com.norvaza.tlby.market.ui.fragment.IndexListFragment;
import com.norvaza.tlby.market.ui.fragment.SearchStockFragment;
import com.norvaza.tlby.market.widget.MarketDingPanPopup;
import com.norvaza.tlby.user.bean.request.PasswordLoginRequest;
import com.norvaza.tlby.user.bean.response.UserInfo;
import com.norvaza.tlby.user.cache.UserRepository;
import com.norvaza.tlby.user.ui.login.activity.LoginActivity;
import com.norvaza.common.utils.MapConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.norvaza.security.QuoteTestApp;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 自选 tab: groups, a group's stocks, search and the local group, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = QuoteTestApp.class)
public class ChoiceTabTest {

    /**
     * The Robolectric application, passed to ChartUtils and ThreadedClient for the local choice
     * list and monitor events.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIns.start();
    }

    @After
    public void tearDown() {
        // Closes the screens a test left open, then ends the session so the next test starts
        // logged out.
        new MarketTabTest().closeScreens();
        UserSession.getInstance().logout();
    }

    /**
     * Logs in and stores the central token; a failed login leaves value null, and this helper then
     * throws.
     */
    private static void login(String phone, String password) {
        TestBackend.Result<UserInfo> result = new TestBackend.Result<>();
        UserApiProxy.getInstance().updateUserInfo(MapConverter.toMap(new PasswordLoginRequest(phone, password))).subscribe(result);
        UserRepository.getInstance().saveToken(result.await().value.getCentralToken());
    }

    /**
     * Group names in the order the server lists them, used to check ordering after edits.
     */
    private static List<String> groupNames() {
        TestBackend.Result<List<ChoiceSelfGroupBean>> result = new TestBackend.Result<>();
        MarketApiProxy.getInstance().getChoiceSelfGroups(RequestBuilder.build(new TokenRequest())).subscribe(result);
        List<String> names = new ArrayList<>();
        for (ChoiceSelfGroupBean group : result.await().value) {
            names.add(group.getGroupName());
        }
        return names;
    }

    /** Lays the list out and clicks the view with this id in the row at this position. */
    private static void clickInRow(View list, int position, int id) {
        // The list is laid out first because findViewHolderForAdapterPosition returns null for
        // rows that have not been bound.
        RecyclerView rv = layOut(list);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 means the whole row is the target.
        View target = id == 0 ? row : row.findViewById(id);
        // performClick returns false when the view has no click listener; then a long click is
        // tried, which is how reItem's long-press is reached.
        if (!target.performClick()) {
            target.performLongClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out as a screen would, binding its rows. */
    private static RecyclerView layOut(View list) {
        // An exact 1080 by 1920 size, so only the rows that fit are bound; positions further down
        // stay without a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (RecyclerView) list;
    }

    /**
     * Sleeps on the real clock, for throttles that go by wall time rather than by the looper.
     */
    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Clicks tv_confirm on the dialog shown last, then idles so its handlers run.
     */
    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens SearchActivity, types the keyword into its first fragment's box and waits until
     * resultAdapter holds at least one result.
     */
    private SearchStockFragment search(MainActivity activity, String keyword) {
        SearchActivity.startSearchActivity(activity);
        SearchActivity search = next(activity, SearchActivity.class);
        SearchStockFragment fragment = (SearchStockFragment) search.getSupportFragmentManager().getFragments().get(0);
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        await(() -> !datas(fragment, "resultAdapter").isEmpty());
        return fragment;
    }

    @Test
    public void loggedOutTheLocalDefaultGroupTakesASearchedStockAndDropsIt() {
        MainActivity activity = openTab("自选");
        ChoiceSelfFragment self = find(activity.getSupportFragmentManager(), ChoiceSelfFragment.class);
        // When logged out, the only tab is the local 默认 group.
        assertEquals("默认", ((List<?>) field(self, "tabTitles")).get(0));

        SearchStockFragment results = search(activity, "茅台");
        AppStockInfo moutai = (AppStockInfo) datas(results, "resultAdapter").get(0);
        assertEquals("贵州茅台", moutai.getStockName());
        // The "+" on the first result opens a dialog; confirming it stores the stock in the local
        // choice list.
        clickInRow(results.getView().findViewById(R.id.rv_content), 0, R.id.iv_choice_self);
        confirmLatestDialog();
        assertTrue(ChartUtils.isInLocalChoice(context, moutai.getStockCode()));

        ChoiceListFragment list = find(self.getChildFragmentManager(), ChoiceListFragment.class);
        // The local group's list refreshes on its own; the test waits for exactly one row.
        await(() -> datas(list, "stockAdapter").size() == 1);
        assertEquals(moutai.getStockName(), ((WrapStockInfo) datas(list, "stockAdapter").get(0)).mSzSecurityName);

        // long press → the local group dialog → removed
        clickInRow(list.getView().findViewById(R.id.rv_stock), 0, R.id.reItem);
        // Confirming the long-press dialog removes the stock from the local choice list.
        confirmLatestDialog();
        assertFalse(ChartUtils.isInLocalChoice(context, moutai.getStockCode()));
    }

    @Test
    public void groupsAreCreatedRenamedReorderedAndDeleted() {
        login("13800000003", "pass3333");
        MainActivity activity = openTab("自选");
        ChoiceSelfFragment self = find(activity.getSupportFragmentManager(), ChoiceSelfFragment.class);
        // Logged in, the first tab title becomes 全部股票 once the server's groups have arrived.
        await(() -> "全部股票".equals(((List<?>) field(self, "tabTitles")).get(0)));

        // create: empty name is refused by the dialog; a new name becomes a tab; the same name again is refused by the server
        self.getView().findViewById(R.id.img_groupAdd).performClick();
        // Confirming with an empty name leaves the dialog open, which the next line checks before
        // dismissing it.
        confirmLatestDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        for (String name : new String[]{"成长", "价值", "成长"}) {
            pause(1100); // the add button takes one click a second
            self.getView().findViewById(R.id.img_groupAdd).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.group_edit)).setText(name);
            confirmLatestDialog();
            // For 成长 and 价值 the loop waits for the new tab. On the second 成长 the name is already a
            // tab, so it skips the wait and only the server's refusal toast below follows.
            if (!"成长".equals(name) || !((List<?>) field(self, "tabTitles")).contains(name)) {
                await(() -> ((List<?>) field(self, "tabTitles")).contains(name));
            }
        }
        await(() -> "用户自选股分组名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        List<String> before = groupNames();
        // The groups keep creation order, so 成长 comes before 价值.
        assertTrue(before.indexOf("成长") < before.indexOf("价值"));

        // manage: rename 价值 to 红利 and pin it first, delete 成长, then save
        pause(1100);
        // Opens GroupChoiceActivity, whose list is expected to hold as many rows as the server
        // lists groups.
        self.getView().findViewById(R.id.img_groupBianJi).performClick();
        GroupChoiceActivity manage = next(activity, GroupChoiceActivity.class);
        await(() -> datas(manage, "adapter").size() == before.size());
        View rows = manage.findViewById(R.id.rv_content);
        // A click on the whole row opens the rename dialog for 价值.
        clickInRow(rows, before.indexOf("价值"), 0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.group_edit)).setText("红利");
        confirmLatestDialog();
        // Renaming leaves the row where it was, so the same position now pins 红利 to the top.
        clickInRow(rows, before.indexOf("价值"), R.id.iv_stick);
        // Pinning moved the renamed row to the top and pushed every row above its old place down
        // by one. For example, with 成长 at 3 and 价值 at 4, 成长 is now at 4.
        clickInRow(rows, before.indexOf("成长") + 1, R.id.iv_state);
        confirmLatestDialog();
        manage.findViewById(R.id.tv_confirm).performClick();
        await(manage::isFinishing);
        // The save reaches the server asynchronously, so the check waits rather than reading once.
        await(() -> !groupNames().contains("成长"));
        List<String> after = groupNames();
        assertEquals("红利", after.get(0));
        assertEquals(before.size() - 1, after.size());
    }

    /**
     * Returns null when no group has this name.
     */
    private static String groupId(String name) {
        TestBackend.Result<List<ChoiceSelfGroupBean>> result = new TestBackend.Result<>();
        MarketApiProxy.getInstance().getChoiceSelfGroups(RequestBuilder.build(new TokenRequest())).subscribe(result);
        for (ChoiceSelfGroupBean group : result.await().value) {
            if (group.getGroupName().equals(name)) {
                return group.getId();
            }
        }
        return null;
    }

    private static List<String> stocksOf(String groupId) {
        TestBackend.Result<List<ChoiceSelfGroupStockInfo>> result = new TestBackend.Result<>();
        // The listing request is a DeleteGroupNameRequest carrying the group id.
        MarketApiProxy.getInstance().getChoiceSelfGroupStocks(RequestBuilder.build(new DeleteGroupNameRequest(groupId))).subscribe(result);
        List<String> codes = new ArrayList<>();
        for (ChoiceSelfGroupStockInfo stock : result.await().value) {
            codes.add(stock.getStockCode());
        }
        return codes;
    }

    /**
     * Returns -1 when the name is absent; callers wait for a value of 0 or more before clicking.
     */
    private static int indexOfGroup(List<?> groups, String name) {
        for (int i = 0; i < groups.size(); i++) {
            if (((ChoiceSelfGroupBean) groups.get(i)).getGroupName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aSearchedStockIsAddedToAChosenGroup() {
        login("13800000001", "abc123");
        String bank = groupId("银行");
        String mine = groupId("默认");
        MainActivity activity = openTab("自选");
        ChoiceSelfFragment self = find(activity.getSupportFragmentManager(), ChoiceSelfFragment.class);
        // Waiting for the 银行 tab makes sure the server's groups have loaded before searching.
        await(() -> ((List<?>) field(self, "tabTitles")).contains("银行"));

        // search → "+" → choose 银行 in the group dialog
        SearchStockFragment results = search(activity, "宁德");
        AppStockInfo catl = (AppStockInfo) datas(results, "resultAdapter").get(0);
        clickInRow(results.getView().findViewById(R.id.rv_content), 0, R.id.iv_choice_self);
        // The "+" now opens the group choice dialog, whose adapter fills only after its request
        // returns.
        Dialog select = ShadowDialog.getLatestDialog();
        await(() -> indexOfGroup(datas(select, "adapter"), "银行") >= 0);
        // Clicking ll_content in the 银行 row ticks that group before confirming.
        clickInRow(select.findViewById(R.id.recyclerview), indexOfGroup(datas(select, "adapter"), "银行"), R.id.ll_content);
        confirmLatestDialog();
        await(() -> stocksOf(bank).contains(catl.getStockCode()));
    }

    @Test
    public void searchFindsEachSecurityOfTheQuoteData() {
        SearchStockFragment results = search(openTab("自选"), "长江电力");
        assertEquals("600900.XSHG", ((AppStockInfo) datas(results, "resultAdapter").get(0)).getStockCode());
    }

    @Test
    public void searchFindsAPlateWhichOpensWithItsMembers() {
        MainActivity activity = openTab("自选");
        RecyclerView rows = layOut(search(activity, "银行").getView().findViewById(R.id.rv_content));
        int plate = 0;
        // Steps through the laid-out result rows until one shows 银行, 000001 and 板块; the assertion
        // fails once the index passes the last bound row.
        while (!MarketTabTest.texts(rows.getChildAt(plate)).containsAll(List.of("银行", "000001", "板块"))) {
            assertTrue(++plate < rows.getChildCount());
        }
        rows.getChildAt(plate).performClick();
        PlateDetailActivity detail = next(activity, PlateDetailActivity.class);
        Fragment elements = detail.getSupportFragmentManager().getFragments().get(0);
        await(() -> !datas(elements, "stockAdapter").isEmpty());
        // Only the members bound at the 1920-pixel height are read, so the expected names must be
        // among the first rows.
        RecyclerView members = layOut(elements.getView().findViewById(R.id.rv_content));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < members.getChildCount(); i++) {
            names.addAll(MarketTabTest.texts(members.getChildAt(i)));
        }
        assertTrue(names.containsAll(List.of("浦发银行", "招商银行", "兴业银行", "平安银行")));
    }

    /** A found stock the user keeps in groups comes as chosen: no "+" that would move it into one group alone. */
    @Test
    public void aFoundStockInTheUsersGroupsKeepsThem() {
        login("13800000004", "pass4444");
        SearchStockFragment results = search(openTab("自选"), "招商银行");
        RecyclerView rows = layOut(results.getView().findViewById(R.id.rv_content));
        // No "+" is shown for a stock the account already keeps in groups, and the server confirms
        // it is in both 长线 and 短线.
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_choice_self).getVisibility());
        assertTrue(stocksOf(groupId("长线")).contains("600036.XSHG") && stocksOf(groupId("短线")).contains("600036.XSHG"));
    }

    @Test
    public void aPinOnTheAllPageIsKept() {
        login("13800000001", "abc123");
        String mine = groupId("默认");
        MainActivity activity = openTab("自选");
        ChoiceSelfFragment self = find(activity.getSupportFragmentManager(), ChoiceSelfFragment.class);
        await(() -> ((List<?>) field(self, "tabTitles")).contains("默认"));
        EditorStockActivity editor = openEditor(activity, self, mine);
        EditorStockFragment all = editorPage(editor, "全部");
        // At least two rows are needed so the pinned stock, taken from the last row, is not
        // already first.
        await(() -> datas(all, "stockAdapter").size() > 1);
        int last = datas(all, "stockAdapter").size() - 1;
        String pinned = ((ChoiceSelfGroupStockInfo) datas(all, "stockAdapter").get(last)).getStockCode();
        clickInRow(all.getView().findViewById(R.id.rv_stock), last, R.id.iv_stick);
        editor.findViewById(R.id.tv_confirm).performClick();
        await(editor::isFinishing);
        // After saving, the stock pinned on the 全部 page comes first in the 默认 group on the server.
        assertEquals(pinned, stocksOf(mine).get(0));
    }

    /** 编辑 on the 自选 tab: the stock editor, once it holds the pages of 全部 and of this group. */
    private static EditorStockActivity openEditor(MainActivity activity, ChoiceSelfFragment self, String group) {
        self.getView().findViewById(R.id.tv_editor).performClick();
        EditorStockActivity editor = next(activity, EditorStockActivity.class);
        // Waits until hashMap has the 全部 page and the entry for the value passed in, which callers
        // pass as a group id.
        await(() -> editor.hashMap.containsKey("全部") && editor.hashMap.containsKey(group));
        return editor;
    }

    private static EditorStockFragment editorPage(EditorStockActivity editor, String group) {
        // get() throws if no page's groupName field equals the value given.
        return (EditorStockFragment) editor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> group.equals(field(f, "groupName"))).findFirst().get();
    }

    /** Shows the page of this group on the 自选 tab and returns its list. */
    private static ChoiceListFragment page(ChoiceSelfFragment self, String title) {
        // The index in tabTitles is also the index of the page in the fragments field; a missing
        // title gives -1 and the lookup fails.
        int i = ((List<?>) field(self, "tabTitles")).indexOf(title);
        ((ViewPager) self.getView().findViewById(R.id.choiceVp)).setCurrentItem(i, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (ChoiceListFragment) ((List<?>) field(self, "fragments")).get(i);
    }

    private static List<String> codes(ChoiceListFragment list) {
        List<String> codes = new ArrayList<>();
        // Each row of stockAdapter is read as a WrapStockInfo and reduced to its stock code.
        for (Object row : datas(list, "stockAdapter")) {
            codes.add(((WrapStockInfo) row).stockCode);
        }
        return codes;
    }

    @Test
    public void aLongPressedStockLeavesTheGroupsLeftTicked() {
        login("13800000004", "pass4444");
        MainActivity activity = openTab("自选");
        ChoiceSelfFragment self = find(activity.getSupportFragmentManager(), ChoiceSelfFragment.class);
        await(() -> ((List<?>) field(self, "tabTitles")).contains("短线"));
        ChoiceListFragment list = page(self, "长线");
        await(() -> codes(list).contains("600036.XSHG"));

        // each row: its long-press area and its 分时 sparkline take room on screen
        View row = layOut(list.getView().findViewById(R.id.rv_stock)).findViewHolderForAdapterPosition(0).itemView;
        assertVisible(row.findViewById(R.id.reItem));
        // After layout, the sparkline view must have a height above zero.
        assertTrue(row.findViewById(R.id.minuteView).getHeight() > 0);

        // long press → the groups holding it come ticked; untick 短线 to keep it there
        clickInRow(list.getView().findViewById(R.id.rv_stock), codes(list).indexOf("600036.XSHG"), R.id.reItem);
        // Waits for the delete dialog and for its adapter to hold the groups, since both arrive
        // after the long press.
        await(() -> ShadowDialog.getLatestDialog() instanceof DeleteGroupStockDialog
                && !datas(ShadowDialog.getLatestDialog(), "adapter").isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Unticking 短线 keeps the stock there; confirming removes it only from 长线, which stays
        // ticked.
        clickInRow(dialog.findViewById(R.id.delete_rv), indexOfGroup(datas(dialog, "adapter"), "短线"), R.id.ll_content);
        confirmLatestDialog();
        await(() -> !codes(list).contains("600036.XSHG"));
        assertFalse(stocksOf(groupId("长线")).contains("600036.XSHG"));
        assertTrue(stocksOf(groupId("短线")).contains("600036.XSHG"));
    }

    @Test
    public void dingPanPanelShowsTheMarketsAndTheChosenStocksMonitorEvents() {
        await(MonitorManager::isLoaded);
        // The newest monitor event is added to the front of the local choice list, so the 盯自选
        // filter has one stock to match.
        MonitorInfo latest = ThreadedClient.getInstance(context).getMonitors(1).get(0);
        ChartUtils.addLocalChoiceFirst(context, new SimpleStockInfo(latest.stockName, ChartUtils.intToStockCode(latest.mSecurityID)));
        MainActivity activity = openTab("自选");
        MarketDingPanPopup ding = field(find(activity.getSupportFragmentManager(), ChoiceSelfFragment.class), "dingPanView");

        // 盯盘: the day's latest ten events of the quote stand-in
        List<MonitorInfo> market = ThreadedClient.getInstance(context).getMonitors(10);
        // The panel is expected to show exactly as many events as getMonitors(10) returns, newest
        // first.
        assertEquals(market.size(), datas(ding, "dataAdapter").size());
        assertEquals(market.get(0).mSecurityID, ((MonitorInfo) datas(ding, "dataAdapter").get(0)).mSecurityID);

        // 盯自选: only the events of the stocks in 自选
        await(() -> !ChartUtils.getSelfChoiceIds(context).isEmpty());
        ding.findViewById(R.id.iv_dzx).performClick();
        assertFalse(datas(ding, "dataAdapter").isEmpty());
        // Every row left after filtering must belong to the stock added above.
        for (Object m : datas(ding, "dataAdapter")) {
            assertEquals(latest.mSecurityID, ((MonitorInfo) m).mSecurityID);
        }
    }

    @Test
    public void editedStocksReachTheServerAndTheChoiceList() {
        login("13800000004", "pass4444");
        String mine = groupId("默认");
        MainActivity activity = openTab("自选");
        ChoiceSelfFragment self = find(activity.getSupportFragmentManager(), ChoiceSelfFragment.class);
        await(() -> ((List<?>) field(self, "tabTitles")).contains("默认"));
        ChoiceListFragment list = page(self, "默认");
        EditorStockActivity editor = openEditor(activity, self, mine);
        EditorStockFragment group = editorPage(editor, mine);
        // This account's 默认 group is expected to hold three stocks on the editor page.
        await(() -> datas(group, "stockAdapter").size() == 3);
        EditorStockFragment all = editorPage(editor, "全部");
        await(() -> !datas(all, "stockAdapter").isEmpty());
        // The 全部 page shows no delete button.
        assertFalse(all.getView().findViewById(R.id.tv_delete).isShown());

        // drag 中国平安 up a row and pin it on top from there, drag 五粮液 above 贵州茅台, select 贵州茅台 and delete it, then save
        RecyclerView rows = layOut(group.getView().findViewById(R.id.rv_stock));
        // ItemTouchHelper attaches itself to the list as an item decoration, and its callback is
        // read reflectively so moves can be made without touch gestures.
        ItemTouchHelper.Callback drag = field(rows.getItemDecorationAt(0), "mCallback");
        // The steps imply a start of 贵州茅台, 五粮液, 中国平安. Moving row 2 over row 1 gives 茅台, 平安, 五粮液;
        // pinning row 1 gives 平安, 茅台, 五粮液; the next move gives 平安, 五粮液, 茅台; row 2, 茅台, is then
        // selected and deleted.
        drag.onMove(rows, rows.findViewHolderForAdapterPosition(2), rows.findViewHolderForAdapterPosition(1));
        clickInRow(rows, 1, R.id.iv_stick);
        // Laid out again so the holders match the order after pinning before the next move.
        layOut(rows);
        drag.onMove(rows, rows.findViewHolderForAdapterPosition(2), rows.findViewHolderForAdapterPosition(1));
        clickInRow(rows, 2, 0);
        group.getView().findViewById(R.id.tv_delete).performClick();
        editor.findViewById(R.id.tv_confirm).performClick();
        await(editor::isFinishing);
        // The server keeps the new order without the deleted stock, and the 默认 page follows it.
        assertEquals(List.of("601318.XSHG", "000858.XSHE"), stocksOf(mine));
        await(() -> codes(list).equals(List.of("601318.XSHG", "000858.XSHE")));
    }

    @Test
    public void detailScreenAddsAStockToAGroupAndRemovesIt() {
        login("13800000004", "pass4444");
        String shortTerm = groupId("短线");
        MainActivity activity = openTab("自选");
        MarketStockDetailActivity.startActivity(activity, "中信证券", 100600030);
        MarketStockDetailActivity detail = next(activity, MarketStockDetailActivity.class);
        TextView add = detail.findViewById(R.id.tv_add);
        // The button reads 加自选 once the screen knows the stock is in none of the account's groups.
        await(() -> "加自选".equals(add.getText().toString()));

        // 加自选 → the group dialog; a new group needs a name, and one not taken
        add.performClick();
        Dialog select = ShadowDialog.getLatestDialog();
        await(() -> indexOfGroup(datas(select, "adapter"), "短线") >= 0);
        // Creating a group with the name left empty shows a toast instead of a request.
        select.findViewById(R.id.ll_create_group).performClick();
        confirmLatestDialog();
        assertEquals("分组名不可为空", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_group_name)).setText("长线");
        confirmLatestDialog();
        await(() -> "用户自选股分组名称已存在".equals(ShadowToast.getTextOfLatestToast()));

        // choose 短线 → added; 设自选 → 删自选 → removed from the groups left ticked
        clickInRow(select.findViewById(R.id.recyclerview), indexOfGroup(datas(select, "adapter"), "短线"), R.id.ll_content);
        select.findViewById(R.id.tv_confirm).performClick();
        // After adding, the button changes to 设自选.
        await(() -> "设自选".equals(add.getText().toString()));
        assertTrue(stocksOf(shortTerm).contains("600030.XSHG"));
        add.performClick();
        // The popup is read from the activity's choicePopup field; its 删自选 entry opens the group
        // dialog again.
        PopupWindow popup = field(detail, "choicePopup");
        popup.getContentView().findViewById(R.id.tv_delete).performClick();
        // Waits until the dialog's 短线 row has checked equal to 1, meaning it comes ticked as a
        // group that holds the stock.
        await(() -> indexOfGroup(datas(select, "adapter"), "短线") >= 0
                && ((ChoiceSelfGroupBean) datas(select, "adapter").get(indexOfGroup(datas(select, "adapter"), "短线"))).getChecked() == 1);
        // The rows are bound before confirming so the dialog reads what is on screen.
        layOut(select.findViewById(R.id.recyclerview));
        select.findViewById(R.id.tv_confirm).performClick();
        await(() -> !stocksOf(shortTerm).contains("600030.XSHG"));
        assertEquals("加自选", add.getText().toString());
    }

    @Test
    public void clearedSearchHistoryLeavesNoRowOnScreen() {
        MainActivity activity = openTab("自选");
        SearchStockFragment results = search(activity, "茅台");
        // Opening the first result is what later shows as a history row.
        clickInRow(results.getView().findViewById(R.id.rv_content), 0, 0);
        EditText input = results.getActivity().findViewById(R.id.et_search);
        // With the box emptied, the history list rv_stock is shown in place of results.
        input.setText("");
        View history = layOut(results.getView().findViewById(R.id.rv_stock)).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(history.isShown());

        TextView clear = results.getView().findViewById(R.id.tv_clear);
        // The clear button gets a height only after layout has passed.
        await(() -> clear.getHeight() > 0);
        assertVisible(clear);
        assertEquals("清除历史记录", clear.getText().toString());
        clear.performClick();
        // The same row view stays hidden after clearing.
        assertFalse(history.isShown());

        // a keyword nothing matches says so
        input.setText("无此股票");
        TextView none = results.getView().findViewById(R.id.tv_no_search_result);
        await(none::isShown);
        assertEquals("暂无搜索结果", none.getText().toString());
    }

    /** Name and price of each stock row on the page the 自选 tab shows. */
    private static List<String> shownRows(ChoiceSelfFragment self) {
        ViewPager pager = self.getView().findViewById(R.id.choiceVp);
        // Reads the page the pager shows through TabPagerAdapter's currentFragment.
        Fragment page = ((TabPagerAdapter) pager.getAdapter()).currentFragment;
        RecyclerView rows = layOut(page.getView().findViewById(R.id.rv_stock));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_stock_name);
            // Only rows with a visible name count; each entry is the name and the tv_new_price_min
            // text separated by a space.
            if (name != null && name.isShown()) {
                shown.add(name.getText() + " " + ((TextView) rows.getChildAt(i).findViewById(R.id.tv_new_price_min)).getText());
            }
        }
        return shown;
    }

    /** The first row of the index strip in this page, as shown. */
    private static String stripRow(Fragment page) {
        RecyclerView strip = layOut(find(page.getChildFragmentManager(), IndexListFragment.class).getView().findViewById(R.id.rv_index));
        // The texts of the strip's first row are joined with spaces.
        return String.join(" ", MarketTabTest.texts(strip.getChildAt(0)));
    }

    @Test
    public void aLaunchWhileTheQuoteConnectionIsUpShowsTheIndexStripsPrices() {
        MainActivity activity = openTab("自选");
        // The pattern needs a price with two decimals after 上证指数: "上证指数 3050.12 +0.40%" matches,
        // while a row still showing -- does not.
        await(() -> stripRow(find(activity.getSupportFragmentManager(), ChoiceSelfFragment.class)).matches("上证指数 \\d+\\.\\d\\d .*"));
        // Tab 1 holds HuShenFragment, whose own index strip must also show prices.
        selectTab(activity, 1);
        await(() -> stripRow(find(activity.getSupportFragmentManager(), HuShenFragment.class)).matches("上证指数 \\d+\\.\\d\\d .*"));
    }

    private static void selectTab(MainActivity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tab_main)).getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggingInOnMineShowsAllTheUsersStocksWithPrices() {
        MainActivity activity = openTab("自选");
        ChoiceSelfFragment self = find(activity.getSupportFragmentManager(), ChoiceSelfFragment.class);
        selectTab(activity, 3);
        // The avatar on the fourth tab opens LoginActivity; the test logs in through its form
        // rather than through the API.
        activity.findViewById(R.id.civ_user_photo).performClick();
        LoginActivity login = next(activity, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        login.findViewById(R.id.btn_commit).performClick();
        await(login::isFinishing);

        selectTab(activity, 0);
        // Waits until rows are shown and none still has -- in place of a price.
        await(() -> !shownRows(self).isEmpty() && shownRows(self).stream().noneMatch(row -> row.contains("--")));
        assertEquals("全部股票", ((List<?>) field(self, "tabTitles")).get(0));
        assertTrue(shownRows(self).stream().anyMatch(row -> row.startsWith("贵州茅台 ")));
    }

    /**
     * Creates a group through getSelfGroupSummary with defaultGroup 1 and returns the new id the
     * server answers.
     */
    private static String createGroup(String name) {
        EditGroupNameRequest request = new EditGroupNameRequest(name);
        request.defaultGroup = 1;
        TestBackend.Result<String> created = new TestBackend.Result<>();
        MarketApiProxy.getInstance().getSelfGroupSummary(RequestBuilder.build(request)).subscribe(created);
        return created.await().value;
    }

    @Test
    public void aDeletedGroupsTabIsGoneAndTheNextTabShowsItsOwnPage() {
        login("13800000002", "pass2222");
        createGroup("甲");
        String second = createGroup("乙");
        TestBackend.Result<NormalResponse> added = new TestBackend.Result<>();
        // 招商银行 goes into 乙 only, so that page has exactly one row to check.
        MarketApiProxy.getInstance().addSelfGroupStock(RequestBuilder.build(new StockDetailRequest("600036.XSHG", second))).subscribe(added);
        added.await();
        MainActivity activity = openTab("自选");
        ChoiceSelfFragment self = find(activity.getSupportFragmentManager(), ChoiceSelfFragment.class);
        await(() -> ((List<?>) field(self, "tabTitles")).contains("乙"));

        // 编辑 → delete 甲 → save: 乙 takes its tab and shows its own stock
        self.getView().findViewById(R.id.img_groupBianJi).performClick();
        GroupChoiceActivity manage = next(activity, GroupChoiceActivity.class);
        await(() -> indexOfGroup(datas(manage, "adapter"), "甲") >= 0);
        clickInRow(manage.findViewById(R.id.rv_content), indexOfGroup(datas(manage, "adapter"), "甲"), R.id.iv_state);
        confirmLatestDialog();
        manage.findViewById(R.id.tv_confirm).performClick();
        await(manage::isFinishing);
        await(() -> !((List<?>) field(self, "tabTitles")).contains("甲"));
        // After 甲 is deleted, 乙's page must list its own stock rather than rows left from the
        // deleted tab.
        page(self, "乙");
        await(() -> shownRows(self).size() == 1 && shownRows(self).get(0).startsWith("招商银行 "));
    }

    /** The event the 盯盘 bar's ticker shows: time, stock and type. */
    private static String ticker(MarketDingPanPopup ding) {
        RecyclerView rows = ding.findViewById(R.id.rv_ding);
        // Laid out 108 pixels high so only the ticker's first row is bound and read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(108, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 108);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        return ((TextView) row.findViewById(R.id.tv_time)).getText() + " " + ((TextView) row.findViewById(R.id.tv_stock_name)).getText()
                + " " + ((TextView) row.findViewById(R.id.tv_type)).getText();
    }

    @Test
    public void dingPanTickerShowsTheNewestEventAgainAfterACycle() {
        await(MonitorManager::isLoaded);
        MainActivity activity = openTab("自选");
        MarketDingPanPopup ding = field(find(activity.getSupportFragmentManager(), ChoiceSelfFragment.class), "dingPanView");
        String newest = ticker(ding);
        int count = ThreadedClient.getInstance(context).getMonitors(10).size();
        // More than two events are needed for the two checks below to differ.
        assertTrue(count > 2);

        // every 2 s the next event, and after the last one the newest again
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(newest.equals(ticker(ding)));
        // At one event per 2 seconds, the panel shows event 1 at 2 seconds and event 0 again at 2
        // times count. With 10 events, a further 18 seconds brings back the first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2L * (count - 1)));
        assertEquals(newest, ticker(ding));
    }

    private static String rowName(View list, int position) {
        // The row is laid out before its group_name text is read.
        return ((TextView) layOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.group_name)).getText().toString();
    }

    @Test
    public void afterADragPinningPinsTheTappedGroup() {
        login("13800000004", "pass4444");
        MainActivity activity = openTab("自选");
        ChoiceSelfFragment self = find(activity.getSupportFragmentManager(), ChoiceSelfFragment.class);
        await(() -> ((List<?>) field(self, "tabTitles")).contains("短线"));
        self.getView().findViewById(R.id.img_groupBianJi).performClick();
        GroupChoiceActivity manage = next(activity, GroupChoiceActivity.class);
        // At least three groups are needed so row 2 exists to drag.
        await(() -> datas(manage, "adapter").size() >= 3);

        // drag the third group up one row, then pin it from its new row
        RecyclerView rows = layOut(manage.findViewById(R.id.rv_content));
        ItemTouchHelper.Callback drag = field(rows.getItemDecorationAt(0), "mCallback");
        // The move is made through the drag callback, then the moved row's name is read at its new
        // position 1.
        drag.onMove(rows, rows.findViewHolderForAdapterPosition(2), rows.findViewHolderForAdapterPosition(1));
        String dragged = rowName(rows, 1);
        clickInRow(rows, 1, R.id.iv_stick);
        // Pinning from the new position must put the dragged group, not the one that was there
        // before the move, at the top.
        assertEquals(dragged, rowName(rows, 0));
    }
}
