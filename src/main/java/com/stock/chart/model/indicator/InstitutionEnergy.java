/*
 * Two float values for the JGNL chart; the sole constructor takes a name and passes it to
 * BaseIndicator.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 机构能量
 */
@ChartIndicator(chartType = ChartType.JGNL, title = "机构能量")
public class InstitutionEnergy extends BaseIndicator {
    public float value1;
    public float value2;

    public InstitutionEnergy(String name) {
        super(name);
    }
}
