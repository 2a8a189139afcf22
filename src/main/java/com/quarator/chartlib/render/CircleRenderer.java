/*
 * Draws a filled circle for each visible point at x = index + 0.5 and the point's y, mapped to
 * pixels by the context transformer. Color comes from the series once per call. Radius comes from
 * each point's own width in dp.
 */
package com.quarator.chartlib.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.quarator.chartlib.bean.StrokePoint;
import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.graphics.ChartTransformer;
import com.quarator.chartlib.graphics.DimenUtils;
import com.quarator.chartlib.series.ColumnSeries;

import java.util.List;

/**
 * 标记点：以 width(dp) 为半径的实心圆
 */
public class CircleRenderer extends SeriesRenderer<ColumnSeries<StrokePoint>> {

    private Paint paint = new Paint();

    public CircleRenderer(ChartContext chartContext) {
        super(chartContext);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas, ColumnSeries<StrokePoint> series) {
        List<StrokePoint> points = series.getPoints();
        int firstIndex = Math.max(chartContext.getFirstIndex(), 0);
        int lastIndex = Math.min(chartContext.getLastIndex(), points.size() - 1);
        ChartTransformer transformer = chartContext.getTransformer();
        paint.setColor(series.getColor());
        // One buffer is reused for every point, because mapPointsToPixel writes the pixel
        // coordinates back into it.
        float[] pt = new float[2];
        for (int i = firstIndex; i <= lastIndex; i++) {
            StrokePoint point = points.get(i);
            // Points with NaN y are skipped, leaving a gap.
            if (Float.isNaN(point.y)) {
                continue;
            }
            pt[0] = i + 0.5f;
            pt[1] = point.y;
            transformer.mapPointsToPixel(pt);
            canvas.drawCircle(pt[0], pt[1], DimenUtils.dpToPx(chartContext.getContext(), point.width), paint);
        }
    }
}
