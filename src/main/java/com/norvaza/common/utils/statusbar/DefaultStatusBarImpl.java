/*
 * Implements every status bar operation as a no-op. It is the fallback when the API level or
 * requested style has no matching strategy, and every other strategy extends it.
 */
package com.norvaza.common.utils.statusbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;

class DefaultStatusBarImpl extends StatusBarImpl {

    public DefaultStatusBarImpl(Activity activity) {
        super(activity);
    }

    @Override
    protected void setStatusBarColor(int color) {

    }

    @Override
    protected void setStatusBarDrawable(Drawable drawable) {

    }

    @Override
    protected void clearStatusBar() {

    }
}
