/*
 * Trading-line values for the KJA chart; only tradingLine carries a ChartField, and because no
 * order is given, its order is the default 0.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartColors;
import com.stock.chart.ChartField;
import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 操盘线
 */
@ChartIndicator(chartType = ChartType.KJA, title = "操盘线")
public class TradingLine extends BaseIndicator {
    @ChartField(label = "操盘线", color = ChartColors.colorRed)
    public float tradingLine;
    public float value2;
    public float value3;
    public float value4;
}
