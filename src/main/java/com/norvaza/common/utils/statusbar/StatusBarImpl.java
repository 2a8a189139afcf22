/*
 * Base class for the status bar strategies. It holds the activity and the fitsStatusBar setting
 * that subclasses apply to the first child of android.R.id.content. It also supplies the status
 * bar height and can wrap the content so that inset changes reach a StatusBarInsetsListener.
 */
package com.norvaza.common.utils.statusbar;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

abstract class StatusBarImpl {

    /**
     * This is read only when applyFitsSystemWindows runs, so a change takes effect on the next
     * color or drawable call.
     */
    boolean fitsStatusBar = true;

    final Activity activity;

    public StatusBarImpl(Activity activity) {
        this.activity = activity;
    }

    /**
     * 将activity的content包装一层，以接收insets变化的回调
     */
    void wrapContentWithInsetsListener(StatusBarUtils.StatusBarInsetsListener listener) {
        ViewGroup contentFrameLayout = (ViewGroup) activity.findViewById(android.R.id.content);
        // setContentView must have run first so that a first child exists. A second call nests
        // another wrapper, and after wrapping, applyFitsSystemWindows targets the wrapper rather
        // than the original content.
        View parentView = contentFrameLayout.getChildAt(0);
        ConsumeInsetsFrameLayout consumeInsetsFrameLayout = new ConsumeInsetsFrameLayout(activity);
        contentFrameLayout.removeView(parentView);
        consumeInsetsFrameLayout.addView(parentView);
        contentFrameLayout.addView(consumeInsetsFrameLayout);
        consumeInsetsFrameLayout.setOnInsetsChangedListener(new ConsumeInsetsFrameLayout.InsetsChangedListener() {

            @Override
            public void onInsetsChanged(Rect insets) {
                if (listener != null) {
                    listener.onInsetsChanged(insets);
                }
            }
        });
    }

    /**
     * 设置状态栏背景颜色
     *
     * @param color Android 4.4设置状态栏透明并设置背景色，实现常用的Navi Drawer效果<br>
     *              Android 5.x 设置状态栏背景色
     */
    protected abstract void setStatusBarColor(int color);


    /**
     * 状态栏上的背景图
     */
    protected abstract void setStatusBarDrawable(Drawable drawable);

    /**
     * 清除设置的状态栏
     */
    protected abstract void clearStatusBar();

    /**
     * 获取状态栏高度
     */
    protected int getStatusBarHeight() {
        // Looks up the platform dimension by name. If it is missing, the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int statusBarHeightId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return activity.getResources().getDimensionPixelSize(statusBarHeightId);
    }

    protected void applyFitsSystemWindows() {
        ViewGroup contentFrameLayout = (ViewGroup) activity.findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        parentView.setFitsSystemWindows(isFitsStatusBar());
    }

    public void setFitsStatusBar(boolean fitsStatusBar) {
        this.fitsStatusBar = fitsStatusBar;
    }

    public boolean isFitsStatusBar() {
        return fitsStatusBar;
    }
}
