/*
 * Six float values for the ZLCM chart; each instance needs a name, since the only constructor
 * takes one and forwards it to BaseIndicator.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 主力筹码
 */
@ChartIndicator(chartType = ChartType.ZLCM, title = "主力筹码")
public class MainChipsControl extends BaseIndicator {
    public float value1;
    public float value2;
    public float value3;
    public float value4;
    public float value5;
    public float value6;

    public MainChipsControl(String name) {
        super(name);
    }
}
