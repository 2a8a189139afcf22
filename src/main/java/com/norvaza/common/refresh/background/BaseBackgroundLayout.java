/*
 * Abstract FrameLayout base for views that implement the loading, error and empty states; both
 * constructors end in the two-argument super call.
 */
package com.norvaza.common.refresh.background;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseBackgroundLayout extends FrameLayout implements BackgroundStateView{

    public BaseBackgroundLayout(Context context) {
        this(context,null);
    }

    public BaseBackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
