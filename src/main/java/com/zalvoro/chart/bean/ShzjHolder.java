/*
 * Holds one RetailFlowValue object through a getter and setter pair.
 */
package com.zalvoro.chart.bean;

import com.zalvoro.chart.bean.indicator.RetailFlowValue;

public interface ShzjHolder {

    RetailFlowValue getSHZJ();

    void setSHZJ(RetailFlowValue SHZJ);
}
