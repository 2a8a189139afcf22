/*
 * Six read-write float values: K, D, and four more named emptyData, topValue, bottomValue and
 * holdData, each with a matching setter.
 */
package com.zalvoro.chart.bean;

/**
 * KDJ
 */
public interface StochasticData {

    float getEmptyData();

    void setEmptyData(float emptyData);

    float getTopValue();

    void setTopValue(float topValue);

    float getBottomValue();

    void setBottomValue(float bottomValue);

    float getHoldData();

    void setHoldData(float holdData);

    float getKValue();

    void setKValue(float kValue);

    float getDValue();

    void setDValue(float DValue);
}
