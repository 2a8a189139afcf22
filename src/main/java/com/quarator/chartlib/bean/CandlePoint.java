/*
 * Candle with high, low, open, close and previous close; its value is close, while the y range
 * uses high and low so the whole candle fits the axis.
 */
package com.quarator.chartlib.bean;

public class CandlePoint extends ChartBean {
    public float high;
    public float low;
    public float open;
    public float close;
    public float preClose;

    public CandlePoint(String name, float high, float low, float open, float close, float preClose) {
        super(name);
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
        this.preClose = preClose;
    }

    @Override
    public float getValue() {
        return close;
    }

    @Override
    public float getMax() {
        return high;
    }

    @Override
    public float getMin() {
        return low;
    }
}
