/*
 * Draws two lines per series, one from getQianKunXian and one from getCaoPanXian. It also traces
 * extra span paths along the second line where the first value is above the second. The spans are
 * collected in the paths field during the loop. The two full lines are then put at its front, so
 * index 0 gets firstColor, index 1 gets secondColor and each span gets baseColor. The vertical
 * range is the parent chart's maxValue and minValue.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zalvoro.chart.bean.PriceBar;
import com.zalvoro.chart.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ChipIndicator<T extends PriceBar> extends ChartBase<T> {
    private int baseColor = 0xFF44F8FF;
    private int firstColor = 0xFFFFBF3E;
    private int secondColor = 0xFFEA2827;
    private int strokeWidth = 1;
    private Paint paint;

    /**
     * Cleared at the start of every drawItems call, so it holds only the paths of the latest draw.
     */
    private List<Path> paths;

    public ChipIndicator(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dpToPx(context, 0.5f));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paths = new ArrayList<>();
    }

    @Override
    public void drawItems(Canvas canvas, List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int size = data.size();
        Path qianKunPath = new Path();
        Path caoPanPath = new Path();
        paths.clear();
        Path cur = null;
        float spacing = getSpacing();
        for (int i = 0; i < size; i++) {
            T t = data.get(i);
            float x = getItemX(i) + spacing / 2f;
            float y1 = getYForValue(t.getQianKunXian());
            float y2 = getYForValue(t.getCaoPanXian());
            if (i == 0) {
                qianKunPath.moveTo(x, y1);
                caoPanPath.moveTo(x, y2);
            } else {
                qianKunPath.lineTo(x, y1);
                caoPanPath.lineTo(x, y2);
            }
            // With a single bar only the two moveTo calls run and no span is created, so paths
            // ends up holding just the two full lines.
            if (size == 1) {
                break;
            }
            // The first bar always opens a span at the second line's y, whatever its two values
            // are.
            if (i == 0) {
                cur = new Path();
                paths.add(cur);
                cur.moveTo(x, y2);
            } else if (t.getQianKunXian() > t.getCaoPanXian()) {
                if (data.get(i - 1).getQianKunXian() < data.get(i - 1).getCaoPanXian()) {
                    cur = new Path();
                    paths.add(cur);
                    cur.moveTo(x, y2);
                } else {
                    cur.lineTo(x, y2);
                }
            }
        }
        // Inserting caoPanPath and then qianKunPath at index 0 leaves qianKunPath first and
        // caoPanPath second, which is what the color loop expects.
        paths.add(0, caoPanPath);
        paths.add(0, qianKunPath);

        for (int i = 0; i < paths.size(); i++) {
            if (i == 0) {
                paint.setColor(firstColor);
            } else if (i == 1) {
                paint.setColor(secondColor);
            } else {
                paint.setColor(baseColor);
            }
            canvas.drawPath(paths.get(i), paint);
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
