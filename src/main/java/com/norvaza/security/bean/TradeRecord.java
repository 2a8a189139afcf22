/*
 * Holds one trade as nine numeric fields at StructField orders 0 through 8, and prints them as one
 * line that ends in a newline.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class TradeRecord {
    @StructField(order = 0)
    public int mSecurityID;	//< 股票ID
    /**
     * Under the HHMMSSCC layout, the int 9301527 reads as 09:30:15.27, because the hour's leading
     * zero is lost in an int.
     */
    @StructField(order = 1)
    public int mTime;		//< 交易发生时间 HHMMSSCC C秒后两位
    @StructField(order = 2)
    public long mSetSeqID;	//< 交易流水号
    @StructField(order = 3)
    public int mPrice;	//< 委托价格
    @StructField(order = 4)
    public long mLlVolume;	//< 叠加成交股数
    @StructField(order = 5)
    public long mLlValue;	//< 叠加成交额
    @StructField(order = 6)
    public int mFlag;		//< 0 B主要动为主买，委买价格不小于委卖价格(买卖盘口对应位置)
    @StructField(order = 7)
    public int mBuyOrderID;//< 原声 的买单定单号
    @StructField(order = 8)
    public int mSellOrderID;//< 原生  卖单定单号

    @Override
    public String toString() {
        // The chain starts with a String, so '}' and '\n' are appended as characters, not added
        // together as int values.
        return "TradeRecord{" +
                "mSecurityID=" + mSecurityID +
                ", mTime=" + mTime +
                ", mSetSeqID=" + mSetSeqID +
                ", mPrice=" + mPrice +
                ", mLlVolume=" + mLlVolume +
                ", mLlValue=" + mLlValue +
                ", mFlag=" + mFlag +
                ", mBuyOrderID=" + mBuyOrderID +
                ", mSellOrderID=" + mSellOrderID +
                '}' + '\n';
    }
}
