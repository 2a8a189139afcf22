/*
 * Draws bars filled with a linear gradient from the series start color to its end color. Points
 * are copied, clipped to the visible index window, and turned into one-unit-wide rectangles in
 * data space. Each rectangle is mapped to pixels, given a minimum height when flat, and inset by
 * the series paddings. A new shader is created for every bar from that bar's final pixel
 * rectangle, so each bar shows the full color range whatever its size.
 */
package com.quarator.chartlib.render;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.series.GradientBarSeries;
import com.quarator.chartlib.bean.BarPoint;
import com.quarator.chartlib.graphics.ChartTransformer;

import java.util.ArrayList;
import java.util.List;

public class GradientBarRenderer extends SeriesRenderer<GradientBarSeries<BarPoint>> {

    private Paint paint;

    public GradientBarRenderer(ChartContext chartContext) {
        super(chartContext);
        // Alignment and style are set once here; only the shader changes from bar to bar.
        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void draw(Canvas canvas, GradientBarSeries<BarPoint> series) {
        // Uses the same copy and clamp rules as the bar renderer: getPoints must return an
        // ArrayList, and the clamped window must satisfy firstIndex <= lastIndex + 1.
        List<BarPoint> points =
                (ArrayList<BarPoint>)((ArrayList)series.getPoints()).clone();
        int firstIndex = chartContext.getFirstIndex();
        int lastIndex = chartContext.getLastIndex();
        ChartTransformer transformer = chartContext.getTransformer();

        int count = points.size();
        if (firstIndex < 0) {
            firstIndex = 0;
        }
        if (lastIndex >= count) {
            lastIndex = count - 1;
        }
        List<BarPoint> visiblePoints = points.subList(firstIndex, lastIndex + 1);
        for (int i = 0; i < visiblePoints.size(); i++) {
            BarPoint point = visiblePoints.get(i);

            // Float.compare counts NaN as equal to NaN, so bars whose top or bottom is NaN are
            // skipped.
            if (Float.compare(point.top, Float.NaN) != 0 &&
                    Float.compare(point.bottom, Float.NaN) != 0) {
                RectF rect = new RectF(firstIndex + i, point.top,
                        firstIndex + i + 1, point.bottom);
                transformer.mapRectToPixel(rect);
                if (rect.top == rect.bottom) { // Indicates zero, the minimum height of the histogram is fixed
                    // A flat bar gains a height of minBarHeight / 2 upward from its baseline.
                    rect.top = rect.top - chartContext.minBarHeight / 2f;
                }
                rect.left = rect.left + series.getPaddingLeft();
                rect.right = rect.right - series.getPaddingRight();
                // The gradient is built after padding is applied, so it spans exactly the drawn
                // width.
                LinearGradient linearGradient = null;
                // Direction 0 runs the gradient left to right along the top edge; any other value
                // runs it top to bottom along the left edge. CLAMP repeats the end colors beyond
                // that span.
                if (series.getGradientDirection() == 0) { // 水平
                    linearGradient = new LinearGradient(rect.left, rect.top, rect.right, rect.top,
                            series.getStartColor(), series.getEndColor(), Shader.TileMode.CLAMP);
                } else {
                    linearGradient = new LinearGradient(rect.left, rect.top, rect.left, rect.bottom,
                            series.getStartColor(), series.getEndColor(), Shader.TileMode.CLAMP);
                }
                // The shader supplies the fill colors, and no paint color is ever set in this
                // renderer.
                paint.setShader(linearGradient);
                if (series.isRounded()) {
                    canvas.drawRoundRect(rect, this.chartContext.getCornerRadius(),
                            this.chartContext.getCornerRadius(), paint);
                } else {
                    canvas.drawRect(rect, paint);
                }
            }
        }
    }
}
