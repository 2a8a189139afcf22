/*
 * Draws a momentum panel for items carrying a DnljInfo: a stroked line through getMomentum, a
 * segmented line through getLineValue, and, per item, a vertical bar, an optional stick and up to
 * three marker dots. All shapes share one linePaint, so each drawing step sets the style and color
 * it needs; drawItems draws the two lines first in stroke mode, then switches to fill for bars and
 * dots. The range methods return Float.MIN_VALUE as the high and Float.MAX_VALUE as the low for
 * items without DNLJ or with NaN momentum. The legend shows momentum plus at most one marker
 * value, together with two scale labels.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.zalvoro.chart.bean.DnljData;
import com.zalvoro.chart.bean.indicator.DnljInfo;
import com.zalvoro.chart.util.DecimalUtils;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;

import java.util.List;

public class MomentumRenderer<T extends DnljData> extends ChartBase {


    private Paint linePaint;
    private float lineWidth = 0.5f;
    private int lineColor = Color.rgb(255, 66, 72);
    private int warningColor = Color.rgb(224, 32, 230);
    private int accentColor = Color.rgb(250, 190, 46);
    private int lowColor = Color.rgb(0, 194, 95);
    private int textColor = Color.WHITE;
    private int riseColor = Color.rgb(0, 153, 255);
    private int highColor = Color.rgb(85, 217, 255);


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

    public MomentumRenderer(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setStrokeWidth(DensityUtil.dp2px(context, lineWidth));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
    }



    @Override
    public void drawItems(Canvas canvas, List items) {

        if (items == null || items.isEmpty()) return;

        drawHighLine(canvas, items);
        drawLowLine(canvas, items);
        // The paint stays in fill mode after this loop, which is why drawHighLine and drawLowLine
        // set STROKE at their start.
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        for (int i = 0, count = items.size(); i < count; i++) {
            T item = (T) items.get(i);
            DnljInfo dnlj = item.getDNLJ();
            if (dnlj == null) continue;
            float top = getYForValue(dnlj.getBarStart());
            float bottom  = getYForValue(dnlj.getBarEnd());
            // The bar spans 3/8 to 5/8 of the slot; e.g. spacing 16 places it 6 to 10 past
            // getItemX(i).
            float left = getItemX(i) + getSpacing() * 1 / 8 * 3;
            float right = getItemX(i) + getSpacing() * 1 / 8 * 5;
            RectF rf = new RectF(left, top, right, bottom);
            // The bar color comes from the item's own data rather than from a field.
            linePaint.setColor(dnlj.getBarColor());
            canvas.drawRect(rf, linePaint);
            // Marker dots of radius 2dp sit at the slot center and are drawn in the order low,
            // warning, high, so a later dot covers an earlier one at the same y.
            if(Float.compare(Float.NaN, dnlj.getLowMark()) != 0) {
                linePaint.setColor(lowColor);
                canvas.drawCircle(getItemX(i) + getSpacing() / 2, getYForValue(dnlj.getLowMark()), DensityUtil.dp2px(context, 2), linePaint);
            }
            if(Float.compare(Float.NaN, dnlj.getWarningMark()) != 0) {
                linePaint.setColor(warningColor);
                canvas.drawCircle(getItemX(i) + getSpacing() / 2, getYForValue(dnlj.getWarningMark()), DensityUtil.dp2px(context, 2), linePaint);
            }
            if(Float.compare(Float.NaN, dnlj.getHighMark()) != 0) {
                linePaint.setColor(highColor);
                canvas.drawCircle(getItemX(i) + getSpacing() / 2, getYForValue(dnlj.getHighMark()), DensityUtil.dp2px(context, 2), linePaint);
            }
            // The vertical stick from getStickHigh to getStickLow is drawn in lineColor only when
            // getStickHigh is not NaN.
            if(Float.compare(Float.NaN, dnlj.getStickHigh()) != 0) {
                linePaint.setColor(lineColor);
                canvas.drawLine(getItemX(i) + getSpacing() / 2, getYForValue(dnlj.getStickHigh()), getItemX(i) + getSpacing() / 2, getYForValue(dnlj.getStickLow()), linePaint);
            }
        }
    }

    private void drawLowLine(Canvas canvas, List<T> items) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);
        Path path = new Path();
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            // Items without DNLJ or with a NaN line value contribute no point.
            if (item.getDNLJ() == null || Float.compare(Float.NaN, item.getDNLJ().getLineValue()) == 0) continue;
            float x = getItemX(i) + getSpacing() / 2;
            // A new subpath starts at the first item and after any item with no DNLJ or a NaN line
            // value, so gaps break the line; the whole path is stroked once after the loop.
            if (i == 0 || items.get(i - 1).getDNLJ() == null || Float.compare(Float.NaN, items.get(i - 1).getDNLJ().getLineValue()) == 0) {
                if(Float.compare(Float.NaN, item.getDNLJ().getLineValue()) == 0)
                    continue;
                path.moveTo(x, getYForValue(item.getDNLJ().getLineValue()));
            } else {
                if(Float.compare(Float.NaN, item.getDNLJ().getLineValue()) == 0) {
                    if(Float.compare(Float.NaN, items.get(i - 1).getDNLJ().getLineValue()) == 0)
                        continue;
                    else
                        canvas.drawPath(path, linePaint);
                    path = new Path();
                    continue;
                }

                if(Float.compare(Float.NaN, items.get(i - 1).getDNLJ().getLineValue()) == 0)
                    path.moveTo(x, getYForValue(item.getDNLJ().getLineValue()));
                else
                    path.lineTo(x, getYForValue(item.getDNLJ().getLineValue()));
            }
        }
        canvas.drawPath(path, linePaint);
    }

    private void drawHighLine(Canvas canvas, List<T> items) {
        linePaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            if (item.getDNLJ() == null || Float.compare(Float.NaN, item.getDNLJ().getMomentum()) == 0) continue;
            // Points sit at the slot's horizontal center, which is also the center of the bars.
            float x = getItemX(i);
            float y = getYForValue(item.getDNLJ().getMomentum());
            x = x + getSpacing() / 2;
            // Same gap rule as in drawLowLine: a missing or NaN predecessor starts a new subpath.
            if (i == 0 || items.get(i - 1).getDNLJ() == null || Float.compare(Float.NaN, items.get(i - 1).getDNLJ().getMomentum()) == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // The momentum line uses lowColor, matching its legend label.
        linePaint.setColor(lowColor);
        canvas.drawPath(path, linePaint);
    }

    public void drawItem(Canvas canvas, T item) {

        // Without DNLJ, neither the legend text nor the two scale labels below are drawn.
        if (item == null || item.getDNLJ() == null) return;

        float textLeft = getWidth() + DensityUtil.dp2px(context, getAngle());
        Rect bounds = new Rect();
        String text = "动能临界";
        // Only the first two characters are measured to get the text height.
        textPaint.getTextBounds(text, 0, 2, bounds);
        int textHeight = bounds.height();
        float top;
        // The baseline y is computed as in MaRenderer's legend: the selected branch uses
        // getAverage and getMinPrice, and the other uses getMaxPrice and getMinValueOrNull.
        if(selected)
            top = getTop() - (((getHeight() - getTop()) / (getAverage()) * getMinPrice()) - textHeight) / 2;
        else
            top = getTop() - (((getHeight() - getTop()) / (getMaxPrice()) * getMinValueOrNull()) - textHeight) / 2;
        float diff;
        StringBuilder sb = new StringBuilder();
        sb.append(" 动能:");
        sb.append(Float.compare(Float.NaN, item.getDNLJ().getMomentum()) == 0? "--": DecimalUtils.formatTwoDecimals(item.getDNLJ().getMomentum()));
        textPaint.setColor(lowColor);
        canvas.drawText(sb.toString(), textLeft, top, textPaint);
        // The marker text is drawn right after the momentum text, at its measured width.
        diff = textPaint.measureText(sb.toString());
        sb.delete(0, sb.length());
        // 只显示最后一个命中的标记
        if(Float.compare(item.getDNLJ().getWarningMark(), Float.NaN) != 0) {
            sb.append(" 警戒:");
            sb.append(DecimalUtils.formatTwoDecimals(item.getDNLJ().getWarningMark()));
            textPaint.setColor(warningColor);
        }
        if(Float.compare(item.getDNLJ().getHighMark(), Float.NaN) != 0) {
            sb.delete(0, sb.length());
            sb.append(" 逢高:");
            sb.append(DecimalUtils.formatTwoDecimals(item.getDNLJ().getHighMark()));
            textPaint.setColor(highColor);
        }
        if(Float.compare(item.getDNLJ().getLowMark(), Float.NaN) != 0) {
            sb.delete(0, sb.length());
            sb.append(" 低位:");
            sb.append(DecimalUtils.formatTwoDecimals(item.getDNLJ().getLowMark()));
            textPaint.setColor(lowColor);
        }

        // With no marker set the builder is empty, and nothing is drawn after the momentum text.
        if(!TextUtils.isEmpty(sb.toString()))
            canvas.drawText(sb.toString(), textLeft + diff, top, textPaint);

        // Unlike MaRenderer, the two scale labels are drawn here from the legend, so they appear
        // only when drawItem runs with a DNLJ.
        canvas.drawText(NumberFormatter.formatDecimal(getCellWidth()), getWidth(), getTop() + DensityUtil.dp2px(context, 2) + textHeight, valuePaint);
        canvas.drawText(NumberFormatter.formatDecimal(getMaxOffset()), getWidth(), getHeight() - DensityUtil.dp2px(context, 2), valuePaint);

    }

    public float getItemHeight(T item) {
        DnljInfo dnlj = item.getDNLJ();
        // Items without DNLJ or with NaN momentum return Float.MIN_VALUE, the smallest positive
        // float.
        if (dnlj == null || Float.compare(Float.NaN, item.getDNLJ().getMomentum()) == 0) return Float.MIN_VALUE;
        // Because max starts at Float.MIN_VALUE and comparisons with NaN are false, NaN bar ends
        // are ignored and the result never drops below that tiny positive value; e.g. bar ends -2
        // and -1 with no stick return Float.MIN_VALUE. Momentum itself is not part of the max.
        float max = Float.MIN_VALUE;
        if (max < dnlj.getBarStart()) {
            max = dnlj.getBarStart();
        }
        if (max < dnlj.getBarEnd()) {
            max = dnlj.getBarEnd();
        }
        if (Float.compare(Float.NaN, item.getDNLJ().getStickHigh()) != 0) {
            if(max < item.getDNLJ().getStickHigh())
                max = item.getDNLJ().getStickHigh();
        }
        return max;
    }

    public float getItemBottom(T item) {
        DnljInfo dnlj = item.getDNLJ();
        // Mirror of getItemHeight: skipped items return Float.MAX_VALUE, and the low is the least
        // of the bar ends and the stick low; e.g. bar ends 3 and 5 with stick low 1 give 1.
        if (dnlj == null || Float.compare(Float.NaN, dnlj.getMomentum()) == 0) return Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        if (min > dnlj.getBarStart()) {
            min = dnlj.getBarStart();
        }
        if (min > dnlj.getBarEnd()) {
            min = dnlj.getBarEnd();
        }

        if (Float.compare(Float.NaN, dnlj.getStickLow()) != 0) {
            if(min > item.getDNLJ().getStickLow())
                min = item.getDNLJ().getStickLow();
        }
        return min;
    }
}
