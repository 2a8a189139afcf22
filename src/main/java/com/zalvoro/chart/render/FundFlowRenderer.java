/*
 * Draws the getQSDY() value of each item as a bar from the zero line to the value, in the colour
 * carried by the value itself. Items with no value, a NaN value or a colour of 0 are skipped. Each
 * item's range always includes zero. drawItem writes two formatted axis numbers at the right edge.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zalvoro.chart.bean.QsdyHolder;
import com.zalvoro.chart.bean.value.FundFlowValue;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

/**
 * 资金流向
 */
public class FundFlowRenderer<T extends QsdyHolder> extends ChartBase {
    private Paint paint;
    private float barWidthRatio = 0.5f;

    @Override
    public float toMaxValue(Object o) {
        return getItemHeight((T) o);
    }

    @Override
    public float toMinValue(Object o) {
        return getItemBottom((T) o);
    }

    @Override
    public void drawItem(Canvas canvas, Object o) {
        drawItem(canvas, (T) o);
    }

    public FundFlowRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(DensityUtil.dpToPx(context, barWidthRatio));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void drawItems(Canvas canvas, List items) {
        if (null == items || items.isEmpty())
            return;
        int size = items.size();
        FundFlowValue qsdy = null;
        float left = 0;
        float right = 0;
        float top = 0;
        float bottom = 0;

        for (int i = 0; i < size; i++) {
            qsdy = ((T) items.get(i)).getQSDY();
            if (qsdy == null || Float.compare(Float.NaN, qsdy.getValue()) == 0) {
                continue;
            }
            if (qsdy.getColor() == 0)
                continue;
            // The bar takes the middle half of the cell; for example, spacing 12 gives left x+3
            // and right x+9.
            left = getItemX(i) + getSpacing() / 4;
            right = getItemX(i) + getSpacing() / 4 * 3;
            // Positive values rise from the zero line; zero and negative values hang from it down
            // to the value's y.
            if (qsdy.getValue() > 0) {
                top = getYForValue(qsdy.getValue());
                bottom = getYForValue(0);
            } else {
                top = getYForValue(0);
                bottom = getYForValue(qsdy.getValue());
            }
            RectF rectF = new RectF(left, top, right, bottom);
            paint.setColor(qsdy.getColor());
            canvas.drawRect(rectF, paint);
        }
    }

    public void drawItem(Canvas canvas, T item) {
        if (item == null)
            return;
        Rect rect = new Rect();
        // Only the first two characters of the string are measured, to get a text height for
        // placing the top label.
        textPaint.getTextBounds("资金净流入", 0, 2, rect);
        int textStartY = rect.height();
        //最大坐标
        canvas.drawText(NumberFormatter.formatDecimal(getCellWidth()), getWidth(), getTop() + DensityUtil.dpToPx(context, 2.0f) + textStartY, valuePaint);
        canvas.drawText(NumberFormatter.formatDecimal(getMaxOffset()), getWidth(), getHeight() - DensityUtil.dpToPx(context, 2.0f), valuePaint);
    }

    public float getItemHeight(T item) {
        // A null or NaN value gives 0; otherwise the value is clamped to at least 0, so -5 gives 0
        // and 7 gives 7.
        return item.getQSDY() == null || Float.compare(Float.NaN, item.getQSDY().getValue()) == 0 ? 0 : Math.max(0, item.getQSDY().getValue());
    }

    public float getItemBottom(T item) {
        // Mirror of getItemHeight: -5 gives -5, 7 gives 0, and a missing or NaN value gives 0.
        return item.getQSDY() == null || Float.compare(Float.NaN, item.getQSDY().getValue()) == 0 ? 0 : Math.min(0, item.getQSDY().getValue());
    }
}
