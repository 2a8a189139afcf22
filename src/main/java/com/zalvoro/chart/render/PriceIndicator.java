/*
 * Draws the price line of the minute chart, the sub-indicators of an IndicatorManager over it, and
 * price labels on top. reset takes the range from the base class, widens it with optional limits
 * and then makes it symmetric around baseLinePrice, so that price sits at the vertical middle. The
 * labels show an upper price and a lower price with their percent change against baseLinePrice,
 * plus baseLinePrice itself in the middle. visible chooses between two label placements.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;

import com.zalvoro.chart.bean.PriceBar;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

/**
 * 分时图
 */
public class PriceIndicator<T extends PriceBar> extends ChartBase<T> {
    protected int labelColor;

    //============================分时图
    private int lineColor = 0xFF3275C2;
    private int textSize = 11;
    private int textColor = 0xFF999999;
    private int strokeWidth = 1;
    private Paint linePaint;
    private TextPaint textPaint3;
    /**
     * Center of the range set by reset and the base of every percent label. Drawing labels throws
     * when it is zero.
     */
    private float baseLinePrice = 10;
    /**
     * Float.MAX_VALUE and Float.MIN_VALUE here mean no limit; reset applies a limit only when it
     * differs from these values.
     */
    private float maxPriceLimit = Float.MAX_VALUE;
    private float minPriceLimit = Float.MIN_VALUE;

    public PriceIndicator(Context context) {
        super(context);
        initPaints3();
    }

