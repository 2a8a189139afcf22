/*
 * Draws its text with its own Paint so the glyphs' ink touches the top-left corner, leaving out
 * TextView's font padding. onMeasure sizes the view from the same ink bounds that onDraw uses,
 * through measureText, which fills the shared textBounds.
 */
package com.norvaza.tlby.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

@SuppressLint("AppCompatCustomView")
public class TextViewNoPadding extends TextView {

    /**
     * Shared by measureText and onDraw; measureText sets its size from the view's current text
     * size before each use.
     */
    private final Paint paint = new Paint();
    private final Rect textBounds = new Rect();

    public TextViewNoPadding(Context context) {
        super(context);
    }

    public TextViewNoPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewNoPadding(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Only the plain string is drawn, with the current text color, so spans, gravity and
        // ellipsizing are not applied.
        String text = measureText();
        int left = textBounds.left;
        int bottom = textBounds.bottom;
        // Moves the bounds so the ink starts at 0,0, which makes textBounds.bottom equal to the
        // ink height.
        textBounds.offset(-textBounds.left, -textBounds.top);
        paint.setAntiAlias(true);
        paint.setColor(getCurrentTextColor());
        // Shifting by -left and placing the baseline at height minus the original bottom, which
        // equals -top, puts the ink at the origin. For example, bounds with left 2, top -20 and
        // bottom 5 draw at x -2 and baseline 20.
        canvas.drawText(text, -left, textBounds.bottom - bottom, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureText();
        // Size is the ink width plus 10 and the height above the baseline plus 10. This overrides
        // the size TextView computed in super.onMeasure.
        setMeasuredDimension(textBounds.width() + 10, -textBounds.top + 10);
    }

    private String measureText() {
        String text = getText().toString();
        int length = text.length();
        paint.setTextSize(getTextSize());
        // The ink bounds come from the glyph shapes, so top is negative above the baseline.
        paint.getTextBounds(text, 0, length, textBounds);
        // Tweak to handle the case where the text is the empty string.
        if (length == 0) {
            textBounds.right = textBounds.left;
        }
        return text;
    }

}
