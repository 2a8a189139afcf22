/*
 * Getters and setters for an upper and a lower float band value.
 */
package com.zalvoro.chart.bean;

public interface BollBand {

    float getUpLine();

    float getDownLine();

    void setUpLine(float upLine);

    void setDownLine(float downLine);
}
