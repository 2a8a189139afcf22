/*
 * Two float values for the QSX chart; the only constructor takes a name and passes it to
 * BaseIndicator.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 趋势线
 */
@ChartIndicator(chartType = ChartType.QSX, title = "趋势线")
public class TrendLine extends BaseIndicator {
    public float value1;
    public float value2;

    public TrendLine(String name) {
        super(name);
    }

}
