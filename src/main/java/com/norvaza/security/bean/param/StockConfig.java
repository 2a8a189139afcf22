/*
 * Holds the sizes of fixed-length text fields, market base numbers, 32-bit security type codes,
 * property bit flags and the order-book depth. Type codes keep the broad class in the top hex
 * digit and a subtype in the lower digits, so 0x20010000 and 0x20020000 both start with the 0x2 of
 * SECURITY_TYPE_AG. Property flags are single bits and can be combined in one int.
 */
package com.norvaza.security.bean.param;

public class StockConfig {
    public static final int STOCK_CODE_LEN = 12;//证券代码长度
    public static final int STOCK_NAME_LEN = 24; //证券名称的长度
    public static final int STOCK_PRENAME_LEN = 4;//前缀名称的长度
    public static final int INDUSTRY_CODE_LEN = 8;//所属行业的最大长度
    public static final int STOCK_DESC_LEN = 8; //证券交易代码(逻辑最长7个字，目前最长5个字)

    /*******************************************************************************/
    public static final int MARKET_TYPE_SH = 0x05F5E100; //上证市场证券                      100000000
    public static final int MARKET_TYPE_SZ = 0x0BEBC200; //深证市场证券                      200000000

    /********************************************************************************/
    public static final int SECURITY_TYPE_OTHER = 0x00000000; //其他证券                        0
    /**
     * The broad classes use only the top hex digit: index 0x1, A share 0x2, fund 0x3 and bond 0x4,
     * with 0 for other.
     */
    public static final int SECURITY_TYPE_INDEX = 0x10000000; //指数
    public static final int SECURITY_TYPE_AG = 0x20000000; //A股普通表决权             00100000000000000000000000000000
    public static final int SECURITY_TYPE_BOND = 0x40000000; //债券
    public static final int SECURITY_TYPE_FUND = 0x30000000; //基金
    public static final int SECURITY_TYPE_ZXB = 0x20010000; //中小企业板股票
    /**
     * B shares and the international board vary the second hex digit instead, 0x21 and 0x22, under
     * the A-share 0x2.
     */
    public static final int SECURITY_TYPE_BG = 0x21000000; //B股                       00100001000000000000000000000000
    public static final int SECURITY_TYPE_CYB = 0x20020000; //创业板股票
    public static final int SECURITY_TYPE_ASHARE_KCB = 0x20030000; //科创板
    /**
     * Codes with top digit 0xA exceed Integer.MAX_VALUE, so as int they are negative: 0xA0000000
     * is -1610612736, and comparisons with < or > place these codes below every positive code.
     */
    public static final int SECURITY_TYPE_AS = 0xA0000000; //优先股                   10100000000000000000000000000000
    public static final int SECURITY_TYPE_AR = 0x50000000; //新A股配股                01010000000000000000000000000000
    public static final int SECURITY_TYPE_BR = 0x50010000; //新B股配股                01010000000000010000000000000000
    public static final int SECURITY_TYPE_PG = 0xA0010000; //优先股普通股
    public static final int SECURITY_TYPE_A_MON = 0xA0030000; //A股品种月份合约
    public static final int SECURITY_TYPE_A_NEW = 0xA0020000; //A股品种新增月份合约
    public static final int SECURITY_TYPE_A_NUM = 0xA0040000; //A股品种大类品种
    public static final int SECURITY_TYPE_Z_MON = 0xA0060000; //转债品种月份合约
    public static final int SECURITY_TYPE_Z_NUM = 0xA0070000; //转债品种大类品种
    public static final int SECURITY_TYPE_Z_NEW = 0xA0050000; //转债品种新增月份合约
    public static final int SECURITY_TYPE_FUND_OPEN = 0x30010000; //开放式基金
    public static final int SECURITY_TYPE_FUND_CLOSE = 0x30020000; //封闭式基金
    public static final int SECURITY_TYPE_FUND_ETF = 0x30030000; //ETF
    public static final int SECURITY_TYPE_FUND_LOF = 0x30040000; //LOF
    public static final int SECURITY_TYPE_GZ = 0x40010000; //公司债
    public static final int SECURITY_TYPE_KZZ = 0x40040000; //可转债
    public static final int SECURITY_TYPE_QYZ = 0x40020000; //企业债
    public static final int SECURITY_TYPE_GJB = 0x22000000; //国际板
    public static final int SECURITY_TYPE_JRZ = 0x40030000; //金融债
    public static final int SECURITY_TYPE_ZQHG = 0x40050000; //债券后购
    public static final int SECURITY_TYPE_ZY = 0x40060000; //质押

    /*******************************************************************************************/
    public static final int SECURITY_PROPERTY_ST = 0x00000001; //ST
    /**
     * Each property is a distinct power of two, so flags combine with |: a new ST security is 0x01
     * | 0x20 = 0x21, and (p & SECURITY_PROPERTY_XG) != 0 tests one flag.
     */
    public static final int SECURITY_PROPERTY_GG = 0x00000002; //公告
    public static final int SECURITY_PROPERTY_JG = 0x00000004; //警告
    public static final int SECURITY_PROPERTY_CX = 0x00000008; //除权
    public static final int SECURITY_PROPERTY_CQ = 0x00000010; //除息
    public static final int SECURITY_PROPERTY_XG = 0x00000020; //新股
    public static final int SECURITY_PROPERTY_TS = 0x00000040; //可拆分

    public static final int ENTRUST_RECORD_COUNT = 50;//委托单档数
}
