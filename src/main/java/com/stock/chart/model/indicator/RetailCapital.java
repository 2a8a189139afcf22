/*
 * One float value for the SHZJ chart; the only constructor requires a name for BaseIndicator.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 散户资金
 */
@ChartIndicator(chartType = ChartType.SHZJ, title = "散户资金")
public class RetailCapital extends BaseIndicator {
    public float value;


    public RetailCapital(String name) {
        super(name);
    }
}
