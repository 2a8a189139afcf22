/*
 * Draws a main-force chip panel with four line series: main forces, market, short sell and launch.
 * Each series is a polyline that breaks wherever the previous item's value is NaN. Each item also
 * gets an outlined early-warning bar and a narrower filled dynamic-bottom bar, both rising from
 * level 0. getItemHeight takes the largest present value of six series, and getItemBottom always
 * reports 0, matching the bars' base at getYForValue(0). Bars are drawn inside the item loop and
 * the paths after it, so lines sit on top. drawItem writes the early-warning and dynamic-bottom
 * values as a two-part legend.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zalvoro.chart.bean.ZlcmSignals;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

/**
 * 主力筹码
 */
public class ZlcmRenderer<T extends ZlcmSignals> extends ChartBase {

    private Paint linePaint;
    /**
     * Fills dynamic-bottom bars in downColor; its colour is never changed after initPaints7.
     */
    private Paint barPaint;
    /**
     * Outlines early-warning bars in mainForcesColor.
     */
    private Paint signalPaint;
    private int mainForcesColor = 0xffE63535;
    private int marketColor = 0xff009100;
    private int shortSellColor = 0xffDDDFED;
    private int downColor = 0xffFFBF3E;
    /**
     * Replaced in initPaints7 by 0.5 dp in pixels before any drawing.
     */
    private float strokeWidth = 0.5f;

    /**
     * Because of erasure, the cast to T is checked at run time only against ZlcmSignals; any other
     * object throws ClassCastException.
     */
    @Override
    public float getItemBottom(Object entity) {
        return getItemBottom((T) entity);
    }

    @Override
    public void drawItem(Canvas canvas, Object item) {
        drawItem(canvas, (T) item);
    }

    @Override
    public float getItemHeight(Object entity) {
        return getItemHeight((T) entity);
    }

    public ZlcmRenderer(Context context) {
        super(context);
        initPaints7();
    }

    private void initPaints7() {
        strokeWidth = DensityUtil.dpToPx(context, 0.5f);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeWidth);

        barPaint = new Paint();
        barPaint.setColor(downColor);
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        barPaint.setStrokeWidth(strokeWidth);
        barPaint.setAntiAlias(true);

