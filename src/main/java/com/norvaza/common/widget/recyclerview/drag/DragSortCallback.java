/*
 * ItemTouchHelper callback that allows vertical dragging only and forwards each move or swipe to
 * an optional DragListener. Starting a drag by long press can be switched off.
 */
package com.norvaza.common.widget.recyclerview.drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 上下拖动排序的 ItemTouchHelper 回调，移动交给 DragListener
 */
public class DragSortCallback extends ItemTouchHelper.Callback {
    private DragListener dragListener;
    private boolean longPressDragEnabled = true;

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The swipe directions are 0, so the helper starts no swipes.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // With no listener this returns false, which ItemTouchHelper treats as the item not having
        // moved.
        return dragListener != null && dragListener.onItemMove(source, target);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (dragListener != null) {
            dragListener.onItemSwiped(viewHolder);
        }
    }
}
