/*
 * Draws one polyline per moving-average slot across the chart items. drawItems collects each
 * item's MaEntity values into a Path for that slot index. It then strokes each path in its own
 * layer and masks it with a rectangle drawn in DST_IN mode. The paint is shared, so its color and
 * xfermode are set again for every path.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.zalvoro.chart.bean.ChartSeries;
import com.zalvoro.chart.bean.MaEntity;
import com.zalvoro.chart.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MaFillRenderer<T extends ChartSeries> extends ChartBase<T> {

    private Paint paint;
    private PorterDuffXfermode xfermode;
    // 各均线的颜色，按序号取
    private int[] maColors = {0xFFDDDFED, 0xFFFFBF3E, 0xFFE020E6, 0xFF3275C2, 0xFF06DCCC};

    public MaFillRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dpToPx(context, 0.5f));
        paint.setAntiAlias(true);
        paint.setDither(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    @Override
    public void drawItems(Canvas canvas, List<T> datas) {

        float spacing = getSpacing();
        float minScale = getMinScale();
        double strokeWidth = 0.5;
        List<Path> paths = new ArrayList<>();
        for (int index = 0; index < datas.size(); index++) {
            // l and r are the item's cell, narrowed by half of minScale and half the stroke width,
            // and their midpoint becomes each point's x; for example, item x 100, spacing 10 and
            // minScale 2 give l=101.25, r=108.75 and x=105.
            float l = this.getItemX(index) + minScale / 2f + (float) strokeWidth / 2;
            float r = this.getItemX(index) + spacing - minScale / 2f - (float) strokeWidth / 2;
            T data = datas.get(index);
            List<MaEntity> entities = data.getMaEntities();
            if (entities == null) {
                continue;
            }
            int size = entities.size();
            for (int i = 0; i < size; i++) {
                float value = entities.get(i).value;
                float y = (l + r) / 2;
                float y2 = this.getYForValue(value);
                // A slot's path starts only at the first item with a positive value; once it has
                // started, every later value is joined with lineTo, including zero or negative
                // ones.
                if (i >= paths.size() || paths.get(i) == null) {
                    if (value > 0) {
                        Path path = new Path();
                        // Pad with nulls so slot i can be set; slots that never start stay null
                        // and are skipped when drawing.
                        while (paths.size() <= i) {
                            paths.add(null);
                        }
                        paths.set(i, path);
                        path.moveTo(y, y2);
                    }
                    continue;
                }
                Path path = paths.get(i);
                path.lineTo(y, y2);
            }
        }

        int pathSize = paths.size();
        for (int index = 0; index < pathSize; index++) {
            if (paths.get(index) == null) {
                continue;
            }
            RectF rectF = new RectF(getWidth(), getYForValue(getCellWidth()), getRight(), getYForValue(getMaxOffset()));
            // Each path gets its own offscreen layer bounded by rectF, so the mask affects only
            // that path.
            int saveCount = canvas.saveLayer(rectF, paint, Canvas.ALL_SAVE_FLAG);
            // Colors repeat every five slots, so slot 6 uses maColors[1].
            paint.setColor(maColors[index % maColors.length]);
            canvas.drawPath(paths.get(index), paint);
            // DST_IN keeps the stroked path only where the rectangle is painted; resetting the
            // xfermode to null stops it from masking the next path's stroke.
            paint.setXfermode(xfermode);
            canvas.drawRect(rectF, paint);
            paint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public float getItemHeight(T data) {
        // Item height and bottom come from the parent chart, not from the data item.
        return getParentChart().getCellWidth();
    }

    @Override
    public float getItemBottom(T data) {
        return getParentChart().getMaxOffset();
    }


}
