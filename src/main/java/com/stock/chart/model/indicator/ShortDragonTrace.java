/*
 * Two float values for the DXXL chart; the sole constructor takes a name and forwards it to
 * BaseIndicator.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 短线寻龙
 */
@ChartIndicator(chartType = ChartType.DXXL, title = "短线寻龙")
public class ShortDragonTrace extends BaseIndicator {
    public float value1;
    public float value2;


    public ShortDragonTrace(String name) {
        super(name);
    }
}
