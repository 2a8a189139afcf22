/*
 * On Lollipop and later, lays content out under a fully transparent status bar and paints the bar
 * with a View instead of KitKat's translucent flag. The inherited setStatusBarColor wraps the
 * color in a ColorDrawable and so also runs this method. The inherited clearStatusBar removes the
 * view.
 */
package com.norvaza.common.utils.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class TransparentStatusBarImpl extends KitKatStatusBarImpl {

    public TransparentStatusBarImpl(Activity activity) {
        super(activity);
    }

    @Override
    protected void setStatusBarDrawable(Drawable drawable) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 如果没有下面这条会有半透明的效果
        window.setStatusBarColor(Color.TRANSPARENT);
        addStatusBarView();
        applyFitsSystemWindows();
        this.statusBarBackground = drawable;
        // statusBarView is non-null here because addStatusBarView ran just above.
        statusBarView.setBackground(drawable);
    }
}
