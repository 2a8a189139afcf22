/*
 * Four BIAS float values per point; chart type and title come from the class annotation, and name
 * starts null.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * BIAS乖离率指标
 */
@ChartIndicator(chartType = ChartType.BIAS, title = "BIAS")
public class BiasIndicator extends BaseIndicator {
    public float value1;
    public float value2;
    public float value3;
    public float value4;
}
