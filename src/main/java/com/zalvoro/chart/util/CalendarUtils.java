/*
 * Static helpers that parse date strings with SimpleDateFormat and compare or compute calendar
 * weeks and months. The week methods make Monday the first day before they read or set
 * WEEK_OF_YEAR, so their week numbers agree. getWeekStartDate and getWeekOfYear both use the
 * COMPACT_DATE pattern from DateFormats, so the output of one fits the input of the other.
 */
package com.zalvoro.chart.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历工具
 */
public class CalendarUtils {
    /**
     * 比较两个日期是否属于同一周
     *
     * @return 属于同周返回true，否则返回false
     */
    public static boolean isSameWeek(String first, String last, String format) {
        // A new formatter is built each call with the caller's pattern; a parse error is only
        // printed, not rethrown.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date firstDate = null;
        Date lastDate = null;
        try {
            firstDate = sdf.parse(first);
            lastDate = sdf.parse(last);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar firstCalendar = Calendar.getInstance();
        Calendar lastCalendar = Calendar.getInstance();
        //设置周起始日为：周一
        firstCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        lastCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday first, a Sunday gets the same week number as the six days before it.
        firstCalendar.setTime(firstDate);
        lastCalendar.setTime(lastDate);
        int firstWeekOfYear = firstCalendar.get(Calendar.WEEK_OF_YEAR);
        int lastWeekOfYear = firstCalendar.get(Calendar.WEEK_OF_YEAR);
        return firstCalendar.get(Calendar.WEEK_OF_YEAR) == lastCalendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 比较两个日期是否属于同一年的同一月
     */
    public static boolean isSameMonth(String first, String last, String format) {
        // Month and year must both match, so the same month in two different years gives false.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date firstDate = null;
        Date lastDate = null;
        try {
            firstDate = sdf.parse(first);
            lastDate = sdf.parse(last);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar firstCalendar = Calendar.getInstance();
        Calendar lastCalendar = Calendar.getInstance();
        firstCalendar.setTime(firstDate);
        lastCalendar.setTime(lastDate);
        int month = firstCalendar.get(Calendar.MONTH);
        int lastMonth = lastCalendar.get(Calendar.MONTH);
        int lastYear = lastCalendar.get(Calendar.YEAR);
        return month == lastMonth && firstCalendar.get(Calendar.YEAR) == lastYear;
    }

    /**
     * 根据YEAR和WEEK_OF_YEAR得到周起始日
     *
     * @return yyyyMMdd格式的日期
     */
    public static String getWeekStartDate(int year, int weekOfYear) {
        // Starts from the current time; year, week and weekday are overwritten below, and the
        // yyyyMMdd output drops the time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        //设置年份
        calendar.set(Calendar.YEAR, year);
        //设置周
        calendar.set(Calendar.WEEK_OF_YEAR, weekOfYear);
        //设置周起始日星期一
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // The lenient Calendar resolves to the Monday of that week, which for week 1 can fall in
        // the previous year, so the returned year may differ from the argument.
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormats.COMPACT_DATE);
        return sdf.format(calendar.getTime());
    }

    /**
     * 根据日期计算当前是这一年的第几周
     *
     * @param date yyyyMMdd格式的日期
     */
    public static int getWeekOfYear(String date) {
        // The input must match yyyyMMdd; a parse error is printed and not rethrown.
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormats.COMPACT_DATE);
        Date sourceDate = null;
        try {
            sourceDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        //将周一设为一周的第一天
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(sourceDate);
        // The number also depends on the default locale's minimal days in the first week, which
        // Calendar.getInstance takes from it.
        return calendar.get(Calendar.WEEK_OF_YEAR);

    }

}
