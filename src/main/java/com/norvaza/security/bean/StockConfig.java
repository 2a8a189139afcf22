/*
 * Shared integer constants for field lengths, a record count, security type codes, market codes
 * and security property bits. There is no state and no method, so other code reads these values
 * directly. Type codes are whole codes, while property bits are single flags that can be held
 * together in one int.
 */
package com.norvaza.security.bean;

public  class StockConfig {

    public static final int STOCK_CODE_LEN = 12;
    public static final int STOCK_NAME_LEN = 24;
    public static final int STOCK_PRENAME_LEN = 4;
    public static final int STOCK_DESC_LEN = 8;
    public static final int INDUSTRY_CODE_LEN = 8;

    public static final int ENTRUST_RECORD_COUNT  = 50;

    //证券类型
    public final static int SECURITY_TYPE_OTHER		= 0x00000000;//其他
    public final static int SECURITY_TYPE_INDEX		= 0x10000000;//指数
    public final static int SECURITY_TYPE_AG		= 0x20000000;//AG类
    public final static int SECURITY_TYPE_ZXB		= 0x20010000;//中小板		（AG）
    public final static int SECURITY_TYPE_CYB		= 0x20020000;//创业板		（AG）
    public final static int SECURITY_TYPE_BG		= 0x21000000;//B股			（AG）
    public final static int SECURITY_TYPE_GJB		= 0x22000000;//国际板		（AG）
    public final static int SECURITY_TYPE_BOND		= 0x40000000;//债券
    public final static int SECURITY_TYPE_JRZ		= 0x40030000;//金融债		（债券）
    public final static int SECURITY_TYPE_QYZ		= 0x40020000;//企业债		（债券）
    public final static int SECURITY_TYPE_GZ		= 0x40010000;//国债			（债券
    public final static int SECURITY_TYPE_KZZ		= 0x40040000;//可转债		（债券）
    public final static int SECURITY_TYPE_ZQHG		= 0x40050000;//证券回购	（债券）
    public final static int SECURITY_TYPE_ZY		= 0x40060000;//质押式报价	（债券）
    public final static int SECURITY_TYPE_FUND		= 0x30000000;//基金
    public final static int SECURITY_TYPE_FUND_CLOSE= 0x30020000;//封闭式基金		（基金）
    public final static int SECURITY_TYPE_FUND_OPEN	= 0x30010000;//开发式基金		（基金）
    public final static int SECURITY_TYPE_FUND_ETF	= 0x30030000;//交易型开放式指数基金	（基金）
    public final static int SECURITY_TYPE_FUND_LOF	= 0x30040000;//上市开放型基金	（基金）
    /**
     * These hex literals exceed Integer.MAX_VALUE, so every 0xA... code here is negative as a Java
     * int and sorts below all other type codes in numeric comparisons.
     */
    public final static int SECURITY_TYPE_A_NEW		= 0xA0020000;//新股认购
    public final static int SECURITY_TYPE_A_MON		= 0xA0030000;//认购
    public final static int SECURITY_TYPE_A_NUM		= 0xA0040000;//数字权证
    public final static int SECURITY_TYPE_PG		= 0xA0010000;//配股
    public final static int SECURITY_TYPE_Z_NEW		= 0xA0050000;//新股申购
    public final static int SECURITY_TYPE_Z_MON		= 0xA0060000;//申购
    public final static int SECURITY_TYPE_Z_NUM		= 0xA0070000;//数字权证

    public final static int SECURITY_TYPE_AS		= 0xA0000000;//所有类型认购
    public final static int SECURITY_TYPE_AR		= 0x50000000;
    public final static int SECURITY_TYPE_BR		= 0x50010000;//债券质押购回

    //证券市场类型
    public final static int MARKET_TYPE_SH			= 100000000;//上证
    public final static int MARKET_TYPE_SZ			= 200000000;//深证

    //证券状态位
    public final static int SECURITY_PROPERTY_ST	= 0x00000001;//ST股票
    public final static int SECURITY_PROPERTY_GG	= 0x00000002;//授权国企
    public final static int SECURITY_PROPERTY_JG	= 0x00000004;//金股
    public final static int SECURITY_PROPERTY_CX	= 0x00000008;//串行化处理
    public final static int SECURITY_PROPERTY_CQ	= 0x00000010;//除权
    public final static int SECURITY_PROPERTY_XG	= 0x00000020;//限股处理
    public final static int SECURITY_PROPERTY_TS	= 0x00000040;//停牌


}
