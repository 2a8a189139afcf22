/*
 * Six float values per point for the ZJDL chart type; instances need a name, because the only
 * constructor passes one to BaseIndicator.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 资金动量
 */
@ChartIndicator(chartType = ChartType.ZJDL, title = "资金动量")
public class CapitalMomentum extends BaseIndicator {
    public float value1;
    public float value2;
    public float value3;
    public float value4;
    public float value5;
    public float value6;

    public CapitalMomentum(String name) {
        super(name);
    }
}
