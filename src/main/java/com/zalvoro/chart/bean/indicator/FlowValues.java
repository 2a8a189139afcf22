/*
 * Holds one float that setNetTurnover stores and getValue returns unchanged; it reads 0 until set.
 */
package com.zalvoro.chart.bean.indicator;

/**
 * 净资金流（IndicatorMapper 写入，渲染器读取）
 */
public class FlowValues {
    private float netTurnover;

    public void setNetTurnover(float netTurnover) {
        this.netTurnover = netTurnover;
    }

    public float getValue() {
        return netTurnover;
    }
}
