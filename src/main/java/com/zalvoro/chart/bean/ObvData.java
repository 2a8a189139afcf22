/*
 * Float obv and maObv accessors; the second setter is spelled setMAObv, not setMaObv.
 */
package com.zalvoro.chart.bean;

public interface ObvData {

    float getObv();

    float getMaObv();

    void setObv(float obv);

    void setMAObv(float maObv);
}
