/*
 * A FrameLayout that, on KitKat and later, records the system window insets it receives and
 * reports them to an optional listener. Before passing the insets on, it zeroes the left, top and
 * right sides, so the default handling in super sees only the bottom inset. StatusBarImpl wraps
 * the activity content in it.
 */
package com.norvaza.common.utils.statusbar;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

final class ConsumeInsetsFrameLayout extends FrameLayout {

    /**
     * The same Rect is reused for every callback, so a listener must copy any values it wants to
     * keep.
     */
    private Rect insets = new Rect();

    private InsetsChangedListener insetsListener;

    public interface InsetsChangedListener {

        void onInsetsChanged(Rect insets);
    }

    public ConsumeInsetsFrameLayout(Context context) {
        super(context);
    }

    public ConsumeInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConsumeInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.insets.left = insets.left;
            this.insets.top = insets.top;
            this.insets.right = insets.right;
            this.insets.bottom = insets.bottom;
            // Bottom is left as received. Below KitKat the insets pass through unchanged and no
            // listener is called.
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
            if (insetsListener != null) {
                insetsListener.onInsetsChanged(this.insets);
            }
        }
        return super.fitSystemWindows(insets);
    }

    public void setOnInsetsChangedListener(InsetsChangedListener listener) {
        this.insetsListener = listener;
    }
}
