/*
 * Receives moves and swipes forwarded by DragSortCallback; the result of onItemMove goes back to
 * ItemTouchHelper as the outcome of the move.
 */
package com.norvaza.common.widget.recyclerview.drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖动排序回调
 */
public interface DragListener {
    boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder);
}
