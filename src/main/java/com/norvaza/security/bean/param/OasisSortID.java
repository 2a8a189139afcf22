/*
 * Assigns numeric IDs to the fields a sort request can rank by. The thousands digit marks the
 * group: 1xxx for static security and financial data, 2xxx for live quote figures and capital
 * flow, 3xxx for order-book snapshot fields, 4xxx for limit-up and limit-down statistics, and 77xx
 * for a block's leading riser and faller. Within a group the declaration order does not follow the
 * numbers, so look a value up by its ID rather than by its position.
 */
package com.norvaza.security.bean.param;

public class OasisSortID {

    //快照
    public static final int SORTING_FIELD_COMMISSION = 3001; //委比
    /**
     * Snapshot IDs run 3001 to 3011 without gaps, and from 3002 on each bid-side field is paired
     * with its offer-side twin on the next number, for example 3006 and 3007.
     */
    public static final int SORTING_FIELD_AVEBIDPX = 3002;  //加权买价
    public static final int SORTING_FIELD_AVEOFFERPX = 3003;    //加权卖价
    public static final int SORTING_FIELD_BIDVOL = 3004;    //加权委买
    public static final int SORTING_FIELD_OFFERVOL = 3005;  //加权委卖
    public static final int SORTING_FIELD_BID1PX = 3006;    //买一价
    public static final int SORTING_FIELD_OOFFER1PX = 3007; //卖一价
    public static final int SORTING_FIELD_BID1VOL = 3008;   //买一价委买量
    public static final int SORTING_FIELD_OFFER1VOL = 3009;   //卖一价委卖量
    public static final int SORTING_FIELD_Bid1Money = 3010;
    public static final int SORTING_FIELD_OFFER1MONEY = 3011;

    //基本
    public static final int SORTING_FIELD_Last5DayslVol = 1009; //5日均量
    public static final int SORTING_FIELD_NetIncome = 1017; //净利润
    public static final int SORTING_FIELD_OperatingProfit = 1015;   //营业利润
    public static final int SORTING_FIELD_OperatingRevenues = 1014; //营业收入
    public static final int SORTING_FIELD_AVPS = 1013;    //每股均价
    public static final int SORTING_FIELD_GrossProfit = 1016;   //毛利润
    public static final int SORTING_FIELD_QuickMovingRatio = 1019; //速动比例
    public static final int SORTING_FIELD_EPS = 1010;   //每股收益
    public static final int SORTING_FIELD_CurrentAssets = 1012; //流动资产
    public static final int SORTING_FIELD_CurrentRatio = 1018;  //流动比率

    //基本信息
    public static final int SORTING_FIELD_SecurityID = 1001;
    /**
     * These take 1001 to 1007 and 1011; no constant in this class holds 1008.
     */
    public static final int SORTING_FIELD_SecurityName = 1002;
    public static final int SORTING_FIELD_PreClose = 1003;
    public static final int SORTING_FIELD_HighLimitPx = 1004;
    public static final int SORTING_FIELD_LowLimitPx = 1005;
    public static final int SORTING_FIELD_TotalAssets = 1011;//总资产
    public static final int SORTING_FIELD_CirculatingShares = 1006;//流通股
    public static final int SORTING_FIELD_TotalShares = 1007;//总股本

    //权息资料 相关ID
    public static final int SORTING_FIELD_NETTURNOVER = 2026; //净胜筹码
    /**
     * These continue the 2xxx range past the SORT_ constants, which end at 2025; no constant takes
     * 2029.
     */
    public static final int SORTING_FIELD_NETTURNOVERIN3DAYS = 2027; //3日净胜筹码
    public static final int SORTING_FIELD_NETTURNOVERIN5DAYS = 2028; //5日净胜筹码
    public static final int SORTING_FIELD_INSTNETTURNVER = 2030; //总股本机构资本流向
    public static final int SORTING_FIELD_INSTNETTURNVERIN3DAYS = 2031; //3日流通股机构资本流向

