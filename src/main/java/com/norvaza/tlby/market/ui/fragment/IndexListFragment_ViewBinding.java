/*
 * Binds IndexListFragment's views with Butter Knife: the constructor assigns rv_index and iv_slip
 * to the fragment's fields and sends debounced clicks on iv_slip to slip. unbind nulls those
 * fields and removes the listener, throwing IllegalStateException if the bindings were already
 * cleared.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvaza.tlby.R;

public class IndexListFragment_ViewBinding implements Unbinder {
    private IndexListFragment target;

    private View slipView;

    @UiThread
    public IndexListFragment_ViewBinding(final IndexListFragment target, View source) {
        this.target = target;

        View view;
        target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
        // One lookup feeds both the ivSlip field and the click handler, which is why the error
        // text names the field and the method.
        view = Utils.findRequiredView(source, R.id.iv_slip, "field 'ivSlip' and method 'slip'");
        target.ivSlip = Utils.castView(view, R.id.iv_slip, "field 'ivSlip'", ImageView.class);
        slipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.slip();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvIndex = null;
        target.ivSlip = null;

        // slipView keeps the same view so the listener can still be removed after the field is
        // nulled.
        slipView.setOnClickListener(null);
        slipView = null;
    }
}
