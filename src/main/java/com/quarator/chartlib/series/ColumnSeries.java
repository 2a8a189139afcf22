/*
 * Series that reports ChartType.CIRCLE; CircleRenderer takes this type and draws each point as a
 * filled circle.
 */
package com.quarator.chartlib.series;

import com.quarator.chartlib.bean.ChartBean;
import com.quarator.chartlib.render.ChartType;

import java.util.List;

public class ColumnSeries<T extends ChartBean> extends BaseSeries<T> {

    public ColumnSeries(List<T> points) {
        super(points);
    }

    @Override
    public ChartType getChartType() {
        return ChartType.CIRCLE;
    }
}
