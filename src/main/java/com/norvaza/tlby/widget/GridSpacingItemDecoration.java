/*
 * Sets per-item offsets for a grid RecyclerView so that columns are split by a gap and rows after
 * the first get extra top space; the span count defaults to 3.
 */
package com.norvaza.tlby.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount = 3;
    private int topSpacing;

    public GridSpacingItemDecoration(int topSpacing, int spacing, int spanCount) {
        this.topSpacing = topSpacing;
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    public GridSpacingItemDecoration(int topSpacing, int spacing) {
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Column comes from the adapter position. With spanCount 3 and spacing 20: position 0 gets
        // left 0 and right 10, position 1 gets 10 and 10, and position 2 gets 10 and 0, so outer
        // edges stay flush.
        if (parent.getChildAdapterPosition(view) % spanCount == 0) {
            outRect.left = 0;
            outRect.right = spacing / 2;
        }
        else if (parent.getChildAdapterPosition(view) % spanCount == spanCount - 1) {
            outRect.left = spacing / 2;
            outRect.right = 0;
        }
        else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }

        // Positions 0 to spanCount-1 form the first row and get no top gap.
        if (parent.getChildAdapterPosition(view) >= spanCount)
            outRect.top = topSpacing;
        else
            outRect.top = 0;
    }
}
