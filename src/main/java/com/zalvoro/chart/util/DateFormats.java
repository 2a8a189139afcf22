/*
 * Shared date pattern strings plus a formatting helper that handles null input.
 */
package com.zalvoro.chart.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class DateFormats {
    public static final String ISO_DATE = "yyyy-MM-dd";
    public static final String CN_DATE = "yyyy年MM月dd";
    public static final String COMPACT_DATE = "yyyyMMdd";
    public static final String SLASH_DATE = "yyyy/MM/dd";
    public static final String TIME = "HH:mm";
    public static final String SHORT_DATE = "MM-dd";

    /*
     * 格式化日期，格式为空时使用 yyyy-MM-dd
     */
    public static String format2(Date date, String format) {
        // A null date returns null before the pattern is looked at.
        if (date == null) {
            return null;
        }
        if (format == null || format.length() == 0) {
            format = ISO_DATE;
        }
        // A new formatter is made per call, so calls share no formatter state.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }
}
