/*
 * Limit-price state codes 0 to 6 with no gaps: 0 means no limit is defined and 1 is a summary, 2
 * and 3 name the price algorithm, and 4 to 6 follow a limit that opens, reseals and holds.
 */
package com.norvaza.security.bean.param;

public class UpDownType {
    public static final int UDE_FLAG_NONE = 0;              //没有涨停定义
    public static final int UDE_FLAG_ABSTRACT = 1;              //摘要

    public static final int UDE_FLAG_PERCENT = 2;                        //按比例涨跌幅的算法，摘要ID为S0
    public static final int UDE_FLAG_HIGH_LOW_LIMIT = 3;         //按浮动涨跌幅的算法计算涨停价格，摘要ID为S0
    public static final int UDE_FLAG_HIGH_LOW_LIMIT_BREAK = 4;   //按浮动涨跌幅算法计算价格先涨停后打开涨停价
    public static final int UDE_FLAG_HIGH_LOW_LIMIT_AGAIN = 5;   //按浮动涨跌幅算法计算价格先涨停后打开涨停价后又封板涨停价
    public static final int UDE_FLAG_HIGH_LOW_LIMIT_CONTINUE = 6;//按浮动涨跌幅算法计算价格涨停价后又封板涨停价封停的几分钟
}
