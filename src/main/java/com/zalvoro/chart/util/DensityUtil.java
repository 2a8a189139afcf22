/*
 * Converts dp and sp to pixels and pixels back to dp from the display metrics; int results round
 * to nearest, float results keep the fraction.
 */
package com.zalvoro.chart.util;

import android.content.Context;

/**
 * dp/sp 与像素换算（DensityUtils、DisplayUtils 也是它）
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds non-negative values to nearest: 1.5 dp at density 2.75
        // gives 4.625, which becomes 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** 不取整，细线也不为 0 */
    public static float dpToPxSafe(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float strokeToPx(Context context, float dp) {
        // So 0.3 dp at density 2, which is 0.6, still yields a 1 px stroke.
        return Math.max(1f, dpToPxSafe(context, dp));
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
