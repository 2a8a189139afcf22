/*
 * Bar from bottom to top; its value is top, while its y range covers both ends whichever is
 * larger, e.g. top 3 and bottom 5 give max 5 and min 3.
 */
package com.quarator.chartlib.bean;

public class BarPoint extends ChartBean {
    public float top;
    public float bottom;
    public int color;
    public int count;

    public BarPoint(String name, float top, float bottom) {
        super(name);
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public float getValue() {
        return top;
    }

    @Override
    public float getMax() {
        return Math.max(top, bottom);
    }

    @Override
    public float getMin() {
        return Math.min(top, bottom);
    }
}
