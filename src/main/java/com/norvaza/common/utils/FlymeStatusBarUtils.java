/*
 * Sets or clears a dark status bar icon flag on the activity's window by reflecting on two
 * non-public WindowManager.LayoutParams fields, then reapplies the attributes. Where those fields
 * are absent, the reflection exception reaches the caller.
 */
package com.norvaza.common.utils;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 魅族 Flyme 状态栏深色图标
 */
public class FlymeStatusBarUtils {

    public static void setStatusBarDarkIcon(Activity activity, boolean dark) throws Exception {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
        Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
        darkFlag.setAccessible(true);
        meizuFlags.setAccessible(true);
        int bit = darkFlag.getInt(null);
        int value = meizuFlags.getInt(lp);
        // Only the flag bit changes: 0b100 with bit 0b001 becomes 0b101 when dark and 0b100 when
        // not.
        meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
        activity.getWindow().setAttributes(lp);
    }
}
