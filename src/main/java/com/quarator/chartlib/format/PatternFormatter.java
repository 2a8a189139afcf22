/*
 * Formats doubles with one reused DecimalFormat per instance. Each call reapplies the current
 * pattern, restoring "0.00" when the pattern is null or empty.
 */
package com.quarator.chartlib.format;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class PatternFormatter {
    private static String DEFAULT_PATTERN = "0.00";
    private String pattern = DEFAULT_PATTERN;
    private DecimalFormat formatter;

    public PatternFormatter() {
        formatter = new DecimalFormat();
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String format(double num) {
        if (TextUtils.isEmpty(pattern)) pattern = DEFAULT_PATTERN;
        formatter.applyPattern(pattern);
        return formatter.format(num);
    }
}
