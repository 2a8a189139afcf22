/*
 * Draws two series per item, getUpAndDown() and getTrend(), as lines that break wherever a value
 * is NaN. For every item that has both values it also draws a thin filled bar between them. The
 * bar is red where the first value exceeds the second and green otherwise. After the bars, the two
 * lines are stroked over them and two scale values are printed at getWidth(). drawItem prints a
 * one-line legend with an item's two values, and getItemHeight and getItemBottom report each
 * item's high and low while skipping NaN. All shape drawing shares barPaint, whose style, width
 * and color are set again before each use.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zalvoro.chart.bean.TrendPoint;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

public class UpDownBarRenderer<T extends TrendPoint> extends ChartBase<T> {

    private int upColor = 0xffe63535;
    private int downColor = 0xff009100;
    private Paint barPaint;
    private int lineColor = 0xffffbf3e;
    private float barWidth = 0.5f;

    public UpDownBarRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(DensityUtil.dpToPx(context,barWidth));
        barPaint.setAntiAlias(true);
        barPaint.setDither(true);
    }

    @Override
    public void drawItems(Canvas canvas, List items) {
        if(items==null||items.isEmpty()){
            return;
        }
        int itemSize = items.size();
        Path upPath = new Path();
        Path downPath = new Path();
        // The width is reapplied on every draw because the line pass below triples it.
        barPaint.setStrokeWidth(DensityUtil.dpToPx(context,barWidth));
        barPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < itemSize; i++) {
            TrendPoint item = (TrendPoint) items.get(i);
            float upItemX = getItemX(i) + getSpacing() / 2;
            float upItemY = getYForValue(item.getUpAndDown());
            float downItemY = getYForValue(item.getTrend());
            if (i == 0) {
                // Float.compare treats NaN as equal to NaN, so compare(v, NaN) != 0 is true
                // exactly when v is a number; a plain v != Float.NaN would always be true.
                if(Float.compare(item.getUpAndDown(),Float.NaN)!=0){
                    upPath.moveTo(upItemX, upItemY);
                }
                if(Float.compare(item.getTrend(),Float.NaN)!=0){
                    downPath.moveTo(upItemX, downItemY);
                }
            } else {
                if(Float.compare(item.getUpAndDown(),Float.NaN)!=0){
                    // A point after a NaN neighbour starts a new subpath with moveTo, so a gap in
                    // the data stays a gap in the line.
                    if(Float.compare(((TrendPoint)items.get(i-1)).getUpAndDown(),Float.NaN)==0){
                        upPath.moveTo(upItemX, upItemY);
                    }else {
                        upPath.lineTo(upItemX, upItemY);
                    }
                }
                if(Float.compare(item.getTrend(),Float.NaN)!=0){
                    if(Float.compare(((TrendPoint)items.get(i-1)).getTrend(),Float.NaN)==0){
                        downPath.moveTo(upItemX, downItemY);
                    }else {
                        downPath.lineTo(upItemX, downItemY);
                    }
                }
            }
            if(Float.compare(item.getUpAndDown(),Float.NaN)!=0&&Float.compare(item.getTrend(),Float.NaN)!=0){
                //如下绘制柱体
                float big = getItemX(i) + getSpacing() / 3;
                float small = getItemX(i) + getSpacing() / 3 + getSpacing() / 3;
                RectF rectF = null;
                // The comparison picks the color, and the two y positions form the vertical edges,
                // with upItemY as the top when getUpAndDown() is larger.
                if (item.getUpAndDown() > item.getTrend()) {
                    barPaint.setColor(upColor);
                    rectF = new RectF(big, upItemY, small, downItemY);
                    canvas.drawRect(rectF, barPaint);
                } else {
                    barPaint.setColor(downColor);
                    rectF = new RectF(big, downItemY, small, upItemY);
                    canvas.drawRect(rectF, barPaint);
                }
            }
        }
        //先绘制黄线
        barPaint.setStrokeWidth(DensityUtil.dpToPx(context,barWidth) * 3);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(lineColor);
        canvas.drawPath(upPath, barPaint);
        //再绘制趋势线
        barPaint.setColor(downColor);
        canvas.drawPath(downPath, barPaint);
        //绘制数字
        barPaint.setStrokeWidth(DensityUtil.dpToPx(context,barWidth));
        Rect valueBounds = new Rect();
        textPaint.getTextBounds("00", 0, "00".length(), valueBounds);
        int valueHeight = valueBounds.height();
        // getCellWidth() goes one "00" text height plus 2 dp below the top, and getMaxOffset()
        // goes 2 dp above getHeight(); both start at getWidth() and use valuePaint.
        canvas.drawText(NumberFormatter.formatDecimal(getCellWidth()), getWidth(), getTop() + DensityUtil.dpToPx(context,2) + valueHeight, valuePaint);
        canvas.drawText(NumberFormatter.formatDecimal(getMaxOffset()), getWidth(), getHeight() - DensityUtil.dpToPx(context,2), valuePaint);
    }

    @Override
    public void drawItem(Canvas canvas, T item) {
        if (item == null) {
            return;
        }
        float x3 = getWidth();
        Rect titleBounds = new Rect();
        // Only the first two characters are measured; their height feeds into y.
        textPaint.getTextBounds("涨跌", 0, "00".length(), titleBounds);
        int titleHeight = titleBounds.height();
        float y = getTop() - ((getHeight() - getTop()) / getMaxPrice() * getMinValueOrNull() - titleHeight) / 2;
        String upStr = " 涨跌:" + DecimalUtils.formatTwoDecimals(item.getUpAndDown());
        String downStr = " 趋势:" + DecimalUtils.formatTwoDecimals(item.getTrend());
        textPaint.setColor(0xffdddfed);
        String volTitle = "红宝丽波段  ";
        // The title and the two values run left to right, each starting where the previous one
        // ended, using measureText on the same textPaint; textPaint keeps the last color set here.
        canvas.drawText(volTitle, x3, y, textPaint);
        float volTitleWidth = textPaint.measureText(volTitle);
        textPaint.setColor(0xffffbf3e);
        canvas.drawText(upStr, x3 + volTitleWidth, y, textPaint);
        float upStrWidth = textPaint.measureText(upStr);
        textPaint.setColor(0xff009100);
        canvas.drawText(downStr, x3 + (volTitleWidth + upStrWidth), y, textPaint);
    }

    @Override
    public float getItemHeight(T item) {
        // When one value is NaN the other is both high and low, and when both are numbers the
        // larger is the high: getUpAndDown() 2 with trend NaN gives 2, and 2 with 3 gives 3.
        if(Float.compare(item.getUpAndDown(),Float.NaN)==0&&Float.compare(item.getTrend(),Float.NaN)==0){//如果都为NaN,返回最小值
            return Float.MIN_VALUE;
        }else if(Float.compare(item.getTrend(),Float.NaN)!=0&&Float.compare(item.getUpAndDown(),Float.NaN)==0){
            return item.getTrend();
        }else if(Float.compare(item.getUpAndDown(),Float.NaN)!=0&&Float.compare(item.getTrend(),Float.NaN)==0){
            return item.getUpAndDown();
        }else {
            return item.getUpAndDown() > item.getTrend() ? item.getUpAndDown() : item.getTrend();
        }
    }

    @Override
    public float getItemBottom(T item) {
        // Mirrors getItemHeight, but returns the smaller value, so 2 with 3 gives 2.
        if(Float.compare(item.getUpAndDown(),Float.NaN)==0&&Float.compare(item.getTrend(),Float.NaN)==0){//如果都为NaN,返回最大值
            return Float.MAX_VALUE;
        }else if(Float.compare(item.getTrend(),Float.NaN)!=0&&Float.compare(item.getUpAndDown(),Float.NaN)==0){
            return item.getTrend();
        }else if(Float.compare(item.getUpAndDown(),Float.NaN)!=0&&Float.compare(item.getTrend(),Float.NaN)==0){
            return item.getUpAndDown();
        }else {
            return item.getUpAndDown() < item.getTrend() ? item.getUpAndDown() : item.getTrend();
        }
    }
}
