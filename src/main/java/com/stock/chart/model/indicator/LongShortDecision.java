/*
 * Four float values for the DKJC chart; the only constructor takes a name, so there is no
 * no-argument constructor.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 多空决策
 */
@ChartIndicator(chartType = ChartType.DKJC, title = "多空决策")
public class LongShortDecision extends BaseIndicator {


    public float value1;
    public float value2;
    public float value3;
    public float value4;

    public LongShortDecision(String name) {
        super(name);
    }
}
