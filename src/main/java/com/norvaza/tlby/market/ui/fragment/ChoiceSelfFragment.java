/*
 * Shows the user's chosen stocks as one ViewPager page per group, with an index list and a ding
 * pan panel above, and keeps a live quote subscription for the visible page only. Logged-in users
 * get a "全部股票" page plus server groups, filled asynchronously by the presenter callbacks
 * showGroups, showAllStocks, showAllGroupStocks and showGroupStocks, in any order. Logged-out
 * users get one "默认" page read from local storage. Each callback stores wrappers and integer codes
 * in wrapStockMap and codeMap under the same key, then broadcasts both maps with
 * ChoiceListStockEvent. refreshCurrentSubscription switches the ThreadedClient subscription to the
 * current page's codes, and the visibility, paging and bus-event handlers all funnel through it,
 * while Constants.selectedGroupName is shared static state that remembers the chosen tab across
 * reloads.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.CustomRefreshLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.common.utils.FragmentUtils;
import com.norvaza.common.utils.JsonUtils;
import com.norvaza.common.utils.PreferenceUtils;
import com.norvaza.common.utils.ToastUtils;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.event.MonitorEvent;
import com.norvaza.security.event.ReadyCompleteEvent;
import com.norvaza.tlby.Constants;
import com.norvaza.tlby.R;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.bean.eventmodel.ShareEvent;
import com.norvaza.tlby.market.adapter.TabPagerAdapter;
import com.norvaza.tlby.market.bean.event.AddGroupEvent;
import com.norvaza.tlby.market.bean.event.ChoiceGroupRefreshEvent;
import com.norvaza.tlby.market.bean.event.ChoiceListStockEvent;
import com.norvaza.tlby.market.bean.event.ChoiceRefreshEvent;
import com.norvaza.tlby.market.bean.event.ChoiceUpdateEvent;
import com.norvaza.tlby.market.bean.event.LoginInEvent;
import com.norvaza.tlby.market.bean.event.LoginOutEvent;
import com.norvaza.tlby.market.bean.response.AppNormInfo;
import com.norvaza.tlby.market.bean.response.AppStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceAllGroupStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;
import com.norvaza.tlby.market.bean.response.WrapStockInfo;
import com.norvaza.tlby.market.chart.GroupEditDialog;
import com.norvaza.tlby.market.chart2.ChartUtils;
import com.norvaza.tlby.market.ui.activity.EditorStockActivity;
import com.norvaza.tlby.market.ui.activity.GroupChoiceActivity;
import com.norvaza.tlby.market.ui.contract.ChoiceContract;
import com.norvaza.tlby.market.ui.presenter.ChoiceStockPresenter;
import com.norvaza.tlby.market.widget.MarketDingPanPopup;
import com.norvaza.tlby.user.ui.login.activity.LoginActivity;
import com.norvaza.tlby.widget.PageSelectedListener;
import com.norvaza.tlby.widget.tablayout.OnTabSelectListener;
import com.norvaza.tlby.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自选-自选Fragment
 */

