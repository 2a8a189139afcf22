/*
 * Draws an upper and a lower band line across the items and reports each item's low and high as
 * its vertical range. drawItems builds both paths in one pass, breaking them wherever a band value
 * is NaN. It then strokes them into an offscreen layer and draws the layer's rectangle over them
 * with DST_IN before merging the layer back.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.zalvoro.chart.bean.ChartSeries;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

/**
 * 上下轨线
 * */
public class BandRenderer<T extends ChartSeries> extends ChartBase {
    /**
     * One stroke paint serves both bands; drawItems switches its colour between paths and sets,
     * then clears, its xfermode.
     */
    private Paint bandPaint;
    private int colorUp = -1746754;
    private int colorDown = -21728;
    private float strokeWidth;

    /**画笔的混合模式*/
    private PorterDuffXfermode xfermode;


    @Override
    public float minValue(Object entity) {
        // The axis range comes from getLow and getHigh, not from the band values.
        return getItemBottom((T) entity);
    }

    @Override
    public float maxValue(Object entity) {
        return getItemHeight((T) entity);
    }

    public BandRenderer(Context context) {
        super(context);
        strokeWidth = DensityUtil.dpToPx(context, 0.5f);

        bandPaint = new Paint();
        bandPaint.setStrokeWidth(strokeWidth);
        bandPaint.setStyle(Paint.Style.STROKE);
        bandPaint.setAntiAlias(true);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    @Override
    public void drawItems(Canvas canvas, List entities) {
        if (entities == null || entities.isEmpty()) return;
        int size = entities.size();

        Path upPath = new Path();
        Path downPath = new Path();

        for (int i = 0; i < size; i++) {
            ChartSeries item = (ChartSeries) entities.get(i);
            float left = getItemX(i);
            // Shifting x by half the spacing puts each point in the middle of its slot.
            left = left + getSpacing() / 2.0F;

            float upY;
            float downY;

            // Float.compare treats NaN as equal to NaN, so this holds only for a real value; a NaN
            // adds no point.
            if (Float.compare(Float.NaN, item.getUpLine()) != 0) {
                upY = getYForValue(item.getUpLine());
                // A new subpath starts at item 0 or after a NaN, so gaps are not bridged: up
                // values 1, NaN, 3, 4 give moveTo at items 0 and 2 and lineTo only at item 3.
                if (i == 0 || Float.compare(((ChartSeries) entities.get(i - 1)).getUpLine(), Float.NaN) == 0) {
                    upPath.moveTo(left, upY);
                } else {
                    upPath.lineTo(left, upY);
                }
            }

            if (Float.compare(Float.NaN, item.getDownLine()) != 0) {
                downY = getYForValue(item.getDownLine());
                if (i == 0 || Float.compare(((ChartSeries) entities.get(i - 1)).getDownLine(), Float.NaN) == 0) {
                    downPath.moveTo(left, downY);
                } else {
                    downPath.lineTo(left, downY);
                }
            }
        }

        RectF rectF = new RectF(getWidth(), getYForValue(getCellWidth()), getRight(), getYForValue(getMaxOffset()));

        // The layer keeps the band strokes apart from what is already on the canvas, so the DST_IN
        // rectangle combines only with them.
        int count = canvas.saveLayer(rectF, bandPaint, Canvas.ALL_SAVE_FLAG);

        bandPaint.setColor(colorUp);
        canvas.drawPath(upPath, bandPaint);

        bandPaint.setColor(colorDown);
        canvas.drawPath(downPath, bandPaint);

        bandPaint.setXfermode(xfermode);
        canvas.drawRect(rectF, bandPaint);

        // Clearing the xfermode stops later draws with this paint from compositing as DST_IN.
        bandPaint.setXfermode(null);

        //还原图层
        canvas.restoreToCount(count);
    }

    public float getItemHeight(T item) {
        return item.getHigh();
    }

    public float getItemBottom(T item) {
        return item.getLow();
    }
}
