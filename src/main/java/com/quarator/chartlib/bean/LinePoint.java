/*
 * Segment from startY to endY, with a y range covering both ends. Its value is the non-zero end
 * when startY is zero: (0, 5) gives 5, (3, 5) gives 3 and (0, 0) gives 0.
 */
package com.quarator.chartlib.bean;

public class LinePoint extends ChartBean {
    public float startY;
    public float endY;

    public LinePoint(String name, float startY, float endY) {
        super(name);
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public float getValue() {
        return startY != 0 ? startY : endY;   // 柱 (0, v) 的值在非零端
    }

    @Override
    public float getMax() {
        return Math.max(startY, endY);
    }

    @Override
    public float getMin() {
        return Math.min(startY, endY);
    }
}
