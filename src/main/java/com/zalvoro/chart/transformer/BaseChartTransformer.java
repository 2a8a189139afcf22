/*
 * Maps chart values and entry indices to pixels inside a content rectangle, and splits the whole
 * view into top, middle and bottom bands by ratio. Setters return the transformer for chaining.
 * setEntries scans the entries through the axis renderer to find the vertical range, which
 * getScaledYMin and getMaxPixelY stretch by the offset before getPixelY fits it into the padded
 * content height. Horizontally, the content width is cut into labelCount equal slots that
 * getItemWidth, getPixelForIndex and getEntryForX all use.
 */
package com.zalvoro.chart.transformer;

import android.graphics.RectF;

import com.zalvoro.chart.bean.ChartItem;
import com.zalvoro.chart.render.ChartRenderer;

import java.util.List;

public class BaseChartTransformer implements ChartTransformer {

    private RectF contentRect;

    protected List<ChartItem> entries;

    /**
     * Filled by calcMinMax or setYMax. When there are no entries or no axis, calcMinMax leaves
     * yMax at Float.MIN_VALUE and yMin at Float.MAX_VALUE, the sentinels that
     * PaddedChartTransformer tests for.
     */
    protected Float yMax;

    protected Float yMin;

    private float scale;

    private float offset;

    private float paddingTop;

    private float paddingBottom;

    private float topRatio;

    private float middleRatio;

    private float bottomRatio;

    protected ChartRenderer axis;

    private int rowCount;

    private int columnCount;

    private RectF viewRect;

    private int labelCount;

    @Override
    public float getContentLeft() {
        return contentRect.left;
    }

    @Override
    public float getContentRight() {
        return contentRect.right;
    }

    @Override
    public float getContentTop() {
        return contentRect.top + paddingTop;
    }

    @Override
    public float getContentBottom() {
        return contentRect.bottom - paddingBottom;
    }

    /**
     * Adds offset times the scaled minimum to yMax: with yMin 100, yMax 200 and offset 0.1,
     * getScaledYMin is 90 and this returns 209.
     */
    @Override
    public float getMaxPixelY() {
        return yMax + getScaledYMin() * getOffset();
    }

    @Override
    public float getScaledYMin() {
        return yMin * (1 - getOffset());
    }

    @Override
    public int getColumnCount() {
        return this.columnCount;
    }

    @Override
    public int getRowCount() {
        return this.rowCount;
    }

    @Override
    public int getLabelCount() {
        return labelCount;
    }

    @Override
    public float getItemWidth() {
        return ((getContentRight() - getContentLeft()) / getLabelCount());
    }

    @Override
    public ChartTransformer setLabelCount(int labelCount) {
        this.labelCount = labelCount;
        return this;
    }

    @Override
    public ChartTransformer setOffset(float offset) {
        this.offset = offset;
        return this;
    }

    @Override
    public ChartTransformer setPaddingTop(float paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    @Override
    public ChartTransformer setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
        return this;
    }

    @Override
    public ChartTransformer setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    @Override
    public float getOffset() {
        // A negative offset is reset to 0 in the field itself, and with offset 0 both
        // getScaledYMin and getMaxPixelY return yMin and yMax unchanged.
        if (offset < 0) {
            offset = 0;
        }
        return offset;
    }

    @Override
    public float getPixelY(float yValue) {
        float scaledYMin = getScaledYMin();
        float maxPixelY = getMaxPixelY();
        float contentBottom = getContentBottom();
        // A linear map with the y axis flipped, where getScaledYMin lands on getContentBottom and
        // getMaxPixelY lands on getContentTop. With offset 0, yMin 0, yMax 100, top 0 and bottom
        // 200, a value of 25 gives 200 - 25 * 200 / 100 = 150.
        return contentBottom - (yValue - scaledYMin) * (contentBottom - getContentTop()) / (maxPixelY - scaledYMin);
    }

