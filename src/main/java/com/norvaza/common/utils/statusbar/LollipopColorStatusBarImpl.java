/*
 * Before setting the color, asks the decor view to lay content out under the status bar in a
 * stable way, then applies the fits setting. setSystemUiVisibility replaces every earlier
 * visibility flag, including a light-status-bar flag.
 */
package com.norvaza.common.utils.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LollipopColorStatusBarImpl extends LollipopStatusBarImpl {

    public LollipopColorStatusBarImpl(Activity activity) {
        super(activity);
    }

    @Override
    protected void setStatusBarColor(int color) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        applyFitsSystemWindows();
        super.setStatusBarColor(color);
    }
}
