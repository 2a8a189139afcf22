/*
 * Icon marker at y with an alignment code; isValid is false only for alignment 0, and its value is
 * y.
 */
package com.quarator.chartlib.bean;

public class LabelPoint extends ChartBean {
    public int iconId;
    public float y;
    /** 0 不显示，1 点下方，2 点上方，3 以点为中心 */
    public int alignment;

    public LabelPoint(String name, int iconId, float y, int alignment) {
        super(name);
        this.iconId = iconId;
        this.y = y;
        this.alignment = alignment;
    }

    public boolean isValid() {
        return alignment != 0;
    }

    @Override
    public float getValue() {
        return y;
    }
}
