/*
 * Draws the vertical-axis parts of a chart: evenly spaced horizontal grid lines across the content
 * area, short axis lines at the left and/or right edge, and text labels down the sides. Grid and
 * axis drawing share one paint and read the content rectangle from the context's transformer.
 * Label drawing picks a value range from the context, splits it into labelCount evenly spaced
 * values, and maps each value to pixels. Each label is colored by comparing its value to the range
 * midpoint. Left-side labels show the value and right-side labels show its percent offset from the
 * midpoint, and the skip arrays hide chosen rows.
 */
package com.quarator.chartlib.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Arrays;

import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.format.NumberFormatter;
import com.quarator.chartlib.graphics.ChartRect;
import com.quarator.chartlib.graphics.ChartTransformer;
import com.quarator.chartlib.graphics.TextMeasure;

public class YAxisRenderer extends AxisRenderer {

    /**
     * Picks which pair of context bounds the labels span: true uses getMaxValue and getBottom,
     * false uses getAltTop and getAltBottom.
     */
    private boolean reversed = true;

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * Row indexes to leave out of the percent labels, where 0 is the minimum value and labelCount
     * - 1 the maximum; null means draw every row.
     */
    protected int[] skipPercentIndexes;
    protected int[] skipLabelIndexes;
    /**
     * By default both axis edge lines are drawn and only the value labels appear, left-aligned
     * inside the content area.
     */
    public YAxisRenderer(ChartContext context) {
        super(context);
        this.axisPosition = AxisPosition.LEFT_RIGHT;
        this.labelAlignment = LabelAlignment.LEFT_INSIDE;
    }

