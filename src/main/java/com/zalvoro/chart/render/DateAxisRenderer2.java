/*
 * Draws a row of short date labels under a chart. drawItems turns the item list into distinct
 * "MM-dd" strings through buildDateLabels, keeping the order in which they first appear. It then
 * paints at most the first five of them at fixed fractions of the span between getRight() and
 * getWidth(). The text size is converted from sp with spToPx once, at construction, and the same
 * label paint is reused for every draw. getItemHeight and getItemBottom return 0.
 */
package com.zalvoro.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;

import com.zalvoro.chart.bean.ChartItem;
import com.zalvoro.chart.util.DateFormats;

import java.util.ArrayList;
import java.util.List;

public class DateAxisRenderer2<T extends ChartItem> extends ChartBase<T> {

    private static final int defaultTextColor = 0xffdddfed;
    private static final int defaultTextSize = 11;
    private int textColor = 0xffdddfed;
    private TextPaint labelPaint;
    private int textSize = 11;
    private List<String> dateLabels = new ArrayList<>();

    public DateAxisRenderer2(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        labelPaint = new TextPaint();
        labelPaint.setTextSize(spToPx(context, textSize));
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(textColor);
    }

    //绘制底部日期
    @Override
    public void drawItems(Canvas canvas, List items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        float x = getWidth();
        float x2 = getRight();
        float top = getTop();
        Rect textBounds = new Rect();
        labelPaint.getTextBounds("15", 0, "15".length(), textBounds);
        int textHeight = textBounds.height();
        // The baseline centers the height of the digits "15" between top and getHeight(): top 0,
        // height 40 and text height 10 give y = 25.
        float y = top + (getHeight() - top + textHeight) / 2;
        // w is the width of a five-character "MM-dd" pattern, used to center each label on its
        // slot.
        float w = labelPaint.measureText("00-00");
        // The dateLabels field is replaced on every draw, so it always reflects the last list
        // drawn.
        dateLabels = buildDateLabels(items);
        int dateSize = dateLabels.size();
        if (dateSize > 0) {
            // Slots sit at 1/10, 3/10, 5/10, 7/10 and 9/10 of (getRight() - getWidth()); a span of
            // 1000 and w of 40 start the labels at 80, 280, 480, 680 and 880. A sixth or later
            // date gets no label.
            canvas.drawText(dateLabels.get(0), (x2 - x) / 10 - w / 2, y, labelPaint);//一份
        }
        if (dateSize > 1) {
            canvas.drawText(dateLabels.get(1), (x2 - x) / 10 * 3 - w / 2, y, labelPaint);
        }
        if (dateSize > 2) {
            canvas.drawText(dateLabels.get(2), (x2 - x) / 10 * 5 - w / 2, y, labelPaint);
        }
        if (dateSize > 3) {
            canvas.drawText(dateLabels.get(3), (x2 - x) / 10 * 7 - w / 2, y, labelPaint);
        }
        if (dateSize > 4) {
            canvas.drawText(dateLabels.get(4), (x2 - x) / 10 * 9 - w / 2, y, labelPaint);
        }
    }

    @Override
    public float getItemHeight(T item) {
        return 0;
    }

    @Override
    public float getItemBottom(T item) {
        return 0;
    }
    /**
     * 收集不重复的日期(MM-dd)作为dateLabels
     */
    private List<String> buildDateLabels(List<T> items) {
        if (items == null || items.isEmpty()) {
            return new ArrayList<>();
        }
        List<String> dateLabelsTmp = new ArrayList<>();
        int itemSize = items.size();
        for (int i = 0; i < itemSize; i++) {
            T item = items.get(i);
            String curDateStr = DateFormats.format2((item.getDate()), "MM-dd");
            // TextUtils.isEmpty is true for null as well as "", so an item whose date cannot be
            // formatted adds no label.
            if (TextUtils.isEmpty(curDateStr)) {
                continue;
            }
            boolean isCurDateInDateLabels = false;
            // Linear scan for an existing equal label, so the first occurrence of a date fixes its
            // position and later ones are dropped.
            for (int j = 0; j < dateLabelsTmp.size(); j++) {
                if (dateLabelsTmp.get(j).equals(curDateStr)) {
                    isCurDateInDateLabels = true;
                }
            }
            if (!isCurDateInDateLabels) {
                dateLabelsTmp.add(curDateStr);
            }
        }
        return dateLabelsTmp;
    }

    public static int spToPx(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel: 11 sp at scale 1.5 is 16.5,
        // plus 0.5 gives 17.0, so 17 px.
        return (int) (spValue * scale + 0.5f);
    }


}
