/*
 * Sets and reads four float values, shortMuch, shortEmpty, middleMuch and middleEmpty, each
 * through its own pair.
 */
package com.zalvoro.chart.bean;

public interface MuchEmptyData {
    void setShortMuch(float value);

    float getShortMuch();

    void setShortEmpty(float value);

    float getShortEmpty();

    void setMiddleMuch(float value);

    float getMiddleMuch();

    void setMiddleEmpty(float value);

    float getMiddleEmpty();
}
