/*
 * Draws one volume bar per item from zero up to its volume, coloured and filled by the item's
 * trend direction, plus a volume readout and a scale label. Each item's range is 0 to its volume,
 * so the axis always includes zero, the base of every bar. drawInfo shows the given item's volume,
 * while drawTouch picks the item under the touch x with getItemAt.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.zalvoro.chart.bean.TrendDirection;
import com.zalvoro.chart.bean.VolumeData;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

/**
 * 成交量
 * */
public class VolumeRenderer<T extends VolumeData> extends ChartBase {
    private Paint paint;
    /**
     * Given in dp and converted to pixels in initPaint, after which this field, and getBarWidth,
     * hold pixels.
     */
    private float strokeWidth = .5f;
    private int colorUp = -1690315;
    private int colorDown = -16740096;
    private int colorFlat = -6710887;

    /**
     * Defaults: falling bars filled, rising bars outlined; flat bars are always filled.
     */
    private boolean fillDown = true;
    private boolean fillUp = false;


    @Override
    public float minValue(Object entity) {
        return getItemBottom((T) entity);
    }

    @Override
    public void drawInfo(Canvas canvas, Object entity) {
        drawItem(canvas, (T) entity);
    }


    @Override
    public float maxValue(Object entity) {
        return getItemHeight((T) entity);
    }


    public VolumeRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        strokeWidth = DensityUtil.dpToPxSafe(context, strokeWidth);
        paint = new Paint();
        paint.setColor(colorUp);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
    }

    @Override
    public void drawItems(Canvas canvas, List entities) {
        if (entities == null || entities.isEmpty()) return;
        int size = entities.size();

        for (int i = 0; i < size; i++) {
            VolumeData volume = (VolumeData) entities.get(i);

            /**成交量 y坐标*/
            float top = getYForValue(volume.getVolume());

            float scale = getMinScale();
            float wid = (float) getSpacing();
            // Each side is inset by half the scale gap and half the stroke, since a stroke
            // straddles the rectangle edge. Example: itemX 100, spacing 10, scale 2, stroke 1 give
            // left 101.5 and right 108.5.
            float left = getItemX(i) + (scale / 2) + strokeWidth / 2;
            float right = getItemX(i) + wid - (scale / 2) - strokeWidth / 2;
            top = top + strokeWidth / 2;
            // Top and bottom are also pulled in by half the stroke, the bottom sitting on the y of
            // value 0.
            float bottom = getYForValue(0) - strokeWidth / 2;

            RectF rectF = new RectF(
                    left,
                    top,
                    right,
                    bottom
            );

            TrendDirection type = volume.getIsUpOrDown();
            // The shared paint's colour and style are set per bar, since the previous bar may have
            // changed them.
            switch (type) {
                case UP:
                    paint.setColor(colorUp);
                    if (fillUp) {
                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    } else {
                        paint.setStyle(Paint.Style.STROKE);
                    }
                    break;
                case FLAT:
                    paint.setColor(colorFlat);
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    break;
                case DOWN:
                    paint.setColor(colorDown);
                    if (fillDown) {
                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    } else {
                        paint.setStyle(Paint.Style.STROKE);
                    }
                    break;
            }
            // 宽度不足时画成线段
            if (right <= left) {
                // Example: spacing 2, scale 2 and stroke 1 give left 101.5 and right 100.5, so a
                // vertical line is drawn at x 101.
                left = (left + right) / 2;
                canvas.drawLine(left, top, left, bottom, paint);
            } else {
                canvas.drawRect(rectF, paint);
            }
        }
    }

    public void drawItem(Canvas canvas, T entity) {
        float left = getWidth();
        left = left + DensityUtil.dpToPx(context, getAngle());

        Rect bounds = new Rect();
        textPaint.getTextBounds("成交", 0, 2, bounds);
        int textHeight = bounds.height();

        float baseline;
        if (selected) {
            // When selected and getMinPrice is 0, nothing is drawn, scale label included.
            if (getMinPrice() == 0) return;
            baseline = getTop() - ((getHeight() - getTop()) / getAverage() * getMinPrice() - textHeight) / 2;
        } else {
            baseline = getTop() - ((getHeight() - getTop()) / getMaxPrice() * getMinValueOrNull() - textHeight) / 2;
        }

        // Fixed readout colour; drawTouch draws with whatever colour textPaint holds last.
        textPaint.setColor(-2236435);
        canvas.drawText(NumberFormatter.formatNumber(entity.getVolume()), left, baseline, textPaint);

        String maxCell = NumberFormatter.formatNumber(getCellWidth());
        canvas.drawText(maxCell, getWidth(), getTop() + DensityUtil.dpToPx(context, 2) + textHeight, valuePaint);
    }

    @Override
    public void drawTouch(Canvas canvas, MotionEvent event) {
        // The item under the touch x may be null, in which case only the scale label is drawn.
        VolumeData entity = (VolumeData) getItemAt(event.getX());
        float left = getWidth() + DensityUtil.dpToPx(context, getAngle());

        Rect bounds = new Rect();
        // Only the first two characters are measured, as in drawItem.
        textPaint.getTextBounds("成交量", 0, 2, bounds);
        int textHeight = bounds.height();

        float baseline;
        if (selected) {
            if (getMinPrice() == 0) return;
            baseline = getTop() - ((getHeight() - getTop()) / getAverage() * getMinPrice() - textHeight) / 2;
        } else {
            baseline = getTop() - ((getHeight() - getTop()) / getMaxPrice() * getMinValueOrNull() - textHeight) / 2;
        }

        if (entity != null) {
            canvas.drawText(NumberFormatter.formatNumber(entity.getVolume()), left, baseline, textPaint);
        }
        String maxCell = NumberFormatter.formatNumber(getCellWidth());
        canvas.drawText(maxCell, getWidth(), getTop() + DensityUtil.dpToPx(context, 2) + textHeight, valuePaint);
    }

    public float getItemHeight(T item) {
        return item.getVolume();
    }

    public float getItemBottom(T item) {
        return 0;
    }

    /**
     * 获取描边宽度
     */
    public float getBarWidth() {
        return strokeWidth;
    }

    /**
     * 设置是否填充增红
     */
    public void setFillUp(boolean fillUp) {
        // Read on each drawItems call, so a change applies from the next draw.
        this.fillUp = fillUp;
    }

    /**
     * 设置是否填充减绿
     */
    public void setFillDown(boolean fillDown) {
        this.fillDown = fillDown;
    }

    /**
     * 设置位置
     */
    public void setPosition(int position) {
        // Stores the value in the inherited fontSize field.
        fontSize = position;
    }
}
