/*
 * Holds one FundFlowValue object through a getter and setter pair.
 */
package com.zalvoro.chart.bean;

import com.zalvoro.chart.bean.indicator.FundFlowValue;

public interface QsdyHolder {

    FundFlowValue getQSDY();

    void setQSDY(FundFlowValue QSDY);
}
