/*
 * Draws each visible point of a point series as a single dot at the middle of its index slot and
 * its y value. The dot size is the series stroke width converted from dp to pixels, drawn with an
 * antialiased stroke paint. One two-element array is reused for every point and overwritten before
 * each mapping.
 */
package com.quarator.chartlib.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.series.PointSeries;
import com.quarator.chartlib.bean.PointValue;
import com.quarator.chartlib.graphics.ChartTransformer;
import com.quarator.chartlib.graphics.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class PointRenderer extends SeriesRenderer<PointSeries<PointValue>> {
    private Paint paint;
    public PointRenderer(ChartContext chartContext) {
        super(chartContext);
        paint = new Paint();
    }

    @Override
    public void draw(Canvas canvas, PointSeries<PointValue> series) {
        List<PointValue> points =
                (ArrayList<PointValue>)((ArrayList)series.getPoints()).clone();
        int firstIndex = chartContext.getFirstIndex();
        int lastIndex = chartContext.getLastIndex();
        float pointSize = DimenUtils.dpToPx(chartContext.getContext(),
                series.getStrokeWidth());
        paint.setColor(series.getColor());
        // With drawPoint, the stroke width sets the dot's size; for example, 3dp at density 2
        // gives a 6px dot.
        paint.setStrokeWidth(pointSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // An empty list draws nothing.
        if (points != null && !points.isEmpty()) {
            int count = points.size();
            if (firstIndex < 0) {
                firstIndex = 0;
            }
            if (lastIndex >= count) {
                lastIndex = count - 1;
            }
            ChartTransformer transformer = chartContext.getTransformer();
            float[] viewPoint = new float[2];
            // firstIndex must not exceed lastIndex + 1 after clamping, or subList throws.
            List<PointValue> visiblePoints = points.subList(firstIndex, lastIndex + 1);
            for (int i = 0; i < visiblePoints.size(); i++) {
                PointValue point = visiblePoints.get(i);

                // The +0.5 centers the dot in its one-unit slot.
                viewPoint[0] = firstIndex + i + 0.5f;
                viewPoint[1] = point.getY();
                transformer.mapPointsToPixel(viewPoint);
                canvas.drawPoint(viewPoint[0], viewPoint[1], paint);
            }
        }
    }
}
