/*
 * Formats a float to two fixed decimals with DecimalFormat's half-even rounding.
 */
package com.zalvoro.chart.util;

import java.text.DecimalFormat;

public class DecimalUtils {
    public static String formatTwoDecimals(float v){
        return new DecimalFormat("0.00").format(v);
    }
}
