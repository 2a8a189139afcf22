/*
 * Three float KDJ values per point; no constructor is declared, so name starts null.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * KDJ指标
 */
@ChartIndicator(chartType = ChartType.KDJ, title = "KDJ")
public class KdjIndicator extends BaseIndicator {
    public float value1;
    public float value2;
    public float value3;
}
