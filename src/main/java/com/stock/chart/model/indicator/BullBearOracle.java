/*
 * Five float values for one point, typed NXTJ by its annotation; the only constructor takes a
 * name, so there is no no-argument constructor.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 牛熊天机
 */
@ChartIndicator(chartType = ChartType.NXTJ, title = "牛熊天机")
public class BullBearOracle extends BaseIndicator {
    public float value1;
    public float value2;
    public float value3;
    public float value4;
    public float value5;

    public BullBearOracle(String name) {
        super(name);
    }
}
