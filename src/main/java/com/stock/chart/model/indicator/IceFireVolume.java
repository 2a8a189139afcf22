/*
 * One float value for the BHLN chart; instances can be created only through the name constructor.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 冰火量能
 */
@ChartIndicator(chartType = ChartType.BHLN, title = "冰火量能")
public class IceFireVolume extends BaseIndicator {
    public float value;


    public IceFireVolume(String name) {
        super(name);
    }
}
