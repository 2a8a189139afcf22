/*
 * Binds SearchStockFragment's annotated view fields to views looked up by id in the inflated
 * layout. It also routes clicks on the clear label to clearHistoryRecord. unbind nulls every
 * field, drops the click listener, and may be called only once.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.CustomRefreshLayout;
import com.norvaza.tlby.R;

public class SearchStockFragment_ViewBinding implements Unbinder {
    private SearchStockFragment target;

    /**
     * Kept so unbind can detach the click listener after the fragment's fields are cleared.
     */
    private View tvClearView;

    @UiThread
    public SearchStockFragment_ViewBinding(final SearchStockFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when an id is missing from the
        // layout or has a different view type.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomRefreshLayout.class);
        target.rvStock = Utils.findRequiredViewAsType(source, R.id.rv_stock, "field 'rvStock'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'clearHistoryRecord'");
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        tvClearView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearHistoryRecord();
            }
        });
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        target.tvNoSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_no_search_result, "field 'tvNoSearchResult'", TextView.class);
        target.tvSearchResultLebal = Utils.findRequiredViewAsType(source, R.id.tv_search_result_lebal, "field 'tvSearchResultLebal'", TextView.class);
        // Bound as a plain View because the field's type is View.
        target.vSearchResultLine = Utils.findRequiredView(source, R.id.v_search_result_line, "field 'vSearchResultLine'");
        target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
        target.tvNoHistory = Utils.findRequiredViewAsType(source, R.id.tv_no_history, "field 'tvNoHistory'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchStockFragment target = this.target;
        // A second unbind throws, since target is nulled by the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.rvContent = null;
        target.refreshLayout = null;
        target.rvStock = null;
        target.tvClear = null;
        target.llHistory = null;
        target.tvNoSearchResult = null;
        target.tvSearchResultLebal = null;
        target.vSearchResultLine = null;
        target.llSearchResult = null;
        target.tvNoHistory = null;

        tvClearView.setOnClickListener(null);
        tvClearView = null;
    }
}
