/*
 * Draws a holding panel. Only items with all six values present get a bar from topValue to
 * bottomValue, which is outlined in holdColor when holdData is non-zero; otherwise it is filled in
 * emptyColor with a small kLineColor marker at level 50. Each such item also adds a point to the D
 * and K polylines at its slot centre. After the loop the two polylines and four horizontal
 * reference lines at 90, 80, 50 and 19 are drawn over the bars. getItemHeight and getItemBottom
 * widen every item's range to cover 0 to 100, and drawItem writes hold, empty, K and D as a
 * coloured legend row.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zalvoro.chart.bean.StochasticData;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

/**
 * 持有量
 */
public class HoldRenderer<T extends StochasticData> extends ChartBase {

    /**
     * Set by initPaints5 to 0.5 dp in pixels; used as the stroke width of both paints and as a
     * half-stroke inset on bars.
     */
    private float strokeWidth;
    private Paint linePaint;
    /**
     * No style is set here; drawItems sets colour and style before every bar and marker.
     */
    private Paint barPaint;
    private int holdColor = 0xffFF4248; // 橙红
    private int emptyColor = 0xff02C465; // 绿
    private int dLineColor = 0xff2CFFFF; // 青
    private int kLineColor = 0xffFFFF00; // 黄
    /**
     * drawItems uses this colour for the reference line at value 80.
     */
    private int line90Color = 0xffCD36DE; // 紫
    private int line50Color = 0xffffffff; // 白

