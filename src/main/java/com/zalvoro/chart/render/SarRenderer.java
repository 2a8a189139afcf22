/*
 * Draws an OHLC bar for each item with a filled dot at its getSAR() value. drawItem writes a "
 * SAR(14,16)" label followed by the item's SAR to two decimals. The bar colour comes from
 * comparing the open and close y positions, while the dot always uses downColor. Each item's range
 * covers both its high-low span and its SAR, so a SAR outside the bar widens the range. The line
 * width and dot radius are converted from dp once, in initPaint during construction.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.zalvoro.chart.bean.SarBar;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

/**
 * SAR 绘制
 */
public class SarRenderer<T extends SarBar> extends ChartBase {
    private Paint linePaint;
    private Paint dotPaint;
    private int upColor = 0xff009100;
    private int downColor = 0xffe63535;
    private int dojiColor = 0xff999999;

    private int sarTextColor = 0xffffbf3e;
    //线宽
    private int lineWidth = 1;
    /**
     * Given in dp and replaced with its pixel size in initPaint; setDotRadius stores its argument
     * as given.
     */
    private int dotRadius = 1;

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

    public SarRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        // lineWidth is converted and applied to the paint only here, during construction.
        linePaint.setStrokeWidth(DensityUtil.dpToPx(context, lineWidth));
        dotRadius = DensityUtil.dpToPx(context, dotRadius);

        dotPaint = new Paint();
        dotPaint.setStrokeWidth(1);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void drawItems(Canvas canvas, List items) {
        if (items == null || items.isEmpty())
            return;
        int size = items.size();
        //K线点X坐标,K线四个点 半宽，半宽刻度，上下坐标
        float x = 0, halfWidth = 0, halfScaleWidth = 0, high = 0, low = 0, open = 0, close = 0;
        for (int i = 0; i < size; i++) {
            T item = (T) items.get(i);

            x = getItemX(i) + getSpacing() / 2;

            high = getYForValue(item.getHigh());
            low = getYForValue(item.getLow());
            open = getYForValue(item.getOpen());
            close = getYForValue(item.getClose());


            halfWidth = getSpacing() / 2;
            // Tick length is half the cell minus half the minimum scale; for example, spacing 10
            // and scale 2 give 4.
            halfScaleWidth = halfWidth - getMinScale() / 2;


            float yStart = getYForValue(item.getSAR());
            dotPaint.setColor(downColor);
            //绘制点
            if (dotRadius * 2 < getSpacing()) {
                canvas.drawCircle(x, yStart, dotRadius, dotPaint);
            } else {
                canvas.drawCircle(x, yStart, getSpacing() / 2, dotPaint);
            }

            // Compares y positions, not prices; an equal y gives dojiColor.
            if (open < close) {
                linePaint.setColor(upColor);
            } else if (open == close) {
                linePaint.setColor(dojiColor);
            } else {
                linePaint.setColor(downColor);
            }
            //上下点
            canvas.drawLine(x, high, x, low, linePaint);
            //开盘，收盘 刻度
            canvas.drawLine(x, close, x + halfScaleWidth, close, linePaint);
            canvas.drawLine(x, open, x - halfScaleWidth, open, linePaint);
        }
    }

    public void drawItem(Canvas canvas, T item) {
        //初始位置
        float xStart = getWidth() + DensityUtil.dpToPx(context, getAngle());
        Rect rect = new Rect();
        textPaint.getTextBounds("15", 0, "15".length(), rect);
        int textStartY = rect.height();
        // The baseline y comes from getTop(), getHeight() and the height of "15", scaled by
        // getMaxPrice() and getMinValueOrNull(). No selected branch applies here.
        float y = getTop() - ((getHeight() - getTop()) / getMaxPrice() * (getMinValueOrNull()) - textStartY) / 2;
        String buf = " SAR:" + DecimalUtils.formatTwoDecimals(item.getSAR());
        float startXtmp = 0;
        textPaint.measureText(" SAR(14,16)" + buf);
        textPaint.setColor(0xff333333);
        canvas.drawText(" SAR(14,16)", xStart, y, textPaint);
        // The SAR value is drawn immediately after the label's measured width.
        startXtmp = textPaint.measureText(" SAR(14,16)");

        textPaint.setColor(sarTextColor);
        canvas.drawText(buf, startXtmp + xStart, y, textPaint);
    }

    /**
     * The top of the range is the higher of high and SAR; for example, high 10.2 and SAR 10.5 give
     * 10.5.
     */
    public float getItemHeight(T item) {
        return Math.max(item.getHigh(), item.getSAR());
    }

    /**
     * The bottom of the range is the lower of low and SAR; for example, low 9.8 and SAR 9.6 give
     * 9.6.
     */
    public float getItemBottom(T item) {
        return Math.min(item.getLow(), item.getSAR());
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getDotRadius() {
        return dotRadius;
    }

    public void setDotRadius(int dotRadius) {
        this.dotRadius = dotRadius;
    }
}
