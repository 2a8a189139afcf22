/*
 * Draws a chart's horizontal grid, the short edge axis marks and the y-axis labels onto an Android
 * Canvas. draw() strokes one line per tick row across the content area, then calls drawAxisLines,
 * which reuses linePaint in whatever color and dash effect the last grid row left it. drawLabels()
 * sets labelPaint's alignment for each side before calling drawLeftLabels, which writes raw
 * values, or drawRightLabels, which writes each value's percent distance from the midpoint of the
 * visible range. Both label methods share labelCount and may set it to tickCount.
 */
package com.quarator.chartlib.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.graphics.ChartRect;
import com.quarator.chartlib.graphics.ChartTransformer;
import com.quarator.chartlib.graphics.TextMeasure;
import com.quarator.chartlib.format.NumberFormatter;

import java.util.Arrays;
import java.util.List;

public class GridRenderer extends AxisRenderer {
    protected int[] percentLabelSkips; // the list of skipped tick positions for y right labels
    protected int[] valueLabelSkips;    // the list of skipped tick positions for y left labels

    /**
     * Defaults to axis marks on both edges, with labels drawn inside the content area on the left
     * side only.
     */
    public GridRenderer(ChartContext chartContext) {
        super(chartContext);
        position = AxisPosition.LEFT_RIGHT;
        labelAlignment = LabelAlignment.LEFT_INSIDE;
    }

    @Override
    public void draw(Canvas canvas) {
        if (chartContext == null) {
            return;
        }

        // The paint is set up again on each call because the grid loop below changes its color and
        // path effect row by row.
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);  // 默认grid颜色同axis颜色
        linePaint.setAntiAlias(true);

        // 绘制grid, 值等于指定值时，以虚线形式绘制grid, 若无特殊指定，则以实现形式绘制
        Path path = new Path();
        ChartTransformer transformer = chartContext.getTransformer();
        if (transformer == null) {
            return;
        }
        ChartRect chartRect = transformer.getChartRect();
        // Rows are evenly spaced, with the first on the content top and the last on the content
        // bottom; e.g. a content height of 300 with tickCount 4 gives yStep 100 and rows at top,
        // top+100, top+200 and top+300.
        float yStep = chartRect.getContentHeight() / (tickCount - 1);
        for (int i = 0; i < tickCount; i++) {
            // One Path is reused for every row, so it must be reset or earlier rows would be drawn
            // again.
            path.reset();
            path.moveTo(chartRect.getContentLeft(), chartRect.getContentTop() + i * yStep);
            path.lineTo(chartRect.getContentRight(), chartRect.getContentTop() + i * yStep);
            // Arrays.binarySearch needs gridIndices sorted ascending; rows found there are dashed
            // and take highlightColor when highlighted is set.
            if (Arrays.binarySearch(gridIndices, i) >= 0) {
                if (highlighted) {
                    linePaint.setColor(highlightColor);
                } else {
                    linePaint.setColor(this.lineColor);
                }
                linePaint.setPathEffect(dashEffect);
            } else {
                linePaint.setColor(this.lineColor);
                linePaint.setPathEffect(null);
            }
            drawPath(canvas, path);
        }

