/*
 * Six float values per point, annotated as chart type SLBY; the name-only constructor forwards to
 * BaseIndicator, so no no-argument construction is possible.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 双龙博弈指标
 */
@ChartIndicator(chartType = ChartType.SLBY, title = "双龙博弈")
public class DoubleDragonGame extends BaseIndicator {
    public float value1;
    public float value2;
    public float value3;
    public float value4;
    public float value5;
    public float value6;

    public DoubleDragonGame(String name) {
        super(name);
    }
}
