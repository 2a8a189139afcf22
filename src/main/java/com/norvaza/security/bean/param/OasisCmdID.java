/*
 * Assigns the command codes a request carries, spaced in bands so that related requests sit
 * together. 0 and 1 handle subscription, 61 to 64 tick trade and order data, and 71 to 80 sorting,
 * file and test requests. 90 to 99 cover candles, limit statistics, indicators and margin data,
 * and 300 to 304 cover minute candles.
 */
package com.norvaza.security.bean.param;

public class OasisCmdID {

    public final static int OASIS_CMD_SUBSCRIBE = 0;        //鉴权，证券列表订阅和取消订阅
    public final static int OASIS_CMD_SUBSCRIBE_DMA = 1;    //对DMA客户机使用,纯订阅

    public final static int OASIS_REQUEST_TRADE = 61;           //逐笔成交
    public final static int OASIS_REQUEST_TRADE_STAT_BY_PX = 62;//分价成交
    public final static int OASIS_REQUEST_ORDER = 63;           //委托逐笔
    public final static int OASIS_REQUEST_PXORDER = 64;         //委托序列

    public final static int OASIS_REQUEST_SORT = 71;            //漏斗排序
    public final static int OASIS_REQUEST_COMP_SORT = 72;       //数据分时排序业务，N次排
    public final static int OASIS_REQUEST_HIGH_LIMIT_SORT = 73; //涨停排序
    public final static int OASIS_REQUEST_LOW_LIMIT_SORT = 74;  //跌停排序

    public final static int OASIS_REQUEST_FILE = 76;            //请求XML类型文件
    public final static int OASIS_REQUEST_FILE_INFO = 77;       //请求XML文件的日期信息
    public final static int OASIS_REQUEST_OPTIONAL = 78;          //请求自选类型文件
    public final static int OASIS_REQUEST_TEST = 80;            //测试股票

    /**
     * Day, week, month, season and year run 90 to 94, in the same order KLinePeriod numbers them 0
     * to 4, so each code is that period plus 90; for example, month 2 lines up with 92.
     */
    public final static int OASIS_REQUEST_KLINE_DAY = 90;           //日级别K线
    public final static int OASIS_REQUEST_KLINE_WEEK = 91;          //周级别K线
    public final static int OASIS_REQUEST_KLINE_MONTH = 92;         //月级别K线
    public final static int OASIS_REQUEST_KLINE_SEASON = 93;        //季级别K线
    public final static int OASIS_REQUEST_KLINE_YEAR = 94;          //年级别K
    public final static int OASIS_REQUEST_KLINE_DAY_FWD_RIGHT = 95;    //日级别前向复权K线
    public final static int OASIS_REQUEST_KLINE_DAY_BWD_RIGHT = 96; //日级别后向复权K线
    public final static int OASIS_REQUEST_HISTORY_LIMIT_COUNT = 97; //涨停天数统计
    public final static int OASIS_REQUEST_NORM = 98;        //算法指标
    public final static int OASIS_REQUEST_FUND = 99;        //融资融券

    /**
     * Minute codes sit 200 above KLinePeriod's minute values; for example, 5-minute is 101 there
     * and 301 here.
     */
    public final static int OASIS_REQUEST_KLINE_1MIN = 300;        //1分钟K线
    public final static int OASIS_REQUEST_KLINE_5MIN = 301;        //5分钟K线
    public final static int OASIS_REQUEST_KLINE_15MIN = 302;       //15分钟K线
    public final static int OASIS_REQUEST_KLINE_30MIN = 303;       //30分钟K线
    public final static int OASIS_REQUEST_KLINE_60MIN = 304;       //60分钟K线
}
