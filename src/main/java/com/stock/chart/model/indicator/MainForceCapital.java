/*
 * A single float value for the ZLZJ chart; the only constructor requires a name, which it passes
 * to BaseIndicator.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 主力资金
 */
@ChartIndicator(chartType = ChartType.ZLZJ, title = "主力资金")
public class MainForceCapital extends BaseIndicator {
    public float value;

    public MainForceCapital(String name) {
        super(name);
    }
}
