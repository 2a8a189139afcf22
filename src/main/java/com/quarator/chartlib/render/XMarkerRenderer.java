/*
 * Draws a tag under the chart showing the label of the first data set's entry at the touched x.
 * The tag is horizontally centered on that x and kept within the content width.
 */
package com.quarator.chartlib.render;

import android.content.Context;
import android.graphics.Canvas;

import java.util.List;

import com.quarator.chartlib.R;
import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.data.ChartDataSet;
import com.quarator.chartlib.bean.ChartBean;
import com.quarator.chartlib.bean.ChartPoint;
import com.quarator.chartlib.graphics.ChartRect;
import com.quarator.chartlib.graphics.ChartTransformer;
import com.quarator.chartlib.marker.MarkerView;
import com.quarator.chartlib.marker.data.TextEntry;

import androidx.annotation.ColorRes;

public class XMarkerRenderer extends MarkerRenderer {

    MarkerView markerView;

    public enum MarkerPosition {
        OUT, INNER
    }

    private MarkerPosition position = MarkerPosition.OUT;

    public XMarkerRenderer(Context mContext, ChartContext chartContext) {
        super(chartContext);

        markerView = new MarkerView(mContext, R.layout.marker_layout);
    }


    /**
     * Assumes at least one data set and that cp.x truncates to a valid entry index.
     */
    @Override
    public void draw(Canvas canvas) {
        if (!isMarkerEnabled()) {
            return;
        }

        ChartDataSet[] sets = chartContext.getDataSets();
        ChartPoint cp = chartContext.getPoint();
        ChartTransformer transformer = chartContext.getTransformer();

        List<ChartBean> beans = sets[0].getEntries();
        markerView.refresh(new TextEntry(beans.get((int) cp.x).getLabel()));
        // y is the chart's bottom value, so the tag is drawn at the bottom of the value range.
        float[] points = new float[]{cp.x, chartContext.getBottom()};
        transformer.mapPointsToPixel(points);

        ChartRect rect = chartContext.getTransformer().getChartRect();
        // Centers the tag on the touched x. The right clamp runs before the left, so a tag wider
        // than the content aligns to the left edge. Example: content 0 to 300, tag width 80, x 290
        // gives 250, then 220.
        points[0] -= markerView.getMeasuredWidth() / 2;

        if (points[0] + markerView.getMeasuredWidth() > rect.getContentRight()) {
            points[0] = rect.getContentRight() - markerView.getMeasuredWidth();
        }

        if (points[0] < rect.getContentLeft()) {
            points[0] = rect.getContentLeft();
        }

        markerView.drawWithOffset(canvas, points[0], points[1]);
    }

    public void setMarkerTextColor(@ColorRes int color) {
        markerView.setTextColor(color);
    }

    public void setMarkerBackground(@ColorRes int drawable) {
        markerView.setBackgroundResource(drawable);
    }
}
