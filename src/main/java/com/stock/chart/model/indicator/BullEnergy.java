/*
 * Single float value per point, typed DTNL; the implicit constructor leaves the inherited name
 * null.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 多头能量
 */
@ChartIndicator(chartType = ChartType.DTNL, title = "多头能量")
public class BullEnergy extends BaseIndicator {
    public float value;
}
