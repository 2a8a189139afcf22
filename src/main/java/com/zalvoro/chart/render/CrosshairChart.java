/*
 * Draws a touch crosshair over stacked chart panels and labels the value under it. The touch x
 * picks a data item, and a vertical line goes through that item's center across several full-width
 * bands cut from chartBounds. A horizontal line with a boxed value label goes at the touch y, and
 * an optional date box goes in the fourth renderer's area. lastEvent keeps the last touch that
 * fell inside the main, third or sixth renderer's area, and holds y to that area while the finger
 * moves outside it. setChartBounds and the fourth, fifth and sixth renderer setters must run
 * before the first draw.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.zalvoro.chart.bean.ChartItem;
import com.zalvoro.chart.util.DateFormats;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;
import com.norvaza.kconfig.ChartType;

import java.util.List;

public class CrosshairChart extends ChartBase implements TouchDrawer<ChartItem> {

    private Paint linePaint;
    private TextPaint labelPaint;
    private Paint fillPaint;
    private Paint borderPaint;
    private int lineColor = 0xFF666566;
    private int lineWidth = 2;
    private int textSize = 11;
    private int textColor = 0xFF333333;
    private int fillColor = 0xFFF6F6F6;
    /**
     * The most recent touch that landed inside the main, third or sixth area. It stays null until
     * the first such touch, and it decides which area's edges later y values are clamped to.
     */
    private MotionEvent lastEvent;
    private ChartType currentType;
    /**
     * When true, the label value is interpolated from the touch y within the touched area. When
     * false, it is read from the item field that matches the main renderer's class, and y is moved
     * to that value. No shown code changes it from true.
     */
    private boolean usePriceAxis = true;
    private ChartRenderer mainAxis;
    private ChartRenderer secondAxis;
    private ChartRenderer thirdAxis;
    private ChartRenderer fourthAxis;
    private ChartRenderer fifthAxis;
    private ChartRenderer sixthAxis;
    /**
     * Outer box that the band getters divide by fractions; it must be set through setChartBounds
     * before any of those getters or onDraw run.
     */
    private RectF chartBounds;
    /**
     * When true, onDraw also draws the selected item's date, formatted with datePattern, inside
     * the fourth renderer's area.
     */
    private boolean showDate = false;
    private String datePattern = "yyyy-MM-dd";

    public CrosshairChart(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Builds the four paints once from the default color and size fields, so the paints hold
     * whatever those fields contained at construction.
     */
    private void initPaints() {
        linePaint = new Paint();
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        labelPaint = new TextPaint();
        labelPaint.setColor(textColor);
        // Text size is converted from sp with spToPx, so the label follows the device's font
        // scale.
        labelPaint.setTextSize(spToPx(context, textSize));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setTextAlign(Paint.Align.LEFT);
        borderPaint = new Paint();
        borderPaint.setStrokeWidth(2.0F);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.parseColor("#DEDEDE"));
    }

    /**
     * Runs once per frame with the current touch. Order matters here: y is clamped against the
     * previous event before lastEvent is replaced, and the item and centerX must be found before
     * any line or label is drawn.
     */
    @Override
    public void onDraw(Canvas canvas, List<ChartItem> dataList, final MotionEvent event) {
        super.setData(dataList);
        mainAxis = getMainAxis();
        secondAxis = getSecondAxis();
        thirdAxis = getThirdAxis();
        // Each area is built from the renderer's getWidth(), getTop(), getRight() and getHeight()
        // values as left, top, right and bottom, so getHeight() serves as the area's bottom edge
        // in every later check.
        RectF mainRect = new RectF(mainAxis.getWidth(), mainAxis.getTop(),
                mainAxis.getRight(), mainAxis.getHeight());
        RectF secondRect = new RectF(secondAxis.getWidth(), secondAxis.getTop(),
                secondAxis.getRight(), secondAxis.getHeight());
        RectF thirdRect = new RectF(thirdAxis.getWidth(), thirdAxis.getTop(),
                thirdAxis.getRight(), thirdAxis.getHeight());
        RectF fourthRect = new RectF(fourthAxis.getWidth(), fourthAxis.getTop(),
                fourthAxis.getRight(), fourthAxis.getHeight());
        RectF fifthRect = new RectF(fifthAxis.getWidth(), fifthAxis.getTop(),
                fifthAxis.getRight(), fifthAxis.getHeight());
        RectF sixthRect = new RectF(sixthAxis.getWidth(), sixthAxis.getTop(),
                sixthAxis.getRight(), sixthAxis.getHeight());
        // x_ drives item selection unchanged, while y_ may be replaced below by a clamped or
        // remembered value.
        float x_ = event.getX();
        float y_ = event.getY();
        // Keep the horizontal line inside the chart the previous touch was in.
        if (lastEvent != null) {
            // If the previous touch was in the main area and the finger has left it below or
            // above, y sticks to that edge. The third and sixth areas follow the same rule, and in
            // every other case the previous event's y is used. Example: a previous touch inside a
            // main area spanning 0..400 and a new y of 450 give y_ = 400.
            if (mainRect.contains(lastEvent.getX(), lastEvent.getY()) && event.getY() > mainRect.bottom) {
                y_ = mainRect.bottom;
            } else if (mainRect.contains(lastEvent.getX(), lastEvent.getY()) && event.getY() < mainRect.top) {
                y_ = mainRect.top;
            } else if (thirdRect.contains(lastEvent.getX(), lastEvent.getY()) && event.getY() < thirdRect.top) {
                y_ = thirdRect.top;
            } else if (thirdRect.contains(lastEvent.getX(), lastEvent.getY()) && event.getY() > thirdRect.bottom) {
                y_ = thirdRect.bottom;
            } else if (sixthRect.contains(lastEvent.getX(), lastEvent.getY()) && event.getY() < sixthRect.top) {
                y_ = sixthRect.top;
            } else if (sixthRect.contains(lastEvent.getX(), lastEvent.getY()) && event.getY() > sixthRect.bottom) {
                y_ = sixthRect.bottom;
            } else {
                y_ = lastEvent.getY();
            }
        }
        // Only touches inside one of these three areas are remembered, so a touch in another panel
        // keeps clamping against the last area the finger was in.
        if (mainRect.contains(event.getX(), event.getY()) ||
                thirdRect.contains(event.getX(), event.getY()) ||
                sixthRect.contains(event.getX(), event.getY()))
            lastEvent = event;
        // On a first touch outside all three areas, a synthetic event is made with y at the main
        // area's bottom, so the next frame has an area to clamp against.
        if (lastEvent == null)
            lastEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(),
                    event.getRawX(), mainAxis.getHeight(), event.getMetaState());
        // When no item matches x_, nothing is drawn this frame.
        ChartItem item = getItemAt(x_);
        if (item != null) {
            int drawIndex = dataList.indexOf(item);
            float prevX = getItemX(drawIndex);
            // Midpoint between the item's x and x plus spacing, which is the center of the item's
            // slot: prevX 100 and spacing 10 give 105.
            float centerX = (prevX + (getSpacing() + prevX)) / 2.0F;
            RectF topRect = this.getTopRect();
            RectF bottomRect = this.getLowerRect();
            RectF thirdChartRect = getThirdRect();
            RectF secondChartRect = getSecondRect();
            // The vertical line spans five bands: three from chartBounds via the band getters, the
            // second renderer's area, and the lower band measured up from the bottom of
            // chartBounds.
            canvas.drawLine(centerX, topRect.top, centerX, topRect.bottom, linePaint);
            canvas.drawLine(centerX, secondChartRect.top, centerX, secondChartRect.bottom, linePaint);
            canvas.drawLine(centerX, thirdChartRect.top, centerX, thirdChartRect.bottom, linePaint);
            canvas.drawLine(centerX, secondRect.top, centerX, secondRect.bottom, linePaint);
            canvas.drawLine(centerX, bottomRect.top, centerX, bottomRect.bottom, linePaint);
            float centerY = 0.0f;
            if (usePriceAxis) {
                // Areas are tried in the order main, third, sixth. An area counts only if it is
                // non-empty and contains both centerX and y_; if none qualifies, centerY stays 0.
                if (mainRect.left < mainRect.right && mainRect.top < mainRect.bottom &&
                        centerX >= mainRect.left && centerX <= mainRect.right &&
                        y_ >= mainRect.top && y_ <= mainRect.bottom) {
                    // normalizedY is 0 at the area's bottom and 1 at its top, and centerY
                    // interpolates linearly from getCellWidth() to getMaxOffset(). Example: top 0,
                    // bottom 200 and y_ 50 give 0.75; with 10 and 50 as the two ends, the value is
                    // 10 + 40 * 0.75 = 40.
                    float normalizedY = (mainAxis.getHeight() - y_) / (mainAxis.getHeight() - mainAxis.getTop());
                    centerY = mainAxis.getCellWidth() + (mainAxis.getMaxOffset() - mainAxis.getCellWidth()) * normalizedY;
                    canvas.drawLine(this.getWidth(), y_, this.getRight(), y_, linePaint);
                } else if (thirdRect.left < thirdRect.right && thirdRect.top < thirdRect.bottom &&
                        centerX >= thirdRect.left && centerX <= thirdRect.right &&
                        y_ >= thirdRect.top && y_ <= thirdRect.bottom) {
                    float normalizedY = (thirdAxis.getHeight() - y_) / (thirdAxis.getHeight() - thirdAxis.getTop());
                    centerY = thirdAxis.getCellWidth() + (thirdAxis.getMaxOffset() - thirdAxis.getCellWidth()) * normalizedY;
                } else if (sixthRect.left < sixthRect.right && sixthRect.top < sixthRect.bottom &&
                        centerX >= sixthRect.left && centerX <= sixthRect.right &&
                        y_ >= sixthRect.top && y_ <= sixthRect.bottom) {
                    float normalizedY = (sixthAxis.getHeight() - y_) / (sixthAxis.getHeight() - sixthAxis.getTop());
                    centerY = sixthAxis.getCellWidth() + (sixthAxis.getMaxOffset() - sixthAxis.getCellWidth()) * normalizedY;
                }
            } else {
                // The value comes from the item field matched to the main renderer's class. y_ is
                // moved to that value's position, so the horizontal line and label follow the data
                // rather than the finger.
                currentType = resolveChartType(getMainAxis());
                centerY = getValueForType(currentType, item);
                y_ = getMainAxis().getYForValue(centerY);
            }
            Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
            float padding = DensityUtil.dpToPx(context, 2.0F);
            float hPadding = DensityUtil.dpToPx(context, 2.0F);
            // ascent is negative, so ascent -10 and descent 3 give 13 + (-7)/2 = 9.5. The same
            // measure is recomputed for the date label.
            float fontHeight = (fontMetrics.descent - fontMetrics.ascent) + (fontMetrics.descent + fontMetrics.ascent) / 2.0F;
            // The value is rounded to two decimals through a string, parsed back, and
            // compact-formatted. The drawn label is built the same way, so the measured width
            // matches the box.
            float textWidth = labelPaint.measureText(NumberFormatter.formatCompact(
                    Float.valueOf(DecimalUtils.formatTwoDecimals(centerY)).floatValue()));
            // The box is centered on y_ with padding above and below. It is pushed up if it would
            // pass the third renderer's bottom, then down if it would pass the main renderer's
            // top, so the top limit wins when both apply. Example: y_ 5, fontHeight 10, padding 2
            // and main top 0 give top 0 and bottom 14.
            float textTop = y_ - (fontHeight / 2.0F) - padding;
            float textBottom = y_ + (fontHeight / 2.0F) + padding;
            if (textBottom > thirdAxis.getHeight()) {
                textBottom = thirdAxis.getHeight();
                textTop = textBottom - fontHeight - padding * 2.0F;
            }
            if (textTop < mainAxis.getTop()) {
                textTop = mainAxis.getTop();
                textBottom = textTop + fontHeight + padding * 2.0F;
            }
            // The horizontal line runs from this chart's getWidth() value to its getRight() value
            // at y_, in both value modes.
            canvas.drawLine(this.getWidth(), y_, this.getRight(), y_, linePaint);
            // The value label goes on the side away from the vertical line.
            if (centerX > (this.getWidth() + this.getRight()) / 2.0F) {
                // Box width is the text width plus hPadding on each side, and the text baseline
                // sits padding above the box bottom.
                RectF rect = new RectF(this.getWidth(), textTop, this.getWidth() + textWidth + hPadding * 2.0F, textBottom);
                canvas.drawRect(rect, fillPaint);
                canvas.drawRect(rect, borderPaint);
                labelPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(NumberFormatter.formatCompact(
                        Float.valueOf(DecimalUtils.formatTwoDecimals(centerY)).floatValue()),
                        this.getWidth() + hPadding, textBottom - padding, labelPaint);
            } else {
                // Mirrors the other branch, with the box anchored to the right edge and the text
                // right-aligned hPadding in from it. Alignment is set before each draw because
                // both branches and the date label share labelPaint.
                RectF rect = new RectF(this.getRight() - textWidth - hPadding * 2.0F, textTop, this.getRight(), textBottom);
                canvas.drawRect(rect, fillPaint);
                canvas.drawRect(rect, borderPaint);
                labelPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(NumberFormatter.formatCompact(
                        Float.valueOf(DecimalUtils.formatTwoDecimals(centerY)).floatValue()),
                        this.getRight() - hPadding, textBottom - padding, labelPaint);
            }
            if (showDate) {
                String dateLabel = DateFormats.formatDate(item.getDate(), this.datePattern);
                float dateTextHeight = (fontMetrics.descent - fontMetrics.ascent) + (fontMetrics.descent + fontMetrics.ascent) / 2.0F;
                // The baseline is the fourth area's vertical middle plus half the text height,
                // which centers the glyphs vertically.
                float dateTextBaseline = (fourthRect.top + fourthRect.bottom) / 2.0F + dateTextHeight / 2.0F;
                float dateTextWidth = labelPaint.measureText(dateLabel);
                // The date box is centered on centerX, then kept inside the fourth area on both
                // sides. Example: area 0..300, text width 60, hPadding 2 and centerX 10 give left
                // = max(0, -22) = 0, then min(0, 236) = 0, and right = max(min(300, 44), 64) = 64.
                float clampedLeft = Math.max(fourthRect.left, centerX - dateTextWidth / 2.0F - hPadding);
                float dateLeft = Math.min(clampedLeft, fourthRect.right - dateTextWidth - hPadding * 2.0F);
                float dateRight = Math.max(Math.min(fourthRect.right, centerX + dateTextWidth / 2.0F + hPadding * 2.0F), fourthRect.left + dateTextWidth + hPadding * 2.0F);
                RectF dateRect = new RectF(dateLeft, fourthRect.top, dateRight, fourthRect.bottom);
                canvas.drawRect(dateRect, fillPaint);
                canvas.drawRect(dateRect, borderPaint);
                labelPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(dateLabel, dateLeft + hPadding, dateTextBaseline, labelPaint);
            }
        }
    }

    /**
     * Converts sp to whole pixels with the font-scaled density, rounding half up: 11 sp at a
     * scaled density of 1.5 gives 16.5 + 0.5, truncated to 17.
     */
    public static int spToPx(Context context, float sp) {
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * density + 0.5F);
    }

    /**
     * Every item contributes 0 to both extremes, and drawItems is empty, because this chart draws
     * only the crosshair over other renderers.
     */
    @Override
    public float getMinValue(Object item) {
        return 0;
    }

    @Override
    public float getMaxValue(Object item) {
        return 0;
    }

    @Override
    public void drawItems(Canvas canvas, List dataList) {
    }

    /**
     * Picks the one field to show for the given type. A null item, or a type with no case here,
     * gives 0; MINUTE and FIVE both read the real price.
     */
    private float getValueForType(ChartType chartType, ChartItem itemData) {
        if (itemData == null) {
            return 0.0F;
        }
        float returnValue = 0.0F;
        switch (chartType) {
            case KLINE:
                returnValue = itemData.getClose();
                break;
            case BOLL:
                returnValue = itemData.getBollMd();
                break;
            case OBV:
                returnValue = itemData.getMaObv();
                break;
            case MACD:
                returnValue = itemData.getMacd();
                break;
            case KDJ:
                returnValue = itemData.getK();
                break;
            case RSI:
                returnValue = itemData.getRsi6();
                break;
            case BIAS:
                returnValue = itemData.getBIAS6();
                break;
            case SAR:
                returnValue = itemData.getSAR();
                break;
            case MINUTE:
                returnValue = itemData.getRealPrice();
                break;
            case FIVE:
                returnValue = itemData.getRealPrice();
                break;
            case VOLUME:
                returnValue = itemData.getVolume();
                break;
        }
        return returnValue;
    }

    /**
     * The instanceof checks run in this order, so the first match wins if one listed class extends
     * another. Any other class, or null, gives null.
     */
    private ChartType resolveChartType(ChartRenderer chartRenderer) {
        if (chartRenderer != null) {
            if (chartRenderer instanceof PriceIndicator) {
                return ChartType.MINUTE;
            }
            if (chartRenderer instanceof PriceLineRenderer) {
                return ChartType.FIVE;
            }
            if (chartRenderer instanceof CandleChart) {
                return ChartType.KLINE;
            }
            if (chartRenderer instanceof MacdRenderer) {
                return ChartType.MACD;
            }
            if (chartRenderer instanceof VolumeRenderer) {
                return ChartType.VOLUME;
            }
            return null;
        } else {
            return null;
        }
    }

    public void setShowDate(boolean show) {
        this.showDate = show;
    }

    /**
     * The pattern is read on each draw, so a change shows on the next frame.
     */
    public void setDatePattern(String pattern) {
        this.datePattern = pattern;
    }

    public ChartRenderer getMainAxis() {
        return mainAxis;
    }

    public void setMainAxis(ChartRenderer mainAxis) {
        this.mainAxis = mainAxis;
    }

    public ChartRenderer getSecondAxis() {
        return secondAxis;
    }

    public void setSecondAxis(ChartRenderer secondAxis) {
        this.secondAxis = secondAxis;
    }

    public void setFifthAxis(ChartRenderer fifthAxis) {
        this.fifthAxis = fifthAxis;
    }

    public ChartRenderer getThirdAxis() {
        return thirdAxis;
    }

    public void setThirdAxis(ChartRenderer thirdAxis) {
        this.thirdAxis = thirdAxis;
    }

    public void setSixthAxis(ChartRenderer sixthAxis) {
        this.sixthAxis = sixthAxis;
    }

    public void setFourthAxis(ChartRenderer fourthAxis) {
        this.fourthAxis = fourthAxis;
    }

    /**
     * Each band getter returns a new rectangle from x 0 to chartBounds' width, with its top and
     * bottom given as fractions of chartBounds' height from the ChartBase getters. The top,
     * second, third and bottom bands stack downward, each adding one more fraction. Example:
     * height 1000 and getMaxValueOrNull() 0.5 give a top band of 0..500.
     */
    public RectF getTopRect() {
        return new RectF(0, 0,
                chartBounds.width(), chartBounds.height() * getMaxValueOrNull());
    }

    public RectF getBottomRect() {
        return new RectF(0, chartBounds.height() * (
                getMaxValueOrNull() + getMinPrice() + getAverage()),
                chartBounds.width(), chartBounds.height() * (
                getMaxValueOrNull() + getMinPrice() + getAverage() +
                        getMinValueOrNull()));
    }

    public RectF getSecondRect() {
        return new RectF(0, chartBounds.height() * (
                getMaxValueOrNull()),
                chartBounds.width(), chartBounds.height() * (
                getMaxValueOrNull() + getMinPrice()));
    }

    /**
     * Measured up from the bottom, this band ends getLabelOffset() of the height above the bottom
     * and is getMaxPrice() of the height tall. Example: height 1000, with 0.05 and 0.2, gives
     * 750..950.
     */
    public RectF getLowerRect() {
        return new RectF(0, chartBounds.height() - chartBounds.height() *
                (getMaxPrice() + getLabelOffset()),
                chartBounds.width(), chartBounds.height() - chartBounds.height() * getLabelOffset());
    }

    public RectF getThirdRect() {
        return new RectF(0, chartBounds.height() * (
                getMaxValueOrNull() + getMinPrice()),
                chartBounds.width(), chartBounds.height() * (
                getMaxValueOrNull() + getMinPrice() + getAverage()));
    }

    public void setChartBounds(RectF chartBounds) {
        this.chartBounds = chartBounds;
    }

    /**
     * Lets the host seed or clear the remembered touch. With null, the next onDraw uses the touch
     * y as given and picks the clamping area afresh.
     */
    public void setLastEvent(MotionEvent lastEvent) {
        this.lastEvent = lastEvent;
    }
}
