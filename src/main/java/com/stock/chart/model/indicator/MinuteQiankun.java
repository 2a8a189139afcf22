/*
 * Three float values for the MQK chart; no constructor is declared, so name starts null.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 分时乾坤
 */
@ChartIndicator(chartType = ChartType.MQK, title = "分时乾坤")
public class MinuteQiankun extends BaseIndicator {
    public float value1;
    public float value2;
    public float value3;
}
