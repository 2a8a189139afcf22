/*
 * Draws a bar chart sized for ten columns. Each BarItem supplies a label drawn along the bottom, a
 * bar colored by its trend, and its value printed above the bar. Spacing assumes ten bars across
 * the width, and bar heights scale against the largest value in the list. initPaints fixes the
 * text size and the dp-based bar width and gap. setData replaces the list and requests a redraw.
 */
package com.norvaza.tlby.market.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalvoro.chart.util.DensityUtil;

import java.util.List;

public class MarketVaryDistributionColumnarView extends View {
    private Paint paint;
    private Context context;

    private int defaultColor = 0xffe63535;
    private int downColor = 0xff00c523;
    private int flatColor = 0xff7e8191;
    private int labelColor = 0xff979aad;

    //条状背景宽度
    private int barWidth;
    //文字与条状之间间距
    private int barGap;

    private List<BarItem> data;

    public MarketVaryDistributionColumnarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initPaints();
    }

    private void initPaints() {
        paint = new Paint();
        paint.setStrokeWidth(DensityUtil.dpToPx(context,0.5f));
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtil.spToPx(context, 10));

        barWidth = DensityUtil.dpToPx(context,10);
        barGap = DensityUtil.dpToPx(context,6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.isEmpty()) {
            return;
        }

        //间距固定，条状宽度固定
        int gap = (getWidth() - barWidth * 10) / 11;
        for (int i = 0; i < data.size(); i++) {
            //绘制文字
            BarItem e = data.get(i);
            paint.setColor(labelColor);
            paint.setStyle(Paint.Style.FILL);

            // Each label is centered on gap/2 plus one column step per index, with its baseline
            // 1dp above the view's bottom.
            canvas.drawText(e.label, gap / 2 + (barWidth + gap) * i - textWidth(e.label) / 2, getHeight() - DensityUtil.dpToPx(context,1f), paint);

            //绘制条状背景
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // A trend of -1 uses the down color and 0 uses the flat color. Any other value uses
            // the up color.
            if (e.trend == -1) {//跌
                paint.setColor(downColor);
            } else if (e.trend == 0) {//持平
                paint.setColor(flatColor);
            } else {//涨
                paint.setColor(defaultColor);
            }
            // Each bar's bottom sits one text height plus barGap above the view's bottom, which
            // leaves a row for the label. The bar's top rises by valueToHeight.
            Rect rect = new Rect((barWidth + gap) * i, getHeight() - getTextHeight() - barGap - valueToHeight(e.value), (barWidth + gap) * i + gap, getHeight() - getTextHeight() - barGap);
            // Bars with a zero value are skipped so that no zero-height line is drawn, but their
            // value text is still drawn.
            if (e.value == 0) {//防止画出没有高度的线条
            } else {
                canvas.drawRect(rect, paint);
            }
            //绘制条状数值
            paint.setStyle(Paint.Style.FILL);
            //文字与文字上的间距固定
            canvas.drawText(String.valueOf(e.value), gap / 2 + (barWidth + gap) * i - textWidth(String.valueOf(e.value)) / 2, getHeight() - getTextHeight() - barGap * 2 - valueToHeight(e.value), paint);
        }
    }

    private int valueToHeight(int value) {
        // The usable height reserves two text rows, each one text height plus barGap. Example:
        // height 200, text height 10 and barGap 15 leave 200 - 50 = 150; with a maximum of 30, a
        // value of 10 maps to 50px.
        return (int) (1f * (getHeight() - (getTextHeight() + barGap) * 2) / getMaxValue() * value);
    }

    private int textWidth(String str) {
        if (TextUtils.isEmpty(str)) return 0;
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }

    /**
     * Measures only the first two characters of the sample string. This gives the height of digits
     * at the current text size, which is used as the height of a text row.
     */
    private int getTextHeight() {
        Rect rect = new Rect();
        paint.getTextBounds("1945", 0, 2, rect);
        return rect.height();
    }

    /**
     * Returns 0 for an empty list. The scan starts from Integer.MIN_VALUE, so a list of only
     * negative values returns its largest negative value.
     */
    private int getMaxValue() {
        if (context == null || data.isEmpty()) {
            return 0;
        }
        int maxValue = Integer.MIN_VALUE;
        for (int i = 0; i < data.size(); i++) {
            if (maxValue < data.get(i).value) {
                maxValue = data.get(i).value;
            }
        }
        return maxValue;
    }

    public void setData(List<BarItem> data) {
        this.data = data;
        invalidate();
    }

    /**
     * A plain mutable holder with a label, a value and a trend. The trend is read as -1, 0 or
     * anything else in onDraw.
     */
    public static class BarItem {
        public String label;
        public int value;
        public int trend;
    }
}
