/*
 * Numbers candle periods in two bands: day through year as 0 to 4, and one to sixty minutes as 100
 * to 104. The fields are not final, so any code can reassign them at runtime.
 */
package com.norvaza.security.bean.param;

public class KLinePeriod {
    public static int KLINE_PERIOD_MONTH = 2; //月
    public static int KLINE_PERIOD_WEEK = 1;   //周
    public static int KLINE_PERIOD_SEASON = 3; //季
    public static int KLINE_PERIOD_YEAR = 4;  //年
    public static int KLINE_PERIOD_DAY = 0;           //日
    /**
     * One past the highest calendar period, so calendar periods satisfy 0 <= p < 5.
     */
    public static int KLINE_PERIOD_SIZE = 5;  //k线总的个数

    public static int KLINE_PERIOD_1MIN = 100; //1分钟K线
    public static int KLINE_PERIOD_5MIN = 101;  //5分钟K线
    public static int KLINE_PERIOD_15MIN = 102; //15分钟K线
    public static int KLINE_PERIOD_30MIN = 103; //30分钟K线
    public static int KLINE_PERIOD_60MIN = 104; //60分钟K线
    /**
     * One past 104, so minute periods satisfy 100 <= p < 105, which is five values.
     */
    public static int KLINE_PERIOD_MIN_SIZE = 105;  //分钟级别k线总的个数
}
