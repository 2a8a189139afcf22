/*
 * Three RSI float values for one point; the only constructor sets the name and all three values at
 * once, so every instance is fully filled at creation.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * RSI相对强弱指标
 */
@ChartIndicator(chartType = ChartType.RSI, title = "RSI")
public class RsiIndicator extends BaseIndicator {
    public float value1;
    public float value2;
    public float value3;

    public RsiIndicator(String name, float value1, float value2, float value3) {
        super(name);
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }
}
