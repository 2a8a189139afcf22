/*
 * Draws the first and last items' dates, formatted as year/month/day, as two labels on one shared
 * baseline, the first left-aligned and the last right-aligned. The text paint is built once by the
 * constructor and reused by every drawItems call. drawItems switches the paint's alignment between
 * the two labels. Both item-extent methods report 0.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;

import com.zalvoro.chart.bean.ChartItem;
import com.zalvoro.chart.util.DateFormats;

import java.util.List;

public class DateAxisRenderer<T extends ChartItem> extends ChartBase<T> {

    private TextPaint textPaint2;
    private int textColor = 0xFFDDDFED;
    private int textSize2 = 11;
    private int spacing = 2;
    private static final int gridColor2 = 0xFFDDDFED;
    private static final int defaultTextSize = 11;

    public DateAxisRenderer(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        textPaint2 = new TextPaint();
        textPaint2.setTextSize(spToPx(context, textSize2));
        textPaint2.setAntiAlias(true);
        textPaint2.setColor(textColor);
    }

    public static int spToPx(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive input, e.g. 11
        // sp at scale 2.75 gives 30.25 + 0.5, which truncates to 30.
        return (int) (spValue * fontScale+0.5f);
    }

    @Override
    public void drawItems(Canvas canvas, List<T> datas) {
        if (datas == null || datas.isEmpty()) return;
        T first = datas.get(0);
        T last = datas.get(datas.size() - 1);
        String leftDate = DateFormats.componentForDate(first.getDate(), "yyyy/MM/dd");
        String rightDate = DateFormats.componentForDate(last.getDate(), "yyyy/MM/dd");

        float leftX = this.getWidth();
        float rightX = this.getRight();
        float y = this.getTop();
        int textHeight;
        float dy;

        Rect rect = new Rect();
        // The bounds of the digits "15" give the text height used to centre the labels vertically.
        textPaint2.getTextBounds("15", 0, "15".length(), rect);
        textHeight = rect.height();

        // The result is a text baseline. Example: top 0, height 40, text height 8 gives 0 + (40 -
        // 0 + 8) / 2 = 24.
        dy = y + (getHeight() - y + textHeight)/2f;

        // Alignment has to be set before each drawText because one paint serves both labels. RIGHT
        // makes the second label end at rightX instead of starting there.
        textPaint2.setTextAlign(Paint.Align.LEFT);
        if (!TextUtils.isEmpty(leftDate)) {
            canvas.drawText(leftDate, leftX, dy, textPaint2);
        }

        textPaint2.setTextAlign(Paint.Align.RIGHT);
        if (!TextUtils.isEmpty(rightDate)) {
            canvas.drawText(rightDate, rightX, dy, textPaint2);
        }
    }

    @Override
    public float getItemHeight(T data) {
        return 0;
    }

    @Override
    public float getItemBottom(T data) {
        return 0;
    }


}
