/*
 * Holds the geometry and value state a renderer draws against: bounds with top and bottom padding,
 * a min/max value range with a proportional padding ratio, the visible item count, the bar margin
 * and several stored mark values. reset scans the data through getItemHeight and getItemBottom,
 * which CandleChart overrides, to set the raw range. getMaxOffset and getCellWidth pad that range,
 * and getYForValue maps a value into the padded plot height. getSpacing, getItemX and getItemAt
 * map between item indexes and X. Many overriding accessors store fields unrelated to their method
 * names, so follow the field, not the name.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.RectF;

import com.zalvoro.chart.bean.ChartItem;

import java.util.List;

public abstract class ChartBase<T> extends AbstractRenderer<T> {

    protected boolean selected;
    protected String title;
    protected IndicatorManager indicator;
    private ChartBase parentChart;
    protected boolean enabled;

    public ChartBase(Context context) {
        super(context);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public IndicatorManager getIndicator() {
        return indicator;
    }

    public void setIndicator(IndicatorManager indicator) {
        this.indicator = indicator;
    }

    public ChartBase getParentChart() {
        return parentChart;
    }

    public void setParentChart(ChartBase parentChart) {
        this.parentChart = parentChart;
    }

    private RectF bounds;
    /**
     * Set by setItemWidth and read back by getScale; getTop adds it to the bounds top.
     */
    private float paddingTop;
    /**
     * Set by setTop and read back by getOffset; getHeight subtracts it from the bounds bottom.
     */
    private float paddingBottom;
    private float labelOffset;
    private float barWidth;
    /**
     * Set by setRight; getStep clamps a negative value to 0 before use.
     */
    private float offsetRatio;
    /**
     * Raw data range, filled by reset or set directly by setBottom and setLeft.
     */
    protected float maxValue;
    protected float minValue;
    /**
     * Set by setTextSize and returned by getCount.
     */
    private int gridLines;
    protected List<ChartItem> dataList;
    /**
     * startIndex is set by setTextColor; visibleCount is set by setBackgroundColor and returned by
     * getEndIndex.
     */
    private int startIndex;
    private int visibleCount;
    /**
     * setTopPadding, setHeight and setScale write markTop, markBottom and markMiddle, which
     * getMaxValueOrNull, getMinValueOrNull and getMaxPrice read back. The fields are primitives,
     * so the boxed results are never null.
     */
    private float markTop;
    private float markBottom;
    private float markMiddle;
    /**
     * extraTop is written by setOffset and read by getMinPrice; extraBottom is written by
     * setCellWidth and read by getAverage.
     */
    private float extraTop;
    private float extraBottom;
    private float angle=90;

    @Override
    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    @Override
    public RectF getBounds() {
        return bounds;
    }

    @Override
    public float getWidth() {
        // Returns the left edge of the bounds, which the X mapping methods use as the plot origin.
        return bounds.left;
    }

    @Override
    public float getRight() {
        return bounds.right;
    }

    @Override
    public float getTop() {
        return this.bounds.top+paddingTop;
    }

    @Override
    public float getHeight() {
        // Padded bottom Y; getHeight() - getTop() is the drawable height.
        return bounds.bottom-paddingBottom;
    }

    @Override
    public void setItemWidth(float paddingTop) {
        this.paddingTop = paddingTop;
    }

    @Override
    public void setTop(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    @Override
    public float getScale() {
        return paddingTop;
    }

    @Override
    public float getOffset() {
        return paddingBottom;
    }

    @Override
    public float getCellWidth() {
        // Padded upper bound: the raw max plus step times the padded lower bound. With max 110,
        // min 100 and step 0.1 this is 110 + 90 * 0.1 = 119.
        return maxValue + getMaxOffset()* getStep();
    }

    @Override
    public float getMaxOffset() {
        // Padded lower bound, the raw min shrunk by the step ratio: 100 * (1 - 0.1) = 90.
        return minValue*(1- getStep());

    }

    @Override
    public void setBottom(float maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public void setLeft(float minValue) {
        this.minValue = minValue;
    }

    @Override
    public void setRight(float offset) {
        this.offsetRatio = offset;
    }

    @Override
    public float getStep() {
        // A negative ratio is stored back as 0, so the range is never padded below the raw values.
        if (offsetRatio < 0) {
            offsetRatio = 0;
        }
        return offsetRatio;
    }

    @Override
    public void setData(List<ChartItem> data) {
        this.dataList = data;
        this.reset();
    }

    @Override
    public List<ChartItem> getItems() {
        return dataList;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void reset() {
        // Float.MIN_VALUE is the smallest positive float, not the most negative, so the maximum
        // starts just above zero. A null or empty list leaves both values at these starting
        // points.
        if (dataList == null) {
            maxValue = Float.MIN_VALUE;
            minValue = Float.MAX_VALUE;
            return;
        }
        int len = dataList.size();
        maxValue = Float.MIN_VALUE;
        minValue = Float.MAX_VALUE;
        for (int i = 0; i < len; ++i) {
           // The list holds ChartItem, which is cast unchecked to T so the subclass hooks receive
           // their own item type.
           T o = (T) dataList.get(i);
           maxValue=Math.max(getItemHeight(o), maxValue);
           minValue=Math.min(getItemBottom(o), minValue);
        }
    }

    @Override
    public int getStartIndex() {
        return startIndex;
    }

    @Override
    public void setTextColor(int startIndex) {
        this.startIndex = startIndex;
    }

    @Override
    public int getEndIndex() {
        return visibleCount;
    }

    @Override
    public void setBackgroundColor(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    @Override
    public float getMinScale() {
        return barWidth;
    }

    @Override
    public void setMargin(float barWidth) {
        this.barWidth = barWidth;
    }

    @Override
    public Float getMaxValueOrNull() {
        return markTop;
    }

    @Override
    public Float getMinValueOrNull() {
        return markBottom;
    }

    @Override
    public Float getMaxPrice() {
        return markMiddle;
    }

    @Override
    public void setTopPadding(float mark) {
        this.markTop = mark;
    }

    @Override
    public void setHeight(float markHead) {
        this.markBottom = markHead;
    }

    @Override
    public void setScale(float markDrawMode) {
        this.markMiddle = markDrawMode;
    }

    @Override
    public Float getMinPrice() {
        return extraTop;
    }

    @Override
    public Float getAverage() {
        return extraBottom;
    }

    @Override
    public void setOffset(float w) {
        this.extraTop = w;
    }

    @Override
    public void setCellWidth(float h) {
        this.extraBottom = h;
    }

    public void setLabelOffset(float labelOffset) {
        this.labelOffset = labelOffset;
    }

    public float getLabelOffset() {
        return labelOffset;
    }

    @Override
    public ChartItem getItemAt(float x) {
        // The index is floor((x - left) / spacing), counted from the start of the data list;
        // startIndex plays no part. With left 0 and spacing 10, x 35 gives item 3. Positions left
        // of the plot clamp to the first item, and positions past the end to the last.
        int xi = (int) Math.floor((x - getWidth()) / getSpacing());
        if (getItems() == null || getItems().isEmpty()) return null;
        if (xi < 0) {
            xi = 0;
        }
        if (getItems().size() > xi) {
            return getItems().get(xi);
        }
        return getItems().get(getItems().size() - 1);
    }

    /**
     * 每项所占的宽度
     * @return
     */
    @Override
    public float getSpacing() {
        // Float division by the visible count, so a count of 0 yields an infinite or NaN spacing
        // rather than an exception.
        return (getRight() - getWidth()) / getEndIndex();
    }

    @Override
    public float getYForValue(float val) {
        float minValue = getMaxOffset();
        float maxValue = getCellWidth();
        float totalHeight = getHeight() - getTop();
        // Linear map placing the lower bound at the padded bottom and the upper bound at the
        // padded top. For a range of 90 to 119, top 10 and bottom 200, the value 104.5 maps to 200
        // - 14.5 * 190 / 29 = 105. Equal bounds divide by zero.
        return getHeight() - (val - minValue) * totalHeight/ (maxValue - minValue);
    }


    /**
     * 第index项的左侧X坐标
     */
    @Override
    public float getItemX(int index) {
        float spacing = this.getSpacing();
        return getWidth()+index*spacing;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    @Override
    public int getCount() {
        return gridLines;
    }

    @Override
    public void setTextSize(int textSize) {
        this.gridLines = textSize;
    }
}
