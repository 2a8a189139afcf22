/*
 * dif, dea and macd values with ChartField labels only; color and order keep their defaults of 0,
 * so all three share order 0.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartField;
import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * MACD指标
 */
@ChartIndicator(chartType = ChartType.MACD, title = "MACD")
public class MacdIndicator extends BaseIndicator {
    @ChartField(label = "dif")
    public float dif;

    @ChartField(label = "dea")
    public float dea;

    @ChartField(label = "macd")
    public float macd;
}
