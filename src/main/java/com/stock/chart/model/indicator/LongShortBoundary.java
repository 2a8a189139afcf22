/*
 * Long and short level values for the KDK chart; each level field carries a ChartField with its
 * label, color and order, 0 or 1.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartColors;
import com.stock.chart.ChartField;
import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 多空临界指标
 */
@ChartIndicator(chartType = ChartType.KDK, title = "多空临界")
public class LongShortBoundary extends BaseIndicator {
    /**
     * Unlike the two level fields, value1 carries no ChartField.
     */
    public float value1;
    /**
     * 多头线
     */
    @ChartField(label = "多头", color = ChartColors.colorRed, order = 0)
    public float longLevel;
    /**
     * 空头线
     */
    @ChartField(label = "空头", color = ChartColors.colorGreen, order = 1)
    public float shortLevel;
}
