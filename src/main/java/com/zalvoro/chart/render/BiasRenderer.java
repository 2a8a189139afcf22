package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.zalvoro.chart.bean.BiasData;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

/**
 * bias（乖离率）
 */
public class BiasRenderer<T extends BiasData> extends ChartBase {

    private Paint linePaint;
    private int colorBias6 = -2236435;
    private int colorBias12 = -16578;
    private int colorBias24 = -2088730;
    /**线的宽度*/
    private float lineWidth = 0.5f;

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

    public BiasRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtil.dpToPx(context, lineWidth));
    }

    @Override
    public void drawItems(Canvas canvas, List entities) {
        if (entities == null || entities.isEmpty()) return;

        Path bias6Path = new Path();
        Path bias12Path = new Path();
        Path bias24Path = new Path();
        int size = entities.size();
        for (int i = 0; i < size; i++) {
            BiasData data = (BiasData) entities.get(i);
            float left = getItemX(i);
            float minScale = getSpacing();
            float bias6 = getYForValue(data.getBIAS6());
            float bias12 = getYForValue(data.getBIAS12());
            float bias24 = getYForValue(data.getBIAS24());

            left = left + minScale / 2.0F;

            // NaN values are skipped without breaking the path, so the next real value joins the
            // last drawn point across the gap.
            if (Float.isNaN(data.getBIAS6())) {
                // 还没有BIAS6值
            } else if (bias6Path.isEmpty()) {
                bias6Path.moveTo(left, bias6);
            } else {
                bias6Path.lineTo(left, bias6);
            }
            if (Float.isNaN(data.getBIAS12())) {
                // 还没有BIAS12值
            } else if (bias12Path.isEmpty()) {
                bias12Path.moveTo(left, bias12);
            } else {
                bias12Path.lineTo(left, bias12);
            }
            if (Float.isNaN(data.getBIAS24())) {
                // 还没有BIAS24值
            } else if (bias24Path.isEmpty()) {
                bias24Path.moveTo(left, bias24);
            } else {
                bias24Path.lineTo(left, bias24);
            }
        }
        linePaint.setColor(colorBias6);
        canvas.drawPath(bias6Path, linePaint);

        linePaint.setColor(colorBias12);
        canvas.drawPath(bias12Path, linePaint);

        linePaint.setColor(colorBias24);
        canvas.drawPath(bias24Path, linePaint);
    }

    /**
     * Draws the header for one item: the three BIAS values side by side, then the top and bottom
     * scale labels. A null entity draws nothing.
     */
    public void drawItem(Canvas canvas, T entity) {
        if (entity==null)
            return;
        float left = getWidth();
        left = left + DensityUtil.dpToPx(context, getAngle());

        Rect bounds = new Rect();
        // The height of a two-digit sample sets the header baseline offset and the top label
        // position.
        textPaint.getTextBounds("15", 0, 2, bounds);
        int textHeight = bounds.height();

        float baseline;
        if (selected) {
            baseline = getTop() - ((getHeight() - getTop()) / getAverage() * getMinPrice() - textHeight) / 2;
        } else {
            baseline = getTop() - ((getHeight() - getTop()) / getMaxPrice() * getMinValueOrNull() - textHeight) / 2;
        }

        /** bias线*/
        String bias1 = " BIAS1" + ":" + DecimalUtils.formatTwoDecimals(entity.getBIAS6());
        String bias2 = " BIAS2" + ":" + DecimalUtils.formatTwoDecimals(entity.getBIAS12());
        String bias3 = " BIAS3" + ":" + DecimalUtils.formatTwoDecimals(entity.getBIAS24());

        textPaint.setColor(colorBias6);
        canvas.drawText(bias1, left + 0, baseline, textPaint);
        // Each label starts where the earlier ones end. If the BIAS1 text measures 60 px and BIAS2
        // measures 70 px, BIAS3 is drawn at left + 130.
        float bias1Width = textPaint.measureText(bias1) + 0;

        textPaint.setColor(colorBias12);
        canvas.drawText(bias2, left + bias1Width, baseline, textPaint);
        float bias2Width = bias1Width + textPaint.measureText(bias2);


        textPaint.setColor(colorBias24);
        canvas.drawText(bias3, left + bias2Width, baseline, textPaint);


        String maxCell = NumberFormatter.formatDecimal(getCellWidth());
        // The top label baseline sits 2 dp plus one text height below the top, so its glyphs stay
        // inside the panel. The bottom label sits 2 dp above the bottom edge.
        canvas.drawText(maxCell, getWidth(), getTop() + DensityUtil.dpToPx(context, 2) + textHeight, valuePaint);

        String minCell = NumberFormatter.formatDecimal(getMaxOffset());
        canvas.drawText(minCell, getWidth(), getHeight() - DensityUtil.dpToPx(context, 2), valuePaint);
    }

    public float getItemHeight(T item) {
        // Math.max and Math.min return NaN if any argument is NaN, so an item missing any BIAS
        // value reports NaN for its range.
        return Math.max(item.getBIAS6(), Math.max(item.getBIAS12(), item.getBIAS24()));
    }

    public float getItemBottom(T item) {
        return Math.min(item.getBIAS6(), Math.min(item.getBIAS12(), item.getBIAS24()));
    }
}
