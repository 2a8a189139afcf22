/*
 * Draws buy and sell markers over price bars. For each item whose getFiveSB() is 1, a filled box
 * with "B" is placed below the low; for 2, a box with "S" is placed above the high, in buyColor or
 * sellColor with white text. The range reported through toMaxValue and toMinValue widens the high
 * and low by getLltsUp and getLltsDown when those are nonzero and lie outside. The letter box is
 * sized once at construction from the measured bounds of "S". setVisible2(false) stops all drawing
 * but leaves the range methods unchanged.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;

import com.zalvoro.chart.bean.ChartSeries;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

/**
 * 买卖点
 */
public class BuySellRenderer<T extends ChartSeries> extends ChartBase {
    private int buyColor = 0xFFFF3C3C;
    private int sellColor = 0xFF00D900;
    private int textColor = 0xFFFFFFFF;
    private float strokeWidthRatio = 0.5f;
    private TextPaint textPaint5;
    /**
     * Pixel height and width of "S", measured with the inherited textPaint in initPaint. Both
     * markers use them, so "B" gets the same box size.
     */
    private int textHeight;
    private int textWidth;
    private boolean visible2 = true;

    @Override
    public float toMaxValue(Object o) {
        return getItemHeight((T) o);
    }

    @Override
    public float toMinValue(Object o) {
        return getItemBottom((T) o);
    }

    public BuySellRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        textPaint5 = new TextPaint();
        textPaint5.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidthRatio));
        textPaint5.setAntiAlias(true);
        textPaint5.setTextSize(DensityUtil.spToPx(context, fontSize));

        Rect rect = new Rect();
        textPaint.getTextBounds("S", 0, 1, rect);
        textHeight = rect.height();
        textWidth = rect.width();
    }

    @Override
    public void drawItems(Canvas canvas, List items) {
        if (!visible2)
            return;
        float cellWidth = getSpacing();
        float scaleWidth = getMinScale();
        for (int i = 0; i < items.size(); i++) {

            T item = (T) items.get(i);
            // The cell is inset by half the minimum scale plus half of strokeWidthRatio, which is
            // used here as a raw 0.5. For example, cell x 100, spacing 10 and scale 2 give left
            // 101.25, right 108.75 and centre 105.
            float left = getItemX(i) + scaleWidth / 2 + strokeWidthRatio / 2;
            float right = getItemX(i) + cellWidth - scaleWidth / 2 - strokeWidthRatio / 2;

            if (item.getFiveSB() == 1) {
                textPaint5.setColor(buyColor);
                // The buy box reaches 4 dp past each side of the letter width, from 4 dp below the
                // low's y down to 8 dp plus the text height below it. The "B" baseline sits 6 dp
                // plus the text height below the low, inside the box.
                canvas.drawRect((left + right) / 2 - textWidth / 2 - DensityUtil.dpToPx(context, 4.0f), getYForValue(item.getLow()) + DensityUtil.dpToPx(context, 4.0f), (left + right) / 2 + textWidth / 2 + DensityUtil.dpToPx(context, 4.0f), getYForValue(item.getLow()) + DensityUtil.dpToPx(context, 8.0f) + textHeight, textPaint5);
                textPaint5.setColor(textColor);
                canvas.drawText("B", (left + right) / 2 - textWidth / 2 - DensityUtil.dpToPx(context, 1.0f), getYForValue(item.getLow()) + DensityUtil.dpToPx(context, 6.0f) + textHeight, textPaint5);
            } else if (item.getFiveSB() == 2) {
                textPaint5.setColor(sellColor);
                // The sell box mirrors the buy box above the high: its bottom is 4 dp above the
                // high's y and its top is 8 dp plus the text height above it. The "S" baseline is
                // 6 dp above the high.
                canvas.drawRect((left + right) / 2 - textWidth / 2 - DensityUtil.dpToPx(context, 4.0f), getYForValue(item.getHigh()) - DensityUtil.dpToPx(context, 8.0f) - textHeight, (left + right) / 2 + textWidth / 2 + DensityUtil.dpToPx(context, 4.0f), getYForValue(item.getHigh()) - DensityUtil.dpToPx(context, 4.0f), textPaint5);
                textPaint5.setColor(textColor);
                canvas.drawText("S", (left + right) / 2 - textWidth / 2 - DensityUtil.dpToPx(context, 1.0f), getYForValue(item.getHigh()) - DensityUtil.dpToPx(context, 6.0f), textPaint5);
            }
        }
    }

    /**
     * Returns the high, raised to getLltsUp or getLltsDown when either is nonzero and larger; a
     * zero counts as absent. For example, high 10, up 12 and down 0 give 12.
     */
    public float getItemHeight(T item) {
        float maxTech = item.getHigh();
        if (maxTech < item.getLltsUp() && 0 != item.getLltsUp()) {
            maxTech = item.getLltsUp();
        }
        if (maxTech < item.getLltsDown() && 0 != item.getLltsDown()) {
            maxTech = item.getLltsDown();
        }
        return maxTech;
    }

    /**
     * Returns the lowest of the low and any nonzero getLltsUp or getLltsDown below it. For
     * example, low 8, up 0 and down 7.5 give 7.5.
     */
    public float getItemBottom(T item) {
        float minTech = item.getLow();
        if (minTech > item.getLltsUp() && 0 != item.getLltsUp()) {
            minTech = item.getLltsUp();
        }
        if (minTech > item.getLltsDown() && 0 != item.getLltsDown()) {
            minTech = item.getLltsDown();
        }

        return minTech;
    }

    public void setVisible2(boolean visible2) {
        this.visible2 = visible2;
    }
}
