/*
 * Codes that label each block of quote data by kind, with 0 meaning undefined or invalid. Above
 * 100 the tens digit groups the kinds: 10x for snapshots, 11x for quote info, 12x for candles and
 * minute data, 13x for trades and fund quotes, 14x for status and session time, 16x for orders and
 * 17x for ex-rights data.
 */
package com.norvaza.security.bean.param;

public class QuoteDataType {

    public static final int QUOTE_TYPE_UNDEFINE = 0;          //未定义(无效数据)
    public static final int QUOTE_TYPE_SNAP_SHOT = 100;       //快照
    public static final int QUOTE_TYPE_SNAP_SHOT_AUX = 101;   //快照扩展
    public static final int QUOTE_TYPE_SNAP_SHOT_CALC = 102;  //快照计算
    public static final int QUOTE_TYPE_TRADE_STAT_BY_VAL_VOL = 103;//价量统计
    /**
     * Declared with the snapshot group but numbered 126, so it falls in the 12x band.
     */
    public static final int QUOTE_TYPE_TRADE_STAT_BY_VAL_VOL_MIN = 126;//分钟价量统计

    public static final int QUOTE_TYPE_QUOTE_INFO = 110;        //行情资料
    public static final int QUOTE_TYPE_KLINE_MIN = 120;         //K线(分钟)
    public static final int QUOTE_TYPE_AUTO_MIN_KLINE = 121;    //K线(复权分钟)
    public static final int QUOTE_TYPE_KLINE_AUCTION_PRICE = 123;       //K线(竞价价格)
    public static final int QUOTE_TYPE_KLINE_AU_PR_PRV_CHG = 124;       //K线(竞价涨跌)
    public static final int QUOTE_TYPE_LEADER_INDEX_MIN = 125; //K线(领导指数分钟)

    /**
     * 122 is declared apart from the candle codes, yet it sits between 121 and 123.
     */
    public static final int QUOTE_TYPE_MIN_DATA = 122; //分钟数据

    public static final int QUOTE_TYPE_TRADE_RECORD = 130; //成交记录(逐笔)
    public static final int QUOTE_TYPE_TRADE_STAT_BY_PX = 131; //分价统计

    public static final int QUOTE_TYPE_FUND = 132; //基金行情
    public static final int QUOTE_TYPE_MARKET_TIME = 141; //行情时间设置
    public static final int QUOTE_TYPE_EXIT = 142; //退盘
    public static final int QUOTE_TYPE_STOCK_STATUS = 140; //股票状态更新
    /**委托相关**/
    public static final int QUOTE_TYPE_ENTRUST_CHANGE_DETAIL = 165; //委托逐笔成交(委托变更明细)
    public static final int QUOTE_TYPE_ORDER_RECORD = 160; //委托记录(委托逐笔)
    public static final int QUOTE_TYPE_ORDER_QUEUE = 166;//委托队列(委托序列)

    public static final int QUOTE_TYPE_UDA_INFO = 170; //除权除息信息
    public static final int QUOTE_TYPE_UDE_INFO_MIN = 171; //除权除息信息(分钟快照)
}
