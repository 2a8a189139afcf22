/*
 * Formats and parses dates with SimpleDateFormat under Locale.CHINA. It builds a new formatter on
 * each call, so no formatter instance is shared. The many format, parse and pattern names are
 * aliases that end in formatDate or parseDate. A parse failure gives null, which convertFormat
 * turns back into the input string.
 */
package com.norvaza.tlby.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtils {
    /**
     * Several constants below are aliases: DATE_TIME_PATTERN and timeFormat equal this one, while
     * DATE_FORMAT and dateFormat equal COMPACT_DATE_PATTERN.
     */
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String PATTERN_TIME = "HH:mm";
    public static final String PATTERN_DAY = "MM-dd";
    public static final String DATE_TIME_PATTERN = PATTERN_DATE_TIME;
    public static final String DATE_PATTERN = PATTERN_DATE;
    public static final String COMPACT_DATE_PATTERN = "yyyyMMdd";
    public static final String DATE_FORMAT = COMPACT_DATE_PATTERN;
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String dateFormat = COMPACT_DATE_PATTERN;
    public static final String timeFormat = PATTERN_DATE_TIME;

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String format(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String format(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return format(millis, pattern);
    }

    /**
     * Uses timeFormat, which holds the full date-and-time pattern rather than PATTERN_TIME.
     */
    public static String formatMillis(long millis) {
        return format(millis, timeFormat);
    }

    public static String formatTimestamp(long millis) {
        return format(millis, PATTERN_DATE_TIME);
    }

    /**
     * A string that does not match the pattern yields null instead of an exception, so callers
     * must check for it.
     */
    public static Date parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String date, String pattern) {
        return parseDate(date, pattern);
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    /** 把 DATE_TIME_PATTERN 的时间串改写成另一格式 */
    public static String reformat(String dateTime, String pattern) {
        return convertFormat(dateTime, DATE_TIME_PATTERN, pattern);
    }

    public static String convertFormat(String date, String fromPattern, String toPattern) {
        Date parsed = parseDate(date, fromPattern);
        // When parsing fails, the input comes back unchanged, so a value that cannot be parsed is
        // shown as is rather than lost.
        return parsed == null ? date : formatDate(parsed, toPattern);
    }

    /** 秒级时间戳串转日期 */
    public static String convertDate(String seconds) {
        // The input is whole seconds, scaled here to milliseconds; a non-numeric string makes
        // parseLong throw.
        return format(Long.parseLong(seconds) * 1000L, PATTERN_DATE);
    }

    public static String currentDate() {
        return format(System.currentTimeMillis(), COMPACT_DATE_PATTERN);
    }
}
