/*
 * Renders a histogram of each item's getDxxlShort value measured from the zero line, with a line
 * through the same values and a second line through getDxxlMa, then prints two scale values at the
 * right edge. getItemHeight and getItemBottom clamp each item's extremes so that zero always lies
 * inside the reported range, keeping the bar baseline on scale. drawLegend writes the item's SHORT
 * and MA1 values side by side.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zalvoro.chart.bean.DxxlData;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

public class MaRenderer<T extends DxxlData> extends ChartBase {

    private int shortUpColor = Color.rgb(230, 53, 53);
    private int shortDownColor = Color.rgb(0, 145, 0);
    private int textColor = Color.rgb(221, 223, 237);
    private int maColor = Color.rgb(255, 191, 62);
    private int shortWidth = 1;
    private int maWidth = 1;
    /**
     * Read only once, in initPaints, to choose between a filled and an outlined bar style.
     */
    private boolean filled = true;

    private Paint barPaint, linePaint, maPaint;


    @Override
    public float getMinValue(Object item) {
        return getItemBottom((T)item);
    }

    @Override
    public void drawLegend(Canvas canvas, Object item) {
        drawItem(canvas, (T) item);
    }

    @Override
    public float getMaxValue(Object item) {
        return getItemHeight((T)item);
    }

    public MaRenderer(Context context) {
        super(context);
        initPaints();
    }



    private void initPaints() {
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStrokeWidth(DensityUtil.dp2px(context, shortWidth));
        if (filled)
            barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        else
            barPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setColor(textColor);
        linePaint.setStrokeWidth(DensityUtil.dp2px(context, maWidth));

        maPaint = new Paint();
        maPaint.setStyle(Paint.Style.STROKE);
        maPaint.setAntiAlias(true);
        maPaint.setColor(maColor);
        maPaint.setStrokeWidth(DensityUtil.dp2px(context, maWidth));
    }



    @Override
    public void drawItems(Canvas canvas, List items) {
        if (items == null || items.isEmpty()) return;

        int size = items.size();
        Path path = new Path();

        for (int i = 0; i < size; i++) {
            T item = (T) items.get(i);
            float v = item.getDxxlShort();
            // A NaN short value skips both the line point and the bar for this item.
            if (Float.compare(Float.NaN, v) == 0) continue;
            float xx = getItemX(i) + getSpacing() / 2;
            float yy = getYForValue(v);
            if (i == 0) {
                path.moveTo(xx, yy);
            } else {
                if(Float.compare(Float.NaN, ((T) items.get(i - 1)).getDxxlShort()) == 0)
                    path.moveTo(xx, yy);
                else
                    path.lineTo(xx, yy);
            }
            // Bars occupy the middle half of the slot, from spacing/4 to 3·spacing/4; e.g. x 100
            // with spacing 20 gives 105 to 115.
            float left = getItemX(i) + getSpacing() / 4f;
            float right = getItemX(i) + getSpacing() / 4f * 3;
            float top, bottom;
            // Positive values draw from the value's y to the zero line in the up color; zero and
            // negative values swap the two ys and use the down color.
            if (item.getDxxlShort() > 0) {
                barPaint.setColor(shortUpColor);
                top = getYForValue(item.getDxxlShort());
                bottom = getYForValue(0);
            } else {
                barPaint.setColor(shortDownColor);
                bottom = getYForValue(item.getDxxlShort());
                top = getYForValue(0);
            }
            RectF rectF = new RectF(left, top, right, bottom);

            canvas.drawRect(rectF, barPaint);
        }
        // The short-value line and then the MA line are stroked after all bars so both sit on top
        // of them.
        canvas.drawPath(path, linePaint);
        drawMaPath(canvas, items);
        Rect bounds = new Rect();
        String text = "00";
        // The height of "00" in textPaint pushes the first label's baseline down so the top
        // label's glyphs fit below the top edge plus 2dp; the second label's baseline sits 2dp
        // above the bottom.
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int textHeight = bounds.height();
        canvas.drawText(NumberFormatter.formatDecimal(getCellWidth()), getWidth(), getTop() + DensityUtil.dp2px(context, 2) + textHeight, valuePaint);
        canvas.drawText(NumberFormatter.formatDecimal(getMaxOffset()), getWidth(), getHeight() - DensityUtil.dp2px(context, 2), valuePaint);
    }

    private void drawMaPath(Canvas canvas, List<T> items) {
        Path path = new Path();
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            if (Float.compare(Float.NaN, item.getDxxlMa()) == 0) continue;
            float x = getItemX(i) + getSpacing() / 2;
            float y = getYForValue(item.getDxxlMa());
            // Same gap rule as the short line: a NaN predecessor starts a new subpath.
            if (i == 0 || Float.compare(Float.NaN, items.get(i - 1).getDxxlMa()) == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, maPaint);
    }

    public void drawItem(Canvas canvas, T item) {
        if (item == null) return;

        // Legend text starts right of getWidth() by getAngle() converted from dp.
        float textLeft = getWidth() + DensityUtil.dp2px(context, getAngle());
        Rect bounds = new Rect();
        String text = "MA";
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int textHeight = bounds.height();
        // The baseline y depends on selected: one formula uses getAverage and getMinPrice, the
        // other getMaxPrice and getMinValueOrNull, and both are offset by half the text height of
        // "MA".
        float top;
        if(selected)
            top = getTop() - (((getHeight() - getTop()) / (getAverage()) * getMinPrice()) - textHeight) / 2;
        else
            top = getTop() - (((getHeight() - getTop()) / (getMaxPrice()) * getMinValueOrNull()) - textHeight) / 2;
        float diff;
        StringBuilder sb = new StringBuilder();
        sb.append(" SHORT:");
        sb.append(Float.compare(Float.NaN, item.getDxxlShort()) == 0? "--": DecimalUtils.formatTwoDecimals(item.getDxxlShort()));
        textPaint.setColor(textColor);
        canvas.drawText(sb.toString(), textLeft, top, textPaint);
        // The MA1 text is placed right after the measured width of the SHORT text, and the builder
        // is cleared and reused for it.
        diff = textPaint.measureText(sb.toString());
        sb.delete(0, sb.length());
        sb.append(" MA1:");
        sb.append(Float.compare(Float.NaN, item.getDxxlMa()) == 0?"--":DecimalUtils.formatTwoDecimals(item.getDxxlMa()));
        textPaint.setColor(maColor);
        canvas.drawText(sb.toString(), textLeft + diff, top, textPaint);
    }

    public float getItemHeight(T item) {
        // Starts at Float.MIN_VALUE, the smallest positive float, so with both values NaN the
        // result is that tiny positive number.
        float max = Float.MIN_VALUE;
        if (Float.compare(Float.NaN, item.getDxxlMa()) != 0) {
            max = item.getDxxlMa();
        }

        if (Float.compare(Float.NaN, item.getDxxlShort()) != 0) {
            if (max < item.getDxxlShort())
                max = item.getDxxlShort();
        }
        // Clamping at 0 keeps the zero baseline in range; e.g. MA -3 and short -5 give max -3,
        // which is returned as 0.
        if (max < 0) max = 0;
        return max;
    }

    public float getItemBottom(T item) {
        float min = Float.MAX_VALUE;
        if (Float.compare(Float.NaN, item.getDxxlMa()) != 0) {
            min = item.getDxxlMa();
        }

        if (Float.compare(Float.NaN, item.getDxxlShort()) != 0) {
            if (min > item.getDxxlShort())
                min = item.getDxxlShort();
        }

        // Mirror clamp: e.g. MA 2 and short 5 give min 2, which is returned as 0; with both values
        // NaN, Float.MAX_VALUE is clamped to 0 too.
        if (min > 0) min = 0;

        return min;
    }
}