    @Override
    public float getPixelForIndex(int index) {
        return getContentLeft()
                + index * ((getContentRight() - getContentLeft()) / getLabelCount());
    }

    @Override
    public ChartTransformer setYMax(float yMax) {
        this.yMax = yMax;
        return this;
    }

    @Override
    public ChartTransformer setYMin(float yMin) {
        this.yMin = yMin;
        return this;
    }

    @Override
    public ChartTransformer setScale(float scale) {
        this.scale = scale;
        return this;
    }

    @Override
    public ChartTransformer setTopRatio(float topRatio) {
        this.topRatio = topRatio;
        return this;
    }

    @Override
    public ChartTransformer setMiddleRatio(float middleRatio) {
        this.middleRatio = middleRatio;
        return this;
    }

    @Override
    public ChartTransformer setBottomRatio(float bottomRatio) {
        this.bottomRatio = bottomRatio;
        return this;
    }

    @Override
    public ChartTransformer setContentRect(RectF contentRect) {
        this.contentRect = contentRect;
        return this;
    }

    @Override
    public RectF getContentRect() {
        return contentRect;
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public ChartTransformer setEntries(List<ChartItem> entries) {
        this.entries = entries;
        // The range is recomputed immediately from the current axis and settings, so call setAxis,
        // setOffset and any subclass bounds first. Without an axis, yMax and yMin are left at the
        // sentinel values.
        calcMinMax();
        return this;
    }

    @Override
    public List<ChartItem> getEntries() {
        return entries;
    }

    @Override
    public Float getTopRatio() {
        return topRatio;
    }

    @Override
    public Float getMiddleRatio() {
        return middleRatio;
    }

    @Override
    public Float getBottomRatio() {
        return bottomRatio;
    }

    @Override
    public RectF getTopRect() {
        // The bands use only viewRect's width and height and start at (0,0). With height 1000 and
        // ratios 0.6, 0.2 and 0.2 they span 0 to 600, 600 to 800 and 800 to 1000; the bottom band
        // is measured up from the view's bottom.
        return new RectF(0, 0, viewRect.width(), viewRect.height() * topRatio);
    }

    @Override
    public RectF getMiddleRect() {
        return new RectF(0, viewRect.height() * topRatio, viewRect.width(), viewRect.height() * (topRatio + middleRatio));
    }

    @Override
    public RectF getBottomRect() {
        return new RectF(0, viewRect.height() - (viewRect.height() * bottomRatio), viewRect.width(), viewRect.height());
    }

    @Override
    public ChartTransformer setViewRect(RectF viewRect) {
        this.viewRect = viewRect;
        return this;
    }

    @Override
    public void calcMinMax() {
        if (entries == null || axis == null) {
            yMax = Float.MIN_VALUE;
            yMin = Float.MAX_VALUE;
            return;
        }
        int entryCount = entries.size();

        yMax = Float.MIN_VALUE;
        yMin = Float.MAX_VALUE;
        // compute the max and min values of the entries
        for (int i = 0; i < entryCount; i++) {
            ChartItem e = entries.get(i);

            yMax = Math.max(axis.getItemBottom(e), yMax);
            yMin = Math.min(axis.getItemHeight(e), yMin);
        }
    }

    @Override
    public ChartTransformer setAxis(ChartRenderer axis) {
        this.axis = axis;
        return this;
    }

    @Override
    public ChartRenderer getAxis() {
        return axis;
    }

    @Override
    public ChartItem getEntryForX(float x) {
        float itemWidth = getItemWidth();
        // Floors the slot number and clamps it into the list: with left 0 and item width 10, x =
        // 35 picks entry 3, x = -5 picks entry 0, and any x past the last slot picks the last
        // entry.
        int index = (int) Math.floor((x - getContentLeft()) / itemWidth);
        if (getEntries() == null || getEntries().isEmpty())
            return null;
        if (index < 0)
            index = 0;
        if (getEntries().size() > index)
            return getEntries().get(index);
        return getEntries().get(getEntries().size() - 1);
    }
}
