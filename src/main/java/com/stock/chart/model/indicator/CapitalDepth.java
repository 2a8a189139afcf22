/*
 * Mixes an int value1 with two floats, typed ZJSD; a name is required because no no-argument
 * constructor is declared.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 资金深度
 */
@ChartIndicator(chartType = ChartType.ZJSD, title = "资金深度")
public class CapitalDepth extends BaseIndicator {

    public int value1;
    public float value2;
    public float value3;


    public CapitalDepth(String name) {
        super(name);
    }
}
