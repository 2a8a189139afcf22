/*
 * Draws a control-degree panel. Each item whose ctrlDishcurve is not NaN becomes a bar spanning
 * price2 and ctrlDishcurve, coloured by controlType 0, 1 or 2. A legend row shows which of the
 * three types the given item has. getItemHeight and getItemBottom report each item's value range
 * to ChartBase, while drawItems and drawItem place shapes with inherited helpers such as getItemX
 * and getYForValue. barPaint is shared by all bars and recoloured per item, and the inherited
 * textPaint is recoloured per legend label.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zalvoro.chart.bean.ControlData;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

/**
 * 控盘度
 */
public class ControlRenderer<T extends ControlData> extends ChartBase {

    /**
     * Shared by every bar; drawItems rewrites its colour per item, so between items it keeps the
     * colour of the last bar drawn.
     */
    private Paint barPaint;
    /**
     * Holds 0.5 until initPaints6 converts it to pixels; the pixel value then insets each bar edge
     * by half a stroke.
     */
    private float strokeWidth = 0.5f;
    private int highColor = 0xffFF4248;
    private int neutralColor = 0xffFFFF00;
    private int lowColor = 0xff2CFFFF;

    /**
     * Because of erasure, the cast to T is checked at run time only against ControlData; any other
     * object throws ClassCastException.
     */
    @Override
    public float getItemBottom(Object entity) {
        return getItemBottom((T) entity);
    }

    @Override
    public void drawItem(Canvas canvas, Object item) {
        drawItem(canvas, (T) item);
    }

    @Override
    public float getItemHeight(Object entity) {
        return getItemHeight((T) entity);
    }

    public ControlRenderer(Context context) {
        super(context);
        initPaints6();
    }

    private void initPaints6() {
        // Field initialisers run after super(context) returns and before this call, so the 0.5
        // input is already in place.
        strokeWidth = DensityUtil.strokeToPx(context, strokeWidth);
        barPaint = new Paint();
        barPaint.setColor(highColor);
        barPaint.setStrokeWidth(strokeWidth);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public float getItemHeight(T entity) {

        // Float.compare returns 0 for NaN against NaN, so this is a NaN test. When both values are
        // NaN the result is Float.MIN_VALUE, the smallest positive float. Otherwise, for example,
        // ctrlDishcurve 12 and price2 15 give 15.
        float max = Float.compare(entity.getCtrlDishcurve(), Float.NaN) != 0 ? entity.getCtrlDishcurve() : Float.MIN_VALUE;
        if (Float.compare(entity.getPrice2(), Float.NaN) != 0 && entity.getPrice2() > max) {
            max = entity.getPrice2();
        }
        return max;
    }

    public float getItemBottom(T entity) {
        // Mirror of getItemHeight; when both values are NaN the result stays Float.MAX_VALUE.
        float min = Float.compare(entity.getCtrlDishcurve(), Float.NaN) != 0 ? entity.getCtrlDishcurve() : Float.MAX_VALUE;
        if (Float.compare(entity.getPrice2(), Float.NaN) != 0 && entity.getPrice2() < min) {
            min = entity.getPrice2();
        }
        return min;
    }

    @Override
    public void drawItems(Canvas canvas, List items) {
        if (items == null || items.isEmpty()) return;

        int size = items.size();
        float width = getMinScale();
        float spacing = getSpacing();
        for (int i = 0; i < size; ++i) {
            ControlData item = (ControlData) items.get(i);
            // A NaN ctrlDishcurve leaves a gap, but the index still advances, so later bars keep
            // their x positions.
            if (Float.compare(item.getCtrlDishcurve(), Float.NaN) == 0) {
                continue;
            }
            // Example: getItemX 0, spacing 10, getMinScale 2 and stroke 1 give startX 1.5 and
            // stopX 8.5, a bar 7 pixels wide.
            float startX = getItemX(i) + width / 2 + strokeWidth / 2;
            float stopX = getItemX(i) + spacing - width / 2 - strokeWidth / 2;
            float top = 0;
            float bottom = 0;
            // For type 2 the two values swap which one maps to top; every other type puts price2
            // at top and ctrlDishcurve at bottom.
            if (item.getControlType() != 2) {
                top = getYForValue(item.getPrice2());
                bottom = getYForValue(item.getCtrlDishcurve());
            } else {
                top = getYForValue(item.getCtrlDishcurve());
                bottom = getYForValue(item.getPrice2());
            }
            RectF r = new RectF(startX, top, stopX, bottom);
            // A controlType other than 0, 1 or 2 sets no colour, so its bar reuses the previous
            // item's colour.
            if (item.getControlType() == 0) barPaint.setColor(highColor);
            if (item.getControlType() == 1) barPaint.setColor(neutralColor);
            if (item.getControlType() == 2) barPaint.setColor(lowColor);
            // With the numbers above but spacing 3, startX and stopX both become 1.5, so a
            // vertical line at the midpoint replaces the rectangle.
            if (stopX <= startX) {
                float scaleX = (startX + stopX) / 2;
                canvas.drawLine(scaleX, top, scaleX, bottom, barPaint);
            } else {
                canvas.drawRect(r, barPaint);
            }
        }
    }

    public void drawItem(Canvas canvas, T item) {
        if (item == null) return;

        // The legend starts right of getWidth(), shifted by getAngle() converted from dp.
        float startX = this.getWidth() + DensityUtil.dpToPx(this.context, this.getAngle());
        float newPoint;
        String bottomText = "高度";
        Rect bottomTextRect = new Rect();
        // The sample label is measured only for its pixel height, which the baseline formula
        // subtracts.
        textPaint.getTextBounds(bottomText, 0, bottomText.length(), bottomTextRect);
        int bottomTextHeight = bottomTextRect.height();
        // Selection picks getAverage and getMinPrice, otherwise getMaxPrice and getMinValueOrNull;
        // either way the baseline is getTop() minus half of the scaled term less the text height.
        if (this.selected) {
            newPoint = this.getTop() - ((this.getHeight() - this.getTop()) / this.getAverage() * this.getMinPrice() - bottomTextHeight) / 2.0f;
        } else {
            newPoint = this.getTop() - ((this.getHeight() - this.getTop()) / this.getMaxPrice() * this.getMinValueOrNull() - bottomTextHeight) / 2.0f;
        }

        float offset = 0;
        // Each label shows 1.00 for the item's own type and 0.00 for the other two; all three show
        // -- when ctrlDishcurve is NaN.
        String highText = " 高度控盘:"
                + (Float.compare(item.getCtrlDishcurve(), Float.NaN) == 0 ? "--"
                        : item.getControlType() == 0 ? "1.00" : "0.00");
        String neutralText = " 平衡控盘:"
                + (Float.compare(item.getCtrlDishcurve(), Float.NaN) == 0 ? "--"
                        : item.getControlType() == 1 ? "1.00" : "0.00");
        String lowText = " 无序控盘:"
                + (Float.compare(item.getCtrlDishcurve(), Float.NaN) == 0 ? "--"
                        : item.getControlType() == 2 ? "1.00" : "0.00");

        textPaint.setColor(highColor);
        canvas.drawText(highText, startX + offset, newPoint, textPaint);
        // Each label starts where the previous one's measured width ends, so the three sit side by
        // side; textPaint is left in lowColor afterwards.
        offset += textPaint.measureText(highText);

        textPaint.setColor(neutralColor);
        canvas.drawText(neutralText, startX + offset, newPoint, textPaint);
        offset += textPaint.measureText(neutralText);

        textPaint.setColor(lowColor);
        canvas.drawText(lowText, startX + offset, newPoint, textPaint);
    }
}
