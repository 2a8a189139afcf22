/*
 * Declares the configuration and mapping calls a chart view needs to turn entry values and indices
 * into pixels within a content area and to split its view into top, middle and bottom bands. Most
 * setters return the transformer so calls can be chained.
 */
package com.zalvoro.chart.transformer;

import android.graphics.RectF;

import com.zalvoro.chart.bean.ChartItem;
import com.zalvoro.chart.render.ChartRenderer;

import java.util.List;

public interface ChartTransformer {
    ChartTransformer setEntries(List<ChartItem> entries);

    List<ChartItem> getEntries();

    ChartTransformer setColumnCount(int columnCount);

    int getColumnCount();

    int getRowCount();

    int getLabelCount();

    ChartTransformer setLabelCount(int labelCount);

    float getOffset();

    ChartTransformer setOffset(float offset);

    ChartTransformer setPaddingTop(float paddingTop);

    ChartTransformer setPaddingBottom(float paddingBottom);

    ChartTransformer setYMax(float yMax);

    ChartTransformer setYMin(float yMin);

    float getPixelY(float yValue);

    float getPixelForIndex(int index);

    float getContentTop();

    float getContentLeft();

    float getContentRight();

    float getScale();

    ChartTransformer setScale(float scale);

    float getItemWidth();

    Float getTopRatio();

    ChartTransformer setTopRatio(float ratio);

    Float getMiddleRatio();

    ChartTransformer setMiddleRatio(float ratio);

    Float getBottomRatio();

    ChartTransformer setBottomRatio(float ratio);

    ChartTransformer setAxis(ChartRenderer axis);

    ChartRenderer getAxis();

    ChartTransformer setContentRect(RectF contentRect);

    ChartTransformer setViewRect(RectF viewRect);

    RectF getContentRect();

    RectF getTopRect();

    RectF getMiddleRect();

    RectF getBottomRect();

    /**
     * Fills the vertical range from the current entries and axis. BaseChartTransformer calls it
     * from setEntries, and PaddedChartTransformer overrides it to recentre that range.
     */
    void calcMinMax();

    ChartItem getEntryForX(float x);

    float getContentBottom();

    float getMaxPixelY();

    float getScaledYMin();
}
