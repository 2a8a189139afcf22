/*
 * Copies the views of an inflated layout into the fields of a MarketTapeFragment and routes six of
 * those views' clicks to fragment methods. The constructor looks up each view by id, checks its
 * type, and stores it on the fragment. A view that is also clickable is kept in its own field
 * here, so that unbind can later detach its listener. unbind may run only once after construction:
 * it clears every fragment field and listener, and a second call throws.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvaza.tlby.R;

public class MarketTapeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only until unbind; setting it to null marks the bindings as cleared,
     * which is the state the guard in unbind checks.
     */
    private MarketTapeFragment target;

    /**
     * The six clickable views are stored here apart from the fragment's fields, so unbind can
     * still reach them after it has nulled those fields.
     */
    private View viewLlLook;

    private View viewIvDingPan;

    private View viewIvDzx;

    private View viewTvMore;

    private View viewTvNoData;

    private View viewIvClose2;

    /**
     * Runs on the UI thread. Each required lookup throws if the layout has no view with that id,
     * so a renamed or removed id fails here rather than later as a null field.
     */
    @UiThread
    public MarketTapeFragment_ViewBinding(MarketTapeFragment target, View source) {
        this.target = target;

        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.rvDing = Utils.findRequiredViewAsType(source, R.id.rv_ding, "field 'rvDing'", RecyclerView.class);
        target.vEmpty2 = Utils.findRequiredView(source, R.id.v_empty_2, "field 'vEmpty2'");
        // The description string names both the field and the click method, so an error message
        // for a missing view shows everything that depends on it.
        View view = Utils.findRequiredView(source, R.id.ll_look, "field 'llLook' and method 'lookMore'");
        // The view is first fetched as a plain View because the click listener below needs it.
        // castView then checks that it really is a LinearLayout before storing it.
        target.llLook = Utils.castView(view, R.id.ll_look, "field 'llLook'", LinearLayout.class);
        viewLlLook = view;
        // The debouncing listener drops a burst of rapid repeat clicks. It captures the
        // constructor's target parameter, not the field, so it keeps a reference to the fragment
        // until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lookMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dingpan, "field 'ivDingPan' and method 'dingPan'");
        target.ivDingPan = Utils.castView(view, R.id.iv_dingpan, "field 'ivDingPan'", ImageView.class);
        viewIvDingPan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dingPan();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dzx, "field 'ivDzx' and method 'dingZX'");
        target.ivDzx = Utils.castView(view, R.id.iv_dzx, "field 'ivDzx'", ImageView.class);
        viewIvDzx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dingZX();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'allDing'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        viewTvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allDing();
            }
        });
        // Views with no click handler are fetched and cast in one step and are not stored in this
        // class.
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData' and method 'noSelfChoice'");
        target.tvNoData = Utils.castView(view, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        viewTvNoData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noSelfChoice();
            }
        });
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.tvZhangTing = Utils.findRequiredViewAsType(source, R.id.tv_zhang_ting, "field 'tvZhangTing'", TextView.class);
        target.tvDieTing = Utils.findRequiredViewAsType(source, R.id.tv_die_ting, "field 'tvDieTing'", TextView.class);
        target.tvZhenFu = Utils.findRequiredViewAsType(source, R.id.tv_zhen_fu, "field 'tvZhenFu'", TextView.class);
        target.tvJunJia = Utils.findRequiredViewAsType(source, R.id.tv_jun_jia, "field 'tvJunJia'", TextView.class);
        target.tvWaiPang = Utils.findRequiredViewAsType(source, R.id.tv_wai_pang, "field 'tvWaiPang'", TextView.class);
        target.tvNeiPang = Utils.findRequiredViewAsType(source, R.id.tv_nei_pang, "field 'tvNeiPang'", TextView.class);
        target.tvCirculateStock = Utils.findRequiredViewAsType(source, R.id.tv_circulate_stock, "field 'tvCirculateStock'", TextView.class);
        target.tvCirculateCount = Utils.findRequiredViewAsType(source, R.id.tv_circulate_count, "field 'tvCirculateCount'", TextView.class);
        target.tvZongGuBen = Utils.findRequiredViewAsType(source, R.id.tv_zong_gu_ben, "field 'tvZongGuBen'", TextView.class);
        target.tvZongShiZhi = Utils.findRequiredViewAsType(source, R.id.tv_zong_shi_zhi, "field 'tvZongShiZhi'", TextView.class);
        target.tvShiYing = Utils.findRequiredViewAsType(source, R.id.tv_shi_ying, "field 'tvShiYing'", TextView.class);
        target.tvShiJingLv = Utils.findRequiredViewAsType(source, R.id.tv_shi_jing_lv, "field 'tvShiJingLv'", TextView.class);
        target.tvWeiBi = Utils.findRequiredViewAsType(source, R.id.tv_wei_bi, "field 'tvWeiBi'", TextView.class);
        target.tvLiangBi = Utils.findRequiredViewAsType(source, R.id.tv_liang_bi, "field 'tvLiangBi'", TextView.class);
        // The id, the field and the handler all have different names here, so a search by field
        // name alone will not find this id in the layout.
        view = Utils.findRequiredView(source, R.id.iv_close_popup, "field 'ivClose2' and method 'openDing'");
        target.ivClose2 = Utils.castView(view, R.id.iv_close_popup, "field 'ivClose2'", ImageView.class);
        viewIvClose2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDing();
            }
        });
        target.llDingOpen = Utils.findRequiredViewAsType(source, R.id.ll_ding_open, "field 'llDingOpen'", LinearLayout.class);
        target.ivRise = Utils.findRequiredViewAsType(source, R.id.iv_rise, "field 'ivRise'", ImageView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    }

    /**
     * Subclasses that override this must call super, which the annotation enforces, or the fields
     * and listeners below stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        MarketTapeFragment target = this.target;
        // A second unbind, or one after a failed construction, has no target to clear and fails at
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first so that the state reads as unbound even if a later step
        // throws.
        this.target = null;

        // Nulling each fragment field drops its reference to the view hierarchy, so the views can
        // be collected while the fragment instance lives on.
        target.ivType = null;
        target.tvEmpty = null;
        target.rvDing = null;
        target.vEmpty2 = null;
        target.llLook = null;
        target.ivDingPan = null;
        target.ivDzx = null;
        target.tvMore = null;
        target.rvData = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.tvZhangTing = null;
        target.tvDieTing = null;
        target.tvZhenFu = null;
        target.tvJunJia = null;
        target.tvWaiPang = null;
        target.tvNeiPang = null;
        target.tvCirculateStock = null;
        target.tvCirculateCount = null;
        target.tvZongGuBen = null;
        target.tvZongShiZhi = null;
        target.tvShiYing = null;
        target.tvShiJingLv = null;
        target.tvWeiBi = null;
        target.tvLiangBi = null;
        target.ivClose2 = null;
        target.llDingOpen = null;
        target.ivRise = null;
        target.flContainer = null;
        target.scrollView = null;

        // Listeners are removed because each one still refers to the fragment through the captured
        // constructor parameter.
        viewLlLook.setOnClickListener(null);
        viewLlLook = null;
        viewIvDingPan.setOnClickListener(null);
        viewIvDingPan = null;
        viewIvDzx.setOnClickListener(null);
        viewIvDzx = null;
        viewTvMore.setOnClickListener(null);
        viewTvMore = null;
        viewTvNoData.setOnClickListener(null);
        viewTvNoData = null;
        viewIvClose2.setOnClickListener(null);
        viewIvClose2 = null;
    }
}
