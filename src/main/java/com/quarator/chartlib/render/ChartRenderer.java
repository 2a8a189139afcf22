/*
 * Base for every data-set renderer: keeps the ChartContext from construction, and each draw call
 * paints one series of type S.
 */
package com.quarator.chartlib.render;

import android.graphics.Canvas;

import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.data.ChartDataSet;

/**
 * 数据集渲染器基类，由 {@link ChartType} 以 (ChartContext) 构造
 */
public abstract class ChartRenderer<S extends ChartDataSet> {
    protected ChartContext chartContext;

    public ChartRenderer(ChartContext chartContext) {
        this.chartContext = chartContext;
    }

    public abstract void draw(Canvas canvas, S series);
}
