/*
 * Draws one bar per item between its getDscpShangXian and getDscpXiaXian values, colored up or
 * down by which of the two is larger, while getMinValue and getMaxValue report the item's getLow
 * and getHigh for the chart's range. A single Paint is reused for every bar: its color changes per
 * item, and a DST_IN transfer mode is switched on and off around each bar's layer.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.zalvoro.chart.bean.ChartSeries;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

public class BarRenderer<T extends ChartSeries> extends ChartBase {




    private Paint paint;
    private int upColor = Color.rgb(230, 53, 53);
    private int downColor = Color.rgb(0, 145, 0);
    private PorterDuffXfermode xfermode;
    /**
     * Stroke width of 0.5dp; with FILL_AND_STROKE half of it spills past each rectangle edge,
     * which the insets in drawItems allow for.
     */
    private float barWidth4;


    @Override
    public float getMinValue(Object item) {
        return getItemBottom((T)item);
    }

    @Override
    public float getMaxValue(Object item) {
        return getItemHeight((T)item);
    }

    public BarRenderer(Context context) {
        super(context);
        initPaints();
    }



    private void initPaints() {
        barWidth4 = DensityUtil.dp2px(context, 0.5f);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(barWidth4);
        paint.setAntiAlias(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }



    @Override
    public void drawItems(Canvas canvas, List items) {
        if (items == null || items.isEmpty()) return;

        if (getEndIndex() >= getCount()) return;



        float spacing = getSpacing();
        float minScale = getMinScale();
        for (int i = 0; i < items.size(); i++) {
            T item = (T) items.get(i);
            float top = getYForValue(item.getDscpShangXian());
            float bottom  = getYForValue(item.getDscpXiaXian());
            // Float.compare returns 0 here only for NaN, so an item missing either value draws
            // nothing.
            if(Float.compare(Float.NaN, top) == 0 || Float.compare(Float.NaN, bottom) == 0) continue;
            // Each side is inset by minScale/2, half the stroke and spacing/4; e.g. x 100, spacing
            // 20, minScale 2, stroke 1 gives left 106.5 and right 113.5, a 7px bar.
            float left = getItemX(i) + minScale / 2 + barWidth4 / 2 + spacing / 4f;
            float right = getItemX(i) + spacing - minScale / 2 - barWidth4 / 2 - spacing / 4f;
            if (item.getDscpShangXian() > item.getDscpXiaXian()) {
                paint.setColor(upColor);
            } else {
                paint.setColor(downColor);
            }
            RectF rf;
            // RectF needs top above bottom, so the two screen ys are ordered whichever value is
            // larger.
            if(top < bottom)
                rf = new RectF(left,top, right, bottom);
            else
                rf = new RectF(left, bottom, right, top);
            // The bar is drawn into an offscreen layer bounded by this rectangle, and then the
            // rectangle itself is drawn with DST_IN, which keeps the bar only where it overlaps.
            // The mode is reset before restoring so the next item's bar draws normally.
            RectF save = new RectF(getWidth(), getYForValue(getCellWidth()), getRight(), getYForValue(getMaxOffset()));
            int saveCount = canvas.saveLayer(save, paint, Canvas.ALL_SAVE_FLAG);
            // 先绘制目标图像(DST)
            canvas.drawRect(rf, paint);
            // 设置Xfermode.
            paint.setXfermode(xfermode);
            // 绘制源图像(SRC)
            canvas.drawRect(save, paint);
            // 清除Xfermode.
            paint.setXfermode(null);
            canvas.restoreToCount(saveCount);

        }
    }

    public float getItemHeight(T item) {
        return item.getHigh();
    }

    public float getItemBottom(T item) {
        return item.getLow();
    }

}
