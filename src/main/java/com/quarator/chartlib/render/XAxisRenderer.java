/*
 * Draws the vertical grid, the top and bottom frame edges, and the text labels along the bottom of
 * a chart. The grid splits the content rectangle into count evenly spaced lines, and any index
 * listed in dashedIndexes is drawn dashed. Labels come either from an explicit labels array or
 * from the first data set's entries within the visible window. They are placed in chart units,
 * mapped to pixels by the context's transformer, then clamped to stay inside the content width.
 * Paints, counts and positions are shared fields from AxisRenderer.
 */
package com.quarator.chartlib.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.data.ChartDataSet;
import com.quarator.chartlib.bean.ChartBean;
import com.quarator.chartlib.graphics.ChartRect;
import com.quarator.chartlib.graphics.ChartTransformer;
import com.quarator.chartlib.graphics.TextMeasure;

public class XAxisRenderer extends AxisRenderer {

    public XAxisRenderer(ChartContext context) {
        super(context);
        // By default both the top and bottom frame edges are drawn.
        axisPosition = AxisPosition.TOP_BOTTOM;
    }

    /**
     * Needs count of at least 2 for a finite step; the first line lands on the content left edge
     * and the last on the right edge. Example: content width 400 and count 5 give step 100, with
     * lines from left+0 to left+400.
     */
    @Override
    public void drawGrid(Canvas canvas) {
        if (chartContext == null) {
            return;
        }

        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setAntiAlias(true);

        Path path = new Path();

        ChartTransformer transformer = chartContext.getTransformer();
        if (transformer == null) {
            return;
        }

        ChartRect rect = transformer.getChartRect();
        float step = (rect.getContentWidth()) / (count - 1);

        for (int i = 0; i < count; i++) {//每根竖线
            path.reset();
            path.moveTo(rect.getContentLeft() + step * i, rect.getContentTop());
            path.lineTo(rect.getContentLeft() + step * i, rect.getContentBottom());

            // binarySearch finds i reliably only when dashedIndexes is sorted ascending. The
            // effect is set or cleared on every line because the paint is shared.
            if (Arrays.binarySearch(dashedIndexes, i) >= 0) {
                //如果是虚线
                paint.setPathEffect(dashEffect);
            } else {
                paint.setPathEffect(null);
            }

            drawGridPath(canvas, path);
        }
        // Frame edges are drawn after the grid with the same paint, so they keep whatever path
        // effect the last grid line set.
        drawAxisLines(canvas);
    }

    /**
     * 绘制轴线
     */
    private void drawAxisLines(Canvas canvas) {
        // AxisPosition values other than these three draw no frame edges.
        switch (axisPosition) {
            case TOP:
                drawTopAxis(canvas);
                break;
            case BOTTOM:
                drawBottomAxis(canvas);
                break;
            case TOP_BOTTOM:
                drawTopAxis(canvas);
                drawBottomAxis(canvas);
                break;
        }
    }

    private void drawTopAxis(Canvas canvas) {
        ChartRect rect = chartContext.getTransformer().getChartRect();

        // Both side ticks run from the content top up to y 0. The horizontal edge sits at half the
        // stroke width so the whole stroke stays on the canvas.
        canvas.drawLine(rect.getContentLeft(), rect.getContentTop(), rect.getContentLeft(), 0, paint);
        canvas.drawLine(rect.getContentRight(), rect.getContentTop(), rect.getContentRight(), 0, paint);
        canvas.drawLine(rect.getContentLeft(), lineWidth / 2f, rect.getContentRight(), lineWidth / 2f, paint);
    }

    private void drawBottomAxis(Canvas canvas) {
        ChartRect rect = chartContext.getTransformer().getChartRect();

        // Mirror of the top edge, ending at the full rect height and inset by half a stroke.
        canvas.drawLine(rect.getContentLeft(), rect.getContentBottom(), rect.getContentLeft(), rect.getHeight(), paint);
        canvas.drawLine(rect.getContentRight(), rect.getContentBottom(), rect.getContentRight(), rect.getHeight(), paint);
        canvas.drawLine(rect.getContentLeft(), rect.getHeight() - lineWidth / 2f, rect.getContentRight(), rect.getHeight() - lineWidth / 2f, paint);
    }