    //涨停信息排行
    public static final int SORTING_FIELD_HighLIMITLASTTIME = 4101;	//涨停末笔时间
    /**
     * Limit-up IDs 41xx and limit-down IDs 42xx share their last two digits, so 4101 and 4201 are
     * the matching last-time fields, and 4111 and 4211 are the consecutive-day counts.
     */
    public static final int SORTING_FIELD_HighLIMITFIRSTTIME = 4102;	//涨停首封时间
    public static final int SORTING_FIELD_HighLIMITBREAKTIME = 4103;	//涨停开板次数
    public static final int SORTING_FIELD_HIGHLIMITVOL = 4104;			//涨停封单量(#H)
    public static final int SORTING_FIELD_HIGHLIMITMONEY = 4105;		//涨停封单额(#H)
    public static final int SORTING_FIELD_HIGHLIMITDAYS = 4111;         //连板股(#D)

    //跌停信息
    public static final int SORTING_FIELD_LOWLIMITLASTTIME = 4201;	//跌停末笔时间
    public static final int SORTING_FIELD_LOWLIMITFIRSTTIME = 4202;	//跌停首封时间
    public static final int SORTING_FIELD_LowLIMITBREAKTIME = 4203;	//跌停开板次数
    public static final int SORTING_FIELD_LOWLIMITVOL = 4204;		//跌停封单量(#H)
    public static final int SORTING_FIELD_LOWLIMITMONEY = 4205;		//跌停封单额(#B)
    public static final int SORTING_FIELD_LOWLIMITDAYS = 4211;      //连续跌停天数(#D)

    /**
     * Leader IDs come in pairs: an odd ID for the security and the next even ID for its change, as
     * in 7701 and 7702.
     */
    public static final int LEAD_UP_ID = 7701;		//领涨ID
    public static final int LEAD_UP_ROSE = 7702;	//领涨涨跌幅
    public static final int LEAD_DOWN_ID = 7703;	//领跌ID
    public static final int LEAD_DOWN_ROSE = 7704;	//领跌涨跌幅

    /**
     * SORT_ holds 2024 for the combined ranking; together with the SORT_ constants below, each
     * value from 2001 to 2025 is taken exactly once.
     */
    public static final int SORT_ = 2024;		//综合排名(#50+)
    public static final int SORT_OPEN_PRICE = 2001;	//开盘
    public static final int SORT_HIGH_PIRCE = 2002;	//最高
    public static final int SORT_LOW_PRICE = 2003;	//最低
    public static final int SORT_CURRENT_PRICE = 2004;	//现价
    public static final int SORT_HIGHER_SPEED = 2005;	//涨速(#DT)
    public static final int SORT_TURNOVER_AMOUNT = 2006;//成交金额(#S)
    public static final int SORT_ROSE = 2007;	//涨幅(#D)
    public static final int SORT_SWING = 2008;	//振幅(#D)
    public static final int SORT_UP_AND_DOWN = 2009;	//涨跌(#D)
    public static final int SORT_TURNOVER_RATE = 2010;	//换手率(#3D)
    public static final int SORT_PE_RATIO = 2011;//市盈动(#1D)(#DP)
    public static final int SORT_PB_RATIO = 2012;	//市净率(#2D)(#DP)
    public static final int SORT_QUANTITY_RATIO = 2013;//量比(#2D)
    /**
     * This 2014 and SORTING_FIELD_COMMISSION 3001 carry the same label, one in the quote range and
     * one in the snapshot range.
     */
    public static final int SORT_ENTRUST_RATIO = 2014;	//委比(#D2)
    public static final int SORT_5HIGHER_SPEED1 = 2015;//5分钟涨幅
    public static final int SORT_5HIGHER_SPEED3 = 2016;//5分钟涨跌幅
    public static final int SORT_5HIGHER_SPEED = 2017;	//5分钟换手率
    public static final int SORT_INNER = 2018;		//内盘(#S)
    public static final int SORT_OUTER = 2019;		//外盘(#S)
    public static final int SORT_INNER_OUTER_RATIO = 2020;//内外比
    public static final int SORT_TOTAL_VALUE = 2021;//总市值(#B)
    public static final int SORT_CIRCULATE_VALUE = 2022;//流通市值(#B)
    public static final int SORT_HAND_AVERAGE = 2023;	//均手(#B)
    public static final int SORT_AVERAGE_PRICE = 2025;	//均价(#IT)
}
