/*
 * Two float values for the DSCP chart; construction requires a name, which is forwarded to
 * BaseIndicator.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 大势操盘
 */
@ChartIndicator(chartType = ChartType.DSCP, title = "大势操盘")
public class TrendMaster extends BaseIndicator {
    public float value1;
    public float value2;


    public TrendMaster(String name) {
        super(name);
    }
}
