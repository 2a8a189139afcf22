/*
 * Plots three lines, getRsi6(), getRsi12() and getRsi24(), as paths through the centre of each
 * cell. drawItem writes a colour-keyed legend with the three values plus two formatted axis
 * numbers. Each path starts at its series' first non-NaN value and extends with lineTo for each
 * later non-NaN value, so a NaN item is skipped and the line joins the points on either side of
 * it. The range methods take the largest and smallest non-NaN values of an item, and the same
 * three colours are used for the lines and the legend text.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.zalvoro.chart.bean.RsiData;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

/**
 * RSI
 */
public class RsiRenderer<T extends RsiData> extends ChartBase {
    private Paint linePaint;
    private int rsi6Color = 0xffdddfed;
    private int rsi12Color = 0xffffbf3e;
    private int rsi24Color = 0xffe020e6;

    /**
     * Stroke width in dp for both paints, converted to pixels in initPaint.
     */
    private int strokeWidthDp = 1;
    private Paint fillPaint3;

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

    public RsiRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidthDp));
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);

        fillPaint3 = new Paint();
        fillPaint3.setAntiAlias(true);
        fillPaint3.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint3.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidthDp));
    }

    @Override
    public void drawItems(Canvas canvas, List items) {
        if (null == items || items.isEmpty())
            return;
        int size = items.size();
        Path rsi6Path = new Path();
        Path rsi12Path = new Path();
        Path rsi24Path = new Path();
        float yRsi6 = 0;
        float yRsi12 = 0;
        float yRsi24 = 0;
        float x = 0;
        // Each flag turns true after the first non-NaN value of its series, switching that path
        // from moveTo to lineTo.
        boolean rsi6Started = false;
        boolean rsi12Started = false;
        boolean rsi24Started = false;
        for (int i = 0; i < size; i++) {
            T rsiData = (T) items.get(i);

            //切入位置坐标
            yRsi6 = getYForValue(rsiData.getRsi6());
            yRsi12 = getYForValue(rsiData.getRsi12());
            yRsi24 = getYForValue(rsiData.getRsi24());
            //x坐标 = 单元格中心
            x = getItemX(i) + getSpacing() / 2;
            // With values 40, NaN and 45, the path moves to cell 0 and then draws one segment
            // straight to cell 2, bridging cell 1.
            if (!Float.isNaN(rsiData.getRsi6())) {
                if (!rsi6Started) {
                    rsi6Path.moveTo(x, yRsi6);
                } else {
                    rsi6Path.lineTo(x, yRsi6);
                }
                rsi6Started = true;
            }
            if (!Float.isNaN(rsiData.getRsi12())) {
                if (!rsi12Started) {
                    rsi12Path.moveTo(x, yRsi12);
                } else {
                    rsi12Path.lineTo(x, yRsi12);
                }
                rsi12Started = true;
            }
            if (!Float.isNaN(rsiData.getRsi24())) {
                if (!rsi24Started) {
                    rsi24Path.moveTo(x, yRsi24);
                } else {
                    rsi24Path.lineTo(x, yRsi24);
                }
                rsi24Started = true;
            }
        }

        // The paths are stroked in the order 6, 12, 24, so later lines overlay earlier ones where
        // they cross. The single paint is recoloured before each stroke.
        linePaint.setColor(rsi6Color);
        canvas.drawPath(rsi6Path, linePaint);

        linePaint.setColor(rsi12Color);
        canvas.drawPath(rsi12Path, linePaint);

        linePaint.setColor(rsi24Color);
        canvas.drawPath(rsi24Path, linePaint);
    }

    public void drawItem(Canvas canvas, T item) {
        if (item == null)
            return;
        float xStart = getWidth() + DensityUtil.dpToPx(context, getAngle());
        Rect rect = new Rect();
        // Only "RS" is measured; its height gives textStartY for the legend position and the top
        // axis label.
        textPaint.getTextBounds("RSI", 0, 2, rect);
        int textStartY = rect.height();

        float y = 0;
        // The baseline y comes from getTop(), getHeight() and textStartY. It is scaled by
        // getAverage() and getMinPrice() when selected, and by getMaxPrice() and
        // getMinValueOrNull() otherwise.
        if (selected) {
            y = getTop() - ((getHeight() - getTop()) / getAverage() * (getMinPrice()) - textStartY) / 2;
        } else {
            y = getTop() - ((getHeight() - getTop()) / getMaxPrice() * (getMinValueOrNull()) - textStartY) / 2;
        }
        float startXtmp = 0;
        // Each value is formatted to two decimals by DecimalUtils and prefixed with its own tag.
        String buf6 = " R:" + DecimalUtils.formatTwoDecimals(item.getRsi6());
        String buf12 = " S:" + DecimalUtils.formatTwoDecimals(item.getRsi12());
        String buf24 = " I:" + DecimalUtils.formatTwoDecimals(item.getRsi24());

        // 画RSI6
        textPaint.setColor(rsi6Color);
        canvas.drawText(buf6, 0 + xStart, y, textPaint);
        // startXtmp accumulates the width of each drawn string, so the next string starts right
        // after it. For example, widths 40 and 45 place the third string at xStart + 85.
        startXtmp += textPaint.measureText(buf6);
        // 画RSI12
        textPaint.setColor(rsi12Color);
        canvas.drawText(buf12, startXtmp + xStart, y, textPaint);
        startXtmp += textPaint.measureText(buf12);
        // 画RSI24
        textPaint.setColor(rsi24Color);
        canvas.drawText(buf24, startXtmp + xStart, y, textPaint);
        //最大坐标
        canvas.drawText(NumberFormatter.formatDecimal(getCellWidth()), getWidth(), getTop() + DensityUtil.dpToPx(context, 2.0f) + textStartY, valuePaint);
        canvas.drawText(NumberFormatter.formatDecimal(getMaxOffset()), getWidth(), getHeight() - DensityUtil.dpToPx(context, 2.0f), valuePaint);

    }

    /**
     * Returns the largest non-NaN value; for example, 30, NaN and 70 give 70. If all three are
     * NaN, Float.MIN_VALUE is returned unchanged.
     */
    public float getItemHeight(T item) {
        float max = Float.MIN_VALUE;
        if (Float.compare(Float.NaN, item.getRsi6()) != 0 && item.getRsi6() > max) {
            max = item.getRsi6();
        }

        if (Float.compare(Float.NaN, item.getRsi12()) != 0 && item.getRsi12() > max) {
            max = item.getRsi12();
        }

        if (Float.compare(Float.NaN, item.getRsi24()) != 0 && item.getRsi24() > max) {
            max = item.getRsi24();
        }
        return max;
    }

    /**
     * Returns the smallest non-NaN value; for example, 30, NaN and 70 give 30. If all three are
     * NaN, Float.MAX_VALUE is returned.
     */
    public float getItemBottom(T item) {
        float min = Float.MAX_VALUE;
        if (Float.compare(Float.NaN, item.getRsi6()) != 0 && item.getRsi6() < min) {
            min = item.getRsi6();
        }

        if (Float.compare(Float.NaN, item.getRsi12()) != 0 && item.getRsi12() < min) {
            min = item.getRsi12();
        }

        if (Float.compare(Float.NaN, item.getRsi24()) != 0 && item.getRsi24() < min) {
            min = item.getRsi24();
        }
        return min;
    }
}
