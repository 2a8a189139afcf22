/*
 * Draws three fixed time labels on one baseline that is centered vertically in the area: one
 * left-aligned at the left edge, one centered between the edges, one right-aligned at the right
 * edge. The data list is not read while drawing. getItemHeight and getItemBottom give each bar's
 * larger and smaller of its average and real price.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.zalvoro.chart.bean.PriceBar;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

/**
 * minute-chart: 时间轴
 */
public class TimeAxisRenderer<T extends PriceBar> extends ChartBase<T> {
    private int textSize3 = 11;
    private int textColor = 0xFF666666;
    private int strokeWidth = 3;
    private Paint linePaint;
    private TextPaint textPaint4;

    public TimeAxisRenderer(Context context) {
        super(context);
        initPaints4();
    }

    private void initPaints4() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint4 = new TextPaint();
        textPaint4.setColor(textColor);
        textPaint4.setTextSize(DensityUtil.spToPx(context, textSize3));
        textPaint4.setAntiAlias(true);
        textPaint4.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void drawItems(Canvas canvas, List<T> data) {
        // getTop and getHeight serve as the top and bottom of the label area, and getWidth and
        // getRight as its left and right.
        float top = getTop();
        float bottom = getHeight();
        float left = getWidth();
        float right = getRight();
        Rect rect = new Rect();
        // The height of the digits "15" is the text height used for vertical centering.
        textPaint4.getTextBounds("15", 0, 2, rect);
        int h = rect.height();
        float x, y;

        //9:30
        textPaint4.setTextAlign(Paint.Align.LEFT);
        x = left;
        // Adding h before halving centers the glyphs. With top 0, bottom 20 and h 8, the baseline
        // is 14, so the glyphs run from 6 to 14 around the middle at 10.
        y = top + (bottom - top + h) / 2f;
        canvas.drawText("9:30", x, y, textPaint4);

        //11:30/13:00
        textPaint4.setTextAlign(Paint.Align.CENTER);
        // The center label's x is the midpoint of left and right, and CENTER alignment puts the
        // text's middle there.
        x = left + (right - left) / 2f;
        y = top + (bottom - top + h) / 2f;
        canvas.drawText("11:30/13:00", x, y, textPaint4);

        //15:00
        textPaint4.setTextAlign(Paint.Align.RIGHT);
        x = right;
        y = top + (bottom - top + h) / 2f;
        canvas.drawText("15:00", x, y, textPaint4);
    }

    @Override
    public float getItemHeight(T t) {
        return Math.max(t.getAvgPrice(), t.getRealPrice());
    }

    @Override
    public float getItemBottom(T t) {
        return Math.min(t.getAvgPrice(), t.getRealPrice());
    }
}
