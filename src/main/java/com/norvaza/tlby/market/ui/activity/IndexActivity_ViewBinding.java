/*
 * Connects an IndexActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's matching field, and attaches debounced click listeners that call back, search and
 * addChoiceSelf on the activity. The lookups are the required kind, so a missing id or a view of
 * the wrong class fails with a message built from the quoted field or method description instead
 * of leaving a null field. unbind undoes all of this exactly once: it clears the activity fields,
 * then removes the three listeners whose views it kept.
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
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.norvaza.tlby.widget.tablayout.VarietyTabLayout;
import android.view.View;

public class IndexActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the binding has already been undone.
     */
    private IndexActivity target;

    /**
     * Kept only so unbind can take the click listeners back off these three views.
     */
    private View view_iv_back;
    private View view_iv_search;
    private View view_ll_add;

    @UiThread
    public IndexActivity_ViewBinding(IndexActivity target) {
        // Without an explicit root, the whole window decor view of the activity is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndexActivity_ViewBinding(final IndexActivity target, View source) {
        this.target = target;

        View view;
        // The quoted descriptions are used only in the failure message when an id is missing or
        // its view has another class.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.flChart = Utils.findRequiredViewAsType(source, R.id.fl_chart, "field 'flChart'", FrameLayout.class);
        target.kchartTablayout = Utils.findRequiredViewAsType(source, R.id.kchart_tablayout, "field 'kchartTablayout'", VarietyTabLayout.class);
        target.kchartViewpager = Utils.findRequiredViewAsType(source, R.id.kchart_viewpager, "field 'kchartViewpager'", NoScrollViewPager.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.tvAllHand = Utils.findRequiredViewAsType(source, R.id.tv_all_hand, "field 'tvAllHand'", TextView.class);
        target.tvHightest = Utils.findRequiredViewAsType(source, R.id.tv_hightest, "field 'tvHightest'", TextView.class);
        target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'tvNewPrice'", TextView.class);
        target.tvPriceChange = Utils.findRequiredViewAsType(source, R.id.tv_price_change, "field 'tvPriceChange'", TextView.class);
        target.tvPriceChange2 = Utils.findRequiredViewAsType(source, R.id.tv_price_change_2, "field 'tvPriceChange2'", TextView.class);
        target.tvPriceChangeRate = Utils.findRequiredViewAsType(source, R.id.tv_price_change_rate, "field 'tvPriceChangeRate'", TextView.class);
        target.tvPriceChangeRate2 = Utils.findRequiredViewAsType(source, R.id.tv_price_change_rate_2, "field 'tvPriceChangeRate2'", TextView.class);
        target.tvStockCode = Utils.findRequiredViewAsType(source, R.id.tv_stock_code, "field 'tvStockCode'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTodayOpen = Utils.findRequiredViewAsType(source, R.id.tv_today_open, "field 'tvTodayOpen'", TextView.class);
        target.tvTurnoverRatio = Utils.findRequiredViewAsType(source, R.id.tv_turnoverRatio, "field 'tvTurnoverRatio'", TextView.class);
        target.vChartDevider = Utils.findRequiredViewAsType(source, R.id.v_chart_devider, "field 'vChartDevider'", View.class);
        // The lookup is described by the method it serves; castView then checks the same view
        // against the field's ImageView type before storing it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view_iv_back = view;
        // The debouncing listener drops taps that arrive before the previous one has been reset,
        // so a quick double tap calls back once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Same pattern as the back button: one view serves both as a field and as the click source
        // for search.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view_iv_search = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        // The add row is stored as a LinearLayout field and also routes its clicks to
        // addChoiceSelf.
        view = Utils.findRequiredView(source, R.id.ll_add, "method 'addChoiceSelf'");
        target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        view_ll_add = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addChoiceSelf();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexActivity target = this.target;
        // A second call fails loudly instead of silently clearing an activity that is no longer
        // bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference to the activity before touching any field, so
        // nothing here points at the activity afterward.
        this.target = null;

        // Each view field is set back to null, so the activity must not use these fields after
        // unbind.
        target.appBarLayout = null;
        target.coordinatorLayout = null;
        target.flChart = null;
        target.ivBack = null;
        target.ivSearch = null;
        target.kchartTablayout = null;
        target.kchartViewpager = null;
        target.llAdd = null;
        target.rlTitle = null;
        target.rvContent = null;
        target.tvAdd = null;
        target.tvAllHand = null;
        target.tvHightest = null;
        target.tvLowest = null;
        target.tvMoney = null;
        target.tvNewPrice = null;
        target.tvPriceChange = null;
        target.tvPriceChange2 = null;
        target.tvPriceChangeRate = null;
        target.tvPriceChangeRate2 = null;
        target.tvStockCode = null;
        target.tvTitle = null;
        target.tvTodayOpen = null;
        target.tvTurnoverRatio = null;
        target.vChartDevider = null;

        // Removing each listener drops its captured reference to the activity, which would
        // otherwise stay reachable from the views.
        view_iv_back.setOnClickListener(null);
        view_iv_back = null;
        view_iv_search.setOnClickListener(null);
        view_iv_search = null;
        view_ll_add.setOnClickListener(null);
        view_ll_add = null;
    }
}
