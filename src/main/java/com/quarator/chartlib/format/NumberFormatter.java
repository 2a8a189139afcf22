/*
 * Turns numbers into short display strings with two decimals. Once a value passes ten thousand or
 * a hundred million, it switches to the 万 or 亿 unit. The float, double and int-style variants
 * differ in how they treat small and negative values.
 */
package com.quarator.chartlib.format;

import java.text.DecimalFormat;
import java.util.Locale;

public class NumberFormatter {
    private static int[] UNIT_THRESHOLDS = new int[]{10000, 100000000};
    private static String[] UNIT_NAMES = new String[]{"万", "亿"};

    // 大数值转换成中文的 万，亿这种格式。123456789=1.23亿
    public static String formatCompactFloat(float value) {
        float compactValue = value;
        String unit = "";
        // Walks from the largest threshold down, so 123456789 picks 亿 (1.23亿) before 万 is tried; a
        // negative value passes no threshold and is printed without a unit.
        for (int i = UNIT_THRESHOLDS.length - 1; i >= 0; i--) {
            if (value > UNIT_THRESHOLDS[i]) {
                compactValue = value / UNIT_THRESHOLDS[i];
                unit = UNIT_NAMES[i];
                break;
            }
        }

        return String.format(Locale.getDefault(), "%.2f", compactValue) + unit;
    }

    // 万以下保留2位小数, 万以上，以万或亿为单位，保留2位小数
    // -123456789 = "-1.23亿"
    // -1234567 = "-123.46万"
    public static String formatCompactDouble(double num) {
        // Negative branches format the absolute value and prepend the sign, so -1234567 becomes
        // 123.46 and then "-123.46万". Values from -10000 up to 10000 fall through to plain
        // two-decimal output.
        if (num < -100000000) {
            return "-" + new DecimalFormat("0.00").format(Math.abs(num)*1.0/100000000) + "亿";
        } else if (num < -10000) {
            return "-" + new DecimalFormat("0.00").format(Math.abs(num)*1.0/10000) + "万";
        } else if (num < 10000){
            return new DecimalFormat("0.00").format(num);
        } else if (num < 100000000) {
            return new DecimalFormat("0.00").format(num*1.0/10000) + "万";
        } else {
            return new DecimalFormat("0.00").format(num*1.0/100000000) + "亿";
        }
    }

    // 万以下取整数，万以上以万或亿为单位，精确到小数点两位。 1234567=123.46万
    public static String formatCompactInt(double num){
        if (num < -100000000) {
            return "-" + new DecimalFormat("0.00").format(Math.abs(num)*1.0/100000000) + "亿";
        } else if (num < -10000) {
            return "-" + new DecimalFormat("0.00").format(Math.abs(num)*1.0/10000) + "万";
        } else if (num < 10000){
            // The int cast truncates toward zero, so 9999.9 prints as 9999 and -5.7 as -5.
            return String.valueOf((int)num);
        } else if (num < 100000000) {
            return new DecimalFormat("0.00").format(num*1.0/10000) + "万";
        } else {
            return new DecimalFormat("0.00").format(num*1.0/100000000) + "亿";
        }
    }

    // 小数两位 123456=123456.00
    public static String formatDecimal(double num) {
        return new DecimalFormat("0.00").format(num);
    }
}
