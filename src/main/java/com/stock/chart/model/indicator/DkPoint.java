/*
 * One int signal value, not a float, for the DKD chart; the only constructor requires a name.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * DK点信号值
 */
@ChartIndicator(chartType = ChartType.DKD, title = "DK点")
public class DkPoint extends BaseIndicator {

    public int value;

    public DkPoint(String name) {
        super(name);
    }
}
