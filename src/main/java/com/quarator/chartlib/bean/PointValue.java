/*
 * Single y value; getY and getValue return the same number.
 */
package com.quarator.chartlib.bean;

public class PointValue extends ChartBean {
    private float y;

    public PointValue(String name, float y) {
        super(name);
        this.y = y;
    }

    public float getY() {
        return y;
    }

    @Override
    public float getValue() {
        return y;
    }
}
