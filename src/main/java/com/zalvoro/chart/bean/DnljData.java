/*
 * Lets a bar store one DnljInfo object and return it.
 */
package com.zalvoro.chart.bean;

import com.zalvoro.chart.bean.indicator.DnljInfo;

public interface DnljData {
    void setDNLJ(DnljInfo info);

    DnljInfo getDNLJ();
}
