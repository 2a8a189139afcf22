/*
 * Draws a fund-flow panel: four polylines from fields a, b, c and d of each item's FundFlowData, a
 * horizontal line at value 0.01, a header showing e and f, and two scale labels. drawItems walks
 * the items once, adding a point to all five paths for each usable item, and strokes them with one
 * reused paint. getItemHeight and getItemBottom give each item's range, both widened to take in
 * 0.01 so the zero line stays inside the axis.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.zalvoro.chart.bean.SlbyHolder;
import com.zalvoro.chart.bean.fund.FundFlowData;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

/**
 * 主力资金渲染器
 * */

public class MainFundFlowRenderer<T extends SlbyHolder> extends ChartBase {
    /**
     * Shared by all five paths; its colour is reset before each drawPath.
     */
    private Paint linePaint;

    /**曲线宽度*/
    private float lineWidth = 0.5f;

    private int colorPrimary = -48568;
    private int colorSecondary = -2088730;
    /**主力净额*/
    private int colorMainFund = -344530;
    /**市场净额*/
    private int colorMarketFund = -16727457;
    private int colorBaseline = -1;
    private int colorAxis = -15221761;

    @Override
    public float minValue(Object entity) {
        return getItemBottom((T) entity);
    }

    @Override
    public void drawInfo(Canvas canvas, Object entity) {
        drawItem(canvas, (T) entity);
    }

    @Override
    public float maxValue(Object entity) {
        return getItemHeight((T) entity);
    }

