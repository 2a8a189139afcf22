/*
 * Holds one FlowValue object through a getter and setter pair.
 */
package com.zalvoro.chart.bean;

import com.zalvoro.chart.bean.indicator.FlowValue;

public interface ZlzjHolder {

    FlowValue getZLZJ();

    void setZLZJ(FlowValue ZLZJ);
}
