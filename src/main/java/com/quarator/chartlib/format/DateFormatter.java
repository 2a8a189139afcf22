/*
 * Formats a Date as text with a SimpleDateFormat built on each call from the given pattern. A null
 * or empty pattern falls back to the hyphenated year-month-day pattern, and a null date returns
 * null.
 */
package com.quarator.chartlib.format;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    public static final String DATE_COMPACT     = "yyyyMMdd";
    public static final String DATE_HYPHEN      = "yyyy-MM-dd";
    public static final String DATE_SLASH       = "yyyy/MM/dd";
    public static final String DATE_CHINESE     = "yyyy年MM月dd";
    public static final String TIME_HOUR_MINUTE = "HH:mm";
    public static final String DATE_MONTH_DAY   = "MM-dd";

    public static String format3(Date date, String pattern) {
        if (date == null) return null;
        if (pattern == null || pattern.length() == 0) pattern = DATE_HYPHEN;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

}
