/*
 * Draws two polylines from each item's JgnlInfo: the long value in colorA and the short value in
 * colorD. Reference dots are drawn at 20, 50 and 80 for every item slot. drawValueLabel writes
 * both values side by side, followed by the scale values from getCellWidth and getMaxOffset.
 * getMaxValue and getMinValue widen the range beyond 0 to 100 only when a value falls outside it.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.zalvoro.chart.bean.ForceBean;
import com.zalvoro.chart.bean.indicator.JgnlInfo;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

/**
 * 主力资金
 */
public class MainForceChart<T extends ForceBean> extends ChartBase<T> {

    private Paint linePaint;
    /**
     * Converted to pixels once when the paint is set up.
     */
    private float strokeWidthDp = 0.5f;
    /**
     * colorA is used for the long path and its label. colorD is used for the short path, its label
     * and the dots at 20. colorE is used for the dots at 50, and colorB for the dots at 80.
     */
    private int colorA = 0xFFFF4248;
    private int colorB = 0xFFE020E6;
    private int colorC = 0xFFFABE2E;
    private int colorD = 0xFF00C25F;
    private int colorE = 0xFFFFFFFF;
    private int colorF = 0xFF17BBFF;
    public MainForceChart(Context context) {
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
        Path pathLong = new Path();
        Path pathShort = new Path();
        float lineTargetPos;
        for (int i = 0; i < size; i++) {
            lineTargetPos = getItemX(i) + getSpacing() / 2;

            //横坐标线
            linePaint.setColor(colorD);
            // The dots are drawn before the null and NaN checks, so every slot gets them even when
            // it has no data.
            canvas.drawPoint(lineTargetPos, getYForValue(20f), linePaint);
            linePaint.setColor(colorE);
            canvas.drawPoint(lineTargetPos, getYForValue(50f), linePaint);
            linePaint.setColor(colorB);
            canvas.drawPoint(lineTargetPos, getYForValue(80f), linePaint);

            T data = datas.get(i);
            JgnlInfo dataJGNL = data.getJGNL();
            if (dataJGNL == null) {
                continue;
            }
            // Only the short value is checked for NaN before both values are plotted.
            if (Float.compare(Float.NaN, dataJGNL.getShortValue()) == 0) {
                continue;
            }
            float jgnl_long = dataJGNL.getLongValue();
            float jgnl_short = dataJGNL.getShortValue();
            float longY = getYForValue(jgnl_long);
            float shortY = getYForValue(jgnl_short);

            // An empty path means this is the first plotted item. Every later item uses lineTo, so
            // items skipped above are bridged, not left as gaps.
            if (pathLong.isEmpty()) {
                pathLong.moveTo(lineTargetPos, longY);
                pathShort.moveTo(lineTargetPos, shortY);
            } else {
                pathLong.lineTo(lineTargetPos, longY);
                pathShort.lineTo(lineTargetPos, shortY);
            }
        }
        linePaint.setColor(colorA);
        canvas.drawPath(pathLong, linePaint);
        linePaint.setColor(colorD);
        canvas.drawPath(pathShort, linePaint);

    }

    @Override
    public void drawValueLabel(Canvas canvas, T data) {
        if (data == null || data.getJGNL() == null) return;
        String label1 = "主力资金";
        float labelX = getWidth() + DensityUtil.dpToPx(context, getAngle());
        Rect labelBounds1 = new Rect();
        // Only the first two characters are measured, and their height places the text vertically.
        textPaint.getTextBounds(label1, 0, 2, labelBounds1);
        int labelHeight = labelBounds1.height();

        float labelY1;
        if (selected) {
            labelY1 = getTop() - ((getHeight() - getTop()) / getAverage() * getMinPrice() - labelHeight) / 2;
        } else {
            labelY1 = getTop() - ((getHeight() - getTop()) / getMaxPrice() * getMinValueOrNull() - labelHeight) / 2;
        }

        String values = " 机构做空能量线:" + (Float.compare(Float.NaN, data.getJGNL().getShortValue()) == 0 ? "--" : DecimalUtils.formatTwoDecimals(data.getJGNL().getShortValue()));
        String values1 = " 机构做多能量线:" + (Float.compare(Float.NaN, data.getJGNL().getLongValue()) == 0 ? "--" : DecimalUtils.formatTwoDecimals(data.getJGNL().getLongValue()));
        // The short value is written first. The long value is placed right after it by adding the
        // measured width of the first string.
        float drawX = 0f;
        textPaint.setColor(colorD);
        canvas.drawText(values, labelX + drawX, labelY1, textPaint);
        drawX += textPaint.measureText(values);
        textPaint.setColor(colorA);
        canvas.drawText(values1, labelX + drawX, labelY1, textPaint);

        // The scale value from getCellWidth goes at the top, offset by 2dp plus the label height.
        // getMaxOffset goes 2dp above the bottom.
        canvas.drawText(NumberFormatter.formatDecimal(getCellWidth()), getWidth(), getTop() + DensityUtil.dpToPx(context, 2) + labelHeight, valuePaint);
        canvas.drawText(NumberFormatter.formatDecimal(getMaxOffset()), getWidth(), getHeight() - DensityUtil.dpToPx(context, 2), valuePaint);


    }

    @Override
    public float getMaxValue(T data) {
        // The maximum is at least 100 and is raised by a larger long or short value. Example: long
        // 120 and short 90 give 120. A null JgnlInfo or a NaN long value gives 100.
        float max100 = 100f;
        JgnlInfo jgnl = data.getJGNL();
        if (jgnl == null || Float.compare(Float.NaN, data.getJGNL().getLongValue()) == 0) {
            return max100;
        }
        if (max100 < data.getJGNL().getLongValue()) {
            max100 = data.getJGNL().getLongValue();
        }
        if (max100 < data.getJGNL().getShortValue()) {
            max100 = data.getJGNL().getShortValue();
        }
        return max100;
    }

    @Override
    public float getMinValue(T data) {
        // The minimum is at most 0 and is lowered by a smaller value. Example: long -5 and short 3
        // give -5.
        float min0 = 0f;
        JgnlInfo jgnl = data.getJGNL();
        if (jgnl == null || Float.compare(Float.NaN, data.getJGNL().getLongValue()) == 0) {
            return min0;
        }
        if (min0 > data.getJGNL().getLongValue()) {
            min0 = data.getJGNL().getLongValue();
        }
        if (min0 > data.getJGNL().getShortValue()) {
            min0 = data.getJGNL().getShortValue();
        }
        return min0;
    }
}
