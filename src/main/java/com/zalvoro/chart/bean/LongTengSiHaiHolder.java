/*
 * Holds one float value, read by getLongTengSiHai and written by its setter.
 */
package com.zalvoro.chart.bean;

public interface LongTengSiHaiHolder {

    float getLongTengSiHai();

    void setLongTengSiHai(float longTengSiHai);
}
