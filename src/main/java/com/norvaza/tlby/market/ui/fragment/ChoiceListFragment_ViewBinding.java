/*
 * Binds ChoiceListFragment's views. The constructor looks up each required view in the source view
 * and stores it in a fragment field, then connects both sort controls to the fragment's sort
 * method through debouncing click listeners. unbind may run only once after construction; it nulls
 * those fields and detaches both listeners.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvaza.tlby.R;

/**
 * 自选-列表Fragment的视图绑定
 */
public class ChoiceListFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind; a null value means unbind has already run.
     */
    private ChoiceListFragment target;
    /**
     * The view references are kept so unbind can remove the click listeners from the sort icon and
     * the sort label.
     */
    private View ivSortView;
    private View tvSortView;

    @UiThread
    public ChoiceListFragment_ViewBinding(final ChoiceListFragment target, View source) {
        this.target = target;

        View view;
        target.rvStock = Utils.findRequiredViewAsType(source, R.id.rv_stock, "field 'rvStock'",
                RecyclerView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container,
                "field 'flContainer'", LinearLayout.class);
        target.tvLatestPrice = Utils.findRequiredViewAsType(source, R.id.tv_latest_price,
                "field 'tvLatestPrice'", TextView.class);
        // The sort icon is both stored on the fragment and made clickable, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.iv_sort, "field 'ivSort' and method 'sort'");
        target.ivSort = Utils.castView(view, R.id.iv_sort, "field 'ivSort'", ImageView.class);
        ivSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sort();
            }

        });
        // The sort label gets no field; only its click is connected, to the same sort method as
        // the icon.
        view = Utils.findRequiredView(source, R.id.tv_sort, "method 'sort'");
        tvSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sort();
            }

        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ChoiceListFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvStock = null;
        target.flContainer = null;
        target.tvLatestPrice = null;
        target.ivSort = null;

        ivSortView.setOnClickListener(null);
        ivSortView = null;
        tvSortView.setOnClickListener(null);
        tvSortView = null;
    }
}
