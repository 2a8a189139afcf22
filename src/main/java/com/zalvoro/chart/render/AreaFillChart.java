/*
 * Draws two polylines from getJiAnXian and getJAXA and paired band paths from getJAXJ (upper) and
 * getJAXX (lower), one point per item at the centre of its slot. drawItems builds every path in a
 * single pass over the data, where a NaN value breaks a line or starts a new band path, and then
 * strokes each path in its own offscreen layer. In that layer the stroke is masked by a rectangle
 * spanning the chart's value range. The value range comes from the parent chart's getCellWidth and
 * getMaxOffset, so it is the same for every item.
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
import com.zalvoro.chart.bean.LineBean;
import com.zalvoro.chart.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AreaFillChart<T extends ChartSeries> extends ChartBase<T> {

    /**
     * Shared by every path drawn. Its colour and xfermode change for each path, and the xfermode
     * is reset after each mask pass. Because its style is STROKE, the band paths are drawn as
     * outlines, not filled regions.
     */
    private Paint fillPaint2;
    private int colorA = 0xFFF86F8C;
    private int colorB = 0xFFFED600;
    private int colorC = 0xFF4BE8DE;
    private int colorD = 0xFF44B3FF;
    /**
     * Converted to pixels for the paint's stroke width, but added unconverted to the x insets in
     * drawItems.
     */
    private float strokeWidthDp = 2f;
    /**
     * DST_IN keeps the destination pixels only where the newly drawn source covers them.
     */
    private PorterDuffXfermode xfermode;

    public AreaFillChart(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        fillPaint2 = new Paint();
        fillPaint2.setStyle(Paint.Style.STROKE);
        fillPaint2.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidthDp));
        fillPaint2.setAntiAlias(true);
        fillPaint2.setDither(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    @Override
    public void drawItems(Canvas canvas, List<T> datas) {
        float itemWidth = getSpacing();
        float barGap = getMinScale();
        Path pLine1 = new Path();
        Path pLine2 = new Path();
        List<Path> pathsAreaAL = new ArrayList();
        List<Path> pathsAreaBL = new ArrayList();
        Path pArea1 = null;
        Path pArea2 = null;
        for (int i = 0; i < datas.size(); i++) {
            LineBean bean = (LineBean) datas.get(i);
            // Slot bounds are inset by half the gap and half of strokeWidthDp, and the point sits
            // at their centre. Example: getItemX 100, spacing 20, gap 4 gives left 100+2+1=103,
            // right 100+20-2-1=117, centre 110.
            float leftPos = getItemX(i) + barGap / 2 + strokeWidthDp / 2;
            float rightPos = getItemX(i) + itemWidth - barGap / 2 - strokeWidthDp / 2;
            float targetPosX = (leftPos + rightPos) / 2;
            if (i == 0) {//曲线上的点
                // Float.compare treats NaN as equal to NaN, so a non-zero result means the value
                // is present. A plain != Float.NaN test would be true for every value.
                if (Float.compare(bean.getJiAnXian(), Float.NaN) != 0) {
                    pLine1.moveTo(targetPosX, getYForValue(bean.getJiAnXian()));
                }
                if (Float.compare(bean.getJAXA(), Float.NaN) != 0) {
                    pLine2.moveTo(targetPosX, getYForValue(bean.getJAXA()));
                }
            } else {
                if (Float.compare(bean.getJiAnXian(), Float.NaN) != 0) {
                    // When the previous item had no value, the point starts a new contour with
                    // moveTo, so the line shows a gap instead of bridging it.
                    if (Float.compare(datas.get(i - 1).getJiAnXian(), Float.NaN) == 0) {
                        pLine1.moveTo(targetPosX, getYForValue(bean.getJiAnXian()));
                    } else {
                        pLine1.lineTo(targetPosX, getYForValue(bean.getJiAnXian()));
                    }
                }
                if (Float.compare(bean.getJAXA(), Float.NaN) != 0) {
                    if (Float.compare(datas.get(i - 1).getJAXA(), Float.NaN) == 0) {
                        pLine2.moveTo(targetPosX, getYForValue(bean.getJAXA()));
                    } else {
                        pLine2.lineTo(targetPosX, getYForValue(bean.getJAXA()));
                    }
                }
            }

            //面积
            if (i == 0) {
                // Each run of present getJAXJ values gets a fresh pair of paths. Example: getJAXJ
                // values 1, NaN, 2, 3 create paths at items 0 and 2, extend the second at item 3,
                // and leave two paths in each list.
                if (Float.compare(bean.getJAXJ(), Float.NaN) != 0) {
                    pArea1 = new Path();
                    pathsAreaAL.add(pArea1);
                    pArea1.moveTo(targetPosX, getYForValue(bean.getJAXJ()));

                    pArea2 = new Path();
                    pathsAreaBL.add(pArea2);
                    // pArea2 is created and extended only together with pArea1, so the lower
                    // getJAXX path always has the same x points as its upper path.
                    pArea2.moveTo(targetPosX, getYForValue(bean.getJAXX()));
                }
            } else {
                if (Float.compare(bean.getJAXJ(), Float.NaN) != 0 && Float.compare(datas.get(i - 1).getJAXJ(), Float.NaN) != 0) {
                    pArea1.lineTo(targetPosX, getYForValue(bean.getJAXJ()));
                    pArea2.lineTo(targetPosX, getYForValue(bean.getJAXX()));
                } else if (Float.compare(bean.getJAXJ(), Float.NaN) != 0 && Float.compare(datas.get(i - 1).getJAXJ(), Float.NaN) == 0) {
                    pArea1 = new Path();
                    pathsAreaAL.add(pArea1);
                    pArea1.moveTo(targetPosX, getYForValue(bean.getJAXJ()));

                    pArea2 = new Path();
                    pathsAreaBL.add(pArea2);
                    pArea2.moveTo(targetPosX, getYForValue(bean.getJAXX()));
                }
            }
        }
        // The two lines are inserted at the front, so index 0 (pLine1) gets colorA, index 1
        // (pLine2) gets colorB, and every upper band path after them gets colorC.
        pathsAreaAL.add(0, pLine2);
        pathsAreaAL.add(0, pLine1);
        for (int i = 0; i < pathsAreaAL.size(); i++) {
            // Vertically spans from the y of getCellWidth to the y of getMaxOffset, the same
            // bounds getMaxValue and getMinValue report.
            RectF rect = new RectF(getWidth(), getYForValue(getCellWidth()), getRight(), getYForValue(getMaxOffset()));
            int sc = canvas.saveLayer(rect, fillPaint2, Canvas.ALL_SAVE_FLAG);
            switch (i) {
                case 0:
                    fillPaint2.setColor(colorA);
                    break;
                case 1:
                    fillPaint2.setColor(colorB);
                    break;
                default:
                    fillPaint2.setColor(colorC);
                    break;
            }
            canvas.drawPath(pathsAreaAL.get(i), fillPaint2);
            // Painting the rectangle with DST_IN keeps the stroke only inside it. The xfermode is
            // cleared straight after, or the next path's stroke would also be drawn in DST_IN
            // mode.
            fillPaint2.setXfermode(xfermode);
            canvas.drawRect(rect, fillPaint2);
            fillPaint2.setXfermode(null);
            canvas.restoreToCount(sc);
        }
        // Every lower band path is drawn in colorD through the same layer-and-mask steps.
        for (int i = 0; i < pathsAreaBL.size(); i++) {
            RectF rect = new RectF(getWidth(), getYForValue(getCellWidth()), getRight(), getYForValue(getMaxOffset()));
            int sc = canvas.saveLayer(rect, fillPaint2, Canvas.ALL_SAVE_FLAG);
            fillPaint2.setColor(colorD);
            canvas.drawPath(pathsAreaBL.get(i), fillPaint2);
            fillPaint2.setXfermode(xfermode);
            canvas.drawRect(rect, fillPaint2);
            fillPaint2.setXfermode(null);
            canvas.restoreToCount(sc);
        }
    }

    @Override
    public float getMaxValue(T line) {
        return getParentChart().getCellWidth();
    }

    @Override
    public float getMinValue(T line) {
        return getParentChart().getMaxOffset();
    }
}
