/*
 * Sets and reads two float values, shortLine and shortMA1.
 */
package com.zalvoro.chart.bean;

public interface ShortLineData {
    void setShortLine(float value);

    float getShortLine();

    void setShortMA1(float value);

    float getShortMA1();
}
