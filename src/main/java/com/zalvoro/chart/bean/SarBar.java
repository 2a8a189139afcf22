/*
 * Read-only high, low, open and close, plus a settable SAR value.
 */
package com.zalvoro.chart.bean;

public interface SarBar {

    public float getHigh();

    public float getLow();

    public float getOpen();

    public float getClose();

    public float getSAR();

    void setSAR(float sar);
}
