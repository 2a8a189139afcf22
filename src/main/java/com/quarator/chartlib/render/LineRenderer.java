/*
 * Draws one vertical segment per visible point, from its startY to its endY, at the middle of the
 * point's index slot. Points are copied and clipped to the visible window. Each segment is built
 * in data coordinates and mapped to pixels in place. The paint width is the series stroke width
 * converted from dp, capped at the context corner radius.
 */
package com.quarator.chartlib.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.series.LineSeries;
import com.quarator.chartlib.bean.LinePoint;
import com.quarator.chartlib.graphics.ChartTransformer;
import com.quarator.chartlib.graphics.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class LineRenderer extends SeriesRenderer<LineSeries<LinePoint>> {

    private Paint paint = new Paint();

    public LineRenderer(ChartContext chartContext) {
        super(chartContext);
    }

    @Override
    public void draw(Canvas canvas, LineSeries<LinePoint> series) {
        // getPoints must return an ArrayList for this shallow copy to work. The clamped window
        // below must satisfy firstIndex <= lastIndex + 1.
        List<LinePoint> points =
                (ArrayList<LinePoint>)((ArrayList)series.getPoints()).clone();
        int firstIndex = chartContext.getFirstIndex();
        int lastIndex = chartContext.getLastIndex();
        ChartTransformer transformer = chartContext.getTransformer();
        float strokeWidth = DimenUtils.dpToPx(chartContext.getContext(),
                series.getStrokeWidth());
        strokeWidth = Math.min(strokeWidth, chartContext.getCornerRadius());
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(series.getColor());
        paint.setTextAlign(Paint.Align.CENTER);
        // The round cap is only ever turned on here. Because the paint is a field, it keeps round
        // caps for every later series this renderer draws.
        if (series.isRoundCap()) {
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        int count = points.size();
        if (firstIndex < 0) {
            firstIndex = 0;
        }
        if (lastIndex >= count) {
            lastIndex = count - 1;
        }
        List<LinePoint> visiblePoints = points.subList(firstIndex, lastIndex + 1);
        for (int i = 0; i < visiblePoints.size(); i++) {
            LinePoint point = visiblePoints.get(i);
            // Float.compare counts NaN as equal to NaN, so a point is drawn only when both ends
            // are numbers.
            if (Float.compare(point.startY, Float.NaN) != 0 &&
                    Float.compare(point.endY, Float.NaN) != 0) {
                float x = firstIndex + i + 0.5f;
                float startY = point.startY;
                float endY = point.endY;
                // drawLines reads four floats per segment, so this array is one segment.
                // mapPointsToPixel converts both x,y pairs in place.
                float[] viewPointSet = {x, startY, x, endY};
                transformer.mapPointsToPixel(viewPointSet);
                canvas.drawLines(viewPointSet, paint);
            }
        }
    }
}
