/*
 * Wires a MinuteChartFragment to its inflated layout: the constructor looks up four views by id,
 * stores them in the fragment's fields and gives three of them debounced click listeners that call
 * wenhaoTop, closeMaskingTop and goLand on the fragment. The masking image is bound without a
 * listener. unbind reverses this once, nulling the fragment fields and detaching the listeners; a
 * second call throws IllegalStateException.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.norvaza.tlby.R;

public class MinuteChartFragment_ViewBinding implements Unbinder {
    private MinuteChartFragment target;

    /**
     * Kept only so unbind can detach the click listener from this view; the two fields below serve
     * the same purpose for their views.
     */
    private View viewWenHaoTop;

    private View viewNormAdvertiseTop;

    private View viewLandscape1;

    /**
     * Each lookup throws, naming the field and method in its message, if the id is missing from
     * source or the view has the wrong type, so the layout must contain all four ids.
     */
    @UiThread
    public MinuteChartFragment_ViewBinding(final MinuteChartFragment target, View source) {
        this.target = target;

        View view;
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_wenhao_top, "field 'ivWenHaoTop' and method 'wenhaoTop'");
        target.ivWenHaoTop = butterknife.internal.Utils.castView(view, R.id.iv_wenhao_top, "field 'ivWenHaoTop'", ImageView.class);
        viewWenHaoTop = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.wenhaoTop();
            }
        });
        target.ivMaskingTop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_masking_top, "field 'ivMaskingTop'", ImageView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_norm_advertise_top, "field 'llNormAdvertiseTop' and method 'closeMaskingTop'");
        target.llNormAdvertiseTop = butterknife.internal.Utils.castView(view, R.id.ll_norm_advertise_top, "field 'llNormAdvertiseTop'", LinearLayout.class);
        viewNormAdvertiseTop = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeMaskingTop();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_landscape_1, "field 'iv_landscape_1' and method 'goLand'");
        target.iv_landscape_1 = butterknife.internal.Utils.castView(view, R.id.iv_landscape_1, "field 'iv_landscape_1'", ImageView.class);
        viewLandscape1 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goLand();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MinuteChartFragment target = this.target;
        // Clearing target first makes any later call fail here instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivWenHaoTop = null;
        target.ivMaskingTop = null;
        target.llNormAdvertiseTop = null;
        target.iv_landscape_1 = null;

        viewWenHaoTop.setOnClickListener(null);
        viewWenHaoTop = null;
        viewNormAdvertiseTop.setOnClickListener(null);
        viewNormAdvertiseTop = null;
        viewLandscape1.setOnClickListener(null);
        viewLandscape1 = null;
    }
}
