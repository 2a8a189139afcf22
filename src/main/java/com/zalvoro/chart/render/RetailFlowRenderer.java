/*
 * Draws the getSHZJ() value of each item as a bar from zero, in riseColor for zero and positive
 * values and fallColor for negative ones. drawItem writes a one-line label with a single item's
 * value. Items without a value or with NaN are skipped when drawing, and the range methods return
 * Float.MIN_VALUE or Float.MAX_VALUE for them instead of a value. The stroke width is converted to
 * pixels once at construction and reused as the bar inset.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zalvoro.chart.bean.ShzjHolder;
import com.zalvoro.chart.bean.value.RetailFlowValue;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

/**
 * 散户流入
 */
public class RetailFlowRenderer<T extends ShzjHolder> extends ChartBase {
    /**
     * Starts as 0.5 and is overwritten with its pixel size in initPaint, so after construction it
     * holds pixels.
     */
    private float strokeWidth = 0.5f;
    private Paint paint;
    private int riseColor = 0xfffabe2e;
    private int fallColor = 0xff17bbff;

    @Override
    public float toMaxValue(Object o) {
        return getItemHeight((T) o);
    }

    @Override
    public float toMinValue(Object o) {
        return getItemBottom((T) o);
    }

    @Override
    public void drawItem(Canvas canvas, Object o) {
        drawItem(canvas, (T) o);
    }

    public RetailFlowRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        strokeWidth = DensityUtil.spToPx(context, strokeWidth);
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void drawItems(Canvas canvas, List items) {
        if (null == items || items.isEmpty())
            return;
        int size = items.size();
        RetailFlowValue shzj = null;
        float left = 0;
        float right = 0;
        float top = 0;
        float bottom = 0;
        //单元格宽度
        float cellWidth = getSpacing();
        float scaleWidth = getMinScale();

        for (int i = 0; i < size; i++) {
            shzj = ((T) items.get(i)).getSHZJ();
            if (shzj == null || Float.compare(shzj.getValue(), Float.NaN) == 0) {
                continue;
            }
            // For example, cell x 50, spacing 8, scale 2 and a 1 px stroke give left 51.5 and
            // right 56.5.
            left = getItemX(i) + scaleWidth / 2 + strokeWidth / 2;
            right = getItemX(i) + cellWidth - scaleWidth / 2 - strokeWidth / 2;
            if (shzj.getValue() >= 0) {
                top = getYForValue(shzj.getValue());
                bottom = getYForValue(0);
            } else {
                top = getYForValue(0);
                bottom = getYForValue(shzj.getValue());
            }
            RectF rectF = new RectF(left, top, right, bottom);
            if (shzj.getValue() >= 0) {
                paint.setColor(riseColor);
            } else {
                paint.setColor(fallColor);
            }
            // When the cell is too narrow for the insets, left meets or passes right, and a
            // vertical line at their midpoint replaces the rectangle.
            if (right <= left) {
                float center = (left + right) / 2;
                canvas.drawLine(center, top, center, bottom, paint);
            } else {
                canvas.drawRect(rectF, paint);
            }
        }
    }

    public void drawItem(Canvas canvas, T item) {
        if (null == item)
            return;
        if (item.getSHZJ() == null)
            return;
        // The label starts past getWidth() by getAngle(), converted from dp.
        float xStart = getWidth() + DensityUtil.dpToPx(context, getAngle());
        Rect rect = new Rect();
        textPaint.getTextBounds("高度", 0, "高度".length(), rect);
        int textStartY = rect.height();

        float y = 0;

        // The baseline y comes from getTop(), getHeight() and the text height of "高度". It is
        // scaled by getAverage() and getMinPrice() when selected, and by getMaxPrice() and
        // getMinValueOrNull() otherwise, each unboxed with floatValue().
        if (selected) {
            y = getTop() - ((getHeight() - getTop()) / getAverage().floatValue() * (getMinPrice().floatValue()) - textStartY) / 2;
        } else {
            y = getTop() - ((getHeight() - getTop()) / getMaxPrice().floatValue() * (getMinValueOrNull().floatValue()) - textStartY) / 2;
        }
        // A NaN value shows as "--"; any other value is formatted with
        // NumberFormatter.formatNumber.
        String buf = " 散户净流入:" + ((Float.compare(item.getSHZJ().getValue(), Float.NaN) == 0) ? "--" : NumberFormatter.formatNumber(item.getSHZJ().getValue()));
        textPaint.setColor(0xffdddfed);
        canvas.drawText(buf, xStart, y, textPaint);

    }

    /**
     * Returns the nonnegative part of the value: 4 gives 4 and -3 gives 0. A missing or NaN value
     * gives Float.MIN_VALUE, the smallest positive float.
     */
    public float getItemHeight(T item) {
        if (item.getSHZJ() == null)
            return Float.MIN_VALUE;
        return (Float.compare(Float.NaN, item.getSHZJ().getValue()) != 0) ? (item.getSHZJ().getValue() < 0 ? 0 : item.getSHZJ().getValue()) : Float.MIN_VALUE;
    }

    /**
     * Returns the nonpositive part of the value: -3 gives -3 and 4 gives 0. A missing or NaN value
     * gives Float.MAX_VALUE.
     */
    public float getItemBottom(T item) {
        if (item.getSHZJ() == null)
            return Float.MAX_VALUE;
        return (Float.compare(Float.NaN, item.getSHZJ().getValue()) != 0) ? (item.getSHZJ().getValue() > 0 ? 0 : item.getSHZJ().getValue()) : Float.MAX_VALUE;
    }

}
