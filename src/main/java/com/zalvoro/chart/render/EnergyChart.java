/*
 * Draws one value per item from getNengLiangGuanXing as a polyline that changes colour at each
 * change of sign. Under each point it draws a bar of five stacked colour bands running from the
 * value toward zero. The line is built and drawn segment by segment in the same pass that draws
 * the bars. After the pass, the scale values from getCellWidth and getMaxOffset are written at the
 * top and bottom. drawValueLabel writes the selected item's value with a prefix and colour chosen
 * by its sign. getMaxValue and getMinValue clamp each value so that the reported range always
 * includes zero.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zalvoro.chart.bean.EnergyData;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

/**
 * 能量判断
 */
public class EnergyChart<T extends EnergyData> extends ChartBase<T> {

    private Paint linePaint;
    private Paint barPaint;

    /**
     * 0.5dp in pixels. It is the stroke width of both paints and is also subtracted from the bar
     * insets.
     */
    private float strokeWidth;
    /**
     * positiveColor to positiveColor5 colour bands 0 to 4 of a positive bar, from the value toward
     * zero. negativeColor1 to negativeColor5 do the same for values at or below zero. The line
     * itself uses only positiveColor and negativeColor5.
     */
    private int positiveColor = 0xFFCC0000;
    private int positiveColor2 = 0xFFD52C00;
    private int positiveColor3 = 0xFFE16700;
    private int positiveColor4 = 0xFFEEAC00;
    private int positiveColor5 = 0xFFFFFF00;
    private int negativeColor1 = 0xFF0033FF;
    private int negativeColor2 = 0xFF0052FF;
    private int negativeColor3 = 0xFF0094FF;
    private int negativeColor4 = 0xFF00CAFF;
    private int negativeColor5 = 0xFF00FFFF;

    public EnergyChart(Context context) {
        super(context);
        initPaints2();
    }

    private void initPaints2() {
        strokeWidth = DensityUtil.dpToPx(context, 0.5f);

        linePaint = new Paint();
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);