    public MainFundFlowRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setStrokeWidth(DensityUtil.dpToPx(context, lineWidth));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
    }

    @Override
    public void drawItems(Canvas canvas, List entities) {
        if (entities == null || entities.isEmpty()) return;
        int size = entities.size();

        Path line0 = new Path();
        Path extraLargeIn = new Path();
        Path slbyExtraLargePath = new Path();
        Path slbyLargePath = new Path();
        Path slbyNetInFlowPath = new Path();
        boolean started = false;

        for (int i = 0; i < size; i++) {
            SlbyHolder entity = (SlbyHolder) entities.get(i);
            FundFlowData fundNet = entity.getSLBY();
            float left = getItemX(i);

            // Items with no data or a NaN c are skipped without breaking the paths: with c = NaN,
            // 5, NaN, 7 each line runs from item 1 straight to item 3.
            if (fundNet == null || Float.compare(Float.NaN, fundNet.c()) == 0) {
                continue;
            }

            // Each usable item adds a point to all five paths at the same x; the zero line is
            // placed at value 0.01.
            float netXlargeHeight = getYForValue(fundNet.a());
            float netLargeHeight = getYForValue(fundNet.c());
            float slbyInfHeight = getYForValue(fundNet.b());
            float slbyLargeheight = getYForValue(fundNet.d());

            /**画坐标轴0刻度*/
            float baseline =  getYForValue(0.01F);

            left = left + getSpacing() / 2.0F;

            // started marks the first usable item, not index 0, so each path begins with moveTo
            // wherever data first appears.
            if (!started) {
                started = true;
                line0.moveTo(left, baseline);
                extraLargeIn.moveTo(left, netXlargeHeight);
                slbyExtraLargePath.moveTo(left, slbyInfHeight);
                slbyLargePath.moveTo(left, slbyLargeheight);
                slbyNetInFlowPath.moveTo(left, netLargeHeight);
            } else {
                line0.lineTo(left, baseline);
                extraLargeIn.lineTo(left, netXlargeHeight);
                slbyExtraLargePath.lineTo(left, slbyInfHeight);
                slbyLargePath.lineTo(left, slbyLargeheight);
                slbyNetInFlowPath.lineTo(left, netLargeHeight);
            }
        }

        /**画坐标轴0刻度*/
        linePaint.setColor(colorBaseline);
        // The zero line is stroked first so the data lines cover it.
        canvas.drawPath(line0, linePaint);

        linePaint.setColor(colorPrimary);
        canvas.drawPath(extraLargeIn, linePaint);

        /**市场净额*/
        linePaint.setColor(colorMarketFund);
        // c is drawn in the market colour and d below in the main-fund colour, the colours the
        // header gives to f and e.
        canvas.drawPath(slbyNetInFlowPath, linePaint);

        linePaint.setColor(colorSecondary);
        canvas.drawPath(slbyExtraLargePath, linePaint);

        /**主力净额*/
        linePaint.setColor(colorMainFund);
        canvas.drawPath(slbyLargePath, linePaint);
    }

    public void drawItem(Canvas canvas, T entity) {
        // A NaN e or f still draws, shown as "--".
        if (entity == null || entity.getSLBY() == null) return;
        float left = getWidth();
        left = left + DensityUtil.dpToPx(context, getAngle());

        Rect bounds = new Rect();
        // Only the first two characters are measured; their height places the header and the top
        // scale label.
        textPaint.getTextBounds("主力资金", 0, 2, bounds);
        int textHeight = bounds.height();

        // Example: top 40, height 140, divisor 4, multiplier 1 and text height 10 give 40 - (100 /
        // 4 * 1 - 10) / 2 = 32.5.
        float baseline;
        if (selected) {
            baseline = getTop() - ((getHeight() - getTop()) / getAverage() * getMinPrice() - textHeight) / 2;
        } else {
            baseline = getTop() - ((getHeight() - getTop()) / getMaxPrice() * getMinValueOrNull() - textHeight) / 2;
        }

        /**主力资金*/
        String SLBY = " 主力资金:" + (Float.compare(Float.NaN, entity.getSLBY().e()) == 0 ? "--" : DecimalUtils.formatTwoDecimals(entity.getSLBY().e()));
        /**市场资金*/
        String Shijchang = " 市场资金:" + (Float.compare(Float.NaN, entity.getSLBY().f()) == 0 ? "--" : DecimalUtils.formatTwoDecimals(entity.getSLBY().f()));

        textPaint.setColor(colorMainFund);
        canvas.drawText(SLBY, left + 0, baseline, textPaint);
        // The second label starts where the measured width of the first ends, so both sit on one
        // baseline.
        float SLBYWidth = textPaint.measureText(SLBY) + 0;
        textPaint.setColor(colorMarketFund);
        canvas.drawText(Shijchang, left + SLBYWidth, baseline, textPaint);

        // getCellWidth is printed near the top of the panel and getMaxOffset just above its
        // bottom, each 2 dp in from the edge.
        String maxCell = NumberFormatter.formatDecimal(getCellWidth());
        canvas.drawText(maxCell, getWidth(), getTop() + DensityUtil.dpToPx(context, 2) + textHeight, valuePaint);

        String minCell = NumberFormatter.formatDecimal(getMaxOffset());
        canvas.drawText(minCell, getWidth(), getHeight() - DensityUtil.dpToPx(context, 2), valuePaint);
    }

    public float getItemHeight(T item) {
        FundFlowData data = item.getSLBY();
        // Float.MIN_VALUE is the smallest positive float, not the most negative one.
        if (data == null || Float.compare(Float.NaN, data.a()) == 0) return Float.MIN_VALUE;

        float mMaxPrice = Float.MIN_VALUE;
        // Comparisons with NaN are false, so a NaN in b, c or d is ignored; only a NaN a returns
        // early.
        if (mMaxPrice < data.a()) {
            mMaxPrice = data.a();
        }

        if (mMaxPrice < data.d()) {
            mMaxPrice = data.d();
        }

        if (mMaxPrice < data.b()) {
            mMaxPrice = data.b();
        }

        if (mMaxPrice < data.c()) {
            mMaxPrice = data.c();
        }

        /**保证范围包含0刻度线*/
        if (mMaxPrice < 0.01f) {
            // Example: a -3, b -1, c -2, d -5 leave the maximum at Float.MIN_VALUE, raised here to
            // 0.01.
            mMaxPrice = 0.01f;
        }

        return mMaxPrice;
    }

    public float getItemBottom(T item) {
        FundFlowData data = item.getSLBY();
        // Float.MAX_VALUE for missing data is a bound that every real minimum is at or below.
        if (data == null || Float.compare(Float.NaN, data.a()) == 0) return Float.MAX_VALUE;

        float mMinPrice = Float.MAX_VALUE;
        if (mMinPrice > data.a()) {
            mMinPrice = data.a();
        }

        if (mMinPrice > data.b()) {
            mMinPrice = data.b();
        }

        if (mMinPrice > data.d()) {
            mMinPrice = data.d();
        }

        if (mMinPrice > data.c()) {
            mMinPrice = data.c();
        }

        /**保证范围包含0刻度线*/
        if (mMinPrice > 0.01f) {
            // Example: a 2, b 5, c 3, d 4 give 2, lowered here to 0.01.
            mMinPrice = 0.01f;
        }

        return mMinPrice;
    }
}
