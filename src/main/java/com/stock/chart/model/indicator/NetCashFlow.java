/*
 * One float value for the JZJL chart; instances need a name, because the only constructor takes
 * one.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 净资金流
 */
@ChartIndicator(chartType = ChartType.JZJL, title = "净资金流")
public class NetCashFlow extends BaseIndicator {
    public float value;


    public NetCashFlow(String name) {
        super(name);
    }
}
