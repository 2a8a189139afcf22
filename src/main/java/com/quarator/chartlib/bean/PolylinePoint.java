/*
 * Single y value with a visibility flag that starts true; isValid reports the flag and getValue
 * the y.
 */
package com.quarator.chartlib.bean;

public class PolylinePoint extends ChartBean {
    private float y;
    private boolean visible = true;

    public PolylinePoint(String name, float y) {
        super(name);
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public boolean isValid() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public float getValue() {
        return y;
    }
}
