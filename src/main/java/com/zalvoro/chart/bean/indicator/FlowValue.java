/*
 * Holds one float that setMainFunds stores and getValue returns unchanged; it reads 0 until set.
 */
package com.zalvoro.chart.bean.indicator;

/**
 * 主力资金（IndicatorMapper 写入，渲染器读取）
 */
public class FlowValue {
    private float mainFunds;

    public void setMainFunds(float mainFunds) {
        this.mainFunds = mainFunds;
    }

    public float getValue() {
        return mainFunds;
    }
}
