/*
 * Builds paths along the getDuoKongXian values: one full line drawn red, plus a teal segment for
 * each run of consecutive items whose getKongTouCeLue is not NaN, placed at the same y positions.
 * Each path is stroked into its own saveLayer and then masked by a DST_IN rectangle spanning the
 * vertical band between getCellWidth and getMaxOffset. The range reported to the parent is that
 * same band, read from getParentChart, so item values never change the scale.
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
import com.zalvoro.chart.bean.ObvData2;
import com.zalvoro.chart.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class StrategyAreaRenderer<T extends ChartSeries> extends ChartBase {
    private Paint paint;
    private int upperFillColor = 0xfff6595a; // 多空线颜色
    private int lowerFillColor = 0xff06dccc; // 空头策略线颜色
    private PorterDuffXfermode maskXfermode;

    public StrategyAreaRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is four times the 0.5 dp base width.
        paint.setStrokeWidth(DensityUtil.dpToPx(context, 0.5f) * 4); // 增加线宽
        paint.setAntiAlias(true);
        paint.setDither(true);

        // DST_IN keeps the destination pixels scaled by the source's alpha, so the rectangle drawn
        // later acts as a mask over the path already in the layer.
        maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    @Override
    public void drawItems(Canvas canvas, List items) {
        // 多空线路径，以及各段空头策略路径
        float mLeft = getSpacing();
        // mLeft is the slot width and mRight the gap between slots; both set the inset of each
        // point's slot.
        float mRight = getMinScale();
        List<Path> areaPathList = new ArrayList<>();
        Path duoPath = new Path();
        Path kongPath = null;
        for (int i = 0; i < items.size(); i++) {
            // Items must be ObvData2 instances, since the cast throws otherwise.
            ObvData2 item = (ObvData2) items.get(i);
            // With itemX 100, spacing 10 and minScale 2, left is 101.25, right is 108.75 and x is
            // 105, the slot center.
            float left = getItemX(i)+mRight/2+0.25f;
            float right = getItemX(i)+mLeft-mRight/2-0.25f;
            float x = (left+right)/2;
            float duoY = getYForValue(item.getDuoKongXian());
            if (i == 0) {
                if (Float.compare(item.getDuoKongXian(), Float.NaN) != 0) {
                    // 第一个点，将路径移到该点
                    duoPath.moveTo(x, duoY);
                }
            } else {
                if (Float.compare(item.getDuoKongXian(), Float.NaN) != 0) {
                    // A value after a NaN starts a new subpath, so the red line breaks over
                    // missing values.
                    if (Float.compare(((ChartSeries)items.get(i-1)).getDuoKongXian(), Float.NaN) == 0) {
                        duoPath.moveTo(x, duoY);
                    } else {
                        // 画出本段
                        duoPath.lineTo(x, duoY);
                    }
                }
            }
            if (i == 0) {
                // Strategy segments are plotted at duoY, the red line's position, so they trace
                // that line only where a strategy value exists.
                if (Float.compare(item.getKongTouCeLue(), Float.NaN) != 0) {
                    // 第一个点，创建新的path对象，并将其添加到列表中
                    kongPath = new Path();
                    areaPathList.add(kongPath);
                    // 将路径移到该点
                    kongPath.moveTo(x, duoY);
                }
            } else {
                // A continuing run extends the current segment. kongPath is non-null here because
                // the previous non-NaN item created or extended it.
                if (Float.compare(item.getKongTouCeLue(), Float.NaN) != 0
                        && Float.compare(((ChartSeries)items.get(i-1)).getKongTouCeLue(), Float.NaN) != 0) {
                    kongPath.lineTo(x, duoY);
                } else if (Float.compare(item.getKongTouCeLue(), Float.NaN) != 0
                        && Float.compare(((ChartSeries)items.get(i-1)).getKongTouCeLue(), Float.NaN) == 0) {
                    // A run that starts after a NaN gets its own Path, so separate runs are never
                    // joined. A NaN item ends a run by adding nothing.
                    kongPath = new Path();
                    areaPathList.add(kongPath);
                    // 将路径移到该点
                    kongPath.moveTo(x, duoY);
                }
            }
        }
        // Inserting the full line at index 0 makes it the only path drawn with upperFillColor;
        // every later path gets lowerFillColor.
        areaPathList.add(0, duoPath);


        for (int index = 0; index < areaPathList.size(); index++) {
            // 首先，保存一个图层
            int count = canvas.saveLayer(new RectF(getWidth(), getYForValue(getCellWidth()), getRight(), getYForValue(getMaxOffset())), paint, Canvas.ALL_SAVE_FLAG);
            if (index == 0) {
                paint.setColor(upperFillColor);
            } else {
                paint.setColor(lowerFillColor);
            }
            // 绘制路径。这将作为目标图像。
            canvas.drawPath(areaPathList.get(index), paint);
            // 设置PorterDuff.Mode
            paint.setXfermode(maskXfermode);
            // 绘制遮罩。这将作为源图像。
            canvas.drawRect(new RectF(getWidth(), getYForValue(getCellWidth()), getRight(), getYForValue(getMaxOffset())), paint);
            // 恢复混合模式
            paint.setXfermode(null);
            // 调用restoreToCount()方法恢复由saveLayer()创建的图层
            canvas.restoreToCount(count);
        }
    }

    @Override
    public float getMaxValue(Object object) {
        return getItemHeight((T) object);
    }

    @Override
    public float getMinValue(Object object) {
        return getItemBottom((T) object);
    }

    public float getItemHeight(T item) {
        // This ignores the item and returns the parent chart's values, so every item reports the
        // same band; getParentChart must be non-null.
        return getParentChart().getCellWidth();
    }

    public float getItemBottom(T item) {
        return getParentChart().getMaxOffset();
    }
}
