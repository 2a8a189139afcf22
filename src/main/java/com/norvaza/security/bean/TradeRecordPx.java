/*
 * Struct-mapped traded-volume figures for one price of one security, laid out as ID, price, total
 * volume, inner volume and outer volume. All values stay raw, and toString only formats them for
 * logging.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

/**
 * // 单个价位的成交信息
 */
@StructClass
public class TradeRecordPx {
    @StructField(order = 0)
    public int mSecurityID;
    @StructField(order = 1)
    public int mPx;
    @StructField(order = 2)
    public long mLlVolume;
    @StructField(order = 3)
    public long mLlInnerVolume;
    @StructField(order = 4)
    public long mLlOuterVolume;

    @Override
    public String toString() {
        return "TradeRecordPx{" +
                "mSecurityID=" + mSecurityID +
                ", mPx=" + mPx +
                ", mLlVolume=" + mLlVolume +
                ", mLlInnerVolume=" + mLlInnerVolume +
                ", mLlOuterVolume=" + mLlOuterVolume +
                '}';
    }
}
