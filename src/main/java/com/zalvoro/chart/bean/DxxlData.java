/*
 * Sets and reads two float values, dxxlShort and dxxlMa.
 */
package com.zalvoro.chart.bean;

public interface DxxlData {
    void setDxxlShort(float value);

    void setDxxlMa(float value);

    float getDxxlShort();

    float getDxxlMa();
}
