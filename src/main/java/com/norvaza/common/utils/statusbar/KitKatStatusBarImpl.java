/*
 * Colors the status bar on KitKat by making the bar translucent and placing a plain View the
 * height of the status bar in the activity's content frame. setStatusBarColor wraps the color in a
 * ColorDrawable and goes through setStatusBarDrawable. That method sets the translucent flag, adds
 * the view once, applies the fits setting and then sets the background. clearStatusBar removes the
 * view and the flag.
 */
package com.norvaza.common.utils.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

@TargetApi(Build.VERSION_CODES.KITKAT)
class KitKatStatusBarImpl extends DefaultStatusBarImpl {

    /**
     * This is null until the first setStatusBarDrawable and again after clearStatusBar, so at most
     * one such view is in the content frame.
     */
    protected View statusBarView;

    protected Drawable statusBarBackground;

    public KitKatStatusBarImpl(Activity activity) {
        super(activity);
    }

    @Override
    protected void setStatusBarColor(int color) {
        setStatusBarDrawable(new ColorDrawable(color));
    }

    @Override
    protected void setStatusBarDrawable(Drawable drawable) {
        setTranslucentFlag(true);
        addStatusBarView();
        applyFitsSystemWindows();
        this.statusBarBackground = drawable;
        statusBarView.setBackground(drawable);
    }

    @Override
    protected void clearStatusBar() {
        removeStatusBarView();
        setTranslucentFlag(false);
    }

    protected void setTranslucentFlag(boolean translucent) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (translucent) {
            // Window attributes are written only when the flag actually changes.
            if ((winParams.flags & bits) == 0) {
                winParams.flags |= bits;
                win.setAttributes(winParams);
            }
        } else {
            if ((winParams.flags & bits) != 0) {
                winParams.flags &= ~bits;
                win.setAttributes(winParams);
            }
        }
    }

    protected void addStatusBarView() {
        if (statusBarView == null) {
            statusBarView = new View(activity);
            // The view is appended after the existing content, so it is drawn above it at the top.
            // The original content stays at index 0, which is the child applyFitsSystemWindows
            // reads.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            ViewGroup contentFrameLayout = (ViewGroup) activity.findViewById(android.R.id.content);
            contentFrameLayout.addView(statusBarView, params);
        }
    }

    protected void removeStatusBarView() {
        if (statusBarView != null) {
            ViewGroup contentFrameLayout = (ViewGroup) activity.findViewById(android.R.id.content);
            contentFrameLayout.removeView(statusBarView);
            statusBarView = null;
        }
    }
}
