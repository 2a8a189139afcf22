/*
 * Declares seven float values named A through G, each with a paired getter and setter, so an
 * implementer stores one value per letter.
 */
package com.zalvoro.chart.bean;

public interface MultiSeriesData {
    float getSeriesA();

    void setSeriesA(float value);

    float getSeriesB();

    void setSeriesB(float value);

    float getSeriesC();

    void setSeriesC(float value);

    float getSeriesD();

    void setSeriesD(float value);

    float getSeriesE();

    void setSeriesE(float value);

    float getSeriesF();

    void setSeriesF(float value);

    float getSeriesG();

    void setSeriesG(float value);
}
