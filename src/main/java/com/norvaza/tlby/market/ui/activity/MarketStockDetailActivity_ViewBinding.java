/*
 * Connects a MarketStockDetailActivity to its layout. Twenty-four views are looked up by id
 * directly into activity fields, and nine views receive debounced click listeners that call the
 * activity's handler methods. Five of the clickable views also fill a field, while iv_back,
 * iv_search, rl_finance_page and rl_group_detail are bound for their clicks only. Both iv_open and
 * ll_bottom lead to open. unbind clears all twenty-nine fields and the nine listeners, and it may
 * run only once.
 */
package com.norvaza.tlby.market.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvaza.tlby.R;

import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.norvaza.tlby.widget.NoScrollViewPager;
import android.widget.RelativeLayout;
import com.google.android.material.tabs.TabLayout;
import android.widget.TextView;
import com.norvaza.tlby.widget.tablayout.VarietyTabLayout;
import android.view.View;
import androidx.viewpager.widget.ViewPager;

public class MarketStockDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the binding has already been undone.
     */
    private MarketStockDetailActivity target;

    /**
     * One reference per clickable view, kept so unbind can detach each listener; the four
     * click-only views are reachable from here alone.
     */
    private View view_iv_back;
    private View view_iv_open;
    private View view_iv_search;
    private View view_ll_bottom;
    private View view_rl_finance_page;
    private View view_rl_group_detail;
    private View view_tv_add;
    private View view_tv_money;
    private View view_tv_shangz_price;

    @UiThread
    public MarketStockDetailActivity_ViewBinding(MarketStockDetailActivity target) {
        // Without an explicit root, the whole window decor view of the activity is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketStockDetailActivity_ViewBinding(final MarketStockDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with its quoted field description if the id is missing or the
        // view has another class; none of these lines depends on another, so their order carries
        // no meaning.
        target.tvStockCode = Utils.findRequiredViewAsType(source, R.id.tv_stock_code, "field 'tvStockCode'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // The page area must be a NoScrollViewPager at this id, whereas kchart_viewpager below
        // only needs to be a plain ViewPager.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        target.tvPriceChange2 = Utils.findRequiredViewAsType(source, R.id.tv_price_change_2, "field 'tvPriceChange2'", TextView.class);
        target.tvPriceChangeRate2 = Utils.findRequiredViewAsType(source, R.id.tv_price_change_rate_2, "field 'tvPriceChangeRate2'", TextView.class);
        target.tvTurnoverRatio = Utils.findRequiredViewAsType(source, R.id.tv_turnoverRatio, "field 'tvTurnoverRatio'", TextView.class);
        target.tvAllHand = Utils.findRequiredViewAsType(source, R.id.tv_all_hand, "field 'tvAllHand'", TextView.class);
        target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
        target.tvHightest = Utils.findRequiredViewAsType(source, R.id.tv_hightest, "field 'tvHightest'", TextView.class);
        target.tvTodayOpen = Utils.findRequiredViewAsType(source, R.id.tv_today_open, "field 'tvTodayOpen'", TextView.class);
        target.tvPriceChange = Utils.findRequiredViewAsType(source, R.id.tv_price_change, "field 'tvPriceChange'", TextView.class);
        target.tvPriceChangeRate = Utils.findRequiredViewAsType(source, R.id.tv_price_change_rate, "field 'tvPriceChangeRate'", TextView.class);
        target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'tvNewPrice'", TextView.class);
        target.tvShangzChange = Utils.findRequiredViewAsType(source, R.id.tv_shangz_change, "field 'tvShangzChange'", TextView.class);
        target.flChart = Utils.findRequiredViewAsType(source, R.id.fl_chart, "field 'flChart'", FrameLayout.class);
        target.kchartTablayout = Utils.findRequiredViewAsType(source, R.id.kchart_tablayout, "field 'kchartTablayout'", VarietyTabLayout.class);
        target.kchartViewpager = Utils.findRequiredViewAsType(source, R.id.kchart_viewpager, "field 'kchartViewpager'", ViewPager.class);
        target.vChartDevider = Utils.findRequiredViewAsType(source, R.id.v_chart_devider, "field 'vChartDevider'", View.class);
        // This layout's app bar uses the id app_bar_layout, unlike the appBarLayout id that
        // IndexActivity_ViewBinding reads.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.tvMoneyBottom = Utils.findRequiredViewAsType(source, R.id.tv_money_bottom, "field 'tvMoneyBottom'", TextView.class);
        target.mVBottomDevider = Utils.findRequiredViewAsType(source, R.id.v_bottom_devider, "field 'mVBottomDevider'", View.class);
        // Bound for its click only, so the activity keeps no field for the back view and unbind
        // just detaches the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view_iv_back = view;
        // The debouncing listener drops taps that arrive before the previous one has been reset,
        // so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // The open icon is both an ImageView field and a click source.
        view = Utils.findRequiredView(source, R.id.iv_open, "method 'open'");
        target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
        view_iv_open = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.open();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
        view_iv_search = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        // The bottom bar calls the same open handler as iv_open, so either control triggers one
        // shared action.
        view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'open'");
        target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view_ll_bottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.open();
            }
        });
        // Click-only binding: no activity field is set for this row.
        view = Utils.findRequiredView(source, R.id.rl_finance_page, "method 'goFinancePage'");
        view_rl_finance_page = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goFinancePage();
            }
        });
        // Click-only binding; this row's handler is goMoneyPage.
        view = Utils.findRequiredView(source, R.id.rl_group_detail, "method 'goMoneyPage'");
        view_rl_group_detail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goMoneyPage();
            }
        });
        // The add label is stored as a field and also routes its clicks to add.
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'add'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        view_tv_add = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        // The money label is both a displayed TextView field and a click source for goLookMarket.
        view = Utils.findRequiredView(source, R.id.tv_money, "method 'goLookMarket'");
        target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
        view_tv_money = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goLookMarket();
            }
        });
        // Stored under tvShangzPrice and wired to the activity's shangz method.
        view = Utils.findRequiredView(source, R.id.tv_shangz_price, "method 'shangz'");
        target.tvShangzPrice = Utils.castView(view, R.id.tv_shangz_price, "field 'tvShangzPrice'", TextView.class);
        view_tv_shangz_price = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shangz();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketStockDetailActivity target = this.target;
        // A second call fails loudly instead of silently clearing an activity that is no longer
        // bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is dropped first, so the binding holds nothing of the activity
        // afterward.
        this.target = null;

        // All twenty-nine bound fields return to null, including the five clickable views that
        // also had fields.
        target.tvStockCode = null;
        target.rlTitle = null;
        target.tvTitle = null;
        target.llBottom = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.tvPriceChange2 = null;
        target.tvPriceChangeRate2 = null;
        target.tvTurnoverRatio = null;
        target.tvMoney = null;
        target.tvAllHand = null;
        target.tvLowest = null;
        target.tvHightest = null;
        target.tvTodayOpen = null;
        target.tvPriceChange = null;
        target.tvPriceChangeRate = null;
        target.tvNewPrice = null;
        target.ivOpen = null;
        target.tvShangzPrice = null;
        target.tvShangzChange = null;
        target.tvAdd = null;
        target.flChart = null;
        target.kchartTablayout = null;
        target.kchartViewpager = null;
        target.vChartDevider = null;
        target.appBarLayout = null;
        target.coordinatorLayout = null;
        target.tvMoneyBottom = null;
        target.mVBottomDevider = null;

        // Each listener captures the activity, so removing it releases the activity from these
        // views.
        view_iv_back.setOnClickListener(null);
        view_iv_back = null;
        view_iv_open.setOnClickListener(null);
        view_iv_open = null;
        view_iv_search.setOnClickListener(null);
        view_iv_search = null;
        view_ll_bottom.setOnClickListener(null);
        view_ll_bottom = null;
        view_rl_finance_page.setOnClickListener(null);
        view_rl_finance_page = null;
        view_rl_group_detail.setOnClickListener(null);
        view_rl_group_detail = null;
        view_tv_add.setOnClickListener(null);
        view_tv_add = null;
        view_tv_money.setOnClickListener(null);
        view_tv_money = null;
        view_tv_shangz_price.setOnClickListener(null);
        view_tv_shangz_price = null;
    }
}
