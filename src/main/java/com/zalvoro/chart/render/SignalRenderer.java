/*
 * Places a signal bitmap for each item whose getDKPoint has type 1 or 2: a support image just
 * below the item's low, or a pressure image just above its high, centered on the item's slot. Each
 * bitmap is drawn into a layer and cropped by a DST_IN pass. The range methods return the parent
 * chart's getCellWidth and getMaxOffset whatever the item, and no legend text is drawn.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.zalvoro.chart.R;
import com.zalvoro.chart.bean.ChartSeries;
import com.zalvoro.chart.bean.indicator.DkPointInfo;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

public class SignalRenderer<T extends ChartSeries> extends ChartBase {


    private Paint paint;
    private float lineWidth = 0.5f;
    private int signalColor = Color.rgb(255, 66, 72);
    private PorterDuffXfermode xfermode;


    @Override
    public float getMinValue(Object item) {
        return getItemBottom((T) item);
    }

    @Override
    public void drawLegend(Canvas canvas, Object item) {
        drawItem(canvas, (T) item);
    }

    @Override
    public float getMaxValue(Object item) {
        return getItemHeight((T) item);
    }

    public SignalRenderer(Context context) {
        super(context);
        initPaints();
    }



    private void initPaints() {
        paint = new Paint();
        paint.setStrokeWidth(DensityUtil.dp2px(context, lineWidth));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }



    @Override
    public void drawItems(Canvas canvas, List items) {

        if (items == null || items.isEmpty()) return;

        for (int i = 0, count = items.size(); i < count; i++) {
            T item = (T) items.get(i);
            DkPointInfo dkPoint = item.getDKPoint();
            if (dkPoint == null) continue;
            Bitmap bitmap = null;
            float top = 0;
            // The bitmap is decoded from resources anew for each item on every draw; any other
            // type leaves it null, and the item is skipped.
            if (dkPoint.getType() == 1) {
                //支撑，在底部画图
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.signalSupport);
                top = getYForValue(item.getLow()) + DensityUtil.dp2px(context, 4);

            } else if (dkPoint.getType() == 2) {
                //压力
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.signalPressure);
                // The top is set 4dp above the high, less the full bitmap height, so the image's
                // bottom edge stays clear of the high; support images instead start 4dp below the
                // low.
                top = getYForValue(item.getHigh()) - bitmap.getHeight() - DensityUtil.dp2px(context, 4);
            }
            if (bitmap == null) continue;
            // Bitmap.getWidth() is an int, so the half width truncates; e.g. width 15 shifts left
            // by 7.
            float left = (getItemX(i) + getSpacing() / 2 - bitmap.getWidth() / 2);

            // 只保留图表区域内的部分
            RectF save = new RectF(getWidth(), getYForValue(getCellWidth()), getRight(), getYForValue(getMaxOffset()));

            // The paint's color is never set, so the default opaque paint used for the DST_IN
            // rectangle keeps the bitmap pixels inside the layer rectangle, and the layer bounds
            // drop the rest. The mode is cleared before the next item.
            int saveCount = canvas.saveLayer(save, paint, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(bitmap, left, top, paint);
            paint.setXfermode(xfermode);
            canvas.drawRect(save, paint);
            paint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        }
    }


    /**
     * Ignores the item and returns the parent chart's getCellWidth, while getItemBottom returns
     * its getMaxOffset.
     */
    public float getItemHeight(T item) {
        return getParentChart().getCellWidth();
    }

    public float getItemBottom(T item) {
        return getParentChart().getMaxOffset();
    }

    public void drawItem(Canvas canvas, T item) {
        if (item == null) return;
    }
}
