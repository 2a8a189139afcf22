/*
 * Holds one NxtjInfo object through a getter and setter pair.
 */
package com.zalvoro.chart.bean;

import com.zalvoro.chart.bean.indicator.NxtjInfo;

public interface NxtjHolder {

    NxtjInfo getNXTJ();

    void setNXTJ(NxtjInfo NXTJ);
}
