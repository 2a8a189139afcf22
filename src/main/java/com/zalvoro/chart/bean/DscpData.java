/*
 * Sets and reads two float values, dscpShangXian and dscpXiaXian.
 */
package com.zalvoro.chart.bean;

public interface DscpData {
    void setDscpShangXian(float value);

    void setDscpXiaXian(float value);

    float getDscpShangXian();

    float getDscpXiaXian();
}
