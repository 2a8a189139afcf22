/*
 * Two floats and three int counts for the QSCY chart; the only constructor takes a name, so there
 * is no no-argument form.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 趋势长盈
 */
@ChartIndicator(chartType = ChartType.QSCY, title = "趋势长盈")
public class TrendProfit extends BaseIndicator {
    public float value1;
    public float value2;
    public int count1;
    public int count2;
    public int count3;

    public TrendProfit(String name) {
        super(name);
    }
}
