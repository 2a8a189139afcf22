/*
 * Single float value for the ZLTJ chart; no constructor is declared, so name starts null.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 主力潜伏
 */
@ChartIndicator(chartType = ChartType.ZLTJ, title = "主力潜伏")
public class MainForceLatent extends BaseIndicator {
    public float value;
}
