/*
 * Pairs one float, read back through getValue rather than a getter named after its setter, with an
 * int color; both read 0 until set.
 */
package com.zalvoro.chart.bean.indicator;

/**
 * 趋势大研（IndicatorMapper 写入，渲染器读取）
 */
public class FundFlowValue {
    private float mountain;
    private int color;

    public void setMountain(float mountain) {
        this.mountain = mountain;
    }

    public float getValue() {
        return mountain;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
