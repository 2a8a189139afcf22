/*
 * Measures text height from its glyph bounds and width from the paint's advance, both truncated to
 * int.
 */
package com.quarator.chartlib.graphics;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 文本测量
 */

public class TextMeasure {

    /**
     * One static Rect is reused by each height call.
     */
    private static Rect bounds = new Rect();

    public static int getTextHeight(Paint paint, String text) {
        if (text == null) {
            text = "";
        }
        bounds.set(0,0,0,0);
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public static int getTextWidth(Paint paint, String text) {

        if (text == null) {
            return 0;
        }

        return (int) paint.measureText(text);
    }

}
