/*
 * Draws candlesticks for items whose getQscy3d() is nonzero: a wick line from high to low and a
 * body between open and close, filled with a horizontal three-stop gradient. A getQscy3d() of 1
 * selects the rise colours and any other nonzero value selects the fall colours; the body's
 * vertical order comes separately from getIsUpOrDown(). The two paints are created once, and their
 * colour and shader are replaced for each item, so every draw uses the settings made just before
 * it in the same loop pass. The value range is the item's high and low.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.zalvoro.chart.bean.ChartSeries;
import com.zalvoro.chart.bean.TrendDirection;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

/**
 * 蜡烛图任务
 */
public class CandleRenderer<T extends ChartSeries> extends ChartBase {
    private Paint bodyPaint;
    private Paint shadowPaint;

    private int riseStartColor = 0xffc20100;
    private int riseMidColor = 0xffffa1a1;
    private int riseLineColor = 0xffff4040;

    private int fallStartColor = 0xff097e3d;
    private int fallMidColor = 0xffa5ffc3;
    private int fallLineColor = 0xff11c05f;

    /**
     * Stroke width in pixels for both paints, converted from 0.5 dp. It is also used to inset the
     * body inside the cell.
     */
    private float lineWidth;

    @Override
    public float toMaxValue(Object t) {
        return getItemHeight((T) t);
    }

    @Override
    public float toMinValue(Object t) {
        return getItemBottom((T) t);
    }

    public CandleRenderer(Context context) {
        super(context);
        lineWidth = DensityUtil.dpToPx(context, 0.5f);
        //填充内容
        bodyPaint = new Paint();
        bodyPaint.setStrokeWidth(lineWidth);
        bodyPaint.setAntiAlias(true);

        //阴影点
        shadowPaint = new Paint();
        shadowPaint.setStrokeWidth(lineWidth);
        shadowPaint.setAntiAlias(true);
    }

    @Override
    public void drawItems(Canvas canvas, List items) {
        int size = items.size();
        RectF rectF;
        float cellWidth = getSpacing();
        float scaleWidth = getMinScale();
        for (int i = 0; i < size; i++) {
            T item = (T) items.get(i);
            // A zero means no candle for this item, so the cell is left empty.
            if (item.getQscy3d() == 0)
                continue;
            final float open = getYForValue(item.getOpen());
            final float close = getYForValue(item.getClose());
            final float high = getYForValue(item.getHigh());
            final float low = getYForValue(item.getLow());
            float left = getItemX(i) + scaleWidth / 2 + lineWidth / 2;
            float right = getItemX(i) + cellWidth - scaleWidth / 2 - lineWidth / 2;
            float top;
            float bottom;
            // UP items span from the close y to the open y; all other items span from open to
            // close.
            if (item.getIsUpOrDown() == TrendDirection.UP) {
                top = close;
                bottom = open;
            } else {
                top = open;
                bottom = close;
            }
            rectF = new RectF(left, top, right, bottom);
            LinearGradient linearGradient = null;

            if (item.getQscy3d() == 1) {
                int[] colors = new int[3];
                colors[0] = riseStartColor;
                colors[1] = riseMidColor;
                colors[2] = riseStartColor;

                // The gradient runs across the body width, with the darker start colour at both
                // edges and the lighter middle colour at the centre. CLAMP holds the edge colour
                // where the stroke reaches past left or right.
                linearGradient = new LinearGradient(left, 0, right, 0, colors, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
                shadowPaint.setColor(riseLineColor);
            } else {
                int[] colors = new int[3];
                colors[0] = fallStartColor;
                colors[1] = fallMidColor;
                colors[2] = fallStartColor;

                linearGradient = new LinearGradient(left, 0, right, 0, colors, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
                shadowPaint.setColor(fallLineColor);
            }
            bodyPaint.setShader(linearGradient);
            bodyPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            float xCenter = (left + right) / 2;
            // The wick is drawn before the body, so the body covers the part of it between open
            // and close.
            canvas.drawLine(xCenter, high, xCenter, low, shadowPaint);
            // An equal open and close y means zero height, so the body becomes a horizontal line
            // from left to right at that y, drawn with the gradient paint.
            if (open == close) {
                canvas.drawLine(rectF.left, rectF.top, rectF.right, rectF.bottom, bodyPaint);
            } else {
                canvas.drawRect(rectF, bodyPaint);
            }
        }
    }

    public float getItemHeight(T item) {
        return item.getHigh();
    }

    public float getItemBottom(T item) {
        return item.getLow();
    }
}
