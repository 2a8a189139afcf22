/*
 * Series with no settings of its own beyond BaseSeries; it only reports ChartType.PLOY so the
 * matching renderer draws it.
 */
package com.quarator.chartlib.series;

import com.quarator.chartlib.bean.ChartBean;
import com.quarator.chartlib.render.ChartType;

import java.util.List;

public class PolylineSeries<T extends ChartBean> extends BaseSeries<T> {

    public PolylineSeries(List<T> points) {
        super(points);
    }

    @Override
    public ChartType getChartType() {
        return ChartType.PLOY;
    }
}
