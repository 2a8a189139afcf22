/*
 * Draws four NaN-tolerant series from MuchEmptyData items as lines, with a gradient bar per item
 * spanning each middle pair and each short pair, dots at levels 85 and 15, and a colored one-line
 * value legend. drawItems builds and strokes the two middle paths first. A second pass builds the
 * short paths and draws the bars, then strokes the short lines last so they sit on top. A NaN
 * value leaves a gap because the next valid point starts a new subpath. getMaxValue reports at
 * least 100 and getMinValue at most 0, so each item's range includes 0..100.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

import com.zalvoro.chart.bean.MuchEmptyData;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

public class PositionChart<T extends MuchEmptyData> extends ChartBase {
    private Paint linePaint;
    /**
     * Each color marks one series in its line, its end of the bar gradients, the dots and the
     * legend text. shortEmptyColor is also barPaint's initial color, which the gradient shader
     * replaces once set.
     */
    private int shortMuchColor = 0xffff4248;
    private int middleEmptyColor = 0xff02c465;
    private int middleMuchColor = 0xff2cffff;
    private int shortEmptyColor = 0xffffff00;
    /**
     * Half a dp in pixels, set in initPaints and shared by the line and bar paints.
     */
    private float strokeWidth;
    private Paint barPaint;

    public PositionChart(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        strokeWidth = DensityUtil.dpToPx(context, 0.5f);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeWidth);
        barPaint = new Paint();
        barPaint.setColor(shortEmptyColor);
        barPaint.setStrokeWidth(strokeWidth);
        barPaint.setAntiAlias(true);
    }

    /**
     * Returns early on null or empty input. Otherwise every element is cast to MuchEmptyData, so
     * the list must hold only that type.
     */
    @Override
    public void drawItems(Canvas canvas, List dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        Path shortMuchPath = new Path();
        Path shortEmptyPath = new Path();
        Path middleMuchPath = new Path();
        Path middleEmptyPath = new Path();
        for (int i = 0; i < dataList.size(); i++) {
            MuchEmptyData itemData = (MuchEmptyData) dataList.get(i);
            linePaint.setColor(middleEmptyColor);
            // Per-item dots at 85 and 15 form dotted guide levels; they are drawn before any line,
            // so lines pass over them.
            canvas.drawPoint(getItemX(i) + getSpacing() / 2.0f, getYForValue(85), linePaint);
            linePaint.setColor(shortMuchColor);
            canvas.drawPoint(getItemX(i) + getSpacing() / 2.0f, getYForValue(15), linePaint);
            float itemCenterX = getItemX(i) + getSpacing() / 2.0f;
            // A point starts a new subpath when it is the first item or the previous item's value
            // is NaN; otherwise it extends the line. Example: values 10, NaN, 20 give two isolated
            // points and no segment.
            if (!Float.isNaN(itemData.getMiddleEmpty())) {
                float middleEmptyY = getYForValue(itemData.getMiddleEmpty());
                if (i == 0) {
                    middleEmptyPath.moveTo(itemCenterX, middleEmptyY);
                } else if (Float.isNaN(((MuchEmptyData) dataList.get(i - 1)).getMiddleEmpty())) {
                    middleEmptyPath.moveTo(itemCenterX, middleEmptyY);
                } else {
                    middleEmptyPath.lineTo(itemCenterX, middleEmptyY);
                }
            }
            if (!Float.isNaN(itemData.getMiddleMuch())) {
                float middleMuchY = getYForValue(itemData.getMiddleMuch());
                if (i == 0) {
                    middleMuchPath.moveTo(itemCenterX, middleMuchY);
                } else if (Float.isNaN(((MuchEmptyData) dataList.get(i - 1)).getMiddleMuch())) {
                    middleMuchPath.moveTo(itemCenterX, middleMuchY);
                } else {
                    middleMuchPath.lineTo(itemCenterX, middleMuchY);
                }
            }
        }
        // The middle lines are stroked before the second loop, so the bars drawn there cover them.
        linePaint.setColor(middleMuchColor);
        canvas.drawPath(middleMuchPath, linePaint);
        linePaint.setColor(middleEmptyColor);
        canvas.drawPath(middleEmptyPath, linePaint);
        for (int i = 0; i < dataList.size(); i++) {
            MuchEmptyData itemData = (MuchEmptyData) dataList.get(i);
            float itemCenterX = getItemX(i) + getSpacing() / 2.0f;
            if (!Float.isNaN(itemData.getShortEmpty())) {
                float shortEmptyY = getYForValue(itemData.getShortEmpty());
                if (i == 0) {
                    shortEmptyPath.moveTo(itemCenterX, shortEmptyY);
                } else if (Float.isNaN(((MuchEmptyData) dataList.get(i - 1)).getShortEmpty())) {
                    shortEmptyPath.moveTo(itemCenterX, shortEmptyY);
                } else {
                    shortEmptyPath.lineTo(itemCenterX, shortEmptyY);
                }
            }
            if (!Float.isNaN(itemData.getShortMuch())) {
                float shortMuchY = getYForValue(itemData.getShortMuch());
                if (i == 0) {
                    shortMuchPath.moveTo(itemCenterX, shortMuchY);
                } else if (Float.isNaN(((MuchEmptyData) dataList.get(i - 1)).getShortMuch())) {
                    shortMuchPath.moveTo(itemCenterX, shortMuchY);
                } else {
                    shortMuchPath.lineTo(itemCenterX, shortMuchY);
                }
            }
            // The bar spans the slot minus half of getMinScale() at each end, then is inset a
            // quarter of that span on each side. Example: spacing 20 and getMinScale() 4 give
            // leftX x+2 and rightX x+18; offset 4 then yields x+6..x+14.
            float candleWidth = getMinScale();
            float barWidth = getSpacing();
            float leftX = getItemX(i) + candleWidth / 2.0f;
            float rightX = getItemX(i) + barWidth - candleWidth / 2.0f;
            if (!Float.isNaN(itemData.getMiddleMuch()) && !Float.isNaN(itemData.getMiddleEmpty())) {
                float topY = getYForValue(itemData.getMiddleMuch());
                float bottomY = getYForValue(itemData.getMiddleEmpty());
                int[] colors;
                float startY, endY;
                // The gradient starts at the y of the larger value, in that series' color, and
                // ends at the other value's y in its color, with CLAMP holding the end colors
                // beyond.
                if (itemData.getMiddleMuch() > itemData.getMiddleEmpty()) {
                    colors = new int[]{middleMuchColor, middleEmptyColor};
                    startY = topY;
                    endY = bottomY;
                } else {
                    colors = new int[]{middleEmptyColor, middleMuchColor};
                    startY = bottomY;
                    endY = topY;
                }
                LinearGradient linearGradient = new LinearGradient(0, startY, 0, endY, colors, new float[]{0f, 1f}, Shader.TileMode.CLAMP);
                // The shader is replaced for each bar, so barPaint keeps the last gradient after
                // this method returns.
                barPaint.setShader(linearGradient);
                barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                float offset = (rightX - leftX) / 4;
                canvas.drawRect(leftX + offset, startY, rightX - offset, endY, barPaint);
            }
            if (!Float.isNaN(itemData.getShortMuch()) && !Float.isNaN(itemData.getShortEmpty())) {
                float topY = getYForValue(itemData.getShortMuch());
                float bottomY = getYForValue(itemData.getShortEmpty());
                int[] colors;
                float startY, endY;
                if (itemData.getShortMuch() > itemData.getShortEmpty()) {
                    colors = new int[]{shortMuchColor, shortEmptyColor};
                    startY = topY;
                    endY = bottomY;
                } else {
                    colors = new int[]{shortEmptyColor, shortMuchColor};
                    startY = bottomY;
                    endY = topY;
                }
                LinearGradient linearGradient = new LinearGradient(0, startY, 0, endY, colors, new float[]{0f, 1f}, Shader.TileMode.CLAMP);
                barPaint.setShader(linearGradient);
                barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                float offset = (rightX - leftX) / 4;
                canvas.drawRect(leftX + offset, startY, rightX - offset, endY, barPaint);
            }
        }
        // The short lines are stroked after all bars, so they stay visible over them.
        linePaint.setColor(shortMuchColor);
        canvas.drawPath(shortMuchPath, linePaint);
        linePaint.setColor(shortEmptyColor);
        canvas.drawPath(shortEmptyPath, linePaint);
    }

    /**
     * Draws the legend for one item. The first string is measured only for its height h, which
     * centers the text row vertically.
     */
    public void drawItem(Canvas canvas, T itemData) {
        if (itemData == null) {
            return;
        }
        // The legend starts getAngle() dp to the right of this chart's getWidth() value.
        float leftX = getWidth() + DensityUtil.dpToPx(context, getAngle());
        String text = "持有";
        final Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        int h = rect.height();
        float statusY;
        if (selected) {
            // The text is placed above getTop() by half of a scaled panel height minus the text
            // height. When selected, the scale is getMinPrice()/getAverage(); otherwise it is
            // getMinValueOrNull()/getMaxPrice(). Example: top 100, height 300, average 4, min
            // price 1 and h 10 give (200 / 4 * 1 - 10) / 2 = 20, so statusY is 80.
            statusY = getTop() - ((getHeight() - getTop()) / getAverage() * getMinPrice() - h) / 2.0f;
        } else {
            statusY = getTop() - ((getHeight() - getTop()) / getMaxPrice() * getMinValueOrNull() - h) / 2.0f;
        }
        // A NaN value is shown as "--" instead of a number.
        String shortMuchText = " 短多:" + (Float.isNaN(itemData.getShortMuch()) ? "--" : DecimalUtils.formatTwoDecimals(itemData.getShortMuch()));
        String shortEmptyText = " 短空:" + (Float.isNaN(itemData.getShortEmpty()) ? "--" : DecimalUtils.formatTwoDecimals(itemData.getShortEmpty()));
        String middleMuchText = " 中多:" + (Float.isNaN(itemData.getMiddleMuch()) ? "--" : DecimalUtils.formatTwoDecimals(itemData.getMiddleMuch()));
        String middleEmptyText = " 中空:" + (Float.isNaN(itemData.getMiddleEmpty()) ? "--" : DecimalUtils.formatTwoDecimals(itemData.getMiddleEmpty()));
        // offset accumulates each drawn segment's measured width, so the four segments sit side by
        // side. textPaint is left in middleEmptyColor afterwards.
        float offset = 0;
        textPaint.setColor(shortMuchColor);
        canvas.drawText(shortMuchText, leftX + offset, statusY, textPaint);
        offset += textPaint.measureText(shortMuchText);
        textPaint.setColor(shortEmptyColor);
        canvas.drawText(shortEmptyText, leftX + offset, statusY, textPaint);
        offset += textPaint.measureText(shortEmptyText);
        textPaint.setColor(middleMuchColor);
        canvas.drawText(middleMuchText, leftX + offset, statusY, textPaint);
        offset += textPaint.measureText(middleMuchText);
        textPaint.setColor(middleEmptyColor);
        canvas.drawText(middleEmptyText, leftX + offset, statusY, textPaint);
    }

    @Override
    public float getMaxValue(Object itemData) {
        return getItemHeight((T) itemData);
    }

    @Override
    public float getMinValue(Object itemData) {
        return getItemBottom((T) itemData);
    }

    @Override
    public void drawLabels(Canvas canvas, Object itemData) {
        drawItem(canvas, (T) itemData);
    }

    /**
     * Starts from Float.MIN_VALUE, the smallest positive float, takes the largest non-NaN value,
     * and never returns less than 100. Example: 40, 120, NaN and 90 give 120; all values below 100
     * give 100.
     */
    public float getItemHeight(T itemData) {
        float maxValue = Float.MIN_VALUE;
        if (!Float.isNaN(itemData.getShortMuch()) && maxValue < itemData.getShortMuch()) {
            maxValue = itemData.getShortMuch();
        }
        if (!Float.isNaN(itemData.getShortEmpty()) && maxValue < itemData.getShortEmpty()) {
            maxValue = itemData.getShortEmpty();
        }
        if (!Float.isNaN(itemData.getMiddleMuch()) && maxValue < itemData.getMiddleMuch()) {
            maxValue = itemData.getMiddleMuch();
        }
        if (!Float.isNaN(itemData.getMiddleEmpty()) && maxValue < itemData.getMiddleEmpty()) {
            maxValue = itemData.getMiddleEmpty();
        }
        if (maxValue < 100.0f) {
            maxValue = 100.0f;
        }
        return maxValue;
    }

    /**
     * Starts from Float.MIN_VALUE, a tiny positive number, and keeps any smaller non-NaN value,
     * then caps the result at 0. Example: 30, -5 and 10 give -5; all-positive or all-NaN values
     * give 0.
     */
    public float getItemBottom(T itemData) {
        float minValue = Float.MIN_VALUE;
        if (!Float.isNaN(itemData.getShortMuch()) && minValue > itemData.getShortMuch()) {
            minValue = itemData.getShortMuch();
        }
        if (!Float.isNaN(itemData.getShortEmpty()) && minValue > itemData.getShortEmpty()) {
            minValue = itemData.getShortEmpty();
        }
        if (!Float.isNaN(itemData.getMiddleMuch()) && minValue > itemData.getMiddleMuch()) {
            minValue = itemData.getMiddleMuch();
        }
        if (!Float.isNaN(itemData.getMiddleEmpty()) && minValue > itemData.getMiddleEmpty()) {
            minValue = itemData.getMiddleEmpty();
        }
        if (minValue > 0.0f) {
            minValue = 0.0f;
        }
        return minValue;
    }
}
