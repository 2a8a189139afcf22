/*
 * Facade that picks one status bar strategy for an activity at construction and forwards color,
 * drawable, fits and insets calls to it. The static methods switch the status bar icons to dark
 * and back. They try a MIUI window flag through reflection first, then FlymeStatusBarUtils, then
 * on Marshmallow the light-status-bar flag. getStatusBarMode returns whichever of these succeeded
 * as a STYLE constant. That value can be passed to setStatusBarMode, clearStatusBarMode or the
 * constructor's mStyle.
 */
package com.norvaza.common.utils.statusbar;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.norvaza.common.utils.FlymeStatusBarUtils;

import java.lang.reflect.Method;

public class StatusBarUtils {

    public static final int STYLE_NONE = 0;
    public static final int STYLE_MIUI = 1;
    public static final int STYLE_FLYME = 2;
    public static final int STYLE_M = 3;

    /**
     * This equals STYLE_MIUI (1), so the one-argument constructor passes 1 for both styles. That
     * gives LollipopStatusBarImpl on API 21 and later and KitKatStatusBarImpl on API 19.
     */
    public static final int STYLE_DEFAULT = STYLE_MIUI;

    private final StatusBarImpl impl;

    public StatusBarUtils(Activity activity) {
        this(activity, STYLE_DEFAULT, STYLE_DEFAULT);
    }

    /**
     * Only API 19 reads miuiStyle and only API 21 and later reads mStyle; API 20 and anything
     * below 19 get the no-op strategy. mStyle follows the getStatusBarMode values: 1 gives
     * LollipopStatusBarImpl, 2 LollipopColorStatusBarImpl, 3 TransparentStatusBarImpl, and 0 the
     * no-op. For example, on API 23 a mode of 3 yields the transparent strategy.
     */
    public StatusBarUtils(Activity activity, int miuiStyle, int mStyle) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            if (miuiStyle == STYLE_MIUI) {
                impl = new KitKatStatusBarImpl(activity);
            } else {
                impl = new DefaultStatusBarImpl(activity);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mStyle == STYLE_DEFAULT) {
                impl = new LollipopStatusBarImpl(activity);
            } else if (mStyle == STYLE_FLYME) {
                impl = new LollipopColorStatusBarImpl(activity);
            } else if (mStyle == STYLE_M) {
                impl = new TransparentStatusBarImpl(activity);
            } else {
                impl = new DefaultStatusBarImpl(activity);
            }
        } else {
            impl = new DefaultStatusBarImpl(activity);
        }
    }

    /**
     * @param color Android 4.4设置状态栏透明并设置背景色，实现常用的Navi Drawer效果<br>
     *              Android 5.x 设置状态栏背景色
     */
    public void setStatusBarColor(int color) {
        impl.setStatusBarColor(color);
    }

    public void setStatusBarDrawable(Drawable drawable) {
        impl.setStatusBarDrawable(drawable);
    }

    public void setFitsStatusBar(boolean fitsStatusBar) {
        impl.setFitsStatusBar(fitsStatusBar);
    }

    public void setStatusBarInsetsListener(StatusBarInsetsListener listener) {
        // Each call wraps the content again, so call it once, after setContentView.
        impl.wrapContentWithInsetsListener(listener);
    }

    /**
     * 设置状态栏图标深色
     *
     * @return 不等于0则表示已成功设置状态栏为暗色
     */
    public static int getStatusBarMode(Activity activity) {
        // This does more than report: the first attempt that succeeds leaves dark icons applied.
        // Below API 19 nothing is tried and 0 is returned.
        int mode = STYLE_NONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (setMiuiStatusBarDark(activity, true)) {
                mode = STYLE_MIUI;
            } else if (setFlymeStatusBarDark(activity, true)) {
                mode = STYLE_FLYME;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                mode = STYLE_M;
            }
        }
        return mode;
    }

    /**
     * STYLE_NONE and unknown values do nothing.
     */
    public static void setStatusBarMode(Activity activity, int mode) {
        if (mode == STYLE_MIUI) {
            setMiuiStatusBarDark(activity, true);
        } else if (mode == STYLE_FLYME) {
            setFlymeStatusBarDark(activity, true);
        } else if (mode == STYLE_M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static void clearStatusBarMode(Activity activity, int mode) {
        if (mode == STYLE_MIUI) {
            setMiuiStatusBarDark(activity, false);
        } else if (mode == STYLE_FLYME) {
            setFlymeStatusBarDark(activity, false);
        } else if (mode == STYLE_M) {
            // Replaces all visibility flags with layout-fullscreen alone, which removes the
            // light-status-bar flag.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static void clearStatusBarDarkIcons(Activity activity) {
        // Flyme is tried only if MIUI fails, and the flags are reset only if both fail.
        if (!setMiuiStatusBarDark(activity, false) && !setFlymeStatusBarDark(activity, false)) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static boolean setFlymeStatusBarDark(Activity activity, boolean dark) {
        boolean result = false;
        try {
            FlymeStatusBarUtils.setStatusBarDarkIcon(activity, dark);
            // Any return without an exception counts as success.
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    public static boolean setMiuiStatusBarDark(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                // A missing class, field or method throws here, and the method returns false
                // before touching the system UI flags.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                //只需要状态栏Dark字体
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag); //狀態欄为深色
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//狀態欄为普通颜色
                }

                result = true;
            } catch (Exception e) {
                return false;
            }
            try {
                // On API 23 and later the platform flags are set as well, and failures here leave
                // the result true. Clearing uses SYSTEM_UI_FLAG_VISIBLE, which also drops
                // layout-fullscreen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        //新版本MIUI （状态栏颜色深色）
                        activity.getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        //新版本MIUI （状态栏颜色浅色）
                        activity.getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    public interface StatusBarInsetsListener {

        void onInsetsChanged(Rect insets);
    }
}
