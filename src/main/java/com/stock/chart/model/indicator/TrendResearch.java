/*
 * A float value and an int count for the QSDY chart; instances can be created only with a name.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 趋势大研
 */
@ChartIndicator(chartType = ChartType.QSDY, title = "趋势大研")
public class TrendResearch extends BaseIndicator {
    public float value;
    public int count;

    public TrendResearch(String name) {
        super(name);
    }
}
