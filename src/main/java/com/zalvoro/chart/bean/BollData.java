/*
 * Gives a bar's prices plus setters and getters for its upper, middle and lower Boll band values.
 */
package com.zalvoro.chart.bean;

public interface BollData extends TrendStatus {
    float getOpen();

    float getHigh();

    float getLow();

    float getClose();

    //boll
    void setBoolUp(float value);

    void setBollMd(float value);

    void setBollDn(float value);

    float getBollUp();

    float getBollMd();

    float getBollDn();

}
