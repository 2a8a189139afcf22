/*
 * Draws a solid bar of one colour below every visible item of a vertical list and reserves room
 * for it through item offsets. The one-argument constructor gives a 1px bar with no indent.
 */
package com.norvaza.common.widget.recyclerview.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 纵向列表条目之间的分割线
 */
public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int paddingLeft;
    private final int height;

    public RecyclerDividerDecoration(int color) {
        this(color, 0, 1);
    }

    public RecyclerDividerDecoration(int color, int paddingLeft, int height) {
        paint.setColor(color);
        this.paddingLeft = paddingLeft;
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adds height pixels under every item, the last one included, so the bar drawn in onDraw
        // does not cover content.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The bar starts paddingLeft pixels inside the list's own left padding and runs to its
        // right padding.
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
