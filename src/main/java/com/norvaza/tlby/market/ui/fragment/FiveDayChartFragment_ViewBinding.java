/*
 * Binds FiveDayChartFragment's views with Butter Knife: the constructor finds ll_operation and
 * iv_landscape_1 in the source view, stores them in the fragment's fields and routes debounced
 * clicks on the landscape icon to goLandscape. unbind clears those fields and the click listener,
 * and a second unbind throws IllegalStateException.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvaza.tlby.R;

public class FiveDayChartFragment_ViewBinding implements Unbinder {
    private FiveDayChartFragment target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View landscapeView;

    @UiThread
    public FiveDayChartFragment_ViewBinding(final FiveDayChartFragment target, View source) {
        this.target = target;

        View view;
        target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
        // One lookup serves both the ivLandscape1 field and the click binding, so the error text
        // names both in case the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_landscape_1, "field 'ivLandscape1' and method 'goLandscape'");
        target.ivLandscape1 = Utils.castView(view, R.id.iv_landscape_1, "field 'ivLandscape1'", ImageView.class);
        landscapeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goLandscape();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FiveDayChartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llOperation = null;
        target.ivLandscape1 = null;

        landscapeView.setOnClickListener(null);
        landscapeView = null;
    }
}
