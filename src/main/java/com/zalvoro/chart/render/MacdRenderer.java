/*
 * Draws MACD as a vertical line per item, running from the zero level to the item's macd value.
 * Positive values use macdUpColor and all others use macdDownColor. DEA and DIF are collected into
 * two polylines through the slot centres, which are stroked after the loop so they sit over the
 * bars. getCellWidth() and getMaxOffset() are printed at the top and bottom left. drawItem writes
 * a DIFF/DEA/MACD legend for one item. The reported range is the maximum and minimum of the three
 * values.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zalvoro.chart.bean.MacdData;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

/**
 * MACD渲染
 */
public class MacdRenderer<T extends MacdData> extends ChartBase<T> {

    private Paint barPaint;
    private Paint difPaint;
    private Paint deaPaint;
    private int macdUpColor = 0xFFE63535;
    private int macdDownColor = 0xFF009100;
    private int difColor = 0xFFDDDFED;
    private int deaColor = 0xFFFFBF3E;
    private int barWidth2 = 1;
    private int lineWidth = 1;
    private boolean fillBars = true;

    public MacdRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStrokeWidth(DensityUtil.dpToPx(context, barWidth2));
        // initPaint runs from the constructor after field initialisation, so fillBars is read only
        // once, at that point.
        if (fillBars) {
            barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            barPaint.setStyle(Paint.Style.STROKE);
        }

        difPaint = new Paint();
        difPaint.setStyle(Paint.Style.STROKE);
        difPaint.setAntiAlias(true);
        difPaint.setColor(difColor);
        difPaint.setStrokeWidth(DensityUtil.dpToPx(context, lineWidth));

        deaPaint = new Paint();
        deaPaint.setStyle(Paint.Style.STROKE);
        deaPaint.setAntiAlias(true);
        deaPaint.setColor(deaColor);
        deaPaint.setStrokeWidth(DensityUtil.dpToPx(context, lineWidth));
    }

    @Override
    public void drawItems(Canvas canvas, List<T> datas) {
        if (datas == null || datas.isEmpty()) return;
        int size = datas.size();
        Path valueDEAPath = new Path();
        Path valueDIFFPath = new Path();

        for (int i = 0; i < size; i++) {
            T data = datas.get(i);
            float nextX1 = getItemX(i) + getSpacing() / 2;

            float DEAnextY1 = this.getYForValue(data.getDea());
            float DIFFnextY1 = this.getYForValue(data.getDif());

            // The first item moves to its point and every later item draws a line to its point, so
            // both paths stay continuous with no gaps.
            if (i == 0) {
                valueDEAPath.moveTo(nextX1, DEAnextY1);
                valueDIFFPath.moveTo(nextX1, DIFFnextY1);
            } else {
                valueDEAPath.lineTo(nextX1, DEAnextY1);
                valueDIFFPath.lineTo(nextX1, DIFFnextY1);
            }

            //绘制MACD
            float l = getItemX(i) + getMinScale() / 2f + 0;
            float r = getItemX(i) + getSpacing() - getMinScale() / 2f - 0;

            float top = this.getYForValue(data.getMacd());
            float bottom = this.getYForValue(0);
            // A macd of exactly 0 takes the else branch and draws a zero-length line in
            // macdDownColor.
            if (data.getMacd() > 0) {
                RectF rectF = new RectF(l, top, r, bottom);
                barPaint.setColor(macdUpColor);
                float centerx = (l + r) / 2;
                canvas.drawLine(centerx, top, centerx, bottom, barPaint);

            } else {
                RectF rectF = new RectF(l, bottom, r, top);
                barPaint.setColor(macdDownColor);
                float centerx = (l + r) / 2;
                canvas.drawLine(centerx, top, centerx, bottom, barPaint);
            }

        }
        // DIF is drawn after DEA, so where the two lines overlap, DIF appears on top.
        canvas.drawPath(valueDEAPath, deaPaint);
        canvas.drawPath(valueDIFFPath, difPaint);

        Rect rect = new Rect();
        textPaint.getTextBounds("00", 0, "00".length(), rect);
        int dx = rect.height();

        // The height of "00" plus 2 dp places the top label just inside the top edge. The bottom
        // label sits 2 dp above the height.
        canvas.drawText(NumberFormatter.formatDecimal(this.getCellWidth()), this.getWidth(), this.getTop() + DensityUtil.dpToPx(context, 2) + dx, valuePaint);
        canvas.drawText(NumberFormatter.formatDecimal(this.getMaxOffset()), this.getWidth(), this.getHeight() - DensityUtil.dpToPx(context, 2), valuePaint);
    }

    @Override
    public void drawItem(Canvas canvas, T data) {
        if(data == null) return;

        // The legend starts after a dp offset given by getAngle().
        float x = this.getWidth() + DensityUtil.dpToPx(context, this.getAngle());
        Rect rect = new Rect();
        textPaint.getTextBounds("MA", 0, "MA".length(), rect);
        int dx = rect.height();
        float y;
        // The selected flag switches the baseline formula between getAverage()/getMinPrice() and
        // getMaxPrice()/getMinValueOrNull().
        if (selected) {
            y = this.getTop() - ((getHeight() - this.getTop()) / getAverage() * getMinPrice() - dx) / 2;
        } else {
            y = this.getTop() - ((getHeight() - this.getTop()) / this.getMaxPrice() * getMinValueOrNull() - dx) / 2;
        }

        String maDIFFStr = " DIFF:" + DecimalUtils.formatTwoDecimals(data.getDif());
        String maDEAStr = " DEA:" + DecimalUtils.formatTwoDecimals(data.getDea());
        String maMACDStr = " MACD:" + DecimalUtils.formatTwoDecimals(data.getMacd());
        float length = 0;

        textPaint.setColor(difColor);
        canvas.drawText(maDIFFStr, x + length, y, textPaint);

        // length accumulates measured widths so that each label starts where the previous one
        // ended.
        length += textPaint.measureText(maDIFFStr);
        textPaint.setColor(deaColor);
        canvas.drawText(maDEAStr, x + length, y, textPaint);

        length += textPaint.measureText(maDEAStr);
        textPaint.setColor(0xFFE020E6);
        canvas.drawText(maMACDStr, x + length, y, textPaint);

    }

    @Override
    public float getItemHeight(T data) {
        // Example: macd 0.3, dea -0.1 and dif 0.5 give a height of 0.5 and a bottom of -0.1.
        return Math.max(data.getMacd(), Math.max(data.getDea(), data.getDif()));
    }

    @Override
    public float getItemBottom(T data) {
        return Math.min(data.getMacd(), Math.min(data.getDea(), data.getDif()));
    }
}
