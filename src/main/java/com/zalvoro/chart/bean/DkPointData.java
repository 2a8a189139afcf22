/*
 * Lets a bar store one DkPointInfo object and return it.
 */
package com.zalvoro.chart.bean;

import com.zalvoro.chart.bean.indicator.DkPointInfo;

/**
 * DKPoint 数据
 */

public interface DkPointData {
    void setDKPoint(DkPointInfo info);

    DkPointInfo getDKPoint();
}
