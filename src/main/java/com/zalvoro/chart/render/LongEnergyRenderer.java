/*
 * Draws one energy series as a red polyline, with three short guide segments at the values 50, 40
 * and 20 under every item. It also prints the axis values from getCellWidth and getMaxOffset at
 * the top and bottom, and drawLabel draws a title followed by the current value. All positions
 * come from ChartBase's getItemX and getYForValue, so the parent's scale must be set before
 * drawing. getMaxValue and getMinValue widen each item's range to at least 15..55, which keeps
 * every guide level inside it. The single paint is shared, and its width and color are set again
 * before each kind of stroke.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.zalvoro.chart.bean.EnergyData2;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

public class LongEnergyRenderer<T extends EnergyData2> extends ChartBase {
    private Paint paint;
    private int lineColor = 0xffde1a1f;
    private int upperGuideColor = 0xffffbf3e; // 50线颜色
    private int lowerGuideColor = 0xfff1f2f7; // 20线/40线颜色
    private float strokeWidth = 0.5f;

    public LongEnergyRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // The initial width is twice the base dp width. drawItems narrows it for the guide
        // segments and sets the doubled width again before stroking the main path.
        paint.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidth) * 2);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    public void drawItems(Canvas canvas, List items) {
        if (items == null || items.isEmpty()) return;

        int cnt = items.size();
        // mLeft holds the slot width from getSpacing and mRight the gap from getMinScale; together
        // they inset each guide segment inside its slot.
        float mLeft = getSpacing();
        float mRight = getMinScale();

        // 绘制三条参考线（50,40,20）
        Path path = new Path();
        for (int i = 0; i < cnt; i++) {
            EnergyData2 item = (EnergyData2) items.get(i);
            float x = getItemX(i) + getSpacing() / 2;
            float duoY = getYForValue(item.getDuoTouNengLiang());
            // 绘制参考线
            paint.setColor(upperGuideColor);
            // The segment spans the slot minus half the gap and a quarter-unit inset on each side.
            // With itemX 100, spacing 10 and minScale 2 it runs from 101.25 to 108.75.
            float left = getItemX(i)+mRight/2 + strokeWidth / 2;
            float right = getItemX(i)+mLeft-mRight/2 - strokeWidth / 2;
            // 保证最小宽度，防止过细
            if (right - left < 1) {
                // A slot narrower than the insets would give a zero or negative length, so the
                // segment is forced to be at least one pixel long.
                right = left + 1;
            }
            // 画50线
            paint.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidth));
            canvas.drawLine(left, getYForValue(50), right, getYForValue(50), paint);
            paint.setColor(lowerGuideColor);
            canvas.drawLine(left, getYForValue(40), right, getYForValue(40), paint);
            canvas.drawLine(left, getYForValue(20), right, getYForValue(20), paint);
            // 绘制主线路径
            if (Float.compare(item.getDuoTouNengLiang(), Float.NaN) == 0) {
                // Float.compare treats NaN as equal to NaN, so missing values are skipped. The
                // next valid point is joined with lineTo, so the line bridges the gap, and the
                // guide segments for that item are already drawn.
                continue;
            } else if (path.isEmpty()) {
                // The first non-NaN value starts the path, so leading NaN items add nothing to the
                // line.
                path.moveTo(x, duoY);
            } else {
                path.lineTo(x, duoY);
            }
        }

        paint.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidth) * 2); // 增加线宽
        paint.setColor(lineColor);
        canvas.drawPath(path, paint);

        Rect bounds = new Rect();
        // The height of "00" moves the top axis text down by one text height plus 2 dp so it sits
        // inside the top edge.
        textPaint.getTextBounds("00", 0, 2, bounds);
        int textHeight = bounds.height();
        canvas.drawText(NumberFormatter.formatDecimal(getCellWidth()), getWidth(), getTop() + DensityUtil.dpToPx(context, 2) + textHeight, valuePaint);
        canvas.drawText(NumberFormatter.formatDecimal(getMaxOffset()), getWidth(), getHeight() - DensityUtil.dpToPx(context, 2), valuePaint);
    }

    @Override
    public void drawLabel(Canvas canvas, Object object) {
        drawItem(canvas, (T) object);
    }

    public void drawItem(Canvas canvas, T item) {
        if (item == null) return;

        float x = getWidth();
        Rect bounds = new Rect();
        textPaint.getTextBounds("多头", 0, 2, bounds);
        int textHeight = bounds.height();
        // The label baseline is derived from the inherited scale. With height 200, top 20,
        // maxPrice 90 and minValueOrNull 10: offest is 2, area is 20, then (20 - 12) / 2 = 4 for a
        // 12-pixel text, so y = 16.
        float offest = (getHeight() - getTop()) / getMaxPrice();
        float area = offest * getMinValueOrNull();
        area = (area - textHeight) / 2;
        float y = getTop() - area;

        String label = title + "  ";
        // When enabled is false the value reads "股性值:--" instead of a two-decimal number.
        String value = enabled ? "股性值:" + DecimalUtils.formatTwoDecimals(item.getDuoTouNengLiang()) : "股性值:--";

        textPaint.setColor(0xffdddfed);
        canvas.drawText(label, x, y, textPaint);

        // A NaN value leaves only the title drawn, whatever enabled is.
        if (Float.compare(item.getDuoTouNengLiang(), Float.NaN) == 0) {
            return;
        }

        // The value starts at the measured end of the title, so both parts form one line in two
        // colors.
        x += textPaint.measureText(label);
        textPaint.setColor(lineColor);
        canvas.drawText(value, x, y, textPaint);
    }

    @Override
    public float getMaxValue(Object object) {
        return getItemHeight((T) object);
    }

    @Override
    public float getMinValue(Object object) {
        return getItemBottom((T) object);
    }

    public float getItemHeight(T item) {
        // 顶部至少为55
        float maxValue = 55;
        // NaN compares false, so a missing value keeps the floor of 55. A value of 62 gives 62,
        // and 40 gives 55.
        if (item.getDuoTouNengLiang() > maxValue) {
            maxValue = item.getDuoTouNengLiang();
        }
        return maxValue;
    }

    public float getItemBottom(T item) {
        // The bottom is at most 15: 8 gives 8, 30 gives 15, and NaN gives 15.
        float minValue = 15;
        if (item.getDuoTouNengLiang() < minValue) {
            minValue = item.getDuoTouNengLiang();
        }
        return minValue;
    }
}
