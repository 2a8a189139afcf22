/*
 * Moving-average values typed KAL with title MA; ma5, ma10, ma20 and ma60 each carry a ChartField
 * with a period label, a color and an order from 0 to 3.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartColors;
import com.stock.chart.ChartField;
import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 均线指标
 */
@ChartIndicator(chartType = ChartType.KAL, title = "MA")
public class MovingAverage extends BaseIndicator {
    @ChartField(label = "5", color = ChartColors.colorDarkGreen, order = 0)
    public float ma5;

    @ChartField(label = "10", color = ChartColors.colorYellow, order = 1)
    public float ma10;

    @ChartField(label = "20", color = ChartColors.colorGray, order = 2)
    public float ma20;

    /**
     * value1 and value2 have no ChartField; their place between the ma fields does not change the
     * order values.
     */
    public float value1;

    @ChartField(label = "60", color = ChartColors.colorPurple, order = 3)
    public float ma60;

    public float value2;
}
