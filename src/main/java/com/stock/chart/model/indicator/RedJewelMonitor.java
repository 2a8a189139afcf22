/*
 * Single float value for the HBLJK chart; no constructor is declared, so name starts null.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 红宝丽监控
 */
@ChartIndicator(chartType = ChartType.HBLJK, title = "红宝丽监控")
public class RedJewelMonitor extends BaseIndicator {
    public float value;
}
