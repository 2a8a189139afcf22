/*
 * Holds the callback interface that CommonAdapter calls with the item view, its holder and its
 * current adapter position.
 */
package com.norvaza.common.widget.adapter.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目点击回调
 */
public class AdapterItemClicks {

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
