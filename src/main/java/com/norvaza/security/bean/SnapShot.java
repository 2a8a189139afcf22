/*
 * Holds one market snapshot of a security as ten struct fields in StructField order 0 to 9. The
 * id, the time and five prices are ints, followed by the trade count, volume and turnover as
 * longs.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class SnapShot {
    /**
     * 证券ID
     */
    @StructField(order = 0)
    public int mSecurityID;
    /**
     * 时间(HHMMSSmmm)
     */
    @StructField(order = 1)
    public int mTime;
    /**
     * 昨收价
     */
    @StructField(order = 2)
    public int mPreClosePx;
    /**
     * 开盘价
     */
    @StructField(order = 3)
    public int mOpenPx;
    /**
     * 最高价
     */
    @StructField(order = 4)
    public int mHighPx;
    /**
     * 最低价
     */
    @StructField(order = 5)
    public int mLowPx;
    /**
     * 最新价
     */
    @StructField(order = 6)
    public int mLastPx;
    /**
     * 成交笔数
     */
    @StructField(order = 7)
    public long mLlTradeNumH;
    /**
     * 成交量
     */
    @StructField(order = 8)
    public long mLlVolume;
    /**
     * 成交额(元)
     */
    @StructField(order = 9)
    public long mLlTurnover;

    @Override
    public String toString() {
        // Prints every field as its raw stored integer, so neither the HHMMSSmmm time nor the
        // prices are reformatted; for example 09:30:00.000 shows as 93000000.
        return "SnapShot{" +
                "mSecurityID=" + mSecurityID +
                ", mTime=" + mTime +
                ", mPreClosePx=" + mPreClosePx +
                ", mOpenPx=" + mOpenPx +
                ", mHighPx=" + mHighPx +
                ", mLowPx=" + mLowPx +
                ", mLastPx=" + mLastPx +
                ", mLlTradeNumH=" + mLlTradeNumH +
                ", mLlVolume=" + mLlVolume +
                ", mLlTurnover=" + mLlTurnover +
                '}';
    }
}