    /**
     * draw grid path
     */
    private void drawGridPath(Canvas canvas, Path path) {
        canvas.drawPath(path, paint);
    }

    /**
     * Writes to the shared labelCount: a negative value is replaced by count, and a non-null
     * labels array replaces it with the array's length. Both changes persist for later calls.
     */
    @Override
    public void drawLabels(Canvas canvas) {
        if (!isLabelEnabled()) {
            return;
        }

        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getNeutralColor());
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        ChartDataSet[] set = chartContext.getDataSets();
        if (set == null || set.length == 0) {
            return;
        }
        // start and end bound the visible entry range, with end inclusive; a negative offset is
        // clamped to 0 before use.
        int start = chartContext.getOffset();
        int end = chartContext.getEndIndex();

        // 越界值处理
        if (start < 0) {
            start = 0;
        }

        // The entry list is cloned before subList, so the view is taken over the copy; end + 1
        // makes the range include end.
        List<ChartBean> beans = ((ArrayList<ChartBean>) ((ArrayList<ChartBean>) set[0].getEntries()).clone()).subList(start, end + 1);

        if (beans.size() == 0) {
            return;
        }

        ChartTransformer transformer = chartContext.getTransformer();

        float interval = 0f;
        if (labelCount < 0) {
            labelCount = count;
        }

        if (labels != null) {
            labelCount = labels.length;
        }

        // ON_SPACE divides the window into labelCount slots and labels their centers. ON_LINE puts
        // the first and last labels on the window edges, so it needs labelCount of at least 2.
        switch (labelPosition) {
            case ON_SPACE:
                interval = (float) chartContext.getWidth() / labelCount;
                break;
            case ON_LINE:
                interval = (float) chartContext.getWidth() / (labelCount - 1);
                break;
        }

        // float[] keys compare by identity, so every label keeps its own entry even at equal
        // positions, and LinkedHashMap keeps insertion order for drawing.
        Map<float[], String> labelMap = new LinkedHashMap<>();

        switch (labelPosition) {
            case ON_LINE:
                for (int i = 0; i < labelCount; i++) {
                    // x is an index relative to start, and y is the chart's bottom value. E.g.
                    // width 60 and labelCount 5 give x 0, 15, 30, 45, 60.
                    int x = (int) (interval * i);
                    float[] points = new float[]{x + start, chartContext.getBottom()};
                    transformer.mapPointsToPixel(points);

                    if (labels == null) {
                        // 越界值处理
                        if (x >= beans.size()) {
                            x = beans.size() - 1;
                        }
                        String value = beans.get(x).getLabel();
                        if (TextUtils.isEmpty(value)) {
                            value = "";
                        }
                        labelMap.put(points, value);
                    } else {
                        labelMap.put(points, labels[i]);
                    }
                }
                break;
            case ON_SPACE:
                for (int i = 0; i < labelCount; i++) {
                    // Slot centers, truncated: width 60 and labelCount 4 give interval 15 and x 7,
                    // 22, 37, 52.
                    int x = (int) (interval * i + interval / 2);
                    float[] points = new float[]{x + start, chartContext.getBottom()};
                    transformer.mapPointsToPixel(points);
                    if (labels == null) {
                        // 越界值处理
                        if (x >= beans.size()) {
                            x = beans.size() - 1;
                        }
                        String value = beans.get(x).getLabel();
                        if (TextUtils.isEmpty(value)) {
                            value = "";
                        }
                        labelMap.put(points, value);
                    } else {
                        labelMap.put(points, labels[i]);
                    }
                }
                break;
        }

        // 检查是否越界
        ChartRect rect = transformer.getChartRect();
        Set<Map.Entry<float[], String>> entries = labelMap.entrySet();
        for (Map.Entry<float[], String> entry : entries) {
            float[] key = entry.getKey();
            float width = TextMeasure.getTextWidth(textPaint, entry.getValue());
            float height = TextMeasure.getTextHeight(textPaint, entry.getValue());

            // 越界检查
            float drawLabelX = Math.min(Math.max(rect.getContentLeft() + width / 2f, key[0]), rect.getContentRight() - width / 2f);
            float drawLabelY = key[1] + height;
            // A labels array may hold null entries; those are not drawn.
            if (entry.getValue() != null) canvas.drawText(entry.getValue(), drawLabelX, drawLabelY, textPaint);
        }
    }
}
