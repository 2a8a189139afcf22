/*
 * Draws one line through each bar's average price, with each point at the bar's x plus half the
 * spacing and its value mapped by getYForValue. getItemHeight and getItemBottom return the parent
 * chart's maxValue and minValue, so the line uses the parent's vertical range and scale.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zalvoro.chart.bean.PriceBar;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

public class AvgPriceIndicator<T extends PriceBar> extends ChartBase<T> {
    private int lineColor = 0xFFFFBF3E;
    private int strokeWidth = 1;
    private Paint paint;

    public AvgPriceIndicator(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidth));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void drawItems(Canvas canvas, List<T> data) {
        int size = data.size();
        Path linePath = new Path();
        float spacing = getSpacing();
        for (int i = 0; i < size; i++) {
            T priceBar = data.get(i);
            float x = getItemX(i) + spacing / 2f;
            float y = getYForValue(priceBar.getAvgPrice());
            // The first bar starts the path with moveTo, and each later bar extends it with
            // lineTo.
            if (i == 0) {
                linePath.moveTo(x, y);
                continue;
            }
            linePath.lineTo(x, y);
        }
        // Only the first bar's average decides whether anything is drawn. A series whose first
        // average is 0 draws no line, even if later averages are set.
        if (data.get(0).getAvgPrice() != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(lineColor);
            canvas.drawPath(linePath, paint);
        }
    }

    @Override
    public float getItemHeight(T t) {
        return getParentChart().maxValue;
    }

    @Override
    public float getItemBottom(T t) {
        return getParentChart().minValue;
    }
}
