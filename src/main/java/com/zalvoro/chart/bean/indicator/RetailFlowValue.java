/*
 * Holds one float that setRetailFunds stores and getValue returns unchanged; it reads 0 until set.
 */
package com.zalvoro.chart.bean.indicator;

/**
 * 散户资金（IndicatorMapper 写入，渲染器读取）
 */
public class RetailFlowValue {
    private float retailFunds;

    public void setRetailFunds(float retailFunds) {
        this.retailFunds = retailFunds;
    }

    public float getValue() {
        return retailFunds;
    }
}
