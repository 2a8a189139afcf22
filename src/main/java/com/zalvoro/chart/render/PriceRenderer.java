/*
 * Gives ChartBase a price series' vertical range: each PriceBar's top is the larger of getAvgPrice
 * and getRealPrice, and its bottom the smaller. The constructor builds a stroke paint with round
 * joins and caps and a left-aligned text paint for labels.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import com.zalvoro.chart.bean.PriceBar;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

public class PriceRenderer<T extends PriceBar> extends ChartBase {

    private Paint paint;
    private TextPaint labelPaint;
    private int textSize5 = 13;
    private int textColor = 0xff999999;
    /**
     * This is passed straight to setStrokeWidth, so it is in raw pixels, unlike the dp-converted
     * widths in the other renderers.
     */
    private int strokeWidth = 3; // 线宽3px

    public PriceRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        labelPaint = new TextPaint();
        labelPaint.setColor(textColor);
        // The label size is given in sp and converted to pixels through DensityUtil.
        labelPaint.setTextSize(DensityUtil.spToPx(context, textSize5));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void drawItems(Canvas canvas, List items) {
    }

    private void drawPlaceholder(Canvas canvas) {
    }

    @Override
    public float getMaxValue(Object object) {
        return getItemHeight((T) object);
    }

    @Override
    public float getMinValue(Object object) {
        return getItemBottom((T) object);
    }

    public float getItemHeight(T priceBar) {
        // With avg 10.2 and real 10.5 the top is 10.5 and the bottom 10.2. Math.max and Math.min
        // return NaN if either price is NaN.
        return Math.max(priceBar.getAvgPrice(), priceBar.getRealPrice());
    }

    public float getItemBottom(T priceBar) {
        return Math.min(priceBar.getAvgPrice(), priceBar.getRealPrice());
    }
}
