/*
 * Series whose ChartType is STICK, adding stored minimum and maximum bar widths to the common
 * series style.
 */
package com.quarator.chartlib.series;

import com.quarator.chartlib.bean.ChartBean;
import com.quarator.chartlib.render.ChartType;

import java.util.List;

public class BarSeries<T extends ChartBean> extends BaseSeries<T> {
    private int minWidth;
    private int maxWidth;

    public BarSeries(List<T> points) {
        super(points);
    }

    @Override
    public ChartType getChartType() {
        return ChartType.STICK;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}
