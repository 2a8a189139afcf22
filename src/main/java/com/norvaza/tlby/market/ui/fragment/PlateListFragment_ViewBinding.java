/*
 * Binds PlateListFragment to its layout: both ranking RecyclerViews go into the fragment's fields,
 * and the two "more" text views get debounced click listeners that call descMore and ascMore. The
 * text views are stored only here, not on the fragment, so that unbind can detach their listeners.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.norvaza.tlby.R;

public class PlateListFragment_ViewBinding implements Unbinder {
    private PlateListFragment target;

    private View viewDescMore;

    private View viewAscMore;

    @UiThread
    public PlateListFragment_ViewBinding(final PlateListFragment target, View source) {
        this.target = target;

        View view;
        target.rvPlateSortDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_plate_sort_desc, "field 'rvPlateSortDesc'", RecyclerView.class);
        target.rvPlateSortAsc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_plate_sort_asc, "field 'rvPlateSortAsc'", RecyclerView.class);
        // The description names only the method because no field is bound for this view; it
        // appears in the exception thrown when the id is missing.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_desc_more, "method 'descMore'");
        viewDescMore = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.descMore();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_asc_more, "method 'ascMore'");
        viewAscMore = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ascMore();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PlateListFragment target = this.target;
        // Throws on a second unbind, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPlateSortDesc = null;
        target.rvPlateSortAsc = null;

        viewDescMore.setOnClickListener(null);
        viewDescMore = null;
        viewAscMore.setOnClickListener(null);
        viewAscMore = null;
    }
}
