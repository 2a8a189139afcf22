/*
 * Draws a series as connected line runs through the middle of each visible point's index slot.
 * Points are joined into one path in data coordinates. An invalid or NaN point ends the current
 * run, which is then mapped to pixels, drawn and cleared, so gaps in the data show as breaks in
 * the line. A run still open after the loop is drawn at the end.
 */
package com.quarator.chartlib.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.series.PolylineSeries;
import com.quarator.chartlib.bean.PolylinePoint;
import com.quarator.chartlib.graphics.ChartTransformer;
import com.quarator.chartlib.graphics.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class PolylineRenderer extends SeriesRenderer<PolylineSeries<PolylinePoint>> {

    private Paint paint;

    public PolylineRenderer(ChartContext chartContext) {
        super(chartContext);
        paint = new Paint();
    }

    @Override
    public void draw(Canvas canvas, PolylineSeries<PolylinePoint> series) {
        // getPoints must return an ArrayList for this shallow copy to work. The clamped window
        // below must satisfy firstIndex <= lastIndex + 1.
        List<PolylinePoint> points = (ArrayList<PolylinePoint>)((ArrayList)series.getPoints()).clone();
        int firstIndex = chartContext.getFirstIndex();
        int lastIndex = chartContext.getLastIndex();
        float strokeWidth = DimenUtils.dpToPx(chartContext.getContext(),
                series.getStrokeWidth());
        paint.setColor(series.getColor());
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        if (points != null && !points.isEmpty()) {
            ChartTransformer transformer = chartContext.getTransformer();
            Path path = new Path();
            int count = points.size();
            if (firstIndex < 0) {
                firstIndex = 0;
            }
            if (lastIndex >= count) {
                lastIndex = count - 1;
            }
            List<PolylinePoint> visiblePoints = points.subList(firstIndex, lastIndex + 1);
            for (int i = 0; i < visiblePoints.size(); i++) {
                PolylinePoint point = visiblePoints.get(i);
                // For example, points valid, valid, invalid, valid at indices 0 to 3 draw a line
                // from x 0.5 to 1.5 when index 2 is reached. A new path then starts at x 3.5 and
                // is drawn after the loop.
                if (point.isValid() && Float.compare(point.getY(), Float.NaN) != 0) {
                    // While the path is empty the point starts a run with moveTo; otherwise it
                    // extends the run with lineTo.
                    if (path.isEmpty()) {
                        path.moveTo(firstIndex + i + 0.5f, point.getY());
                    } else {
                        path.lineTo(firstIndex + i + 0.5f, point.getY());
                    }
                } else {
                    // The path is mapped to pixels only right before drawing and is reset right
                    // after. New points are therefore always added in data coordinates.
                    if (!path.isEmpty()) {
                        // draw the path to canvas immediately
                        transformer.transformPathToPixel(path);
                        canvas.drawPath(path, paint);
                        // reset path, prepare to draw another sector
                        path.reset();
                    }
                }
            }
            // Draws the run still open when the visible points end.
            if (!path.isEmpty()) {
                // draw the path to canvas
                transformer.transformPathToPixel(path);
                canvas.drawPath(path, paint);
                // reset path
                path.reset();
            }
        }
    }
}
