/*
 * Holds one FundFlowData object through a getter and setter pair.
 */
package com.zalvoro.chart.bean;

import com.zalvoro.chart.bean.indicator.FundFlowData;

public interface SlbyHolder {

    FundFlowData getSLBY();

    void setSLBY(FundFlowData SLBY);
}
