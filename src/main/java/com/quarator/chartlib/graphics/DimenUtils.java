/*
 * Converts dp to pixels by multiplying by the display density, so 4 dp at density 2.5 gives 10 px.
 */
package com.quarator.chartlib.graphics;

import android.content.Context;

public class DimenUtils {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