        // Runs after the loop, so the axis marks keep the last row's color and path effect.
        drawAxisLines(canvas);
    }

    private void drawAxisLines(Canvas canvas) {
        // Positions other than these three draw no axis marks.
        switch (position) {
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

    private void drawLeftAxis(Canvas canvas) {
        ChartRect chartRect = this.chartContext.getTransformer().getChartRect();
        // Two horizontal ticks run from the canvas's left edge to the content's left edge, one at
        // the content top and one at the content bottom.
        canvas.drawLine(0f, chartRect.getContentTop(),
                chartRect.getContentLeft(), chartRect.getContentTop(), linePaint);
        canvas.drawLine(0f, chartRect.getContentBottom(),
                chartRect.getContentLeft(), chartRect.getContentBottom(), linePaint);
        // The vertical line is shifted by half the stroke width so the centered stroke stays fully
        // on the canvas.
        canvas.drawLine(lineWidth/2f, chartRect.getContentTop(),
                lineWidth/2f, chartRect.getContentBottom(), linePaint);
    }

    private void drawRightAxis(Canvas canvas) {
        ChartRect chartRect = this.chartContext.getTransformer().getChartRect();
        // Mirrors drawLeftAxis, running from the full chart width back to the content's right
        // edge.
        canvas.drawLine(chartRect.getWidth(), chartRect.getContentTop(),
                chartRect.getContentRight(), chartRect.getContentTop(), linePaint);
        canvas.drawLine(chartRect.getWidth(), chartRect.getContentBottom(),
                chartRect.getContentRight(), chartRect.getContentBottom(), linePaint);
        // Half a stroke in from the right edge, so the stroke is not clipped.
        canvas.drawLine(chartRect.getWidth()-lineWidth/2f, chartRect.getContentTop(),
                chartRect.getWidth()-lineWidth/2f, chartRect.getContentBottom(), linePaint);
    }

    private void drawPath(Canvas canvas, Path path) {
        canvas.drawPath(path, linePaint);
    }

    @Override
    public void drawLabels(Canvas canvas) {
        // The FILL_AND_STROKE style makes the label text slightly bolder than FILL alone would.
        labelPaint.setTextSize(getLabelTextSize());
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // The text alignment decides which way the offset pushes the text: LEFT-aligned text grows
        // away from the anchor with +offsetX, and RIGHT-aligned text with -offsetX. This keeps
        // inside labels over the content and outside labels beyond it.
        switch (this.labelAlignment) {
            case LEFT_INSIDE:
                labelPaint.setTextAlign(Paint.Align.LEFT);
                drawLeftLabels(canvas, chartContext.getFirstIndex(), labelOffsetX, labelOffsetY);
                break;
            case LEFT_OUTSIDE:
                labelPaint.setTextAlign(Paint.Align.RIGHT);
                drawLeftLabels(canvas, chartContext.getFirstIndex(), -labelOffsetX, labelOffsetY);
                break;
            case RIGHT_INSIDE:
                labelPaint.setTextAlign(Paint.Align.RIGHT);
                // Right labels are anchored at the data x one chart width past the first visible
                // index, which is the right side of the visible range.
                drawRightLabels(canvas, chartContext.getFirstIndex() + chartContext.getChartWidth(), -labelOffsetX, labelOffsetY);
                break;
            case RIGHT_OUTSIDE:
                labelPaint.setTextAlign(Paint.Align.LEFT);
                drawRightLabels(canvas, chartContext.getFirstIndex() + chartContext.getChartWidth(), labelOffsetX, labelOffsetY);
                break;
            case BOTH_INSIDE:
                labelPaint.setTextAlign(Paint.Align.LEFT);
                drawLeftLabels(canvas, chartContext.getFirstIndex(), labelOffsetX, labelOffsetY);

                labelPaint.setTextAlign(Paint.Align.RIGHT);
                drawRightLabels(canvas, chartContext.getFirstIndex() + chartContext.getChartWidth(), -labelOffsetX, labelOffsetY);
                break;
            case BOTH_OUTSIDE:
                labelPaint.setTextAlign(Paint.Align.RIGHT);
                drawLeftLabels(canvas, chartContext.getFirstIndex(), -labelOffsetX, labelOffsetY);

                labelPaint.setTextAlign(Paint.Align.LEFT);
                drawRightLabels(canvas, chartContext.getFirstIndex() + chartContext.getChartWidth(), labelOffsetX, labelOffsetY);
                break;
        }
    }


    /**
     * referX is a data-space x coordinate and is mapped to pixels together with each label's
     * value.
     */
    private void drawLeftLabels(Canvas canvas, int referX, int offsetX, int offsetY) {
        if (!isLabelVisible()) {
            return;
        }
        float maxValue = this.chartContext.getMaxValue();
        float minValue = this.chartContext.getMinValue();
        float equator = (maxValue + minValue) / 2;
        // A negative labelCount stands for "match the grid", and it is written back, so later
        // calls see tickCount.
        if (labelCount < 0) {
            labelCount = tickCount;
        }
        // Labels split the min–max range evenly; e.g. min 90, max 110 and labelCount 5 give a step
        // of 5 and labels 90, 95, 100, 105, 110.
        float yLabelStep = (maxValue - minValue) / (labelCount - 1);
        ChartTransformer transformer = this.chartContext.getTransformer();
        for (int i = 0; i < labelCount; i++) {
            // this i is in labelSkips, and then this tick time cannot be drawn.
            boolean skip = false;
            if (valueLabelSkips != null) {
                List<int[]> tmpSkips = Arrays.asList(valueLabelSkips);
                skip = tmpSkips.contains(i);
                // A linear scan, so the skip list can be unsorted or hold duplicates, and values
                // outside 0..labelCount-1 have no effect.
                for (int j = 0; j < valueLabelSkips.length; j++) {
                    if (valueLabelSkips[j] == i) {
                        skip = true;
                        break;
                    }
                }
            }
            if (skip) {
                continue;
            }
            float yLabel = minValue + i * yLabelStep;
            float[] viewPoint = new float[] {referX, yLabel};
            transformer.mapPointsToPixel(viewPoint);

            float textHeight = TextMeasure.getTextHeight(labelPaint, "" + yLabel);
            // Colors compare against the midpoint of the range, not zero; with 90..110 the label
            // 100 gets the neutral color.
            if (yLabel > equator) {
                labelPaint.setColor(getAboveColor());
            } else if (yLabel < equator) {
                labelPaint.setColor(getBelowColor());
            } else {
                labelPaint.setColor(getNeutralColor()); // 0轴的颜色
            }
            // The first label's baseline sits offsetY above its pixel, the last one's sits a text
            // height plus offsetY below it, and middle labels are lowered by half a text height so
            // they center on their tick.
            if (i == 0) {
                canvas.drawText(NumberFormatter.formatCompactFloat(yLabel),
                        viewPoint[0] + offsetX, viewPoint[1] - offsetY, labelPaint);
            } else if (i == labelCount - 1) {
                canvas.drawText(NumberFormatter.formatCompactFloat(yLabel),
                        viewPoint[0] + offsetX, viewPoint[1] + textHeight + offsetY, labelPaint);
            } else {
                canvas.drawText(NumberFormatter.formatCompactFloat(yLabel),
                        viewPoint[0] + offsetX, viewPoint[1] + textHeight / 2, labelPaint);
            }
        }
    }

    /**
     * Same layout as drawLeftLabels, but it reads percentLabelSkips and prints percentages in
     * place of values.
     */
    private void drawRightLabels(Canvas canvas, int referX, int offsetX, int offsetY) {
        if (!isLabelVisible()) {
            return;
        }
        float maxValue = this.chartContext.getMaxValue();
        float minValue = this.chartContext.getMinValue();
        float equator = (maxValue + minValue) / 2;
        if (labelCount < 0) {
            labelCount = tickCount;
        }
        float yLabelStep = (maxValue - minValue) / (labelCount - 1);
        ChartTransformer transformer = this.chartContext.getTransformer();
        for (int i = 0; i < labelCount; i++) {
            // this i is in labelSkips, and then this tick time cannot be drawn.
            boolean skip = false;
            if (percentLabelSkips != null) {
                List<int[]> tmpSkips = Arrays.asList(percentLabelSkips);
                skip = tmpSkips.contains(i);
                for (int j = 0; j < percentLabelSkips.length; j++) {
                    if (percentLabelSkips[j] == i) {
                        skip = true;
                        break;
                    }
                }
            }
            if (skip) {
                continue;
            }
            float yLabel = minValue + i * yLabelStep;
            // The percent is taken relative to the midpoint; e.g. with 90..110 the midpoint is
            // 100, so label 90 gives (90-100)/100 = -0.1, printed as formatter's rendering of -10
            // followed by "%".
            float percent = (yLabel - equator) / equator;
            float[] viewPoint = new float[] {referX, yLabel};
            transformer.mapPointsToPixel(viewPoint);
            float textHeight = TextMeasure.getTextHeight(labelPaint, "" + yLabel);
            if (yLabel > equator) {
                labelPaint.setColor(getAboveColor());
            } else if (yLabel < equator) {
                labelPaint.setColor(getBelowColor());
            } else {
                labelPaint.setColor(getNeutralColor()); // 0轴的颜色
            }
            if (i == 0) {
                canvas.drawText(formatter.format(percent * 100) + "%",
                        viewPoint[0] + offsetX, viewPoint[1] - offsetY, labelPaint);
            } else if (i == labelCount - 1) {
                canvas.drawText(formatter.format(percent * 100) + "%",
                        viewPoint[0] + offsetX, viewPoint[1] + textHeight + offsetY, labelPaint);
            } else {
                canvas.drawText(formatter.format(percent * 100) + "%",
                        viewPoint[0] + offsetX, viewPoint[1] + textHeight / 2, labelPaint);
            }
        }
    }

    /**
     * A varargs call with no arguments stores an empty array and skips nothing; a passed array is
     * stored as is, so later changes to it affect the next draw.
     */
    public void setPercentLabelSkips(int... labelSkips) {
        this.percentLabelSkips = labelSkips;
    }

    /**
     * Same as setPercentLabelSkips, for the left value labels.
     */
    public void setValueLabelSkips(int... labelSkips) {
        this.valueLabelSkips = labelSkips;
    }
}
