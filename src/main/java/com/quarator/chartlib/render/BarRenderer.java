/*
 * Draws a bar series as one rectangle per visible point. Each rectangle spans the point's one-unit
 * index slot horizontally and its top-to-bottom value range vertically. The points are copied and
 * clipped to the context's first and last visible index. Each rectangle is built in data
 * coordinates, mapped to pixels by the context transformer, inset by the series paddings, and
 * drawn either plain or with rounded corners. The one paint is reused across points and calls, so
 * its color is set again for every point.
 */
package com.quarator.chartlib.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.quarator.chartlib.series.BarSeries;
import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.bean.BarPoint;
import com.quarator.chartlib.graphics.ChartTransformer;
import com.quarator.chartlib.graphics.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class BarRenderer extends SeriesRenderer<BarSeries<BarPoint>> {

    private Paint paint;

    public BarRenderer(ChartContext chartContext) {
        super(chartContext);
        paint = new Paint();
    }

    @Override
    public void draw(Canvas canvas, BarSeries<BarPoint> series) {
        // Works on a shallow copy of the point list, so the subList below is taken from a list
        // this method owns. getPoints must return an ArrayList or this cast throws
        // ClassCastException.
        List<BarPoint> points =
                (ArrayList<BarPoint>)((ArrayList)series.getPoints()).clone();
        int firstIndex = chartContext.getFirstIndex();
        int lastIndex = chartContext.getLastIndex();
        ChartTransformer transformer = chartContext.getTransformer();

        int count = points.size();
        // Clamps the visible window to the list. After clamping, firstIndex must not exceed
        // lastIndex + 1 or subList throws. An empty list with firstIndex 0 yields no bars.
        if (firstIndex < 0) {
            firstIndex = 0;
        }
        if (lastIndex >= count) {
            lastIndex = count - 1;
        }
        float strokeWidth = DimenUtils.dpToPx(chartContext.getContext(),
                series.getStrokeWidth());
        // The stroke is capped at the corner radius: for example, 2dp at density 3 gives 6px,
        // which is cut to 4px when the radius is 4.
        strokeWidth = Math.min(strokeWidth, chartContext.getCornerRadius());
        paint.setStrokeWidth(strokeWidth);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(series.getColor());

        if (series.isFilled()) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        List<BarPoint> visiblePoints = points.subList(firstIndex, lastIndex + 1);
        for (int i = 0; i < visiblePoints.size(); i++) {
            BarPoint point = visiblePoints.get(i);
            // A point color of 0 means the point has no color of its own, so the series color is
            // used. Setting the color on both branches keeps the previous point's color from
            // carrying over.
            if (point.color != 0) {
                paint.setColor(point.color);
            } else {
                paint.setColor(series.getColor());
            }
            // Float.compare treats NaN as equal to NaN, so this passes only when neither top nor
            // bottom is NaN. Points that fail it leave a gap.
            if (Float.compare(point.top, Float.NaN) != 0 &&
                    Float.compare(point.bottom, Float.NaN) != 0) {
                // The slot's x range is firstIndex + i to one unit further. For example, first
                // index 10 and i 2 give a bar from x 12 to 13 in data units.
                RectF rect = new RectF(firstIndex + i, point.top,
                        firstIndex + i + 1, point.bottom);
                transformer.mapRectToPixel(rect);
                if (rect.top == rect.bottom) { // Indicates zero, the minimum height of the histogram is fixed
                    // Only the top moves, by half of minBarHeight. A zero-value bar therefore
                    // shows as minBarHeight / 2 pixels tall, for example 2px when minBarHeight is
                    // 4.
                    rect.top = rect.top - chartContext.minBarHeight / 2f;
                }
                // Paddings are applied after mapping, so they are in pixels and narrow the bar
                // inside its slot.
                rect.left = rect.left + series.getPaddingLeft();
                rect.right = rect.right - series.getPaddingRight();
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
