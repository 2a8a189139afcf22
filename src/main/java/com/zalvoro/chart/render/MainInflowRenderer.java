/*
 * Draws main net inflow as bars that rise from the zero line for positive values and hang below it
 * for negative ones, coloured by sign, plus a one-line legend. Items with no flow value, or a NaN
 * one, are skipped when drawing and report sentinel extremes from getItemHeight and getItemBottom.
 * Those two methods clamp at zero, so every valid item's range includes the zero line.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zalvoro.chart.bean.ZlzjHolder;
import com.zalvoro.chart.bean.fund.FlowValue;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

/**
 * 主力流入
 */
public class MainInflowRenderer <T extends ZlzjHolder> extends ChartBase<T> {

    private Paint barPaint;
    private float barWidth3 = 0.5F;
    private int positiveColor = 0xFFFF4248;
    private int negativeColor = 0xFF00C25F;

    public MainInflowRenderer(Context context) {
        super(context);
        setupPaints();
    }
    
    private void setupPaints() {
        // The width given in sp is converted to pixels and written back, so from here on barWidth3
        // holds pixels.
        barWidth3 = DensityUtil.spToPx(context,barWidth3);
        barPaint = new Paint();
        barPaint.setColor(positiveColor);
        barPaint.setStrokeWidth(barWidth3);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void drawItems(Canvas canvas, List items) {
        if(items == null || items.isEmpty()){
            return;
        }
        final int count = items.size();
        final float candleWidth = getMinScale();
        final float xStep = getSpacing();
        FlowValue val;
        for (int i = 0; i < count; i++) {
            ZlzjHolder zlzjHolder = (ZlzjHolder) items.get(i);

            val = zlzjHolder.getZLZJ();
            if(val == null || Float.compare(val.getValue(), Float.NaN) == 0) {
                continue;
            }
            // Despite the names, right is the slot's left edge and left is its right edge, each
            // inset by half the candle width and half the stroke. e.g. item x 100, spacing 10,
            // candle width 2 and stroke 1 give right = 101.5 and left = 108.5, which rect.left and
            // rect.right then take in that order.
            float right = getItemX(i) + candleWidth / 2 + barWidth3 / 2;
            float left = getItemX(i) + xStep - candleWidth / 2 -  barWidth3 / 2;
            float top;
            float bottom;

            // The value's y and the zero line's y are ordered by sign, so a value of 5 spans from
            // getYForValue(5) to getYForValue(0), and -5 spans from getYForValue(0) to
            // getYForValue(-5).
            if(val.getValue() >= 0){
                top = getYForValue(val.getValue());
                bottom = getYForValue(0f);
            }else{
                top = getYForValue(0f);
                bottom = getYForValue(val.getValue());
            }

            RectF rect = new RectF();
            rect.left = right;
            rect.right = left;
            rect.bottom = bottom;
            rect.top = top;

            if(val.getValue() >= 0){
                barPaint.setColor(positiveColor);
            }else{
                barPaint.setColor(negativeColor);
            }

            // 柱子太窄时画成一条线
            if (left <= right) {
                float cx = (right + left) / 2;
                canvas.drawLine(cx, top, cx, bottom, barPaint);
            } else {
                canvas.drawRect(rect, barPaint);
            }
        }
    }

    @Override
    public void drawItem(Canvas canvas, T item) {
        if(item == null || item.getZLZJ() == null) return;
        
        float left = getWidth() + DensityUtil.dpToPx(context,getAngle());
        Rect r = new Rect();
        textPaint.getTextBounds("高度",0,2,r);
        int textHeight = r.height();
        float y = 0;
        // selected switches which scaling terms place the legend's baseline.
        if(selected){
            y = getTop() -((getHeight() - getTop()) / getAverage() * getMinPrice() - textHeight)/2;
        }else{
            y = getTop() -((getHeight() - getTop()) / getMaxPrice() * getMinValueOrNull() - textHeight)/2;
        }

        // A NaN value is shown as "--"; a missing flow object already returned above.
        String val = Float.compare(item.getZLZJ().getValue(), Float.NaN) == 0 ? "--" : NumberFormatter.formatNumber(item.getZLZJ().getValue());
        
        textPaint.setColor(colorLabel);
        
        canvas.drawText(" 主力净流入:"+val,left,y, textPaint);
        
    }

    @Override
    public float getItemHeight(T item) {
        float val = 0;
        // A missing or NaN value reports Float.MIN_VALUE, and negatives clamp to 0. e.g. -5 gives
        // a height of 0 and 7 gives a height of 7.
        if(item.getZLZJ() == null || Float.compare(Float.NaN, item.getZLZJ().getValue()) == 0){
            val = Float.MIN_VALUE;
        }else{
            val = (item.getZLZJ().getValue() < 0 ? 0 : item.getZLZJ().getValue());
        }
        return val;
    }

    @Override
    public float getItemBottom(T item) {
        float val = 0;
        if(item.getZLZJ() == null || Float.compare(Float.NaN, item.getZLZJ().getValue()) == 0){
            // A missing or NaN value reports Float.MAX_VALUE, and positives clamp to 0. e.g. 7
            // gives a bottom of 0 and -5 gives a bottom of -5.
            val = Float.MAX_VALUE;
        }else{
            val = (item.getZLZJ().getValue() > 0 ? 0 : item.getZLZJ().getValue());
        }
        return val;
    }
}