    @Override
    public void drawGrid(Canvas canvas) {
        if (this.chartContext == null) {
            return;
        }

        // These stroke settings stay on the shared paint, so drawAxisLines after the loop draws
        // with them too.
        this.paint.setStrokeWidth(this.lineWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(lineColor);
        this.paint.setAntiAlias(true);

        Path path = new Path();
        ChartTransformer transformer = chartContext.getTransformer();
        if (transformer == null) {
            return;
        }
        ChartRect rect = transformer.getChartRect();

        // For count 4 and content height 300, step is 100, giving lines at top, top+100, top+200
        // and top+300, so the first and last lines lie on the content top and bottom.
        float step = rect.getContentHeight() / (count - 1);

        for (int i = 0; i < count; i++) {

            path.reset();
            path.moveTo(rect.getContentLeft(), step * i + rect.getContentTop());
            path.lineTo(rect.getContentRight(), step * i + rect.getContentTop());

            // binarySearch expects dashedIndexes sorted ascending; clearing the effect otherwise
            // keeps a dashed line's effect from carrying over to the next line.
            if (Arrays.binarySearch(dashedIndexes, i) >= 0) {
                this.paint.setPathEffect(dashEffect);
            } else {
                this.paint.setPathEffect(null);
            }

            drawGridPath(canvas, path);
        }

        drawAxisLines(canvas);
    }

    /**
     * 绘制轴线
     */
    private void drawAxisLines(Canvas canvas) {
        // The switch has no default, so any other position draws no axis lines.
        switch (axisPosition) {
            case LEFT:
                drawLeftAxis(canvas);
                break;
            case RIGHT:
                drawRightAxis(canvas);
                break;
            case LEFT_RIGHT:
                drawLeftAxis(canvas);
                drawRightAxis(canvas);
                break;
        }
    }

    /**
     * Two short ticks run from the view's left edge to the content's left edge at the content top
     * and bottom. The vertical line is inset by half the stroke width so the whole stroke, which
     * is centered on the path, stays on the canvas.
     */
    private void drawLeftAxis(Canvas canvas) {
        ChartRect rect = chartContext.getTransformer().getChartRect();
        canvas.drawLine(0, rect.getContentTop(), rect.getContentLeft(), rect.getContentTop(), paint);
        canvas.drawLine(0, rect.getContentBottom(), rect.getContentLeft(), rect.getContentBottom(), paint);
        canvas.drawLine(lineWidth / 2f, rect.getContentTop(), lineWidth / 2f, rect.getContentBottom(), paint);
    }

    /**
     * Mirrors drawLeftAxis, measuring from the rect's full width instead of from 0.
     */
    private void drawRightAxis(Canvas canvas) {
        ChartRect rect = chartContext.getTransformer().getChartRect();
        canvas.drawLine(rect.getWidth(), rect.getContentTop(), rect.getContentRight(), rect.getContentTop(), paint);
        canvas.drawLine(rect.getWidth(), rect.getContentBottom(), rect.getContentRight(), rect.getContentBottom(), paint);
        canvas.drawLine(rect.getWidth() - lineWidth / 2f, rect.getContentTop(), rect.getWidth() - lineWidth / 2f, rect.getContentBottom(), paint);
    }

    /**
     * draw grid path
     */

    private void drawGridPath(Canvas canvas, Path path) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void drawLabels(Canvas canvas) {

        textPaint.setTextSize(getTextSize());
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Value labels are anchored at the context offset and percent labels at offset plus width.
        // With INSIDE alignments the margin pushes the text into the content area, and with
        // OUTSIDE alignments it pushes the text away from it, with the sign chosen to match the
        // text alignment.
        switch (labelAlignment) {
            case BOTH_INSIDE:
                textPaint.setTextAlign(Paint.Align.LEFT);
                drawValueLabels(canvas, chartContext.getOffset(), labelMarginX, labelMarginY);
                textPaint.setTextAlign(Paint.Align.RIGHT);
                drawPercentLabels(canvas, chartContext.getOffset() + chartContext.getWidth(), -labelMarginX, labelMarginY);
                break;
            case BOTH_OUTSIDE:
                textPaint.setTextAlign(Paint.Align.RIGHT);
                drawValueLabels(canvas, chartContext.getOffset(), -labelMarginX, labelMarginY);
                textPaint.setTextAlign(Paint.Align.LEFT);
                drawPercentLabels(canvas, chartContext.getOffset() + chartContext.getWidth(), labelMarginX, labelMarginY);
                break;
            case LEFT_INSIDE:
                textPaint.setTextAlign(Paint.Align.LEFT);
                drawValueLabels(canvas, chartContext.getOffset(), labelMarginX, labelMarginY);
                break;
            case RIGHT_INSIDE:
                textPaint.setTextAlign(Paint.Align.RIGHT);
                drawPercentLabels(canvas, chartContext.getOffset() + chartContext.getWidth(), -labelMarginX, labelMarginY);
                break;
            case LEFT_OUTSIDE:
                textPaint.setTextAlign(Paint.Align.RIGHT);
                drawValueLabels(canvas, chartContext.getOffset(), -labelMarginX, labelMarginY);
                break;
            case RIGHT_OUTSIDE:
                textPaint.setTextAlign(Paint.Align.LEFT);
                drawPercentLabels(canvas, chartContext.getOffset() + chartContext.getWidth(), labelMarginX, labelMarginY);
                break;
        }
    }

    /**
     * Writes one label per row from the minimum to the maximum of the chosen range.
     */
    private void drawValueLabels(Canvas canvas, int startX, int marginX, int marginY) {
        if (!isLabelEnabled()) {
            return;
        }

        float maxCenterLinePoint, minCenterLinePoint;
        if (reversed) {
            maxCenterLinePoint = chartContext.getMaxValue();
            minCenterLinePoint = chartContext.getBottom();
        } else {
            maxCenterLinePoint = chartContext.getAltTop();
            minCenterLinePoint = chartContext.getAltBottom();
        }

        // 获取中间值，用于根据大小显示颜色
        float centerLinePoint = (maxCenterLinePoint + minCenterLinePoint) / 2;

        // A negative labelCount means unset; the field itself is overwritten with count, so later
        // calls keep that value.
        if (labelCount < 0) {
            labelCount = count;
        }

        float maxToDraw = maxCenterLinePoint;
        float minToDraw = minCenterLinePoint;
        // With bounds 110 and 90 and labelCount 5, step is 5, giving values 90, 95, 100, 105 and
        // 110; the midpoint 100 gets the neutral color.
        float step = (maxToDraw - minToDraw) / (labelCount - 1);

        ChartTransformer transformer = chartContext.getTransformer();
        for (int i = 0; i < labelCount; i++) {
            if (skipLabelIndexes != null) {
                boolean skip = Arrays.asList(new int[][]{skipLabelIndexes}).contains(i);
                // This linear scan decides the skip, so the order of the indexes doesn't matter.
                for (int j = 0; j < skipLabelIndexes.length; j++) {
                    if (skipLabelIndexes[j] == i) {
                        skip = true;
                        break;
                    }
                }
                if (skip) {
                    continue;
                }
            }
            float value = step * i + minToDraw;
            // x is the anchor edge and y is the data value; after mapPointsToPixel both are read
            // back as pixel coordinates.
            float[] points = new float[]{startX, value};

            transformer.mapPointsToPixel(points);

            float height = TextMeasure.getTextHeight(textPaint, value + "");

            if (value > centerLinePoint) {
                textPaint.setColor(getHigherColor());
            } else if (value < centerLinePoint) {
                textPaint.setColor(getLowerColor());
            } else {
                textPaint.setColor(getNeutralColor());
            }

            String drawLabel;
            // Values beyond ±10000 use the compact integer format, and all others use the compact
            // float format.
            if (value > 10000f || value < -10000f) {
                drawLabel = NumberFormatter.formatCompactInt(value);
            } else {
                drawLabel = NumberFormatter.formatCompactFloat(value);
            }

            //第一个index则在这个值下面
            if (i == 0) {
                canvas.drawText(drawLabel, points[0] + marginX, points[1] - marginY, textPaint);
            } else if (i == labelCount - 1) {
                canvas.drawText(drawLabel, points[0] + marginX, points[1] + height + marginY, textPaint);
            } else {
                canvas.drawText(drawLabel, points[0] + marginX, points[1] + height / 2, textPaint);
            }
        }
    }

    /**
     * Uses the same range, skip test, coloring and placement as drawValueLabels but writes a
     * percent instead of the value.
     */
    private void drawPercentLabels(Canvas canvas, int startX, int marginX, int marginY) {
        if (!isLabelEnabled() || Float.isNaN(chartContext.getBaseValue())) {   // 无昨收的图（量、MACD）无涨跌幅
            return;
        }

        float maxCenterLinePoint, minCenterLinePoint;
        if (reversed) {
            maxCenterLinePoint = chartContext.getMaxValue();
            minCenterLinePoint = chartContext.getBottom();
        } else {
            maxCenterLinePoint = chartContext.getAltTop();
            minCenterLinePoint = chartContext.getAltBottom();
        }

        // 获取中间值，用于根据大小显示颜色
        float centerLinePoint = (maxCenterLinePoint + minCenterLinePoint) / 2;

        if (labelCount < 0) {
            labelCount = count;
        }

        float maxToDraw = maxCenterLinePoint;
        float minToDraw = minCenterLinePoint;
        float step = (maxToDraw - minToDraw) / (labelCount - 1);

        ChartTransformer transformer = chartContext.getTransformer();
        for (int i = 0; i < labelCount; i++) {
            if (skipPercentIndexes != null) {
                boolean skip = Arrays.asList(new int[][]{skipPercentIndexes}).contains(i);
                for (int j = 0; j < skipPercentIndexes.length; j++) {
                    if (skipPercentIndexes[j] == i) {
                        skip = true;
                        break;
                    }
                }
                if (skip) {
                    continue;
                }
            }
            float value = step * i + minToDraw;
            // Offset relative to the midpoint: with midpoint 100 and value 110 this is 0.1,
            // written as the formatted 10 followed by "%".
            float percentF = (value - centerLinePoint) / centerLinePoint;
            float[] points = new float[]{startX, value};

            transformer.mapPointsToPixel(points);

            float height = TextMeasure.getTextHeight(textPaint, value + "");

            if (value > centerLinePoint) {
                textPaint.setColor(getHigherColor());
            } else if (value < centerLinePoint) {
                textPaint.setColor(getLowerColor());
            } else {
                textPaint.setColor(getNeutralColor());
            }

            //第一个index则在这个值下面
            if (i == 0) {
                canvas.drawText(valueFormatter.format(percentF * 100) + "%", points[0] + marginX, points[1] - marginY, textPaint);
            } else if (i == labelCount - 1) {
                canvas.drawText(valueFormatter.format(percentF * 100) + "%", points[0] + marginX, points[1] + height + marginY, textPaint);
            } else {
                canvas.drawText(valueFormatter.format(percentF * 100) + "%", points[0] + marginX, points[1] + height / 2, textPaint);
            }
        }
    }

    /**
     * The varargs array is stored as given; calling with no arguments stores an empty array, so no
     * rows are skipped.
     */
    public void setSkipPercentIndexes(int...indexes) {
        this.skipPercentIndexes = indexes;
    }

    public void setSkipLabelIndexes(int...indexes) {
        this.skipLabelIndexes = indexes;
    }
}
