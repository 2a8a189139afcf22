/*
 * Reads screen, status bar and navigation bar sizes in pixels, captures the activity window as a
 * bitmap, dims the window and positions popups. The plain and real size getters return 0 for a
 * null context, while the status bar getters return -1 when they fail. Both capture methods copy
 * the decor view's drawing cache and crop it to getScreenWidth by getScreenHeight. getBottomInset
 * chains isNavigationBarHiddenBySetting, navigationBarSettingKey, getNavigationBarHeight,
 * hasNavigationBar and getNavigationBarDimen. setWindowAlpha and DismissAlphaListener work as a
 * pair: the first lowers the window alpha and the listener restores it to 1 when the popup closes.
 */
package com.norvaza.tlby.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class ScreenUtils {

    /**
     * 获取屏幕的宽度
     *
     * @param context android上下文
     * @return 屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        if (context == null) return 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics reports the area available to the app, which can leave out system bars;
        // getRealScreenWidth and getRealScreenHeight use getRealMetrics for the full panel.
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 获取屏幕的高度
     *
     * @param context android上下文
     * @return 屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        if (context == null) return 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 通过反射获取状态栏高度
     *
     * @param context android上下文
     * @return 状态栏高度，获取失败返回-1
     */
    public static int getStatusBarHeight(Context context) {
        int result = -1;
        try {
            // The resource id is read by reflection from the platform's internal dimen class; any
            // failure along the way, such as a missing class or field, ends in the catch and
            // leaves the result at -1.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            int resourceId = Integer.parseInt(c.getField("status_bar_height").get(o).toString());
            result = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 通过资源标识获取状态栏高度
     *
     * @param activity 页面实例
     * @return 状态栏高度，未找到资源返回-1
     */
    public static int getActivityStatusBarHeight(Activity activity) {
        // A null activity gives 0, but a missing resource gives -1, so callers must treat both
        // values as no result.
        if (activity == null) return 0;
        int result = -1;
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) result = activity.getResources().getDimensionPixelSize(resId);
        return result;
    }

    /**
     * 获取当前屏幕截图，包含状态栏
     *
     * @param activity page实例
     * @return 截图的bitmap实例
     */
    public static Bitmap captureFullScreen(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The crop starts at the top-left corner and uses the screen size, so the status bar is
        // included.
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, 0,
                getScreenWidth(activity), getScreenHeight(activity));
        view.destroyDrawingCache();
        return bmp;
    }

    /**
     * 获取当前屏幕截图，不包含状态栏
     *
     * @param activity page实例
     * @return 截图的bitmap实例
     */
    public static Bitmap captureVisibleScreen(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top edge of the visible frame is taken as the status bar height; for example, a
        // frame top of 72 on a 2400-pixel-high screen crops rows 72 to 2400, which gives a bitmap
        // 2328 pixels high.
        int statusHeight = frame.top;
        Bitmap bp = Bitmap.createBitmap(bmp, 0, statusHeight, getScreenWidth(activity),
                getScreenHeight(activity) - statusHeight);
        view.destroyDrawingCache();
        return bp;
    }

    /**
     * 设置activity窗口透明度
     *
     * @param alpha    透明度大小0~1
     * @param activity activity实例
     */
    public static void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // alpha is expected in the range 0 to 1, where 1 is fully opaque; DismissAlphaListener
        // sets it back to 1.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * 显示一个具有兼容性的window
     *
     * @param window 窗口实例
     * @param v      页面实例
     * @param x      x坐标
     * @param y      y坐标
     */
    public static void showPopupCompat(PopupWindow window, View v, int x, int y) {
        // From API 24 the popup is placed with showAtLocation at absolute screen coordinates, with
        // no gravity: the anchor's top on screen plus its height plus y, so it sits just below the
        // anchor. For example, an anchor at screen y 300 with height 80 and y 10 gives 390. Older
        // versions call showAsDropDown with the same offsets.
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            window.showAtLocation(v, 0, x, location[1] + v.getHeight() + y);
        } else {
            window.showAsDropDown(v, x, y);
        }
    }

    /**
     * 获取手机的真实宽度，包括导航栏
     *
     * @param context android上下文
     * @return 屏幕的真实宽度
     */
    public static int getRealScreenWidth(Context context) {
        if (context == null) return 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics is available from API 17; older versions fall back to getMetrics, which
        // may leave out the navigation bar area.
        if (Build.VERSION.SDK_INT >= 17) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics.widthPixels;
    }

    /**
     * 获取手机的真实高度，包括导航栏
     *
     * @param context android上下文
     * @return 屏幕的真实高度
     */
    public static int getRealScreenHeight(Context context) {
        if (context == null) return 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= 17) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics.heightPixels;
    }

    public static class DismissAlphaListener implements PopupWindow.OnDismissListener {

        /**
         * Holds the activity whose window alpha was lowered, so the alpha can be reset to fully
         * opaque when the popup is dismissed.
         */
        Activity activity;

        public DismissAlphaListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            setWindowAlpha(1f, activity);
        }
    }

    /**
     * 获取底部的insets高度，以判断导航栏的高度
     *
     * @param context android上下文
     * @return 底部的insets高度
     */
    public static int getBottomInset(Context context) {
        // A navigation bar hidden through the system setting counts as no inset, even if its
        // height resource exists; otherwise context is cast to Activity, so it must be an Activity
        // or a ClassCastException is thrown.
        if (isNavigationBarHiddenBySetting(context)) {
            return 0;
        }
        // 判断是否允许导航栏显示
        return getNavigationBarHeight((Activity) context);
    }


    /**
     * android 4.2以上可以判断是否隐藏导航栏，通过设置。
     * 低版本一般都不支持修改导航栏
     *
     * @param context android上下文
     * @return 导航栏是否被设置成隐藏
     */
    public static boolean isNavigationBarHiddenBySetting(Context context) {
        if (Build.VERSION.SDK_INT < 17) {
            return false;
        }
        // A nonzero value of the brand-specific global setting means the bar is hidden; a missing
        // setting reads as 0, which means shown.
        if (Settings.Global.getInt(context.getContentResolver(), navigationBarSettingKey(), 0) == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断手机的key值
     *
     * @return key
     */
    public static String navigationBarSettingKey() {
        // The key depends on Build.BRAND, compared without regard to case; an empty brand and any
        // brand not listed both fall back to the default key.
        String device = android.os.Build.BRAND;
        if (TextUtils.isEmpty(device)) {
            return "navigationbar_is_min";
        }
        if (device.equalsIgnoreCase("HUAWEI")) {
            return "navigationbar_is_min";
        } else if (device.equalsIgnoreCase("XIAOMI")) {
            return "force_fsg_nav_bar";
        } else if (device.equalsIgnoreCase("VIVO")) {
            return "navigation_gesture_on";
        } else if (device.equalsIgnoreCase("OPPO")) {
            return "navigation_gesture_on";
        } else {
            return "navigationbar_is_min";
        }
    }

    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight(Activity context) {
        if (hasNavigationBar(context)) {
            return getNavigationBarDimen(context);
        }
        return 0;
    }

    /**
     * 判断是否有导航栏
     */
    public static boolean hasNavigationBar(Activity context) {
        // The bar counts as present only when the window contains the platform's navigation bar
        // background view and that view is VISIBLE.
        View nbb = context.findViewById(android.R.id.navigationBarBackground);
        if (null == nbb) {
            return false;
        }
        int vis = nbb.getVisibility();
        if (vis == View.GONE || vis == View.INVISIBLE) {
            return false;
        }
        return true;
    }

    public static int getNavigationBarDimen(Context context) {
        // Returns the platform's configured navigation bar height whether or not a bar is actually
        // shown, or 0 when the resource is absent; getNavigationBarHeight adds the visibility
        // check.
        int result = 0;
        //获取NavigationBar的高度
        int resourceId = context.getResources().getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
