/*
 * Intermediate base for series renderers; it only passes the ChartContext on to ChartRenderer.
 */
package com.quarator.chartlib.render;

import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.data.ChartDataSet;

public abstract class SeriesRenderer<S extends ChartDataSet> extends ChartRenderer<S> {

    public SeriesRenderer(ChartContext chartContext) {
        super(chartContext);
    }
}
