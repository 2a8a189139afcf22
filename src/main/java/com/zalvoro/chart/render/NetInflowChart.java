/*
 * Draws one polyline from each item's JZJL value, at the centre of the item's slot. Items with a
 * null or NaN value break the line, and the next present value starts a new contour.
 * drawValueLabel writes the selected item's value in the same colour as the line. It then writes
 * the scale values from getCellWidth and getMaxOffset. getMaxValue and getMinValue report each
 * present value as-is, and sentinels for missing ones.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.zalvoro.chart.bean.FlowBean;
import com.zalvoro.chart.bean.indicator.FlowValues;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

/**
 * 资金净流入
 */
public class NetInflowChart<T extends FlowBean> extends ChartBase<T> {

    private Paint linePaint;
    private float strokeWidthDp = 0.5f;
    private int lineColor = 0xFFFF4248;

    public NetInflowChart(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidthDp));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
    }

    @Override
    public void drawItems(Canvas canvas, List<T> datas) {
        if (datas == null || datas.isEmpty()) return;
        int size = datas.size();
        FlowValues fv;
        Path pathML = new Path();

        float mTargetPos;
        for (int i = 0; i < size; i++) {
            fv = datas.get(i).getJZJL();
            // The slot's left edge. The point is drawn half a spacing to the right of it.
            mTargetPos = getItemX(i);
            if (fv == null || Float.compare(Float.NaN, fv.getValue()) == 0) {
                continue;
            }
            float mMainLinePos = getYForValue(fv.getValue());
            float mTargetPos1 = mTargetPos + getSpacing() / 2;
            // If item 0 is missing, the first present item reaches the else branch, finds a
            // missing predecessor and still starts with moveTo.
            if (i == 0) {
                pathML.moveTo(mTargetPos1, mMainLinePos);
            } else {
                FlowValues preFv = datas.get(i - 1).getJZJL();
                // start a new segment after a gap in the data
                if (preFv == null || Float.compare(Float.NaN, preFv.getValue()) == 0) {
                    pathML.moveTo(mTargetPos1, mMainLinePos);
                } else {
                    pathML.lineTo(mTargetPos1, mMainLinePos);
                }
            }
        }
        linePaint.setColor(lineColor);
        canvas.drawPath(pathML, linePaint);
    }


    @Override
    public void drawValueLabel(Canvas canvas, T data) {
        if (data == null || data.getJZJL() == null) return;
        String mFlowLabel = "资金净流入";
        float labelX = getWidth() + DensityUtil.dpToPx(context, getAngle());
        Rect labelBounds1 = new Rect();
        // Only the first two characters are measured, and their height places the text vertically.
        textPaint.getTextBounds(mFlowLabel, 0, 2, labelBounds1);
        int labelHeight = labelBounds1.height();

        float labelY2;
        // When selected, the vertical position uses getAverage and getMinPrice. Otherwise it uses
        // getMaxPrice and getMinValueOrNull.
        if (selected) {
            labelY2 = getTop() - ((getHeight() - getTop()) / getAverage().floatValue() * getMinPrice().floatValue() - labelHeight) / 2;
        } else {
            labelY2 = getTop() - ((getHeight() - getTop()) / getMaxPrice().floatValue() * getMinValueOrNull().floatValue() - labelHeight) / 2;
        }
        String lableValue;
        if (Float.compare(Float.NaN, data.getJZJL().getValue()) == 0) {
            lableValue = " 资金净流入:" + "--";
        } else {
            // The label value goes through formatNumber, while the scale values below go through
            // formatDecimal.
            lableValue = " 资金净流入:" + NumberFormatter.formatNumber(data.getJZJL().getValue());
        }
        textPaint.setColor(lineColor);
        canvas.drawText(lableValue, labelX, labelY2, textPaint);

        // The scale value from getCellWidth goes at the top, offset by 2dp plus the label height.
        // getMaxOffset goes 2dp above the bottom.
        canvas.drawText(NumberFormatter.formatDecimal(getCellWidth()), getWidth(), getTop() + DensityUtil.dpToPx(context, 2) + labelHeight, valuePaint);
        canvas.drawText(NumberFormatter.formatDecimal(getMaxOffset()), getWidth(), getHeight() - DensityUtil.dpToPx(context, 2), valuePaint);

    }

    @Override
    public float getMaxValue(T data) {
        // A missing value reports Float.MIN_VALUE, the smallest positive float. A present value is
        // returned unchanged.
        float value = Float.MIN_VALUE;
        FlowValues fv = data.getJZJL();
        if (fv == null) {
            return value;
        }
        if (Float.compare(Float.NaN, data.getJZJL().getValue()) == 0) {
            return value;
        }
        value = data.getJZJL().getValue();
        return value;
    }

    @Override
    public float getMinValue(T data) {
        // A missing value reports Float.MAX_VALUE. A present value is returned unchanged, so this
        // item's minimum equals its maximum.
        float value = Float.MAX_VALUE;
        FlowValues fv = data.getJZJL();
        if (fv == null) {
            return value;
        }
        if (Float.compare(Float.NaN, data.getJZJL().getValue()) == 0) {
            return value;
        }
        value = data.getJZJL().getValue();
        return value;
    }
}
