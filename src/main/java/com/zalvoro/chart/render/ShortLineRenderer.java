/*
 * Draws a short-line series in the same layers as the long-line chart: a bar between zero and each
 * getShortLine value, red when positive and green otherwise, a grey polyline through those values,
 * and a yellow MA1 polyline that breaks at NaN averages. It adds an orange baseline at value zero
 * from the first item's center to the last. All coordinates come from ChartBase's getItemX and
 * getYForValue, so the chart scale must be set before drawing. Each item's range always contains
 * zero, and drawLabel prints a title with the current SHORT and MA1 values.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.zalvoro.chart.bean.ShortLineData;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

public class ShortLineRenderer<T extends ShortLineData> extends ChartBase {
    private Paint paint;
    private int riseColor = 0xffe63535;
    private int fallColor = 0xff009100;
    private int ma1Color = 0xffffbf3e; // MA1颜色
    private int baselineColor = 0xfff58f24; // 基线颜色
    private float strokeWidth = 0.5f;

    public ShortLineRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidth));
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    public void drawItems(Canvas canvas, List items) {
        if (items == null || items.isEmpty()) return;

        int cnt = items.size();
        // 绘制短线、MA1线、基线和涨跌柱
        Path path = new Path();
        Path mapath = new Path();
        Path basepath = new Path();
        for (int i = 0; i < cnt; i++) {
            ShortLineData item = (ShortLineData) items.get(i);
            // x is the slot center, so the line points, the baseline ends and the bars all share
            // one x per item.
            float x = getItemX(i) + getSpacing() / 2;
            float y = getYForValue(item.getShortLine());
            float maY = getYForValue(item.getShortMA1());
            // The short line starts at the first item with no NaN check; only the MA1 path depends
            // on the value being present.
            if (i == 0) {
                path.moveTo(x, y);
                if (Float.compare(item.getShortMA1(), Float.NaN) != 0) {
                    mapath.moveTo(x, maY);
                }
            } else {
                path.lineTo(x, y);
                if (Float.compare(item.getShortMA1(), Float.NaN) != 0) {
                    // When the previous average was NaN, moveTo starts a new subpath, so a missing
                    // stretch of MA1 leaves a visible gap.
                    if (Float.compare(((ShortLineData)items.get(i - 1)).getShortMA1(), Float.NaN) == 0) {
                        mapath.moveTo(x, maY);
                    } else {
                        mapath.lineTo(x, maY);
                    }
                }
            }
            // The baseline is one straight segment at zero between the first and last centers.
            // With a single item only moveTo runs, so no baseline is stroked.
            if (i == 0) {
                basepath.moveTo(x, getYForValue(0));
            } else if (i == cnt-1) {
                basepath.lineTo(x, getYForValue(0));
            }
            // 绘制涨跌柱
            float left = getItemX(i) + getMinScale() / 2;
            // After trimming half the gap from each side, the midpoint equals itemX + spacing / 2.
            // For example, itemX 100, spacing 10 and minScale 2 give left 101, right 109 and a bar
            // at 105.
            float right = left + getSpacing() - getMinScale();
            float top = getYForValue(item.getShortLine());
            // The bar spans from the value's y to the y of zero, so positive and negative values
            // extend away from the baseline.
            float bottom = getYForValue(0);
            // Zero and NaN fail the > 0 test and are drawn in the fall color.
            if (item.getShortLine() > 0) {
                paint.setColor(riseColor);
                canvas.drawLine((left+right)/2, top, (left+right)/2, bottom, paint);
            } else {
                paint.setColor(fallColor);
                canvas.drawLine((left+right)/2, top, (left+right)/2, bottom, paint);
            }
        }
        // All three paths are stroked after the bars, with the baseline last, so it lies over both
        // polylines and every bar.
        paint.setColor(0xffdddfed);
        canvas.drawPath(path, paint);
        paint.setColor(ma1Color);
        canvas.drawPath(mapath, paint);
        paint.setColor(baselineColor);
        canvas.drawPath(basepath, paint);

        Rect bounds = new Rect();
        textPaint.getTextBounds("00", 0, 2, bounds);
        int textHeight = bounds.height();
        // Axis values are printed at x = getWidth(): the getCellWidth value one text height plus 2
        // dp below the top, and the getMaxOffset value 2 dp above the bottom.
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
        textPaint.getTextBounds("LONG", 0, 2, bounds);
        int textHeight = bounds.height();
        // The label baseline comes from the inherited scale. For example, height 200, top 20,
        // maxPrice 90, minValueOrNull 10 and a 12-pixel text height give y = 20 - (2 * 10 - 12) /
        // 2 = 16.
        float offest = (getHeight() - getTop()) / getMaxPrice();
        float area = offest * getMinValueOrNull();
        area = (area - textHeight) / 2;
        float y = getTop() - area;

        // 短线数据
        String short1 = " SHORT:" + DecimalUtils.formatTwoDecimals(item.getShortLine());
        String ma1;
        // A NaN average is shown as "--" rather than a formatted number.
        if (Float.compare(item.getShortMA1(), Float.NaN) == 0) {
            ma1 = "--";
        } else {
            ma1 = DecimalUtils.formatTwoDecimals(item.getShortMA1());
        }
        ma1 = " MA1:" + ma1;

        // 绘制标题
        textPaint.setColor(0xffdddfed);
        canvas.drawText(" 钱龙短线  ", x, y, textPaint);
        x += textPaint.measureText(" 钱龙短线  ");
        // 绘制短线数值
        textPaint.setColor(0xffdddfed);
        canvas.drawText(short1, x, y, textPaint);
        // MA1
        x += textPaint.measureText(short1);
        textPaint.setColor(0xffffbf3e);
        canvas.drawText(ma1, x, y, textPaint);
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
        // The height is the larger of the short value (or 0) and a valid MA1. For example, short
        // -4 with MA1 1.5 gives height 1.5 and bottom -4.
        float height = item.getShortLine() > 0 ? item.getShortLine() : 0f;
        if (Float.compare(item.getShortMA1(), Float.NaN) != 0 && item.getShortMA1() > height) {
            height = item.getShortMA1();
        }
        return height;
    }

    public float getItemBottom(T item) {
        // The bottom never exceeds 0, keeping the zero baseline and every bar's base inside the
        // range.
        float bottom = item.getShortLine() < 0 ? item.getShortLine() : 0f;
        if (Float.compare(item.getShortMA1(), Float.NaN) != 0 && item.getShortMA1() < bottom) {
            bottom = item.getShortMA1();
        }
        return bottom;
    }

}
