/*
 * Draws an OBV line and its moving-average line as two stroked paths over a data list, taking x
 * positions, spacing and value-to-y mapping from ChartBase. Both paths share one Paint that is
 * recolored before each draw. Each item's vertical extent covers both values.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zalvoro.chart.bean.ObvData;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

public class ObvIndicator<T extends ObvData> extends ChartBase<T> {
    private int color1 = 0xFFFFBF3E;
    private int color2 = 0xFFDDDFED;
    private int strokeWidth = 1;
    private Paint paint;

    public ObvIndicator(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is given in dp and converted to pixels for the device density.
        paint.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidth));
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    public void drawItems(Canvas canvas, List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int size = data.size();
        Path obvPath = new Path(), maObvPath = new Path();
        for (int i = 0; i < size; i++) {
            ObvData obvData = data.get(i);
            float curX = getItemX(i);
            float obvY = getYForValue(obvData.getObv());
            float maObvY = getYForValue(obvData.getMaObv());
            // Adds half the spacing so each point sits centred in its item slot.
            float x = curX + getSpacing() / 2f;
            if (i == 0) {
                obvPath.moveTo(x, obvY);
            } else {
                obvPath.lineTo(x, obvY);
            }
            // Items with a NaN average add no point, so the average path starts at the first item
            // that has a value.
            if (Float.isNaN(obvData.getMaObv())) {
                // 前29根还没有均值
            } else if (maObvPath.isEmpty()) {
                maObvPath.moveTo(x, maObvY);
            } else {
                maObvPath.lineTo(x, maObvY);
            }
        }
        paint.setColor(color2);
        canvas.drawPath(obvPath, paint);
        paint.setColor(color1);
        canvas.drawPath(maObvPath, paint);
    }

    @Override
    public float getItemHeight(T obvData) {
        // Math.max and Math.min yield NaN when the average is NaN.
        return Math.max(obvData.getMaObv(), obvData.getObv());
    }

    @Override
    public float getItemBottom(T obvData) {
        return Math.min(obvData.getMaObv(), obvData.getObv());
    }
}
