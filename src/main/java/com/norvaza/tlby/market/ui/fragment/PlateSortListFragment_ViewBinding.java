/*
 * Binds the fragment's single RecyclerView by id into rvPlateSort, throwing if it is missing or of
 * another type. unbind clears that field once and throws on a second call.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.norvaza.tlby.R;

public class PlateSortListFragment_ViewBinding implements Unbinder {
    private PlateSortListFragment target;

    @UiThread
    public PlateSortListFragment_ViewBinding(PlateSortListFragment target, View source) {
        this.target = target;

        target.rvPlateSort = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_plate_sort, "field 'rvPlateSort'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PlateSortListFragment target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPlateSort = null;
    }
}
