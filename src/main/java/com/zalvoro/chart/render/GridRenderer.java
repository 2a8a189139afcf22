/*
 * Draws a chart background grid inside a rectangle: a border inset by half its stroke, rowCount
 * evenly spaced horizontal lines and columnCount evenly spaced vertical lines. Settings are held
 * in fields and turned into three Paint objects by initPaints, which runs in the constructor and
 * again on resetPaints. The builder-style setters only store values, so color, width and
 * path-effect changes reach the paints only after resetPaints. rowCount, columnCount and
 * dashEffect are read directly in draw. setBounds must be called before draw, which reads bounds
 * on every call.
 */
package com.zalvoro.chart.render;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class GridRenderer implements ChartDrawer {

    private static final int defaultBorderColor = 0xff999999;
    private static final int defaultGridColor = 0xff999999;
    private static final int defaultDashColor = 0xffa2a2a2;
    private Paint borderPaint;
    private Paint gridPaint;
    private Paint dashPaint;//虚线画笔
    private int gridWidth = 3;
    private int borderWidth = 3;
    private int borderColor = 0xff999999;
    private int gridColor = 0xff999999;
    private int dashColor = 0xffa2a2a2;
    private RectF bounds;
    private int rowCount = 3;
    private int columnCount = 3;
    private DashPathEffect dashEffect;//虚线
    /**
     * Intervals of 8 on and 8 off give an evenly dashed grid line; as a field initializer it is
     * already set when the constructor first runs initPaints.
     */
    DashPathEffect defaultDashEffect = new DashPathEffect(new float[]{8.0f, 8.0f, 8.0f, 8.0f}, 1);//默认虚线效果

    public GridRenderer() {
        initPaints();
    }

    private void initPaints() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(gridWidth);

        // gridPaint is a new Paint on every call, so setting defaultDashEffect to null and calling
        // resetPaints gives solid grid lines.
        if (defaultDashEffect != null) {
            gridPaint.setPathEffect(defaultDashEffect);
        }

        //初始化中线
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(dashColor);
        dashPaint.setStrokeWidth(gridWidth);
        // The constructor's run always sees dashEffect as null, so the middle-line dash only
        // reaches dashPaint after setDashEffect followed by resetPaints.
        if (dashEffect != null) {
            dashPaint.setPathEffect(dashEffect);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        //绘制border
        RectF borderBounds = new RectF(bounds.left + borderWidth / 2, bounds.top + borderWidth / 2,
                bounds.right - borderWidth / 2, bounds.bottom - borderWidth / 2);
        canvas.drawRect(borderBounds, borderPaint);
        float xGrid = (bounds.bottom - bounds.top) / (rowCount + 1);
        float yGrid = (bounds.right - bounds.left) / (columnCount + 1);
        for (int i = 0; i < rowCount; i++) {
            //行数为奇数且设置了中线虚线时，中间那根线用中线画笔
            Path linePath = new Path();
            linePath.moveTo(bounds.left, bounds.top + (i + 1) * xGrid);
            linePath.lineTo(bounds.right, bounds.top + (i + 1) * xGrid);

            // For an odd rowCount, i == rowCount / 2 picks the middle line (index 1 of 3), and it
            // gets dashPaint only when dashEffect is set.
            if (rowCount % 2 == 1 && i == rowCount / 2 && dashEffect != null) {
                canvas.drawPath(linePath, dashPaint);
            } else {
                canvas.drawPath(linePath, gridPaint);
            }
        }
        // Vertical lines use the width divided by columnCount + 1 in the same way and are always
        // drawn with gridPaint.
        for (int j = 0; j < columnCount; j++) {
            Path linePath = new Path();
            linePath.moveTo(bounds.left + (j + 1) * yGrid, bounds.top);
            linePath.lineTo(bounds.left + (j + 1) * yGrid, bounds.bottom);
            canvas.drawPath(linePath, gridPaint);
        }
    }

    public GridRenderer setGridWidth(int gridWidth) {
        this.gridWidth = gridWidth;
        return this;
    }

    public GridRenderer setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public GridRenderer setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public GridRenderer setGridColor(int gridColor) {
        this.gridColor = gridColor;
        return this;
    }

    public GridRenderer setDashColor(int dashColor) {
        this.dashColor = dashColor;
        return this;
    }

    public GridRenderer setRowCount(int rowCount) {
        this.rowCount = rowCount;
        return this;
    }

    public GridRenderer setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    public GridRenderer setDefaultDashEffect(DashPathEffect defaultDashEffect) {
        this.defaultDashEffect = defaultDashEffect;
        return this;
    }

    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public GridRenderer setDashEffect(DashPathEffect dashEffect) {
        this.dashEffect = dashEffect;
        return this;
    }

    /**
     * Call after any setter that changes a color, width or path effect; it rebuilds all three
     * paints from the current fields.
     */
    public void resetPaints() {
        initPaints();
    }
}
