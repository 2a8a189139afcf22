/*
 * Shows three plate lists in a tabbed ViewPager, with sort buttons, a "more" link and a search
 * button above them. Each tab holds a PlateListFragment created with its plate type code. A page
 * listener keeps plateType in step with the selected tab, and the sort buttons change sortType and
 * broadcast the change on the event bus. The "more" link opens PlateSortActivity with both values.
 * Auto refresh of the list on the current tab is started by initStatusBarInset and stopped by
 * pauseCurrentPage, and both are called by the parent MarketFragment, by visibility changes and by
 * ReadyCompleteEvent.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.security.event.ReadyCompleteEvent;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.FragmentTabAdapter;
import com.norvaza.tlby.base.fragment.StatusBarFragment;
import com.norvaza.tlby.market.bean.event.PlateSortStyleChangeEvent;
import com.norvaza.tlby.market.ui.activity.PlateSortActivity;
import com.norvaza.tlby.market.ui.activity.SearchActivity;
import com.norvaza.tlby.widget.PageSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketPlateFragment extends StatusBarFragment {

    @BindView(R.id.ll_sort_type)
    LinearLayout llSortType;
    @BindView(R.id.tv_plate_sort_money)
    TextView tvPlateSortMoney;
    @BindView(R.id.tv_plate_sort_ratio)
    TextView tvPlateSortRatio;
    @BindView(R.id.tv_plate_sort_speed)
    TextView tvPlateSortSpeed;
    @BindView(R.id.tv_plate_more)
    TextView tvPlateMore;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.vp_plate)
    ViewPager vpPlate;
    @BindView(R.id.tl_plate)
    TabLayout tlPlate;

    /**
     * Kept in tab order, so an index here equals a vpPlate position. The casts in
     * initStatusBarInset and pauseCurrentPage require every entry to be a PlateListFragment.
     */
    private List<Fragment> fragments;
    private String[] titles;

    // plate type codes: 132 concept, 131 industry, 134 region
    private int plateType = 132;
    // sort codes: 2026 by money, 2007 by ratio, 2017 by speed
    private int sortType = 2026;

    public static MarketPlateFragment newInstance() {
        return new MarketPlateFragment();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        // The length of this array sets how many pages the loop below creates.
        titles = new String[]{"概念板块", "行业板块", "地域板块"};

        // The index-to-code mapping here must match the one in the page listener, otherwise
        // plateType would name a different list from the tab shown.
        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                fragments.add(PlateListFragment.newInstance(132));
            } else if (i == 1) {
                fragments.add(PlateListFragment.newInstance(131));
            } else if (i == 2) {
                fragments.add(PlateListFragment.newInstance(134));
            }
        }
        vpPlate.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), fragments, Arrays.asList(titles)));
        // With three pages, a limit of 3 keeps every list alive, so stopping or starting refresh
        // always reaches a live instance.
        vpPlate.setOffscreenPageLimit(fragments.size());
        vpPlate.setCurrentItem(0);
        tlPlate.setTabMode(TabLayout.MODE_FIXED);
        tlPlate.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager builds the tabs from the adapter's titles and keeps tab selection and
        // the current page in step.
        tlPlate.setupWithViewPager(vpPlate);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Swiping to position 1 sets plateType to 131, so "more" then opens the list for that tab.
        // Positions outside 0 to 2 leave plateType unchanged.
        vpPlate.addOnPageChangeListener(new PageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    plateType = 132;
                } else if (position == 1) {
                    plateType = 131;
                } else if (position == 2) {
                    plateType = 134;
                }
            }
        });
    }

    @Override
    public void onUserVisibilityChanged(boolean visible) {
        super.onUserVisibilityChanged(visible);
        // A null tvPlateMore means the views are not bound, so there is no pager to act on.
        if (tvPlateMore == null) {
            return;
        }
        if (visible) {
            initStatusBarInset();
        } else {
            pauseCurrentPage();
        }
    }

    @Override
    protected void setStatusBarInset(int insetHeight, boolean isLandScape) {
        // Moves the header row down by the inset height. Nothing happens if the header is not
        // bound.
        if (rlTop != null) {
            rlTop.setPadding(0, insetHeight, 0, 0);
        }
    }

    /**
     * Despite its name, this starts auto refresh on the list of the current page.
     */
    public void initStatusBarInset() {
        ((PlateListFragment) fragments.get(vpPlate.getCurrentItem())).startAutoRefresh();
    }

    public void pauseCurrentPage() {
        ((PlateListFragment) fragments.get(vpPlate.getCurrentItem())).stopAutoRefresh();
    }

    @OnClick(R.id.tv_plate_more)
    public void goPlateListPage() {
        // The sort code and plate code chosen on this screen are passed along, with 0 as the last
        // argument.
        PlateSortActivity.startActivity(context, plateType, sortType, 0);
    }

    @OnClick(R.id.tv_plate_sort_money)
    public void sortByMoney() {
        // Tapping the active sort is ignored. Otherwise all three buttons are reset, the chosen
        // one turns red, and the new code is posted. For example, going from 2026 to ratio turns
        // money back to the deep color, makes ratio red, sets sortType to 2007 and posts an event
        // carrying 2007.
        if (sortType == 2026) {
            return;
        }
        resetSortColors();
        tvPlateSortMoney.setTextColor(ContextCompat.getColor(context, R.color.market_red));
        sortType = 2026;
        EventBusHelper.post(new PlateSortStyleChangeEvent(sortType));
    }

    @OnClick(R.id.tv_plate_sort_ratio)
    public void sortByRatio() {
        if (sortType == 2007) {
            return;
        }
        resetSortColors();
        tvPlateSortRatio.setTextColor(ContextCompat.getColor(context, R.color.market_red));
        sortType = 2007;
        EventBusHelper.post(new PlateSortStyleChangeEvent(sortType));
    }

    @OnClick(R.id.tv_plate_sort_speed)
    public void sortBySpeed() {
        if (sortType == 2017) {
            return;
        }
        resetSortColors();
        tvPlateSortSpeed.setTextColor(ContextCompat.getColor(context, R.color.market_red));
        sortType = 2017;
        EventBusHelper.post(new PlateSortStyleChangeEvent(sortType));
    }

    /**
     * Resets all three sort buttons to the deep color before one is highlighted again.
     */
    private void resetSortColors() {
        tvPlateSortMoney.setTextColor(ContextCompat.getColor(context, R.color.color_text_deep));
        tvPlateSortRatio.setTextColor(ContextCompat.getColor(context, R.color.color_text_deep));
        tvPlateSortSpeed.setTextColor(ContextCompat.getColor(context, R.color.color_text_deep));
    }

    @OnClick(R.id.iv_search)
    public void search() {
        SearchActivity.startSearchActivity(context);
    }

    @Override
    public boolean useLazyLoad() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOasisStateChange(ReadyCompleteEvent event) {
        // Without a parent fragment there is no visibility to check, so the event is ignored.
        if (getParentFragment() == null) {
            return;
        }
        if (getParentFragment().isVisible()) {
            // Refresh of the current list is stopped and then started again, but only while the
            // parent market screen is visible.
            pauseCurrentPage();
            initStatusBarInset();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plate_market;
    }

    @Override
    public boolean needStatusBarPadding() {
        return true;
    }
}
