/*
 * Holds the view's full size and the content rectangle left inside the padding, and answers offset
 * and content-edge queries from them. setSize must come before setContentBounds, because the right
 * and bottom edges are computed from the stored width and height.
 */
package com.quarator.chartlib.graphics;

import android.graphics.RectF;

/**
 * view 内容显示范围
 */

public class ChartRect {
    protected float      width       = 0;
    protected float      height      = 0;
    protected RectF      contentRect = new RectF();  // content rect 所装数据的范围，不包括padding部分


    public ChartRect() {

    }

    public void setSize(float width, float height) {
        this.height = height;
        this.width = width;
    }

    public void setContentBounds(float left, float top, float right, float bottom) {
        // Right and bottom are insets, not coordinates: width 400 with right padding 20 gives
        // contentRect.right 380.
        contentRect.set(left, top, width - right, height - bottom);
    }

    public float getOffsetLeft() {
        return contentRect.left;
    }

    /**
     * Recovers the right inset from the stored edge, for example 400 - 380 = 20.
     */
    public float getOffsetRight() {
        return width - contentRect.right;
    }

    public float getOffsetTop() {
        return contentRect.top;
    }

    public float getOffsetBottom() {
        return height - contentRect.bottom;
    }

    public float getContentWidth() {
        return contentRect.width();
    }

    public float getContentHeight() {
        return contentRect.height();
    }

    public float getContentLeft() {
        return contentRect.left;
    }

    public float getContentRight() {
        return contentRect.right;
    }

    public float getContentTop() {
        return contentRect.top;
    }

    public float getContentBottom() {
        return contentRect.bottom;
    }

    /**
     * Returns the live rectangle rather than a copy, so a caller that changes it changes this
     * chart's content bounds.
     */
    public RectF getContentRect() {
        return contentRect;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