        barPaint = new Paint();
        barPaint.setStrokeWidth(strokeWidth);
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        barPaint.setAntiAlias(true);
    }

    @Override
    public void drawItems(Canvas canvas, List<T> datas) {
        // With no data, nothing is drawn, not even the scale values.
        if (datas == null || datas.isEmpty()) return;
        float itemWidth = getSpacing();
        float barGap = getMinScale();
        Path linePath = new Path();
        boolean lineStarted = false;
        for (int i = 0; i < datas.size(); i++) {
            T data = datas.get(i);

            float value = data.getNengLiangGuanXing();
            // A NaN item gets no point and no bar. Any comparison with a NaN preValue is false, so
            // the next present value is joined with lineTo across the gap.
            if (Float.compare(Float.NaN, value) == 0) continue;
            float stopY = getYForValue(value);
            float lineTargetPos = getItemX(i) + itemWidth / 2;

            // The first present value picks the line colour. Zero counts as negative.
            if (!lineStarted) {
                if (value > 0) {
                    linePaint.setColor(positiveColor);
                } else {
                    linePaint.setColor(negativeColor5);
                }
                linePath.moveTo(lineTargetPos, stopY);
                lineStarted = true;
            } else {
                T preData = datas.get(i - 1);
                float preValue = preData.getNengLiangGuanXing();
                // a sign change ends the current line segment and starts one in the new color
                if (value < 0 && preValue >= 0 || value > 0 && preValue <= 0) {
                    // The finished segment is stroked before the paint colour changes. A value of
                    // exactly 0 never starts a new segment. Example: values 2, 3, -1 draw 2→3 in
                    // positiveColor, then start a new path at -1 in negativeColor5, and the two
                    // segments are not joined.
                    canvas.drawPath(linePath, linePaint);
                    if (value > 0) {
                        linePaint.setColor(positiveColor);
                    } else {
                        linePaint.setColor(negativeColor5);
                    }

                    linePath = new Path();
                    linePath.moveTo(lineTargetPos, stopY);
                } else {
                    linePath.lineTo(lineTargetPos, stopY);
                }
            }

            // Same slot inset as the bar gap plus half the stroke, so each bar stays inside its
            // item's slot.
            float leftPos1 = getItemX(i) + barGap / 2 + strokeWidth / 2;
            float rightPos1 = getItemX(i) + itemWidth - barGap / 2 - strokeWidth / 2;
            // Bands cover fixed fractions of the value, with 5% gaps between them. Example: value
            // 10 gives bands 9.5–8.5, 8.0–6.5, 6.0–4.5, 4.0–2.5 and 2.0–0.5, coloured
            // positiveColor down to positiveColor5.
            if (value > 0) {
                for (int i1 = 0; i1 < 5; i1++) {
                    float top;
                    float bottom;
                    if (i1 == 0) {
                        barPaint.setColor(positiveColor);
                        top = getYForValue(value - value * 0.05f);
                        bottom = getYForValue(value - value * 0.15f);
                    } else if (i1 == 1) {
                        barPaint.setColor(positiveColor2);
                        top = getYForValue(value - value * 0.20f);
                        bottom = getYForValue(value - value * 0.35f);
                    } else if (i1 == 2) {
                        barPaint.setColor(positiveColor3);
                        top = getYForValue(value - value * 0.40f);
                        bottom = getYForValue(value - value * 0.55f);
                    } else if (i1 == 3) {
                        barPaint.setColor(positiveColor4);
                        top = getYForValue(value - value * 0.60f);
                        bottom = getYForValue(value - value * 0.75f);
                    } else {
                        barPaint.setColor(positiveColor5);
                        top = getYForValue(value - value * 0.80f);
                        bottom = getYForValue(value - value * 0.95f);
                    }
                    // Each side is inset by a quarter of the slot width, so the bar fills the
                    // middle half. Example: left 0, right 20 gives offset 5 and a bar from 5 to
                    // 15.
                    float offset = (rightPos1 - leftPos1) / 4f;
                    canvas.drawRect(new RectF(leftPos1 + offset, top, rightPos1 - offset, bottom), barPaint);
                }
            } else {
                // Values at or below zero use the same fractions, with band 0 nearest the value in
                // negativeColor1. A value of 0 produces five zero-height rectangles.
                for (int i1 = 0; i1 < 5; i1++) {
                    float top;
                    float bottom;
                    if (i1 == 0) {
                        barPaint.setColor(negativeColor1);
                        top = getYForValue(value - value * 0.05f);
                        bottom = getYForValue(value - value * 0.15f);
                    } else if (i1 == 1) {
                        barPaint.setColor(negativeColor2);
                        top = getYForValue(value - value * 0.20f);
                        bottom = getYForValue(value - value * 0.35f);
                    } else if (i1 == 2) {
                        barPaint.setColor(negativeColor3);
                        top = getYForValue(value - value * 0.40f);
                        bottom = getYForValue(value - value * 0.55f);
                    } else if (i1 == 3) {
                        barPaint.setColor(negativeColor4);
                        top = getYForValue(value - value * 0.60f);
                        bottom = getYForValue(value - value * 0.75f);
                    } else {
                        barPaint.setColor(negativeColor5);
                        top = getYForValue(value - value * 0.80f);
                        bottom = getYForValue(value - value * 0.95f);
                    }
                    float offset = (rightPos1 - leftPos1) / 4f;
                    canvas.drawRect(new RectF(leftPos1 + offset, top, rightPos1 - offset, bottom), barPaint);
                }
            }
        }
        // The last open segment is drawn here, because segments are only stroked inside the loop
        // when the sign changes.
        canvas.drawPath(linePath, linePaint);

        // The height of the sample text sets how far below the top the upper scale value's
        // baseline goes.
        Rect valueTemplateBounds = new Rect();
        String valueTemplate = "00";
        textPaint.getTextBounds(valueTemplate, 0, valueTemplate.length(), valueTemplateBounds);
        int valueHeight = valueTemplateBounds.height();
        // getCellWidth is written at the top, 2dp plus one text height down. getMaxOffset is
        // written 2dp above the bottom.
        canvas.drawText(NumberFormatter.formatDecimal(getCellWidth()), getWidth(), getTop() + DensityUtil.dpToPx(context, 2) + valueHeight, valuePaint);
        canvas.drawText(NumberFormatter.formatDecimal(getMaxOffset()), getWidth(), getHeight() - DensityUtil.dpToPx(context, 2), valuePaint);
    }

    @Override
    public void drawValueLabel(Canvas canvas, T data) {
        if (data == null) return;
        // This text is only measured. Its bounds height is used to place the label vertically.
        String label1 = "能量";
        float labelX = getWidth() + DensityUtil.dpToPx(context, getAngle());
        Rect labelBounds1 = new Rect();
        textPaint.getTextBounds(label1, 0, label1.length(), labelBounds1);
        int labelHeight = labelBounds1.height();

        float labelY1;
        // When selected, the vertical position uses getAverage and getMinPrice. Otherwise it uses
        // getMaxPrice and getMinValueOrNull.
        if (selected) {
            labelY1 = getTop() - ((getHeight() - getTop()) / getAverage() * getMinPrice() - labelHeight) / 2;
        } else {
            labelY1 = getTop() - ((getHeight() - getTop()) / getMaxPrice() * getMinValueOrNull() - labelHeight) / 2;
        }

        String value;
        // A missing value shows "--" in a fixed colour. A positive value uses one prefix in
        // positiveColor. Zero and negative values use the other prefix in negativeColor1.
        if (Float.compare(Float.NaN, data.getNengLiangGuanXing()) == 0) {
            value = " 能量喷发区:" + "--";
            textPaint.setColor(0xFFDDDFED);
        } else if (data.getNengLiangGuanXing() > 0) {
            value = " 能量喷发区:" + DecimalUtils.formatTwoDecimals(data.getNengLiangGuanXing());
            textPaint.setColor(positiveColor);
        } else {
            value = " 能量冻结区:" + DecimalUtils.formatTwoDecimals(data.getNengLiangGuanXing());
            textPaint.setColor(negativeColor1);
        }
        canvas.drawText(value, labelX, labelY1, textPaint);
    }

    @Override
    public float getMaxValue(T data) {
        if (Float.compare(Float.NaN, data.getNengLiangGuanXing()) == 0) {
            // Float.MIN_VALUE is the smallest positive float, not the most negative one.
            return Float.MIN_VALUE;
        }
        // Negative values report 0, so the maximum is never below zero. Example: -3 gives max 0,
        // and 5 gives 5.
        return data.getNengLiangGuanXing() < 0f ? 0f : data.getNengLiangGuanXing();
    }

    @Override
    public float getMinValue(T data) {
        if (Float.compare(Float.NaN, data.getNengLiangGuanXing()) == 0) {
            return Float.MAX_VALUE;
        }
        // Positive values report 0, so the minimum is never above zero. Example: 5 gives min 0,
        // and -3 gives -3.
        return data.getNengLiangGuanXing() > 0f ? 0f : data.getNengLiangGuanXing();
    }

}
