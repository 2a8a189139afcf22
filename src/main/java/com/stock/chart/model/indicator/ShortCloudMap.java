/*
 * Single float value for the LTSH chart; there is no constructor, so name starts null.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 抄短云图
 */
@ChartIndicator(chartType = ChartType.LTSH, title = "抄短云图")
public class ShortCloudMap extends BaseIndicator {
    public float value;
}