public class ChoiceSelfFragment
        extends BaseFragment<ChoiceContract.ChoiceContractPresenter>
        implements ChoiceContract.ChoiceContractView {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout refreshLayout;
    @BindView(R.id.choiceVp)
    ViewPager choiceVp;
    @BindView(R.id.groupTab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.img_groupAdd)
    ImageView imgAdd;
    @BindView(R.id.img_groupBianJi)
    ImageView imgGraoupBianJi;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_stare)
    TextView tvStare;

    /**
     * Added into fl_container in onViewCreated; its handler is released in onDestroy.
     */
    private MarketDingPanPopup dingPanView;
    /**
     * Parallel to fragments: title i labels page i. Both lists are handed to each TabPagerAdapter
     * by reference, so they are cleared and refilled in place before setupViewPager runs.
     */
    private ArrayList<String> tabTitles = new ArrayList<>(); // 存放headers 的集合
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter adapter;

    private IndexListFragment indexFragment;
    private GroupEditDialog inputDialog;
    private String currentGroupName; // 当前选中的组名
    /**
     * Key is "全部", "默认" or a server group id, matching the value each ChoiceListFragment was
     * created with; entries are replaced whole, never merged.
     */
    private HashMap<String, List<WrapStockInfo>> wrapStockMap = new HashMap<>(); // 包含全部自选股
    /**
     * Same keys as wrapStockMap; each list holds the ChartUtils.stockCodeToInt form of that
     * group's codes, used for subscribing.
     */
    private HashMap<String, List<Integer>> codeMap = new HashMap<>(); // 各分组对应的股票代码
    /**
     * Codes currently subscribed through ThreadedClient for the visible page; only
     * refreshCurrentSubscription fills it, and the loaders' same-named local lists do not touch
     * it.
     */
    List<Integer> subscribedCodes = new ArrayList<>();
    /**
     * Created at field initialisation, so its callbacks run on the thread that constructed the
     * fragment.
     */
    private Handler handler = new Handler();

    public ChoiceSelfFragment() {
        // The new presenter is not kept here; the presenter field is assigned only through
        // setPresenter.
        new ChoiceStockPresenter(this);
    }

    public static ChoiceSelfFragment newInstance() {
        return new ChoiceSelfFragment();
    }

    @Override
    public void setPresenter(ChoiceContract.ChoiceContractPresenter presenter) {
        this.presenter = presenter;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        inputDialog = new GroupEditDialog(context, R.style.inputDialog);
        // 设置盯盘
        Drawable drawable = null;
        // The "isShare" flag defaults to 1, so with nothing stored the selected ding pan icon is
        // shown; stare() toggles the same key.
        if (PreferenceUtils.getIntWithDefault(context, "isShare", 1) == 1) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ding_pan_sel);
        } else {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ding_pan);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set to
        // its minimum size before attaching.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvStare.setCompoundDrawables(drawable, null, null, null);
        dingPanView = new MarketDingPanPopup(context);
        flContainer.addView(dingPanView);
        // Starts with empty title and page lists; setupViewPager replaces this adapter once the
        // pages are known.
        adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles, context);
        choiceVp.setAdapter(adapter);
        choiceVp.setOffscreenPageLimit(0);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        refreshLayout.setEnableLoadMore(false);
        if (UserSession.getInstance().isLoggedIn()) {
            presenter.loadUserBuyProduct(new TokenRequest());
        }
        // loadChoiceData runs on every onLoadData, but the index fragment is added only the first
        // time because indexFragment is kept afterwards.
        loadChoiceData();

        // 指数fragment
        if (indexFragment == null) {
            indexFragment = IndexListFragment.newInstance();
            FragmentUtils.addFragment(getChildFragmentManager(), indexFragment, R.id.fl_index);
        }
    }

    /**
     * Logged in, both maps are emptied and groups plus stocks are requested, with results arriving
     * through the show* callbacks. Logged out, the page set is rebuilt synchronously as one "默认"
     * tab before any stock data exists.
     */
    private void loadChoiceData() {
        if (UserSession.getInstance().isLoggedIn()) {
            codeMap.clear();
            wrapStockMap.clear();
            presenter.loadChoiceSelfGroups();
            loadSelfStocks();
        } else {                                 // 若本地自选股有数据,则显示, 同时切换到默认页面, 否则显示默认页面; 默认只有一组自选
            dingPanView.refresh();

            refreshLayout.finishRefresh();
            tabTitles.clear();
            fragments.clear();
            wrapStockMap.clear();
            codeMap.clear();

            tabTitles.add("默认");
            ChoiceListFragment listFragment = ChoiceListFragment.newInstance("默认");
            fragments.add(listFragment);
            setupViewPager(0);
            // Local stocks are read 300 ms later on the handler, and only when the stored
            // "localChoiceSelf" string is non-empty, so an empty store leaves the "默认" page with
            // no map entry.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(PreferenceUtils.getStringWithDefault(context, "localChoiceSelf", ""))) {
                        loadLocalStocks();
                    }
                }
            }, 300);
        }
    }

    /**
     * Reloads stocks only, not groups; wrapStockMap is cleared first, so the wrapper-reuse lookups
     * in the later callbacks start from nothing.
     */
    private void loadSelfStocks() {
        if (UserSession.getInstance().isLoggedIn()) {
            codeMap.clear();
            wrapStockMap.clear();
            presenter.loadAppStocks(new TokenRequest());
            presenter.loadAllGroupStocks();
        } else {
            loadLocalStocks();
        }
    }

    /**
     * Every stored stock is filed under "默认" in both maps, reusing any wrapper already there with
     * the same security id. The local code list shadows the field; refreshCurrentSubscription then
     * refills the field from codeMap.
     */
    private void loadLocalStocks() {
        List<ChoiceSelfGroupStockInfo> stockInfos = ChartUtils.getLocalChoiceGroups(context);
        refreshLayout.finishRefresh();
        List<WrapStockInfo> stocks = new ArrayList<>();
        List<Integer> subscribedCodes = new ArrayList<>();
        for (int i = 0; i < stockInfos.size(); i++) {
            subscribedCodes.add(ChartUtils.stockCodeToInt(stockInfos.get(i).getStockCode()));
            WrapStockInfo wrapStockInfo = toWrapStockInfo("默认", stockInfos.get(i));
            stocks.add(wrapStockInfo);
        }
        wrapStockMap.put("默认", stocks);
        codeMap.put("默认", subscribedCodes);
        refreshCurrentSubscription();
        EventBusHelper.post(new ChoiceListStockEvent(wrapStockMap, codeMap));
    }

    /**
     * A fresh adapter is built on each call, and the offscreen limit equals the page count so
     * every group page stays alive while swiping. i must be a valid index into tabTitles.
     */
    private void setupViewPager(int i) {
        adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles, context);
        choiceVp.setAdapter(adapter);
        choiceVp.setOffscreenPageLimit(fragments.size());
        adapter.notifyDataSetChanged();
        tabLayout.setViewPager(choiceVp, tabTitles);
        tabLayout.setCurrentTab(i);
        tabLayout.refreshTabs();
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Stores the tab title, which is what selectSavedGroupTab and showGroups match
                // against.
                Constants.selectedGroupName = tabTitles.get(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        choiceVp.addOnPageChangeListener(new PageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                Constants.selectedGroupName = tabTitles.get(position);
                // Every page is a ChoiceListFragment; a page without a group name is skipped
                // before any resubscription.
                ChoiceListFragment fragment = (ChoiceListFragment) fragments.get(position);
                if (TextUtils.isEmpty(fragment.getGroupName())) return;
                // The subscription moves to the new page's codes first, then the page receives the
                // full maps and reads its own entry.
                refreshCurrentSubscription();
                fragment.updateGroupStocks(wrapStockMap, codeMap);
                dingPanView.refresh();
            }
        });
        inputDialog.setListener(() -> sendInputDialogResult());
        refreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefreshRequested);
        // Returning true from canDrag lets the app bar be dragged by touches on it; the cast
        // assumes the layout gives it an AppBarLayout.Behavior.
        CoordinatorLayout.Behavior appBarLayoutBehavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        ((AppBarLayout.Behavior) appBarLayoutBehavior).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
        // throttleFirst passes the first click and drops further clicks within the next second, so
        // a quick double tap acts once.
        RxView.clicks(imgAdd).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onAddGroupClick);
        RxView.clicks(imgGraoupBianJi).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onEditGroupClick);

        // The ding pan window reports a fraction that scrollAppBar maps onto the app bar's scroll
        // range.
        dingPanView.setOnDingWindowShowListener(this::scrollAppBar);
    }

    private void sendInputDialogResult() {
        presenter.addGroupName(inputDialog.getGroupName());
    }

    /**
     * Old codes are unsubscribed and forgotten before reloading, so the reload starts with no live
     * subscription.
     */
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        // 下拉刷新时，先取消当前订阅的自选股
        if (subscribedCodes.size() != 0) {
            ThreadedClient.getInstance(context)
                    .unsubscribe(subscribedCodes, new int[]{100, 102, 120});
            subscribedCodes.clear();
        }
        loadChoiceData();
    }

    private void onAddGroupClick(Void v) {
        if (UserSession.getInstance().isLoggedIn()) {
            inputDialog.show();
        } else {
            LoginActivity.startLoginActivity(context);
        }

    }

    private void onEditGroupClick(Void v) {
        if (UserSession.getInstance().isLoggedIn()) {
            // When logged in, tab 0 is always "全部股票", so more than two titles means at least two
            // user groups; with fewer, a toast is shown instead.
            if (tabTitles.size() > 2) {
                startActivity(new Intent(context, GroupChoiceActivity.class));
            } else {
                ToastUtils.showCustomToastWithDuration(context, "暂无分组,请先创建", 3000);
            }
        } else {
            LoginActivity.startLoginActivity(context);
        }
    }

    /**
     * The offset is a fraction of the total scroll range, negated to move the bar up: a range of
     * 400 with offset 0.25 gives setTopAndBottomOffset(-100), and 0 leaves it fully expanded.
     */
    private void scrollAppBar(float offset) {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            appBarLayoutBehavior.setTopAndBottomOffset((int) -(appBarLayout.getTotalScrollRange() * offset));
        }
    }


    @Override
    public void onSelectCurrentTab() {
        super.onSelectCurrentTab();
        selectSavedGroupTab();
    }

    /**
     * Picks the last tab whose title equals the saved name and falls back to page 0 when none
     * matches: titles [全部股票, A, B] with saved "B" select page 2.
     */
    private void selectSavedGroupTab() {
        if (TextUtils.isEmpty(Constants.selectedGroupName)) return;

        int pos = 0;
        for (int i = 0; i < tabTitles.size(); i++) {
            if (Constants.selectedGroupName.equals(tabTitles.get(i))) {
                pos = i;
            }
        }
        choiceVp.setCurrentItem(pos);
    }

    private void handleRefreshState(boolean stare) {
        // Only false ends the refresh animation; true leaves it running.
        if (!stare) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choice_self;
    }

    /**
     * Resumes index quotes, resubscribes the current page when pages exist, and refreshes the ding
     * pan panel; onHiddenPause is its counterpart.
     */
    public void onVisibleRefresh() {
        if (indexFragment != null)
            indexFragment.setSubscribed(true);

        if (fragments.size() > 0) {
            refreshCurrentSubscription();
        }
        if (dingPanView != null) {
            dingPanView.refresh();
        }
    }

    public void onHiddenPause() {
        // Unsubscribes but keeps subscribedCodes, so the next refreshCurrentSubscription
        // unsubscribes the same codes once more before subscribing the current page's codes.
        if (subscribedCodes.size() != 0) {
            ThreadedClient.getInstance(context)
                    .unsubscribe(subscribedCodes, new int[]{100, 102, 120});
        }
        if (indexFragment != null)
            indexFragment.setSubscribed(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dingPanView != null)
            dingPanView.releaseHandler();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisibleRefresh();
        } else {
            onHiddenPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause act only while the fragment is visible, so a hidden fragment is
        // handled through onHiddenChanged alone.
        if (isVisible()) {
            onVisibleRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisible()) {
            onHiddenPause();
        }
    }

    @Override
    public void showGroups(List<ChoiceSelfGroupBean> groupBeans) {
        // The current page index is the fallback when no tab title equals the saved group name.
        int pos = choiceVp.getCurrentItem();
        refreshLayout.finishRefresh();
        tabTitles.clear();
        fragments.clear();
        // Titles show group names, but each group page is keyed by its id, matching the group ids
        // used as map keys by showAllGroupStocks and showGroupStocks; the all-stocks page is
        // titled "全部股票" but keyed "全部".
        tabTitles.add("全部股票");

        ChoiceListFragment listFragmentTotal = ChoiceListFragment.newInstance("全部");
        fragments.add(listFragmentTotal);
        for (int i = 0; i < groupBeans.size(); i++) {
            tabTitles.add(groupBeans.get(i).getGroupName());
            ChoiceListFragment listFragment = ChoiceListFragment.newInstance(groupBeans.get(i).getId());
            fragments.add(listFragment);
        }

        for (int i = 0; i < tabTitles.size(); i++) {
            if (!TextUtils.isEmpty(Constants.selectedGroupName) && tabTitles.get(i).equals(Constants.selectedGroupName)) {
                pos = i;
            }
        }
        // Clears the name stored by onGroupSelected or AddGroupEvent, so it is reset on every
        // group reload.
        currentGroupName = null;
        setupViewPager(pos);
        refreshCurrentSubscription();                                    // 分组晚于股票到达时, 新页面也取得股票与行情
        // Broadcasts whatever stocks have already arrived, so the new pages can render them at
        // once.
        EventBusHelper.post(new ChoiceListStockEvent(wrapStockMap, codeMap));
    }

    @Override
    public void showAllStocks(List<AppStockInfo> stockInfos) {
        refreshLayout.finishRefresh();
        // Wrappers already under "全部" are reused by security id, so each stock still present keeps
        // its old object, while stocks no longer present drop out when the entry is replaced.
        List<WrapStockInfo> stocks = new ArrayList<>();
        List<Integer> subscribedCodes = new ArrayList<>();

        WrapStockInfo wrapStockInfo = null;
        for (int i = 0; i < stockInfos.size(); i++) {
            subscribedCodes.add(ChartUtils.stockCodeToInt(stockInfos.get(i).getStockCode()));
            wrapStockInfo = toWrapStockInfo("全部", stockInfos.get(i));
            stocks.add(wrapStockInfo);
        }
        wrapStockMap.put("全部", stocks);
        codeMap.put("全部", subscribedCodes);

        // The subscription changes only while visible and after pages exist; the event and panel
        // refresh happen either way.
        if (isVisible() && fragments.size() > 0) {
            refreshCurrentSubscription();
        }
        EventBusHelper.post(new ChoiceListStockEvent(wrapStockMap, codeMap));
        dingPanView.refresh();
    }

    @Override
    public void showAllGroupStocks(List<ChoiceAllGroupStockInfo> wrapAllGroupStockInfos) {
        for (int i = 0; i < wrapAllGroupStockInfos.size(); i++) {
            List<WrapStockInfo> stocks = new ArrayList<>();
            List<Integer> subscribedCodes = new ArrayList<>();
            for (int j = 0; j < wrapAllGroupStockInfos.get(i).getList().size(); j++) {
                subscribedCodes.add(ChartUtils.stockCodeToInt(wrapAllGroupStockInfos.get(i).getList().get(j).getStockCode()));
                // Wrappers are looked up under "全部", not the group id, so a stock in several
                // groups shares one wrapper with the all-stocks list when that entry is already
                // filled.
                WrapStockInfo wrapStockInfo = toWrapStockInfo("全部", wrapAllGroupStockInfos.get(i).getList().get(j));
                stocks.add(wrapStockInfo);
            }
            wrapStockMap.put(wrapAllGroupStockInfos.get(i).getGroupId(), stocks);
            codeMap.put(wrapAllGroupStockInfos.get(i).getGroupId(), subscribedCodes);
        }
        if (isVisible() && fragments.size() > 0) {
            refreshCurrentSubscription();
        }
        EventBusHelper.post(new ChoiceListStockEvent(wrapStockMap, codeMap));
        dingPanView.refresh();
    }

    /**
     * Precondition: fragments is non-empty, because the current item index is used directly. If
     * codeMap has no entry for the page's key yet, the old subscription is still dropped and
     * nothing new is subscribed until a later callback fills codeMap and calls this again.
     */
    public void refreshCurrentSubscription() {
        ChoiceListFragment currentFragment = (ChoiceListFragment) fragments.get(choiceVp.getCurrentItem());
        if (currentFragment != null && !TextUtils.isEmpty(currentFragment.getGroupName())) {
            String currentTab = currentFragment.getGroupName();
            if (subscribedCodes.size() != 0) {
                ThreadedClient.getInstance(context)
                        .unsubscribe(subscribedCodes, new int[]{100, 102, 120});
                subscribedCodes.clear();
            }
            if (codeMap.get(currentTab) != null) {
                subscribedCodes.addAll(codeMap.get(currentTab));
                ThreadedClient.getInstance(context)
                        .subscribeList(subscribedCodes, new int[]{100, 102, 120});
            }
        }
    }

    /**
     * Returns the wrapper in wrapStockMap under type whose mSecurityID equals the converted code,
     * so data held on it survives a reload. The first match wins; otherwise it builds a new
     * wrapper with id, name and code.
     */
    private WrapStockInfo toWrapStockInfo(String type, AppStockInfo stockInfo) {

        if (!TextUtils.isEmpty(type)) {
            List<WrapStockInfo> stocks = wrapStockMap.get(type);
            if (stocks != null && !stocks.isEmpty()) {
                for (int i = 0; i < stocks.size(); i++) {
                    if (ChartUtils.stockCodeToInt(stockInfo.getStockCode()) == stocks.get(i).mSecurityID) {
                        return stocks.get(i);
                    }
                }
            }

        }
        WrapStockInfo wrapStockInfo = new WrapStockInfo();
        wrapStockInfo.mSecurityID = ChartUtils.stockCodeToInt(stockInfo.getStockCode());
        wrapStockInfo.mSzSecurityName = stockInfo.getStockName();
        wrapStockInfo.stockCode = stockInfo.getStockCode();
        return wrapStockInfo;
    }

    /**
     * Same lookup-or-create as the AppStockInfo overload, for group and locally stored stock
     * records.
     */
    private WrapStockInfo toWrapStockInfo(String type, ChoiceSelfGroupStockInfo stockInfo) {

        if (!TextUtils.isEmpty(type)) {
            List<WrapStockInfo> stocks = wrapStockMap.get(type);
            if (stocks != null && !stocks.isEmpty()) {
                for (int i = 0; i < stocks.size(); i++) {
                    if (ChartUtils.stockCodeToInt(stockInfo.getStockCode()) == stocks.get(i).mSecurityID) {
                        return stocks.get(i);
                    }
                }
            }
        }
        WrapStockInfo wrapStockInfo = new WrapStockInfo();
        wrapStockInfo.mSecurityID = ChartUtils.stockCodeToInt(stockInfo.getStockCode());
        wrapStockInfo.mSzSecurityName = stockInfo.getStockName();
        wrapStockInfo.stockCode = stockInfo.getStockCode();
        return wrapStockInfo;
    }

    @Override
    public void onGroupSelected(String title) {
        // Records the selection both globally and locally; showGroups later resets the local copy
        // to null.
        Constants.selectedGroupName = title;
        this.currentGroupName = title;
    }

    @Override
    public void finishRefresh() {
        handleRefreshState(false);
    }

    @Override
    public void showError(String message) {
        refreshLayout.finishRefresh();
        ToastUtils.showShortToast(context, message);
    }


    @Override
    public void saveNorms(List<AppNormInfo> normList) {
        // Overwrites any earlier list stored as JSON under "normList".
        PreferenceUtils.putString(context, "normList", JsonUtils.toJson(normList));
    }

    @Override
    public void showGroupStocks(String groupId, List<ChoiceSelfGroupStockInfo> stockInfos) {
        List<WrapStockInfo> stocks = new ArrayList<>();
        List<Integer> subscribedCodes = new ArrayList<>();
        for (int i = 0; i < stockInfos.size(); i++) {
            subscribedCodes.add(ChartUtils.stockCodeToInt(stockInfos.get(i).getStockCode()));
            WrapStockInfo wrapStockInfo = toWrapStockInfo("全部", stockInfos.get(i));
            stocks.add(wrapStockInfo);
        }
        wrapStockMap.put(groupId, stocks);
        codeMap.put(groupId, subscribedCodes);
        if (isVisible() && fragments.size() > 0) {
            refreshCurrentSubscription();
        }
        EventBusHelper.post(new ChoiceListStockEvent(wrapStockMap, codeMap));
    }

    @OnClick(R.id.tv_stare)
    public void stare() {
        Drawable drawable = null;
        // Flips "isShare" between 1 and 0, shows ding_pan when it becomes 0 and ding_pan_sel when
        // it becomes 1, then broadcasts ShareEvent.
        if (PreferenceUtils.getIntWithDefault(context, "isShare", 1) == 1) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ding_pan);
            PreferenceUtils.putInt(context, "isShare", 0);
        } else {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ding_pan_sel);
            PreferenceUtils.putInt(context, "isShare", 1);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvStare.setCompoundDrawables(drawable, null, null, null);
        EventBusHelper.post(new ShareEvent());
    }

    @OnClick(R.id.editor)
    public void editor() {
        EditorStockActivity.startActivity(context);
    }

    @Subscribe
    public void onEvent(ChoiceUpdateEvent choiceUpdateEvent) {
        if (choiceUpdateEvent.groupID == null) return;

        if (choiceUpdateEvent.mWrapStockInfos == null) {
            // 查看是否是登录后, groupId为全部, 否则刷新默认data
            if (UserSession.getInstance().isLoggedIn()) {
                if (choiceUpdateEvent.groupID.equals("全部")) {
                    presenter.loadAppStocks(new TokenRequest());
                } else {
                    presenter.deleteGroupName(choiceUpdateEvent.groupID);
                }
            } else {            // 未登录的话, 从本地取数据,刷新
                if (!TextUtils.isEmpty(PreferenceUtils.getStringWithDefault(context, "localChoiceSelf", ""))) {
                    loadLocalStocks();
                }
            }
        } else {
            List<Integer> codes = new ArrayList<>();
            for (int i = 0; i < choiceUpdateEvent.mWrapStockInfos.size(); i++) {
                codes.add(ChartUtils.stockCodeToInt(choiceUpdateEvent.mWrapStockInfos.get(i).stockCode));
            }
            wrapStockMap.put(choiceUpdateEvent.groupID, choiceUpdateEvent.mWrapStockInfos);
            codeMap.put(choiceUpdateEvent.groupID, codes);
        }

        // Runs for every non-null group id, including reload requests, whose results later trigger
        // their own resubscription.
        refreshCurrentSubscription();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddGroupEvent addGroupEvent) {
        // An empty name leaves currentGroupName unchanged.
        if (!addGroupEvent.groupName.isEmpty()) {
            currentGroupName = addGroupEvent.groupName;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MonitorEvent monitorEvent) {
        // Ding data is refreshed only while the fragment is visible.
        if (isVisible()) {
            dingPanView.refreshDingData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOasisStateChange(ReadyCompleteEvent event) {
        // When ThreadedClient reports ready and the fragment is visible, the same codes are
        // unsubscribed and subscribed again; the index fragment is then switched off and back on.
        if (isVisible()) {
            if (subscribedCodes.size() > 0) {
                ThreadedClient.getInstance(context).unsubscribe(subscribedCodes, new int[]{100, 102, 120});
                ThreadedClient.getInstance(context).subscribeList(subscribedCodes, new int[]{100, 102, 120});
            }
        }
        indexFragment.setSubscribed(false);
        indexFragment.setSubscribed(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginInEvent event) {
        // Clearing the saved name lets showGroups fall back to the current page index instead of
        // matching a group from before the login change.
        Constants.selectedGroupName = null;
        loadChoiceData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOutEvent event) {
        Constants.selectedGroupName = null;
        loadChoiceData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChoiceGroupRefreshEvent event) {
        // Reloads groups and stocks, like login and logout.
        loadChoiceData();
    }

    @Subscribe
    public void onEvent(ChoiceRefreshEvent event) {
        loadSelfStocks();
    }
}
