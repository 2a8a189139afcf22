/*
 * Draws an intraday price chart. It draws a real-price line and an average-price line across the
 * items, splitting them into separate segments whenever the date string of neighbouring items
 * changes. It then prints price and percentage labels at the chart edges. reset reshapes the
 * inherited minValue and maxValue into a range centered on baseLinePrice, which places the base
 * price at the vertical middle where its label is printed. getItemHeight and getItemBottom give
 * each item's high and low from its real price and, when positive, its average price. The
 * inherited visible flag chooses the label layout, and both layouts divide by the base price.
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

public class PriceLineRenderer<T extends PriceBar> extends ChartBase<T> {

    private Paint linePaint;
    private int avgPriceColor = 0xffffB000;
    private int realPriceColor = 0xff3275c2;//分时线颜色
    private int shadowColor = 0x330297f7;
    private int tradingMinutes = 4 * 60;
    private int textColor = 0xff999999;
    private int strokeWidth = 1;
    private TextPaint labelPaint;
    private float baseLinePrice = 10;
    /**
     * reset ignores maxPrice and minPrice while they hold these starting values; Float.MIN_VALUE
     * is the smallest positive float, not a negative number.
     */
    private float maxPrice = Float.MAX_VALUE;
    private float minPrice = Float.MIN_VALUE;

    public PriceLineRenderer(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtil.dpToPx(context, strokeWidth));
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        labelPaint = new TextPaint();
        labelPaint.setColor(textColor);
        // fontSize is inherited and read only here, during construction.
        labelPaint.setTextSize(DensityUtil.spToPx(context, fontSize));
        labelPaint.setAntiAlias(true);    //设置抗锯齿
        labelPaint.setTextAlign(Paint.Align.LEFT);
    }

    //绘制分时价格线，日期变化时分段绘制
    @Override
    public void drawItems(Canvas canvas, List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();
        Path avgPricePath = new Path();
        Path realPricePath = new Path();
        float spacing = getSpacing();
        // lastItem is null only on the first pass and afterwards holds the previous item, so the
        // date check always compares neighbours.
        PriceBar lastItem = null;

        float lastDrawX = 0.0F;
        int i = 0;

        while (i < size) {
            PriceBar item = (PriceBar) list.get(i);
            // Each point sits at the horizontal center of its slot, getItemX(i) plus half the
            // spacing, and both lines share this x.
            float realPriceItemX = getItemX(i) + spacing / 2;
            float realPriceItemY = getYForValue(item.getRealPrice());
            lastDrawX = getItemX(i) + spacing / 2;
            float avgPriceItemY = getYForValue(item.getAvgPrice());

            // The first item only opens the paths with moveTo, so neither line starts from the
            // origin.
            if (lastItem == null) {
                avgPricePath = new Path();
                realPricePath = new Path();
                realPricePath.moveTo(realPriceItemX, realPriceItemY);
                avgPricePath.moveTo(lastDrawX, avgPriceItemY);
            } else if (!lastItem.getDateStr().equals(item.getDateStr())) {
                if (item.getAvgPrice() == 0) {
                    drawPricePaths(canvas, realPricePath, null, tradingMinutes, lastDrawX);
                } else {
                    drawPricePaths(canvas, realPricePath, avgPricePath, tradingMinutes, lastDrawX);
                }

                avgPricePath = new Path();
                realPricePath = new Path();
                realPricePath.moveTo(realPriceItemX, realPriceItemY);
                avgPricePath.moveTo(lastDrawX, avgPriceItemY);
            } else {
                // Same day: extend both lines to this point.
                realPricePath.lineTo(realPriceItemX, realPriceItemY);
                avgPricePath.lineTo(lastDrawX, avgPriceItemY);
            }
            i++;
            lastItem=item;
        }

        // The last segment is still open after the loop and is drawn here; whether its average
        // line appears depends on the first item's average price.
        if (list.isEmpty() || ((PriceBar) list.get(0)).getAvgPrice() == 0) {
            drawPricePaths(canvas, realPricePath, null, size % tradingMinutes, lastDrawX);
        } else {
            drawPricePaths(canvas, realPricePath, avgPricePath, size % tradingMinutes, lastDrawX);
        }
        // Labels are drawn after the lines, so they paint on top of them.
        drawLabels(canvas);
    }

    /**
     * Both paths share linePaint, so its color is set before each stroke; the real-price path is
     * drawn first, then the average path if one is given.
     */
    private void drawPricePaths(Canvas canvas, Path realPricePath, Path avgPath, int dateChange, float lastItemX) {

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(realPriceColor);
        canvas.drawPath(realPricePath, linePaint);
        if (avgPath != null) {
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(avgPriceColor);
            canvas.drawPath(avgPath, linePaint);
        }
    }

    /**
     * 绘制两端数字
     */
    private void drawLabels(Canvas canvas) {
        // When visible is true the numbers go inside the plot edges; otherwise they go just
        // outside them.
        if (visible) {
            drawLabelsInside(canvas);
        } else {
            drawLabelsOutside(canvas);
        }
    }

    /**
     * 绘制内部数字
     */
    private void drawLabelsInside(Canvas canvas) {
        Rect bounds = new Rect();
        labelPaint.getTextBounds("15", 0, "15".length(), bounds);
        int h = bounds.height();

        //绘制最高值
        labelPaint.setColor(0xffe63535);
        // The top label is getCellWidth() formatted and drawn in red, left-aligned at getWidth();
        // the bottom label is drawn the same way from getMaxOffset() in green.
        String maxText = DecimalUtils.formatTwoDecimals(getCellWidth());
        float x = getWidth();
        float y = getTop() + h + DensityUtil.dpToPx(context, 4);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(maxText, x, y, labelPaint);

        //绘制最高涨幅
        labelPaint.setColor(0xffe63535);
        float baseLinePrice = getBaseLinePrice();
        // The red top value has already been drawn when this throws, and the exception leaves
        // drawItems to its caller.
        if (baseLinePrice == 0) {
            throw new IllegalArgumentException("baseLinePrice is zero!");
        }
        // Percentage above the base: base 10 and a top value of 11 give (11 - 10) / 10 * 100 = 10,
        // with "%" appended.
        String maxIncreasePercentText = DecimalUtils.formatTwoDecimals(((getCellWidth() - baseLinePrice) / baseLinePrice) * 100) + "%";
        float x1 = getRight();
        float y1 = getTop() + h + DensityUtil.dpToPx(context, 4);
        // Right alignment at getRight() ends the percentage at the right edge, while the price
        // starts at the left.
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(maxIncreasePercentText, x1, y1, labelPaint);

        //绘制最低值
        labelPaint.setColor(0xff009100);
        String minText = DecimalUtils.formatTwoDecimals(getMaxOffset());
        float x2 = getWidth();
        float y2 = getHeight() - DensityUtil.dpToPx(context, 4);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(minText, x2, y2, labelPaint);

        //绘制最低跌幅
        labelPaint.setColor(0xff009100);
        // The drop is computed as a positive number and prefixed with "-": base 10 and a bottom
        // value of 9 give (10 - 9) / 10 * 100 = 10, shown as "-10" followed by the formatted
        // digits and "%".
        String maxDecreasePercentText = "-" + DecimalUtils.formatTwoDecimals(((baseLinePrice - getMaxOffset()) / baseLinePrice) * 100) + "%";
        float x3 = getRight();
        float y3 = getHeight() - DensityUtil.dpToPx(context, 4);
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(maxDecreasePercentText, x3, y3, labelPaint);
        //绘制基线值
        labelPaint.setColor(0xffdddfed);
        String baseText = DecimalUtils.formatTwoDecimals(baseLinePrice);
        float x4 = getWidth();
        // The base label sits at the midpoint of getTop() and getHeight(), nudged down 3 dp; that
        // midpoint is where reset's symmetric range puts the base price.
        float y4 = (getTop() + getHeight()) / 2 + DensityUtil.dpToPx(context, 3);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(baseText, x4, y4, labelPaint);

    }

    /**
     * 绘制外部数字
     */
    private void drawLabelsOutside(Canvas canvas) {
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        // This layout uses the full ascent-to-descent height, where the inside layout used the
        // digit bounds of "15", so the top labels sit one full text line below getTop().
        float h = metrics.descent - metrics.ascent;

        //绘制最高值
        labelPaint.setColor(0xffe63535);
        String maxText = DecimalUtils.formatTwoDecimals((getCellWidth()));
        // Alignment mirrors the inside layout: prices end 4 dp left of getWidth(), and percentages
        // start 4 dp right of getRight().
        float x = getWidth() - DensityUtil.dpToPx(context, 4);
        float y = getTop() + h;
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(maxText, x, y, labelPaint);

        //绘制最高涨幅
        labelPaint.setColor(0xffe63535);
        float baseLinePrice = getBaseLinePrice();
        if (baseLinePrice == 0) {
            throw new IllegalArgumentException("baseLinePrice is zero!");
        }
        String maxIncreasePercentText = DecimalUtils.formatTwoDecimals(((getCellWidth() - baseLinePrice) / baseLinePrice) * 100) + "%";
        float x1 = getRight() + DensityUtil.dpToPx(context, 4);
        float y1 = getTop() + h;
        labelPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(maxIncreasePercentText, x1, y1, labelPaint);

        //绘制最低值
        labelPaint.setColor(0xff009100);
        String minText = DecimalUtils.formatTwoDecimals((getMaxOffset()));
        float x2 = getWidth() - DensityUtil.dpToPx(context, 4);
        float y2 = getHeight() - DensityUtil.dpToPx(context, 4);
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(minText, x2, y2, labelPaint);

        //绘制最低跌幅
        labelPaint.setColor(0xff009100);
        String maxDecreasePercentText = "-" + DecimalUtils.formatTwoDecimals(((baseLinePrice - getMaxOffset()) / baseLinePrice) * 100) + "%";
        float x3 = getRight() + DensityUtil.dpToPx(context, 4);
        float y3 = getHeight() - DensityUtil.dpToPx(context, 4);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(maxDecreasePercentText, x3, y3, labelPaint);
        //绘制基线值
        labelPaint.setColor(0xffdddfed);
        String baseText = DecimalUtils.formatTwoDecimals((baseLinePrice));
        float x4 = getWidth() - DensityUtil.dpToPx(context, 4);
        float y4 = (getTop() + getHeight()) / 2;
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(baseText, x4, y4, labelPaint);
    }

    @Override
    public float getItemHeight(T item) {
        // An average of 0 or less is ignored: real 10.5 with average 10.2 gives high 10.5 and low
        // 10.2, while average 0 gives 10.5 for both.
        return item.getAvgPrice() > 0 ? Math.max(item.getAvgPrice(), item.getRealPrice()) : item.getRealPrice();
    }

    @Override
    public float getItemBottom(T item) {
        return item.getAvgPrice() > 0 ? Math.min(item.getAvgPrice(), item.getRealPrice()) : item.getRealPrice();
    }

    @Override
    public void reset() {
        // The adjustments below work on the minValue and maxValue left by super.reset().
        super.reset();
        // An explicit limit only widens the range: a minPrice of 8 lowers a minValue of 9 to 8,
        // but 9.5 leaves it at 9.
        if (minPrice != Float.MIN_VALUE && minPrice < minValue) {
            minValue = minPrice;
        }
        if (maxPrice != Float.MAX_VALUE && maxPrice > maxValue) {
            maxValue = maxPrice;
        }
        // Unless minValue is Float.MAX_VALUE or maxValue is Float.MIN_VALUE, the range is rebuilt
        // symmetrically around the base, replacing the bounds set just above. Base 10,
        // getCellWidth() 11 and getMaxOffset() 9.5 give offset max(1, 0.5) = 1, so the range is 9
        // to 11.
        if (minValue != Float.MAX_VALUE && maxValue != Float.MIN_VALUE) {
            float offset = Math.max(Math.abs(baseLinePrice - getCellWidth()), Math.abs(baseLinePrice - getMaxOffset()));
            maxValue = baseLinePrice + offset;
            minValue = baseLinePrice - offset;
            // The clamp keeps the range non-negative at the cost of symmetry: base 10 with offset
            // 12 gives 0 to 22.
            if (minValue < 0) {
                minValue = 0;
            }
        } else {
            maxValue = baseLinePrice + baseLinePrice * 0.1f;
            minValue = baseLinePrice - baseLinePrice * 0.1f;
        }

    }

    public float getBaseLinePrice() {
        return baseLinePrice;
    }

    public void setBaseLinePrice(float baseLinePrice) {
        this.baseLinePrice = baseLinePrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

}
