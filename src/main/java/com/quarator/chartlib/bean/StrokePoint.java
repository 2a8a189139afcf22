/*
 * Y value paired with a stroke width; the value is y.
 */
package com.quarator.chartlib.bean;

public class StrokePoint extends ChartBean {
    public float y;
    public int width;

    public StrokePoint(String name, float y, int width) {
        super(name);
        this.y = y;
        this.width = width;
    }

    @Override
    public float getValue() {
        return y;
    }
}