    private void initPaints3() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidth));
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint3 = new TextPaint();
        textPaint3.setColor(textColor);
        textPaint3.setTextSize(DensityUtil.spToPx(context, textSize));
        textPaint3.setAntiAlias(true);
        textPaint3.setTextAlign(Paint.Align.LEFT);
        // The manager gets this chart as owner, so its sub-indicators take this chart's bounds and
        // range.
        indicator = new IndicatorManager<>(context, this);
    }

    @Override
    public void drawItems(Canvas canvas, List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int size = data.size();
        Path linePath = new Path();
        float spacing = getSpacing();
        for (int i = 0; i < size; i++) {
            T priceBar = data.get(i);
            float x = getItemX(i) + spacing / 2f;
            float y = getYForValue(priceBar.getRealPrice());
            if (i == 0) {
                linePath.moveTo(x, y);
                continue;
            }
            linePath.lineTo(x, y);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);
        canvas.drawPath(linePath, linePaint);
        // Sub-indicators are drawn after the price line and before the labels, so the labels stay
        // on top.
        indicator.draw(canvas, data);
        drawLabels(canvas);
    }

    /**
     * With visible set, the price text is left-aligned at getWidth and the percent right-aligned
     * at getRight. Otherwise each is inset 4dp and aligned the other way.
     */
    private void drawLabels(Canvas canvas) {
        if (visible) {
            drawRealLabels(canvas);
        } else {
            drawPercentLabels(canvas);
        }
    }

    private void drawRealLabels(Canvas canvas) {
        Rect rect = new Rect();
        // The height of the digits "15" sets how far below getTop the top labels' baseline goes.
        textPaint3.getTextBounds("15", 0, 2, rect);
        int h = rect.height();
        float price;
        //上红
        price = getCellWidth();
        textPaint3.setColor(0xFFE63535);
        float x = getWidth();
        float y = getTop() + h + DensityUtil.dpToPx(context, 4f);
        textPaint3.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(DecimalUtils.formatTwoDecimals(price), x, y, textPaint3);
        //上红百分比
        textPaint3.setColor(0xFFE63535);
        float bl = getBaseLinePrice();
        if (bl == 0) {
            throw new IllegalArgumentException("baseLinePrice is zero!");
        }
        x = getRight();
        y = getTop() + h + DensityUtil.dpToPx(context, 4f);
        textPaint3.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(DecimalUtils.formatTwoDecimals((price - bl) / bl * 100) + "%", x, y, textPaint3);
        //下绿
        price = getMaxOffset();
        textPaint3.setColor(0xFF009100);
        x = getWidth();
        y = getHeight() - DensityUtil.dpToPx(context, 4f);
        textPaint3.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(DecimalUtils.formatTwoDecimals(price), x, y, textPaint3);
        //下绿百分比
        textPaint3.setColor(0xFF009100);
        x = getRight();
        y = getHeight() - DensityUtil.dpToPx(context, 4f);
        textPaint3.setTextAlign(Paint.Align.RIGHT);
        // The lower percent is (bl - price) / bl * 100 with "-" put in front, so 9 against a base
        // of 10 shows -10.00%.
        canvas.drawText("-" + DecimalUtils.formatTwoDecimals(((bl - price) / bl * 100)) + "%", x, y, textPaint3);
        //中间
        textPaint3.setColor(0xFFDDDFED);
        x = getWidth();
        // The middle label sits halfway between getTop and getHeight, moved down 3dp.
        y = (getTop() + getHeight()) / 2f + DensityUtil.dpToPx(context, 3f);
        textPaint3.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(DecimalUtils.formatTwoDecimals(bl), x, y, textPaint3);
    }

    private void drawPercentLabels(Canvas canvas) {
        Paint.FontMetrics fontMetrics = textPaint3.getFontMetrics();
        // This layout uses the font's full ascent-to-descent height instead of measured digit
        // bounds.
        float h = fontMetrics.descent - fontMetrics.ascent;
        float price;
        //上红
        price = getCellWidth();
        textPaint3.setColor(0xFFE63535);
        float x = getWidth() - DensityUtil.dpToPx(context, 4f);
        float y = getTop() + h;
        textPaint3.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(DecimalUtils.formatTwoDecimals(price), x, y, textPaint3);
        //上红百分比
        textPaint3.setColor(0xFFE63535);
        float bl = getBaseLinePrice();
        if (bl == 0) {
            throw new IllegalArgumentException("baseLinePrice is zero!");
        }
        x = getRight() + DensityUtil.dpToPx(context, 4f);
        y = getTop() + h;
        textPaint3.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(DecimalUtils.formatTwoDecimals((price - bl) / bl * 100) + "%", x, y, textPaint3);
        //下绿
        price = getMaxOffset();
        textPaint3.setColor(0xFF009100);
        x = getWidth() - DensityUtil.dpToPx(context, 4f);
        y = getHeight() - DensityUtil.dpToPx(context, 4f);
        textPaint3.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(DecimalUtils.formatTwoDecimals(price), x, y, textPaint3);
        //下绿百分比
        textPaint3.setColor(0xFF009100);
        x = getRight() + DensityUtil.dpToPx(context, 4f);
        y = getHeight() - DensityUtil.dpToPx(context, 4f);
        textPaint3.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("-" + DecimalUtils.formatTwoDecimals(((bl - price) / bl * 100)) + "%", x, y, textPaint3);
        //中间
        textPaint3.setColor(0xFFDDDFED);
        x = getWidth() - DensityUtil.dpToPx(context, 4f);
        y = (getTop() + getHeight()) / 2f;
        textPaint3.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(DecimalUtils.formatTwoDecimals(bl), x, y, textPaint3);
    }

    @Override
    public float getItemHeight(T priceBar) {
        return priceBar.getRealPrice();
    }

    @Override
    public float getItemBottom(T priceBar) {
        return priceBar.getRealPrice();
    }

    @Override
    public void reset() {
        super.reset();
        // Limits can only widen the range: the minimum limit applies only below the computed
        // minimum, and the maximum only above the computed maximum.
        if (minPriceLimit != Float.MIN_VALUE && minPriceLimit < minValue) {
            minValue = minPriceLimit;
        }
        if (maxPriceLimit != Float.MAX_VALUE && maxPriceLimit > maxValue) {
            maxValue = maxPriceLimit;
        }
        // Unless minValue is still Float.MAX_VALUE or maxValue still Float.MIN_VALUE, the
        // half-height is the larger distance from baseLinePrice to getCellWidth and getMaxOffset.
        // With a base of 10, 12 and 9, the distance is max(2, 1) = 2, giving a range of 8 to 12.
        if (minValue != Float.MAX_VALUE && maxValue != Float.MIN_VALUE) {
            float distance = Math.max(Math.abs(baseLinePrice - getCellWidth()), Math.abs(baseLinePrice - getMaxOffset()));
            maxValue = baseLinePrice + distance;
            minValue = baseLinePrice - distance;
            // Clamping at zero keeps the axis non-negative, but the range is then no longer
            // symmetric around the base.
            if (minValue < 0) {
                minValue = 0;
            }
        } else {
            // With no range to use, it falls back to 10% either side of baseLinePrice, so a base
            // of 10 gives 9 to 11.
            float distance = 0.1f * baseLinePrice;
            maxValue = baseLinePrice + distance;
            minValue = baseLinePrice - distance;
        }
    }

    public float getBaseLinePrice() {
        return baseLinePrice;
    }

    public void setBaseLinePrice(float baseLinePrice) {
        this.baseLinePrice = baseLinePrice;
    }

    /**
     * Both limits are read only in reset, so they take effect at the next reset.
     */
    public void setMaxPriceLimit(float maxPriceLimit) {
        this.maxPriceLimit = maxPriceLimit;
    }

    public void setMinPriceLimit(float minPriceLimit) {
        this.minPriceLimit = minPriceLimit;
    }
}
