/*
 * Edit text capped at four characters that draws a row of four outlined boxes behind its text and
 * calls a listener once the fourth character is in. Box width is the view width minus the gaps,
 * split evenly. The padding and stroke-color setters trigger a redraw.
 */
package com.norvaza.tlby.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.norvaza.tlby.widget.TextWatcherAdapter;

/**
 * 图片验证码输入框：每位一个方格，输满后回调
 */
public class CodeView extends AppCompatEditText {

    /**
     * One constant drives the length filter, the completion check and the number of boxes drawn.
     */
    private static final int CODE_LENGTH = 4;
    private int mPadding;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnInputFinishListener onInputFinishListener;

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The filter blocks a fifth character, so a length of four is the only finished state;
        // setFilters replaces any filters set from XML.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onAfterTextChanged(Editable s) {
                // Fires on every change that leaves exactly four characters, e.g. replacing the
                // last character calls the listener again.
                if (s.length() == CODE_LENGTH && onInputFinishListener != null) {
                    onInputFinishListener.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setmPadding(int padding) {
        this.mPadding = padding;
        invalidate();
    }

    public void setmStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        this.onInputFinishListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 400 and padding 20 give (400 - 60) / 4 = 85 per box, with boxes starting
        // at 0, 105, 210 and 315.
        float box = (getWidth() - mPadding * (CODE_LENGTH - 1)) / (float) CODE_LENGTH;
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = i * (box + mPadding);
            // The bottom edge stops at height - 1 so the stroke stays inside the view.
            canvas.drawRect(left, 0, left + box, getHeight() - 1, strokePaint);
        }
        // The text is drawn after the boxes so it sits on top of them.
        super.onDraw(canvas);
    }

    public interface OnInputFinishListener {
        void onInputFinish(String text);
    }
}
