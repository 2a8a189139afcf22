/*
 * Hosts the market page's child fragments: a three-tab pager of StockAnnounceListFragment lists
 * plus IndexListFragment, MarketChangeFragment and LookMarketFragment containers. onResume
 * rebuilds the pager and places the children, and visibility changes then drive a refresh cycle.
 * initStatusBarInset switches the children on and posts HuShenStockRefreshEvent at once and then
 * every five seconds through refreshHandler, while stopRefresh switches them off and clears
 * pending messages. A ReadyCompleteEvent restarts the cycle when the page is resumed and visible.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.common.utils.FragmentUtils;
import com.norvaza.security.event.ReadyCompleteEvent;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.FragmentTabAdapter;
import com.norvaza.tlby.base.fragment.StatusBarFragment;
import com.norvaza.tlby.market.bean.event.HuShenStockRefreshEvent;
import com.norvaza.tlby.market.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HuShenFragment extends StatusBarFragment {
    private static final int REFRESH_MSG = 0x65;
    List<String> tabTitles;
    List<Fragment> tabFragments;
    @BindView(R.id.tb_list)
    TabLayout tbList;
    @BindView(R.id.vp_announce)
    ViewPager vpAnnounce;
    private boolean refreshing;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    private IndexListFragment indexListFragment;
    private LookMarketFragment lookMarketFragment;
    private MarketChangeFragment marketChangeFragment;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * The handler schedules the next REFRESH_MSG before posting the event, so refreshes keep
     * repeating every 5000 ms until removeCallbacksAndMessages clears the queue; other message
     * codes are ignored.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_MSG) {
                refreshHandler.sendEmptyMessageDelayed(REFRESH_MSG, 5 * 1000);
                EventBusHelper.post(new HuShenStockRefreshEvent());
            }
        }
    };

    @Override
    public boolean isEventEnabled() {
        return true;
    }

    @Override
    protected void setStatusBarInset(int statusBarHeight, boolean on) {
        // rlTop is null before binding, so early calls just skip the padding.
        if (rlTop != null) {
            rlTop.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds new title and fragment lists, new StockAnnounceListFragment instances
        // and a new adapter; the titles end up as a fixed-size list from Arrays.asList.
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
        tabTitles = Arrays.asList("涨幅榜", "跌幅榜", "换手率榜");
        for (int i = 0; i < tabTitles.size(); i++) {
            tabFragments.add(StockAnnounceListFragment.newInstance(i));
        }
        vpAnnounce.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), tabFragments, tabTitles));
        // The offscreen limit equals the tab count, 3, so all pages stay alive while swiping.
        vpAnnounce.setOffscreenPageLimit(tabTitles.size());
        vpAnnounce.setCurrentItem(0);
        tbList.setTabMode(TabLayout.MODE_FIXED);
        tbList.setTabGravity(TabLayout.GRAVITY_FILL);
        //设置tablayout和viewpager关联
        tbList.setupWithViewPager(vpAnnounce);

        // The index list is created once and kept, while MarketChangeFragment and
        // LookMarketFragment are new on every resume and replace the previous instances, so the
        // fields always refer to the latest ones.
        if (indexListFragment == null) {
            indexListFragment = IndexListFragment.newInstance();
        }
        FragmentUtils.addFragment(getChildFragmentManager(), indexListFragment, R.id.fl_index);
        marketChangeFragment = MarketChangeFragment.newInstance(0);
        FragmentUtils.replaceFragment(getChildFragmentManager(), marketChangeFragment, R.id.fl_change);
        lookMarketFragment = LookMarketFragment.newInstance();
        FragmentUtils.replaceFragment(getChildFragmentManager(), lookMarketFragment, R.id.fl_look_market);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hu_shen;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // Posted so it runs after the current layout work; appBarLayout may have been unbound by
        // then, hence the null check. canDrag returning true lets the app bar be dragged directly.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                if (appBarLayout == null)
                    return;
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout
                        .getLayoutParams();
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                appBarLayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;

                    }
                });
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Ignored before the views are bound; otherwise showing the page starts the refresh cycle
        // and hiding it stops the cycle.
        if (rlTop == null) {
            return;
        }
        if (visible) {
            initStatusBarInset();
        } else {
            stopRefresh();
        }
    }

    /**
     * Fires one refresh immediately and schedules the next in 5000 ms; calling this twice without
     * stopRefresh in between would run two message chains, which is why onOasisStateChange stops
     * first.
     */
    public void initStatusBarInset() {
        refreshing = true;
        if (indexListFragment != null) {
            indexListFragment.setSubscribed(true);
        }

        if (lookMarketFragment != null) {
            lookMarketFragment.setVisibleToUser(true);
            lookMarketFragment.loadMonitorList();
        }

        if (marketChangeFragment != null) {
            marketChangeFragment.setVisibleToUser(true);
            marketChangeFragment.loadData();
        }

        refreshHandler.sendEmptyMessageDelayed(REFRESH_MSG, 5 * 1000);
        EventBusHelper.post(new HuShenStockRefreshEvent());
    }

    public void stopRefresh() {
        refreshing = false;
        // A null token removes every pending message and callback on this handler, ending the
        // refresh chain.
        refreshHandler.removeCallbacksAndMessages(null);
        if (indexListFragment != null) {
            indexListFragment.setSubscribed(false);
        }

        if (lookMarketFragment != null) {
            lookMarketFragment.setVisibleToUser(false);
        }

        if (marketChangeFragment != null) {
            marketChangeFragment.setVisibleToUser(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pending refresh messages are cleared here; refreshing and the children's states are
        // left as they were.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOasisStateChange(ReadyCompleteEvent readyCompleteEvent) {
        // Restarts only when attached, resumed and visible, so a hidden page does not start
        // refreshing.
        if (getActivity() != null && isResumed() && isVisible()) {
            stopRefresh();
            initStatusBarInset();
        }
    }

    @OnClick(R.id.iv_search)
    public void search() {

        SearchActivity.startSearchActivity(context);

    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public static HuShenFragment newInstance() {
        HuShenFragment fragment = new HuShenFragment();
        return fragment;
    }
}
