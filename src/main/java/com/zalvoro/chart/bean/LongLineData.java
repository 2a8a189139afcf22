/*
 * Sets and reads two float values, longLine and longMA1.
 */
package com.zalvoro.chart.bean;

public interface LongLineData {
    void setLongLine(float longLine);

    float getLongLine();

    void setLongMA1(float longMA1);

    float getLongMA1();
}
