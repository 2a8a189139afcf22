/*
 * Draws a floating value tag beside the chart for the current touch point, placing it on the half
 * of the visible window opposite the touch so it does not cover the touch. In point mode the text
 * comes from the touched point's own y. In data-set mode it comes from the entry at the touched x
 * in the first selected data set. Either way the tag is vertically centered on that value mapped
 * to pixels, then clamped into the content rectangle. One MarkerView is built in the constructor
 * and refreshed with new text on each draw.
 */
package com.quarator.chartlib.render;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.ColorRes;

import com.quarator.chartlib.R;
import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.data.ChartDataSet;
import com.quarator.chartlib.bean.ChartBean;
import com.quarator.chartlib.bean.ChartPoint;
import com.quarator.chartlib.format.NumberFormatter;
import com.quarator.chartlib.graphics.ChartRect;
import com.quarator.chartlib.graphics.ChartTransformer;
import com.quarator.chartlib.marker.MarkerView;
import com.quarator.chartlib.marker.data.TextEntry;

public class PointMarkerRenderer extends MarkerRenderer {

    /**
     * Built once from the marker layout and reused for every draw; its measured width and height
     * drive the placement maths.
     */
    private MarkerView markerView;

    public PointMarkerRenderer(Context mContext, ChartContext chartContext) {
        super(chartContext);

        markerView = new MarkerView(mContext, R.layout.marker_layout);
    }


    /**
     * Returns without drawing when markers are off, when point mode has no valid point, or when
     * data-set mode has no selected set; if neither mode is active nothing is drawn.
     */
    @Override
    public void draw(Canvas canvas) {
        if (!isMarkerEnabled()) {
            return;
        } else if (chartContext.isPointMode()) {
            if (!chartContext.isPointValid()) {
                return;
            }
            ChartPoint cp = chartContext.getPoint();
            //计算数值
            String value;
            // Values outside ±10000 use the compact integer form, so 12345.6 is shown without
            // decimals while 123.4 keeps the float form.
            if (cp.y > 10000F || cp.y < -10000F) {
                value = NumberFormatter.formatCompactInt(cp.y);
            } else {
                value = NumberFormatter.formatCompactFloat(cp.y);
            }

            markerView.refresh(new TextEntry(value));

            // Midpoint of the visible window in chart x units (offset plus half the width, with
            // integer division); e.g. offset 20 and width 41 give 40. It decides which side the
            // tag goes on.
            int center = chartContext.getOffset() + chartContext.getWidth() / 2;

            //需要边界控制
            ChartTransformer transformer = chartContext.getTransformer();
            // A touch in the left half puts the tag against the right edge: the edge is mapped to
            // pixels and the tag's width subtracted, so its right side meets the edge.
            if (cp.x < center) {
                ChartRect rect = chartContext.getTransformer().getChartRect();
                float[] points = new float[]{chartContext.getOffset() + chartContext.getWidth(), cp.y};
                transformer.mapPointsToPixel(points);
                float markerX = points[0] - markerView.getMeasuredWidth();
                float markerY = points[1] - markerView.getMeasuredHeight() / 2;

                //bottom boundary
                if (rect.getContentRect().bottom - markerView.getMeasuredHeight() < markerY) {
                    markerY = rect.getContentRect().bottom - markerView.getMeasuredHeight();
                }

                //top boundary
                if (rect.getContentRect().top > markerY) {
                    markerY = rect.getContentRect().top;
                }

                markerView.drawWithOffset(canvas, markerX, markerY);
            } else {
                ChartRect rect = chartContext.getTransformer().getChartRect();
                float[] points = new float[]{chartContext.getOffset(), cp.y};
                transformer.mapPointsToPixel(points);
                float markerX = points[0];
                float markerY = points[1] - markerView.getMeasuredHeight() / 2;

                //bottom boundary
                if (rect.getContentRect().bottom - markerView.getMeasuredHeight() < markerY) {
                    markerY = rect.getContentRect().bottom - markerView.getMeasuredHeight();
                }

                //top boundary
                if (rect.getContentRect().top > markerY) {
                    markerY = rect.getContentRect().top;
                }

                markerView.drawWithOffset(canvas, markerX, markerY);
            }
        } else if (chartContext.isDataSetMode()) {
            // Only the first data set flagged as selected is used; any later selected sets are
            // ignored.
            ChartDataSet[] dataSets = chartContext.getDataSets();
            ChartDataSet dataSet = null;
            for (int i = 0; i < dataSets.length; i++) {
                if (dataSets[i].isSelected()) {
                    dataSet = dataSets[i];
                    break;
                }
            }
            if (dataSet == null) {
                return;
            }
            ChartPoint cp = chartContext.getPoint();
            int center = chartContext.getOffset() + chartContext.getWidth() / 2;

            //需要边界控制
            ChartTransformer transformer = chartContext.getTransformer();
            if (cp.x < center) {
                ChartRect rect = chartContext.getTransformer().getChartRect();

                // cp.x is truncated to an entry index, so this needs 0 <= cp.x < entries size. The
                // tag's height follows that entry's value rather than cp.y.
                ChartBean bean = (ChartBean) dataSet.getEntries().get((int) cp.x);
                float[] points = new float[]{chartContext.getOffset() + chartContext.getWidth(), bean.getValue()};
                transformer.mapPointsToPixel(points);
                float markerX = points[0] - markerView.getMeasuredWidth();
                float markerY = points[1] - markerView.getMeasuredHeight() / 2;

                //bottom boundary
                if (rect.getContentRect().bottom - markerView.getMeasuredHeight() < markerY) {
                    markerY = rect.getContentRect().bottom - markerView.getMeasuredHeight();
                }

                //top boundary
                if (rect.getContentRect().top > markerY) {
                    markerY = rect.getContentRect().top;
                }

                // Text here goes through the inherited valueFormatter rather than the compact
                // formatter used in point mode.
                markerView.refresh(new TextEntry(valueFormatter.format(bean.getValue())));
                markerView.drawWithOffset(canvas, markerX, markerY);
            } else {
                ChartRect rect = chartContext.getTransformer().getChartRect();
                ChartBean bean = (ChartBean) dataSet.getEntries().get((int) cp.x);
                float[] points = new float[]{chartContext.getOffset(), bean.getValue()};
                transformer.mapPointsToPixel(points);
                float markerX = points[0];
                float markerY = points[1] - markerView.getMeasuredHeight() / 2;

                //bottom boundary
                if (rect.getContentRect().bottom - markerView.getMeasuredHeight() < markerY) {
                    markerY = rect.getContentRect().bottom - markerView.getMeasuredHeight();
                }

                //top boundary
                if (rect.getContentRect().top > markerY) {
                    markerY = rect.getContentRect().top;
                }

                markerView.refresh(new TextEntry(valueFormatter.format(bean.getValue())));
                markerView.drawWithOffset(canvas, markerX, markerY);
            }
        }
    }

    /**
     * Forwards a color resource id to the shared marker view, so it applies to every later draw.
     */
    public void setMarkerTextColor(@ColorRes int color) {
        markerView.setTextColor(color);
    }

    public void setMarkerBackground(@ColorRes int drawable) {
        markerView.setBackgroundResource(drawable);
    }
}