    /**
     * Because of erasure, the cast to T is checked at run time only against StochasticData; any
     * other object throws ClassCastException.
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

    public HoldRenderer(Context context) {
        super(context);
        initPaints5();
    }

    private void initPaints5() {
        strokeWidth = DensityUtil.dpToPx(context, 0.5f);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeWidth);

        barPaint = new Paint();
        barPaint.setColor(kLineColor);
        barPaint.setStrokeWidth(strokeWidth);
        barPaint.setAntiAlias(true);
    }

    public float getItemHeight(T entity) {
        // Starts at Float.MIN_VALUE, a tiny positive number, so a negative value never becomes
        // max; NaN values are skipped. The result is at least 100: D 30, K 70 and top 95 give 95
        // and then 100, while a top of 120 gives 120.
        float max = Float.MIN_VALUE;
        if (Float.compare(Float.NaN, entity.getDValue()) != 0 && max < entity.getDValue()) {
            max = entity.getDValue();
        }
        if (Float.compare(Float.NaN, entity.getKValue()) != 0 && max < entity.getKValue()) {
            max = entity.getKValue();
        }
        if (Float.compare(Float.NaN, entity.getTopValue()) != 0 && max < entity.getTopValue()) {
            max = entity.getTopValue();
        }

        return max < 100 ? 100 : max;
    }

    public float getItemBottom(T entity) {
        // Mirror of getItemHeight, capped at 0 from above: D 30, K 70 and bottom 10 give 0, while
        // a bottom of -5 gives -5.
        float min = Float.MAX_VALUE;
        if (Float.compare(Float.NaN, entity.getDValue()) != 0 && min > entity.getDValue()) {
            min = entity.getDValue();
        }
        if (Float.compare(Float.NaN, entity.getKValue()) != 0 && min > entity.getKValue()) {
            min = entity.getKValue();
        }
        if (Float.compare(Float.NaN, entity.getBottomValue()) != 0 && min > entity.getBottomValue()) {
            min = entity.getBottomValue();
        }
        return min > 0 ? 0 : min;
    }

    @Override
    public void drawItems(Canvas canvas, List items) {
        if (items == null || items.isEmpty()) return;

        // Both paths are built across the loop but stroked only after all bars, so the lines sit
        // on top of them.
        Path linePath1 = new Path();//DLine
        Path linePath2 = new Path();//KLine

        for (int i = 0; i < items.size(); ++i) {
            StochasticData point = (StochasticData) items.get(i);
            // An item missing any one of the six values is skipped whole: no bar, no marker and no
            // path point.
            if (Float.compare(Float.NaN, point.getDValue()) == 0) {
                continue;
            }
            if (Float.compare(Float.NaN, point.getKValue()) == 0) {
                continue;
            }
            if (Float.compare(Float.NaN, point.getHoldData()) == 0) {
                continue;
            }
            if (Float.compare(Float.NaN, point.getEmptyData()) == 0) {
                continue;
            }
            if (Float.compare(Float.NaN, point.getTopValue()) == 0) {
                continue;
            }
            if (Float.compare(Float.NaN, point.getBottomValue()) == 0) {
                continue;
            }

            float x = getItemX(i) + getSpacing() / 2;
            float pointDy = getYForValue(point.getDValue());
            float pointKy = getYForValue(point.getKValue());
            // One check starts or extends both paths, so they stay in step; a skipped item adds no
            // point, so the line joins its drawn neighbours directly.
            if (linePath1.isEmpty()) {
                linePath1.moveTo(x, pointDy);
                linePath2.moveTo(x, pointKy);
            } else {
                linePath1.lineTo(x, pointDy);
                linePath2.lineTo(x, pointKy);
            }

            float width = getMinScale();
            float item = getSpacing();
            // Each side of the slot is inset by half of getMinScale() plus half a stroke.
            float startX = getItemX(i) + width / 2 + strokeWidth / 2;
            float stopX = getItemX(i) + item - width / 2 - strokeWidth / 2;
            float top = getYForValue(point.getTopValue());
            float bottom = getYForValue(point.getBottomValue());

            // holdData is compared exactly with zero; NaN was already excluded above.
            if (point.getHoldData() != 0.00f) {
                barPaint.setColor(holdColor);
            } else {
                barPaint.setColor(emptyColor);
            }

            // A slot too narrow for a rectangle falls back to a vertical line at its midpoint,
            // drawn in STROKE style whatever holdData is.
            if (stopX <= startX) {
                barPaint.setStyle(Paint.Style.STROKE);
                float scaleX = (startX + stopX) / 2;
                canvas.drawLine(scaleX, top, scaleX, bottom, barPaint);
            } else {
                // Non-zero holdData gives a hollow outline; zero gives a solid bar.
                if (point.getHoldData() != 0.00f) {
                    barPaint.setStyle(Paint.Style.STROKE);
                } else {
                    barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                }
                canvas.drawRect(new RectF(startX, top, stopX, bottom), barPaint);
            }
            // The marker is set up with kLineColor and fill after the bar, so the next item must
            // set colour and style again, which it does.
            if (point.getHoldData() == 0.00f) {
                barPaint.setColor(kLineColor);
                barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                // The marker covers the middle quarter of the slot, from 3/8 to 5/8 of the spacing
                // (spacing 16 gives x+6 to x+10), and reaches 2 dp above and below level 50.
                float left = getItemX(i) + getSpacing() / 8 * 3;
                float right = getItemX(i) + getSpacing() / 8 * 5;
                float topCenter = getYForValue(50) - DensityUtil.dpToPx(context, 2f);
                float bottomCenter = getYForValue(50) + DensityUtil.dpToPx(context, 2f);
                canvas.drawRect(new RectF(left, topCenter, right, bottomCenter), barPaint);
            }
        }


        linePaint.setColor(dLineColor);
        canvas.drawPath(linePath1, linePaint);

        linePaint.setColor(kLineColor);
        canvas.drawPath(linePath2, linePaint);

        linePaint.setColor(holdColor);
        // Reference lines run from getWidth() to getRight() at fixed values 90, 80, 50 and 19,
        // each in its own colour, drawn after the data lines.
        canvas.drawLine(getWidth(), getYForValue(90), getRight(), getYForValue(90), linePaint);

        linePaint.setColor(line90Color);
        canvas.drawLine(getWidth(), getYForValue(80), getRight(), getYForValue(80), linePaint);

        linePaint.setColor(line50Color);
        canvas.drawLine(getWidth(), getYForValue(50), getRight(), getYForValue(50), linePaint);

        linePaint.setColor(emptyColor);
        canvas.drawLine(getWidth(), getYForValue(19), getRight(), getYForValue(19), linePaint);
    }

    public void drawItem(Canvas canvas, T item) {
        if (item == null) return;

        // Legend placement and baseline follow the same formula as ControlRenderer.drawItem, with
        // its own sample label measured for height.
        float startX = this.getWidth() + DensityUtil.dpToPx(this.context, this.getAngle());
        float newPoint;
        String bottomText = "持有";
        Rect bottomTextRect = new Rect();
        textPaint.getTextBounds(bottomText, 0, bottomText.length(), bottomTextRect);
        int bottomTextHeight = bottomTextRect.height();
        if (this.selected) {
            newPoint = this.getTop() - ((this.getHeight() - this.getTop()) / this.getAverage() * this.getMinPrice() - bottomTextHeight) / 2.0f;
        } else {
            newPoint = this.getTop() - ((this.getHeight() - this.getTop()) / this.getMaxPrice() * this.getMinValueOrNull() - bottomTextHeight) / 2.0f;
        }

        float offset = 0;
        // Each value is shown with two decimals via DecimalUtils, or as -- when NaN.
        String holdText = " 持有:"
                + (Float.compare(Float.NaN, item.getHoldData()) == 0 ? "--"
                        : DecimalUtils.formatTwoDecimals(item.getHoldData()));
        String emptyText = " 空仓:"
                + (Float.compare(Float.NaN, item.getEmptyData()) == 0 ? "--"
                        : DecimalUtils.formatTwoDecimals(item.getEmptyData()));
        String kLineText = " K:"
                + (Float.compare(Float.NaN, item.getKValue()) == 0 ? "--"
                        : DecimalUtils.formatTwoDecimals(item.getKValue()));
        String dLineText = " D:"
                + (Float.compare(Float.NaN, item.getDValue()) == 0 ? "--"
                        : DecimalUtils.formatTwoDecimals(item.getDValue()));
        // Labels run left to right as hold, empty, K, D, each offset by the measured widths before
        // it; textPaint ends in dLineColor.
        textPaint.setColor(holdColor);
        canvas.drawText(holdText, startX + offset, newPoint, textPaint);
        offset += textPaint.measureText(holdText);

        textPaint.setColor(emptyColor);
        canvas.drawText(emptyText, startX + offset, newPoint, textPaint);
        offset += textPaint.measureText(emptyText);

        textPaint.setColor(kLineColor);
        canvas.drawText(kLineText, startX + offset, newPoint, textPaint);
        offset += textPaint.measureText(kLineText);

        textPaint.setColor(dLineColor);
        canvas.drawText(dLineText, startX + offset, newPoint, textPaint);
    }
}
