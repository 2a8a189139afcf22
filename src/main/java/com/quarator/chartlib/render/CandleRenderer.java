/*
 * Draws each visible candle of a CandleSeries in index units, with candle i spanning x from i to
 * i+1. Each candle's color and paint style come from its direction. The context's transformer maps
 * the points to pixels before drawing.
 */
package com.quarator.chartlib.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.quarator.chartlib.bean.CandlePoint;
import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.graphics.ChartTransformer;
import com.quarator.chartlib.graphics.DimenUtils;
import com.quarator.chartlib.series.CandleSeries;

import java.util.List;

/**
 * K线蜡烛：影线从最高到最低，实体从开盘到收盘；涨空心、跌实心
 */
public class CandleRenderer extends SeriesRenderer<CandleSeries<CandlePoint>> {

    private Paint paint = new Paint();

    public CandleRenderer(ChartContext chartContext) {
        super(chartContext);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas, CandleSeries<CandlePoint> series) {
        List<CandlePoint> points = series.getPoints();
        // Clamps the context window to the list, so out-of-range indexes are harmless. An empty
        // list gives lastIndex -1 and no iterations.
        int firstIndex = Math.max(chartContext.getFirstIndex(), 0);
        int lastIndex = Math.min(chartContext.getLastIndex(), points.size() - 1);
        ChartTransformer transformer = chartContext.getTransformer();
        paint.setStrokeWidth(DimenUtils.dpToPx(chartContext.getContext(), series.getStrokeWidth()));
        for (int i = firstIndex; i <= lastIndex; i++) {
            CandlePoint point = points.get(i);
            if (Float.isNaN(point.open) || Float.isNaN(point.close)) {
                continue;
            }
            int color;
            // Rising candles use STROKE only. Falling and flat candles are filled, and equal open
            // and close uses the flat color.
            if (point.close > point.open) {
                color = series.getIncreasingColor();
                paint.setStyle(Paint.Style.STROKE);
            } else if (point.close < point.open) {
                color = series.getDecreasingColor();
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
            } else {
                color = series.getFlatColor();
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
            }
            paint.setColor(color);

            // Two segments at the center x, from high to the body top and from the body bottom to
            // low, so the wick does not cross the body. For i = 3 the x is 3.5.
            float[] shadow = {i + 0.5f, point.high, i + 0.5f, Math.max(point.open, point.close),
                    i + 0.5f, Math.min(point.open, point.close), i + 0.5f, point.low};
            transformer.mapPointsToPixel(shadow);
            canvas.drawLines(shadow, paint);

            RectF body = new RectF(i + 0.1f, Math.max(point.open, point.close), i + 0.9f, Math.min(point.open, point.close));
            transformer.mapRectToPixel(body);
            // When the mapped rect's height is below 1 pixel, one line along its top edge is drawn
            // instead of a rect.
            if (body.height() < 1) {
                canvas.drawLine(body.left, body.top, body.right, body.top, paint);
            } else {
                canvas.drawRect(body, paint);
            }
        }
    }
}
