/*
 * Series drawn as candles by the CANDLE renderer, with separate colors for rising, falling and
 * flat points. CandleRenderer uses increasing when close is above open, decreasing when below and
 * flat when equal.
 */
package com.quarator.chartlib.series;

import com.quarator.chartlib.bean.ChartBean;
import com.quarator.chartlib.render.ChartType;

import java.util.List;

public class CandleSeries<T extends ChartBean> extends BaseSeries<T> {
    /**
     * All three colors are 0 until set.
     */
    private int increasingColor;
    private int decreasingColor;
    private int flatColor;

    public CandleSeries(List<T> points) {
        super(points);
    }

    @Override
    public ChartType getChartType() {
        return ChartType.CANDLE;
    }

    public int getIncreasingColor() {
        return increasingColor;
    }

    public void setIncreasingColor(int increasingColor) {
        this.increasingColor = increasingColor;
    }

    public int getDecreasingColor() {
        return decreasingColor;
    }

    public void setDecreasingColor(int decreasingColor) {
        this.decreasingColor = decreasingColor;
    }

    public int getFlatColor() {
        return flatColor;
    }

    public void setFlatColor(int flatColor) {
        this.flatColor = flatColor;
    }
}
