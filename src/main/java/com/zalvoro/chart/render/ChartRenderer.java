/*
 * Contract for one chart layer: callers set geometry (bounds, margin, item width, top, right,
 * height), scroll offset, scale and data, then ask it to draw a list with drawItems, one item with
 * drawItem, or a touch with drawTouch. Getters return the layout that follows, such as the x of an
 * item, the y for a value and the first and last index to render, together with the value range
 * and average.
 */
package com.zalvoro.chart.render;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.zalvoro.chart.bean.ChartItem;

import java.util.List;

public interface ChartRenderer<T> {

    void setBackgroundColor(int color);

    void setMargin(float margin);

    void setMinScale(float minScale);

    void setMaxOffset(float maxOffset);

    void setCellWidth(float realItemWidth);

    void setTopPadding(float value);

    void setBounds(RectF bounds);

    RectF getBounds();

    void drawTouch(Canvas c, MotionEvent e);

    void drawItems(Canvas c, List<T> list);

    void drawItem(Canvas c, T item);

    void setData(List<ChartItem> list);

    void setTop(float top);

    void setRight(float right);

    void setHeight(float height);

    float getRight();

    float getHeight();

    /**
     * 获取滚动最大尺寸
     *
     * @return maxOffset
     */
    float getMaxOffset();

    float getItemX(int position);

    /**
     * 设置每一项的宽度
     *
     * @param itemWidth width
     */
    void setItemWidth(float itemWidth);

    void setVisible(boolean visible);

    /**
     * 重置
     */
    void reset();

    /**
     * Vertical extent of one item; BarLineRenderer reports 128 or more here and -10 from
     * getItemBottom.
     */
    float getItemHeight(T item);

    float getItemBottom(T item);

    float getSpacing();

    float getCellWidth();

    float getWidth();

    float getTop();

    int getCount();

    float getMinScale();

    /**
     * 获取偏移的位置
     *
     * @return float
     */
    float getOffset();

    void setOffset(float offset);

    float getScale();

    void setScale(float scale);

    List<ChartItem> getItems();

    ChartItem getItemAt(float index);

    /**
     * The boxed Float return types allow these range getters to return null.
     */
    Float getMaxValueOrNull();

    Float getMinValueOrNull();

    void setTextColor(int commonTextColor);

    void setTextSize(int dimension);

    float getStep();

    //获取开始渲染的数据Index
    int getStartIndex();

    //结束渲染的数据Index
    int getEndIndex();

    float getYForValue(float price);

    Float getMaxPrice();

    Float getMinPrice();

    // 获取均价
    Float getAverage();

}
