/*
 * Holds one int that setDkDot writes and getType returns unchanged.
 */
package com.zalvoro.chart.bean.indicator;

/**
 * DK点（IndicatorMapper 写入，渲染器读取）
 */
public class DkPointInfo {
    private int dkDot;

    public void setDkDot(int dkDot) {
        this.dkDot = dkDot;
    }

    public int getType() {
        return dkDot;
    }
}
