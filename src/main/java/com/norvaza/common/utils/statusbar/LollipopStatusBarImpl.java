/*
 * Sets the status bar color directly on the window, then applies the fits setting to the content.
 * Drawables are ignored, and clearStatusBar leaves the last color in place.
 */
package com.norvaza.common.utils.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LollipopStatusBarImpl extends DefaultStatusBarImpl {

    public LollipopStatusBarImpl(Activity activity) {
        super(activity);
    }

    @Override
    protected void setStatusBarColor(int color) {
        activity.getWindow().setStatusBarColor(color);
        applyFitsSystemWindows();
    }

    @Override
    protected void setStatusBarDrawable(Drawable drawable) {
    }

    @Override
    protected void clearStatusBar() {
    }
}
