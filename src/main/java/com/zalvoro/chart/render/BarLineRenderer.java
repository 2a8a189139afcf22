/*
 * Draws a panel of getKongPanChengDu values: drawItems paints a background band, one bar per item,
 * a polyline through the bar tops, a reference line at 100 with highlighted overflow, and a
 * cell-width label, while drawItem writes the header text for one item. Geometry comes from
 * inherited ChartBase methods such as getItemX, getYForValue and getSpacing. One private Paint is
 * reused for every shape and its style, colour and width are switched step by step, so the order
 * of steps in drawItems decides how each shape is painted. Items whose value is NaN are skipped.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zalvoro.chart.bean.KongPanItem;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

public class BarLineRenderer<T extends KongPanItem> extends ChartBase {

    /**
     * Shared paint; each draw uses whatever style, colour and stroke width were set last.
     */
    private Paint paint;
    // 线条颜色
    private int lineColor = 0xffea2827;
    // 矩形颜色
    private int barColor = 0xffffde00;
    //默认画笔宽度
    private float strokeWidthDp = 0.5f;
    // 折线画笔宽度
    private float lineStrokeWidthDp = 6f;

    // 通用接口调用转发给带类型的实现
    @Override
    public float getItemBottom(Object o) {
        // Erasure makes this cast check against KongPanItem, so a wrong argument type throws
        // ClassCastException; the two forwards below behave the same.
        return getItemBottom((T) o);
    }

    @Override
    public void drawItem(Canvas c, Object o) {
        drawItem(c, (T) o);
    }

    @Override
    public float getItemHeight(Object o) {
        return getItemHeight((T) o);
    }

    public BarLineRenderer(Context context) {
        super(context);
        init();
    }

    /**
     * Starts the paint as a thin anti-aliased stroke at strokeWidthDp, the width drawItems
     * restores after the polyline.
     */
    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dp2px(context, strokeWidthDp));
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    public void drawItems(Canvas c, List list) {

        // A null or empty list draws nothing at all, including the reference line and label.
        if (list == null || list.isEmpty()) return;

        /*********************填充矩形***********************/
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(barColor);
        // Band between the y of 0 and the y of -10, the same floor getItemBottom reports, running
        // from getWidth() to list.size() * getSpacing().
        RectF rectF = new RectF(getWidth(), getYForValue(0), getSpacing() * list.size(), getYForValue(-10f));
        c.drawRoundRect(rectF, 0,0, paint);

        /*********************柱形和折线***********************/
        int anInt = list.size();
        Path path0 = new Path();
        boolean pathStarted = false;
        for (int i = 0; i < anInt; i++) {
            // Float.compare counts NaN as equal to NaN, so the test below passes only for real
            // numbers; a plain != against NaN would always be true.
            KongPanItem item = (KongPanItem) list.get(i);
            //跳过空数据(NaN)
            if (Float.compare(item.getKongPanChengDu(), Float.NaN) != 0) {

                // The bar keeps barColor and FILL_AND_STROKE from the band; it spans one slot,
                // getItemX(i) to getItemX(i + 1), from the value down to zero, or below zero for a
                // negative value.
                c.drawRoundRect(new RectF(getItemX(i), getYForValue(item.getKongPanChengDu()), getItemX(i + 1), getYForValue(0)),
                        0, 0, paint);

                float x0 = getItemX(i) + getSpacing() / 2f;
                float y0 = getYForValue(item.getKongPanChengDu());
                // The path starts at the first non-NaN item and later NaN items are bridged, not
                // broken; if that first item is index 0 the start x is getWidth() instead of the
                // slot centre.
                if (!pathStarted) {
                    path0.moveTo(i == 0 ? getWidth() : x0, y0);
                    pathStarted = true;
                } else {
                    path0.lineTo(x0, y0);
                }
            }
        }
        // STROKE stops the open path from being filled as a shape; the thin width is restored
        // afterwards for the reference lines.
        paint.setStrokeWidth(DensityUtil.dp2px(context, lineStrokeWidthDp));
        paint.setStyle(Paint.Style.STROKE);
        c.drawPath(path0, paint);
        paint.setStrokeWidth(DensityUtil.dp2px(context, strokeWidthDp));

        /*********************顶部横向的基准线***********************/
        paint.setColor(lineColor);
        // When the last item is NaN an extra line at 100 reaches getRight() - getSpacing(); the
        // next line is drawn in every case.
        if (Float.compare(((KongPanItem) list.get(list.size() - 1)).getKongPanChengDu(), Float.NaN) == 0) {
           c.drawLine(getWidth(), getYForValue(100), getRight()-getSpacing(), getYForValue(100), paint);
        }
        c.drawLine(getWidth(), getYForValue(100), anInt * getSpacing(), getYForValue(100), paint);

        //超出100的部分填充颜色
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Repaints in lineColor only the part of each bar above 100: a value of 130 gets a block
        // from y(100) up to y(130).
        for (int i = 0; i < anInt; i++) {
            KongPanItem item = (KongPanItem) list.get(i);
            //跳过空数据(NaN)
            if (Float.compare(item.getKongPanChengDu(), Float.NaN) != 0) {
                if(item.getKongPanChengDu()>100){
                    c.drawRoundRect(new RectF(getItemX(i), getYForValue(item.getKongPanChengDu()), getItemX(i + 1), getYForValue(100)),
                            0, 0, paint);
                }
            }
        }



        /*********************数值文字***********************/
        Rect rect = new Rect();
        // The height of a two-digit sample places the label baseline 2dp below the top.
        textPaint.getTextBounds("00", 0, 2, rect);
        int textH = rect.height();
        c.drawText(NumberFormatter.formatDecimal(getCellWidth()), getWidth(),
                getTop() + DensityUtil.dp2px(context, 2f) + textH, labelPaint);
    }

    /**
     * Draws the title, then, unless the value is NaN, the value label in barColor and a fixed 100
     * label in lineColor, each starting where the measured text before it ends.
     */
    public void drawItem(Canvas c, T item) {

        if (item == null) return;
        float startX = getWidth();
        Rect rect = new Rect();
        textPaint.getTextBounds("红宝丽", 0, 2, rect);
        int yh = rect.height();
        //每单位数值对应的高度
        float fixY = (getHeight() - getTop()) / getMaxPrice();
        float v = getMinValueOrNull() * fixY;
        float y = getTop() - (v - yh) / 2 - DensityUtil.dp2px(context, 1 + getHalfLineWidth());
        String targetText = title + "  ";
        String titleT = "控盘程度:";
        // Shows -- while the inherited enabled flag is false.
        String titleVal = (enabled ? DecimalUtils.formatTwoDecimals(item.getKongPanChengDu()) : "--");
        textPaint.setColor(0xffdddfed);
        c.drawText(targetText, startX, y, textPaint);
        if (Float.compare(item.getKongPanChengDu(), Float.NaN) == 0) return;
        float width = textPaint.measureText(targetText);
        textPaint.setColor(barColor);
        c.drawText(titleT + titleVal, startX + width, y, textPaint);
        float width1 = width + textPaint.measureText(titleT + titleVal);
        textPaint.setColor(lineColor);
        c.drawText(" 控盘度:100.00", startX + width1, y, textPaint);
    }

    /**
     * Never below 128: 90 gives 128, 150 gives 150, and NaN fails the > test so it also gives 128.
     */
    public float getItemHeight(T point) {
        float maxValueOrNull = point.getKongPanChengDu();
        if (maxValueOrNull > 128) return maxValueOrNull;
        return 128;
    }

    public float getItemBottom(T point) {
        return -10;
    }

    /**
     * Half the polyline width in dp (3 for the default 6), used in drawItem's text offset.
     */
    public float getHalfLineWidth() {
        return lineStrokeWidthDp / 2;
    }


}
