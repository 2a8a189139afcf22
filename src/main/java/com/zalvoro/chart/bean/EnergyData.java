/*
 * Sets and reads one float value, nengLiangGuanXing.
 */
package com.zalvoro.chart.bean;

public interface EnergyData {
    float getNengLiangGuanXing();

    void setNengLiangGuanXing(float value);
}
