/*
 * Draws one narrow filled bar per item between its lltsUp and lltsDown values, but only when both
 * are non-zero and setShowBars has not turned bars off. Each bar is coloured by which of the two
 * values is larger. getItemHeight and getItemBottom widen the item's high/low range to cover any
 * non-zero llts value. That widening happens whether or not bars are shown.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zalvoro.chart.bean.ChartSeries;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

/**
 * K线实体渲染器
 */
public class KLineBarRenderer<T extends ChartSeries> extends ChartBase<T> {

    private Paint paint;
    private int upColor = 0xFFA000E7;
    private int downColor = 0xFF00F6FF;
    private float strokeWidth = 0.5f;
    private boolean showBars = true;

    public KLineBarRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidth));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void drawItems(Canvas canvas, List<T> datas) {
        if (datas == null || datas.isEmpty()) return;
        for (int index = 0; index < datas.size(); index++) {
            T data = datas.get(index);
            float spacing = getSpacing();
            float minScale = getMinScale();
            // The slot is inset by half the minimum scale and half the raw 0.5 strokeWidth on each
            // side. This strokeWidth is the field's value, not the dp-converted paint width.
            float left = getItemX(index) + minScale / 2f + strokeWidth / 2;
            float right = getItemX(index) + spacing - minScale / 2f - strokeWidth / 2;
            // Zero in either llts value means there is no value, so nothing is drawn for that
            // item.
            if (0 != data.getLltsDown() && 0 != data.getLltsUp() && showBars) {
                if (data.getLltsUp() > data.getLltsDown()) {
                    paint.setColor(upColor);
                    float top = this.getYForValue(data.getLltsUp());
                    float bottom = this.getYForValue(data.getLltsDown());
                    // The bar is one third of the inset slot width, centred in it. Example: left
                    // 10, right 40 gives width 30 and centre 25, so the bar spans 20 to 30.
                    canvas.drawRect(new RectF(left+(right-left)/2 - (right-left)/3 / 2, top, left+(right-left)/2 + (right-left)/3 / 2, bottom), paint);
                } else {
                    paint.setColor(downColor);
                    // In both branches the larger value supplies the top argument and the smaller
                    // supplies the bottom.
                    float top = this.getYForValue(data.getLltsDown());
                    float bottom = this.getYForValue(data.getLltsUp());
                    canvas.drawRect(new RectF(left+(right-left)/2 - (right-left)/3 / 2, top, left+(right-left)/2 + (right-left)/3 / 2, bottom), paint);

                }
            }
        }
    }

    @Override
    public float getItemHeight(T data) {
        // Zero llts values are ignored. Example: high 12, lltsUp 15, lltsDown 0 gives 15.
        float result = data.getHigh();
        if (result < data.getLltsUp() && data.getLltsUp() != 0) {
            result = data.getLltsUp();
        }
        if (result < data.getLltsDown() && data.getLltsDown() != 0) {
            result = data.getLltsDown();
        }
        return result;
    }

    @Override
    public float getItemBottom(T data) {
        // Mirrors getItemHeight. Example: low 8, lltsUp 6, lltsDown 0 gives 6.
        float result = data.getLow();
        if (result > data.getLltsUp() && data.getLltsUp() != 0) {
            result = data.getLltsUp();
        }
        if (result > data.getLltsDown() && data.getLltsDown() != 0) {
            result = data.getLltsDown();
        }
        return result;
    }

    public void setShowBars(boolean showBars) {
        this.showBars = showBars;
    }
}
