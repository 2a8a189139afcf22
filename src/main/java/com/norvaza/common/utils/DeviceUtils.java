/*
 * Detects a display cutout from the decor view's root window insets and reports its top safe inset
 * in pixels. Below API 28, or while insets are unavailable because the view is not attached, it
 * reports no notch and a height of 0.
 */
package com.norvaza.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * 刘海屏判断
 */
public class DeviceUtils {

    private static DisplayCutout getCutout(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return null;
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean hasNotch(Activity activity) {
        return getCutout(activity) != null;
    }

    public static int getNotchHeight(Activity activity) {
        DisplayCutout cutout = getCutout(activity);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
