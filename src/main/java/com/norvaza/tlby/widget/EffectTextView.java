/*
 * Text view that darkens its background while pressed and clicks only when the finger is lifted
 * inside its screen bounds. onTouchEvent drives both the effect and the click, and getViewBounds
 * supplies the screen rectangle for the hit test.
 */
package com.norvaza.tlby.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class EffectTextView extends TextView {

    public EffectTextView(Context context) {
        super(context);
    }

    public EffectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                applyPressEffect();
                return true;
            case MotionEvent.ACTION_UP:
                // Raw coordinates are screen-based, matching getViewBounds; for example, a view at
                // (100, 200) sized 50 by 40 clicks on an UP at (120, 230) but not at (160, 230).
                float eventX = event.getRawX();
                float eventY = event.getRawY();
                if (getViewBounds(this).contains(eventX, eventY)) {
                    performClick();
                }
                clearPressEffect();
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPressEffect();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * set the press effect
     */
    private void applyPressEffect() {
        Drawable drawable = getBackground();
        if (drawable != null) {
            // MULTIPLY with light gray scales each color channel down, which darkens the
            // background.
            drawable.setColorFilter(0xffcccccc, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * clear the press effect
     */
    private void clearPressEffect() {
        Drawable drawable = getBackground();
        if (drawable != null) {
            drawable.clearColorFilter();
        }
    }

    public static RectF getViewBounds(View view) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(
                location[0],
                location[1],
                location[0] + view.getWidth(),
                location[1] + view.getHeight()
        );
    }
}
