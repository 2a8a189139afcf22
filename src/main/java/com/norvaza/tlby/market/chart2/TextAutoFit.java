/*
 * Shrinks a TextView's font size in 1 px steps until the text fits the view width, less padding
 * and a 10 px margin. Measuring is done on a copy of the paint.
 */
package com.norvaza.tlby.market.chart2;

import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 逐步缩小 TextView 的字号，直到文字能放入给定宽度。
 */
public class TextAutoFit {

    public static float fitTextSize(TextView infoTv, int width, String text) {
        // For example, a width of 300 with 8 px padding on each side leaves 274 px.
        int availableWidth = width - infoTv.getPaddingLeft() - infoTv.getPaddingRight() - 10;
        if (availableWidth > 0 && !TextUtils.isEmpty(text)) {
            TextPaint textPaintClone = new TextPaint(infoTv.getPaint());
            float size = textPaintClone.getTextSize();
            while (textPaintClone.measureText(text) > availableWidth) {
                size -= 1f;
                textPaintClone.setTextSize(size);
            }
            // The size is applied in pixels to match getTextSize. With no room or empty text, the
            // view is left unchanged and its current size is returned.
            infoTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            return size;
        }
        return infoTv.getPaint().getTextSize();
    }
}