        signalPaint = new Paint();
        signalPaint.setColor(mainForcesColor);
        signalPaint.setStyle(Paint.Style.STROKE);
        signalPaint.setStrokeWidth(strokeWidth);
        signalPaint.setAntiAlias(true);
    }

    public float getItemHeight(T entity) {
        // Float.MIN_VALUE is the smallest positive float; it is returned when every value is NaN,
        // or when dynamicDown is NaN and no other value is larger.
        float max = Float.MIN_VALUE;
        // A present dynamicDown is taken without comparison, so even a negative value replaces the
        // start; the rest must exceed the current max. Example: dynamicDown 20, mainForces 35 and
        // launch 50 give 50.
        if (Float.compare(Float.NaN, entity.getZlcmDynamicDown()) != 0)
            max = entity.getZlcmDynamicDown();
        if (Float.compare(Float.NaN, entity.getZlcmMainForcesGame()) != 0 && entity.getZlcmMainForcesGame() > max)
            max = entity.getZlcmMainForcesGame();
        if (Float.compare(Float.NaN, entity.getZlcmMarketGame()) != 0 && entity.getZlcmMarketGame() > max)
            max = entity.getZlcmMarketGame();
        if (Float.compare(Float.NaN, entity.getZlcmEarlyWarning()) != 0 && entity.getZlcmEarlyWarning() > max)
            max = entity.getZlcmEarlyWarning();
        if (Float.compare(Float.NaN, entity.getZlcmLaunch()) != 0 && entity.getZlcmLaunch() > max)
            max = entity.getZlcmLaunch();
        if (Float.compare(Float.NaN, entity.getZlcmShortSell()) != 0 && entity.getZlcmShortSell() > max)
            max = entity.getZlcmShortSell();

        return max;
    }

    public float getItemBottom(T entity) {
        // Always 0 whatever the item holds; the bars in drawItems are drawn down to
        // getYForValue(0).
        return 0;
    }

    @Override
    public void drawItems(Canvas canvas, List items) {
        if (items == null || items.isEmpty()) return;

        Path mainForcesPath = new Path();
        Path marketPath = new Path();
        Path shortSellPath = new Path();
        Path launchPath = new Path();
        for (int i = 0; i < items.size(); ++i) {
            T item = (T) items.get(i);
            // x is the centre of the item's slot and is shared by all four series.
            float x = getItemX(i) + getSpacing() / 2;
            // Each series uses the same rule: index 0, or any item after a NaN, starts a new
            // subpath with moveTo; otherwise lineTo joins it. So values 5, NaN, 7 draw no segment,
            // while 5, 6, 7 draw two.
            if (Float.compare(Float.NaN, item.getZlcmMainForcesGame()) != 0) {
                float y = getYForValue(item.getZlcmMainForcesGame());
                if (i == 0) {
                    mainForcesPath.moveTo(x, y);
                } else {
                    T previousEntity = (T) items.get(i - 1);
                    if (Float.compare(Float.NaN, previousEntity.getZlcmMainForcesGame()) == 0) {
                        // 中断
                        mainForcesPath.moveTo(x, y);
                    } else {
                        mainForcesPath.lineTo(x, y);
                    }
                }
            }

            if (Float.compare(Float.NaN, item.getZlcmMarketGame()) != 0) {
                float y = getYForValue(item.getZlcmMarketGame());
                if (i == 0) {
                    marketPath.moveTo(x, y);
                } else {
                    T previousEntity = (T) items.get(i - 1);
                    if (Float.compare(Float.NaN, previousEntity.getZlcmMarketGame()) == 0) {
                        // 中断
                        marketPath.moveTo(x, y);
                    } else {
                        marketPath.lineTo(x, y);
                    }
                }
            }

            if (Float.compare(Float.NaN, item.getZlcmShortSell()) != 0) {
                float y = getYForValue(item.getZlcmShortSell());
                if (i == 0) {
                    shortSellPath.moveTo(x, y);
                } else {
                    T previousEntity = (T) items.get(i - 1);
                    if (Float.compare(Float.NaN, previousEntity.getZlcmShortSell()) == 0) {
                        // 中断
                        shortSellPath.moveTo(x, y);
                    } else {
                        shortSellPath.lineTo(x, y);
                    }
                }
            }

            if (Float.compare(Float.NaN, item.getZlcmLaunch()) != 0) {
                float y = getYForValue(item.getZlcmLaunch());
                if (i == 0) {
                    launchPath.moveTo(x, y);
                } else {
                    T previousEntity = (T) items.get(i - 1);
                    if (Float.compare(Float.NaN, previousEntity.getZlcmLaunch()) == 0) {
                        // 中断
                        launchPath.moveTo(x, y);
                    } else {
                        launchPath.lineTo(x, y);
                    }
                }
            }
            // Same slot inset as the other renderers: half of getMinScale() plus half a stroke on
            // each side.
            float width = getMinScale();
            float item1 = getSpacing();
            float startX = getItemX(i) + width / 2 + strokeWidth / 2;
            float stopX = getItemX(i) + item1 - width / 2 - strokeWidth / 2;
            // Computed before the checks below; these y values are used only when the matching
            // value is present and non-zero. Half a stroke is added at the value end and taken off
            // at the level-0 end.
            float leftTop = getYForValue(item.getZlcmEarlyWarning()) + strokeWidth / 2;
            float leftBottom = getYForValue(item.getZlcmDynamicDown());
            float top1 = leftBottom + strokeWidth / 2;
            float bottom = getYForValue(0) - strokeWidth / 2;

            // An early warning that is zero or NaN draws nothing; otherwise an outline runs from
            // the value down to level 0, or a midpoint line when the slot is too narrow.
            if (Float.compare(Float.NaN, item.getZlcmEarlyWarning()) != 0 && item.getZlcmEarlyWarning() != 0) {
                if (stopX <= startX) {
                    float scaleX = (startX + stopX) / 2;
                    canvas.drawLine(scaleX, leftTop, scaleX, bottom, signalPaint);
                } else {
                    RectF r = new RectF(startX, leftTop, stopX, bottom);
                    canvas.drawRect(r, signalPaint);
                }
            }



            if (Float.compare(Float.NaN, item.getZlcmDynamicDown()) != 0 && item.getZlcmDynamicDown() != 0) {
                // The dynamic-bottom bar is inset a further 1 dp on each side, so it sits
                // horizontally inside the outline drawn just before. At 1 dp = 2 px, startX 1.5
                // and stopX 8.5 become 3.5 and 6.5.
                float startX2 = startX + DensityUtil.dpToPx(context, 1f);
                float stopX2 = stopX - DensityUtil.dpToPx(context, 1f);
                if (stopX2 <= startX2) {
                    float scaleX2 = (startX2 + stopX2) / 2;
                    canvas.drawLine(scaleX2, top1, scaleX2, bottom, barPaint);
                } else {
                    RectF r2 = new RectF(startX2, top1, stopX2, (float) (bottom));
                    canvas.drawRect(r2, barPaint);
                }
            }
        }



        linePaint.setColor(marketColor);
        // Colour mapping: short sell uses marketColor, launch and main forces both use
        // mainForcesColor, and market uses downColor.
        canvas.drawPath(shortSellPath, linePaint);

        linePaint.setColor(mainForcesColor);
        canvas.drawPath(launchPath, linePaint);

        linePaint.setColor(mainForcesColor);
        canvas.drawPath(mainForcesPath, linePaint);

        linePaint.setColor(downColor);
        canvas.drawPath(marketPath, linePaint);

    }

    public void drawItem(Canvas canvas, T item) {
        if (item == null) return;

        // Legend placement and baseline follow the same formula as ControlRenderer.drawItem, with
        // its own sample label measured for height.
        float startX = this.getWidth() + DensityUtil.dpToPx(this.context, this.getAngle());
        float newPoint;
        String bottomText = "MA";
        Rect bottomTextRect = new Rect();
        textPaint.getTextBounds(bottomText, 0, bottomText.length(), bottomTextRect);
        int bottomTextHeight = bottomTextRect.height();
        if (this.selected) {
            newPoint = this.getTop() - ((this.getHeight() - this.getTop()) / this.getAverage() * this.getMinPrice() - bottomTextHeight) / 2.0f;
        } else {
            newPoint = this.getTop() - ((this.getHeight() - this.getTop()) / this.getMaxPrice() * this.getMinValueOrNull() - bottomTextHeight) / 2.0f;
        }

        float offset = 0;
        // Only early warning and dynamic bottom appear in the legend, each with two decimals or --
        // when NaN.
        String mainForcesText = " 主力筹码预警:"
                + (Float.compare(Float.NaN, item.getZlcmEarlyWarning()) == 0 ? "--"
                        : DecimalUtils.formatTwoDecimals(item.getZlcmEarlyWarning()));

        String dynamicDownText = " 动态底部:"
                + (Float.compare(Float.NaN, item.getZlcmDynamicDown()) == 0 ? "--"
                        : DecimalUtils.formatTwoDecimals(item.getZlcmDynamicDown()));


        // The two labels sit side by side, the second offset by the first's measured width;
        // textPaint ends in downColor.
        textPaint.setColor(mainForcesColor);
        canvas.drawText(mainForcesText, startX + offset, newPoint, textPaint);
        offset += textPaint.measureText(mainForcesText);

        textPaint.setColor(downColor);
        canvas.drawText(dynamicDownText, startX + offset, newPoint, textPaint);
    }
}
