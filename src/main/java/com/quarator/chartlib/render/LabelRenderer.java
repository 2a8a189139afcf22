/*
 * Draws an icon bitmap for each visible label point that has one. The icon is placed at the middle
 * of the point's index slot and at its y value. Points are copied and clipped to the visible
 * window like the other series renderers. A y of Float.MAX_VALUE pins the icon to the chart's
 * maximum value. The point's alignment decides whether the icon hangs below, sits above or is
 * centered on the mapped position.
 */
package com.quarator.chartlib.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.series.LabelSeries;
import com.quarator.chartlib.bean.LabelPoint;
import com.quarator.chartlib.graphics.ChartTransformer;
import com.quarator.chartlib.graphics.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class LabelRenderer extends SeriesRenderer<LabelSeries<LabelPoint>> {
    public LabelRenderer(ChartContext chartContext) {
        super(chartContext);
    }

    @Override
    public void draw(Canvas canvas, LabelSeries<LabelPoint> series) {
        List<LabelPoint> points =
                (ArrayList<LabelPoint>)((ArrayList)series.getPoints()).clone();
        ChartTransformer transformer = chartContext.getTransformer();
        int firstIndex = chartContext.getFirstIndex();
        int lastIndex = chartContext.getLastIndex();

        int count = points.size();
        if (firstIndex < 0) {
            firstIndex = 0;
        }
        if (lastIndex >= count) {
            lastIndex = count - 1;
        }
        List<LabelPoint> visiblePoints = points.subList(firstIndex, lastIndex + 1);
        for (int i = 0; i < visiblePoints.size(); i++) {
            LabelPoint point = visiblePoints.get(i);
            // An iconId of 0 marks a point without an icon.
            if (point.iconId == 0) {
                continue; // no icon id, skip
            }
            if (point.isValid() && Float.compare(point.y, Float.NaN) != 0) {
                // The bitmap is looked up by iconId from the series.
                Bitmap bitmap = series.getBitmap(point.iconId);
                float[] drawPoint = new float[2];
                // Adding 0.5 places the icon at the horizontal middle of the one-unit slot; for
                // example, index 12 maps from x 12.5.
                float iconX = firstIndex + i + 0.5f;
                float iconY = point.y;
                // Float.MAX_VALUE is treated as a marker for the top of the value range, not as a
                // real value.
                if (iconY == Float.MAX_VALUE) {
                    iconY = chartContext.getMaxValue();
                }
                drawPoint[0] = iconX;
                drawPoint[1] = iconY;
                transformer.mapPointsToPixel(drawPoint);
                float top = Float.NaN;
                if (point.alignment == 1) { // below the point
                    // A 1dp gap separates the point from the icon, both below and above.
                    top = drawPoint[1] + DimenUtils.dpToPx(chartContext.getContext(), 1);
                } else if (point.alignment == 2) { // above the point
                    top = drawPoint[1] - bitmap.getHeight()
                            - DimenUtils.dpToPx(chartContext.getContext(), 1);
                } else if (point.alignment == 3) { // centred on the point
                    // The half height uses integer division; for example, a 25px bitmap is raised
                    // by 12px.
                    top = drawPoint[1] - bitmap.getHeight()/2;
                }
                // The icon is centered horizontally using the integer half width. A null Paint
                // draws the bitmap with default settings.
                canvas.drawBitmap(bitmap,
                        drawPoint[0] - bitmap.getWidth()/2,
                        top,
                        null);
            }
        }
    }
}
