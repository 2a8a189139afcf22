/*
 * Wraps an inner adapter and appends footer views after its items, passing every inner position
 * through to it. Footer positions get view types counting up from BASE_ITEM_TYPE_FOOTER, and
 * onCreateViewHolder turns each type back into an index in mFootViews. Footer holders are never
 * bound.
 */
package com.norvaza.common.widget.adapter.recycler.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装一个列表适配器，在其条目之后追加尾部 View
 */
public class HeaderFooterAdapter<A extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Inner adapters must use view types below this value, or their items would be taken for
     * footers.
     */
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final List<View> mFootViews = new ArrayList<>();
    private final A mInnerAdapter;

    public HeaderFooterAdapter(A adapter) {
        mInnerAdapter = adapter;
    }

    public void addFooterView(View view) {
        mFootViews.add(view);
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    private boolean isFooterViewPos(int position) {
        return position >= getRealItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterViewPos(position)) {
            // With 5 inner items and 2 footers, position 6 gives type 200000 + 6 - 5 = 200001,
            // which is the second footer.
            return BASE_ITEM_TYPE_FOOTER + position - getRealItemCount();
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= BASE_ITEM_TYPE_FOOTER) {
            // This wraps the stored footer View directly instead of inflating a new one.
            return new RecyclerView.ViewHolder(mFootViews.get(viewType - BASE_ITEM_TYPE_FOOTER)) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooterViewPos(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return getRealItemCount() + mFootViews.size();
    }
}
