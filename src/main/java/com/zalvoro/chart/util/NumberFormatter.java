/*
 * Static formatters that turn numbers into two-decimal strings, dividing large values by a
 * threshold and adding the matching suffix.
 */
package com.zalvoro.chart.util;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 金额转换工具类
 */
public class NumberFormatter {


    /**
     * Parallel to suffixes: thresholds[i] is the divisor for suffixes[i], smallest first.
     */
    private static int[] thresholds = {
            10000,
            100000000
    };
    private static String[] suffixes = {
            "万",
            "亿"
    };

    /**
     * 将金额转成万或者亿，并加以后缀
     *
     * @param amount 金额
     */
    public static String formatCompact(float amount) {
        String unit = "";
        // Scanning from the largest threshold lets the biggest exceeded one win; > is strict, so
        // exactly 10000 stays 10000.00, and negative amounts never get a suffix.
        for (int i = thresholds.length - 1; i >= 0; i--) {
            if (amount > thresholds[i]) {
                amount = amount / thresholds[i];
                unit = suffixes[i];
                break;
            }
        }
        // Locale.getDefault decides the decimal separator.
        return String.format(Locale.getDefault(), "%.2f", amount) + unit;
    }

    /**
     * 将较大的数转换成保留两位小数、以万或亿为单位的形式
     */
    public static String formatLarge(double d) {
        // -25000 takes the second branch and gives -2.50万; -10000 itself falls through to the
        // plain 0.00 branch.
        if (d < -100000000) {
            //小于负一亿
            return "-" + new DecimalFormat("0.00").format(Math.abs(d) * 1.0 / 100000000) + "亿";
        } else if (d < -10000) {
            //小于负一万
            return "-" + new DecimalFormat("0.00").format(Math.abs(d) * 1.0 / 10000) + "万";
        } else if (d < 10000) {
            return new DecimalFormat("0.00").format(d);
        } else if (d < 100000000) {
            return new DecimalFormat("0.00").format(d * 1.0 / 10000) + "万";
        } else {
            return new DecimalFormat("0.00").format(d * 1.0 / 100000000) + "亿";
        }

    }

    /**
     * 将较大的数转换成保留两位小数、以万或亿为单位的形式，小于一万时取整数部分
     */
    public static String formatNumber(double d) {
        if (d < -100000000) {
            //小于负一亿
            return "-" + new DecimalFormat("0.00").format(Math.abs(d) * 1.0 / 100000000) + "亿";
        } else if (d < -10000) {
            //小于负一万
            return "-" + new DecimalFormat("0.00").format(Math.abs(d) * 1.0 / 10000) + "万";
        } else if (d < 10000) {
            // The int cast truncates toward zero: 9999.9 gives 9999 and -5.7 gives -5.
            return String.valueOf((int) d);
        } else if (d < 100000000) {
            return new DecimalFormat("0.00").format(d * 1.0 / 10000) + "万";
        } else {
            return new DecimalFormat("0.00").format(d * 1.0 / 100000000) + "亿";
        }

    }

    /**
     * 保留两位小数
     */
    public static String formatDecimal(double d) {
        return new DecimalFormat("0.00").format(d);
    }

}
