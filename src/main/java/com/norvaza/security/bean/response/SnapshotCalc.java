/*
 * Derived metrics for one security ID: price change, change ratio and amplitude, more int
 * indicators, inner and outer volume and value as longs, change ratios over short windows, PE and
 * PB, last trade volume, and an eight-byte reserved block; the orders run from 0 to 19 with no
 * gaps.
 */
package com.norvaza.security.bean.response;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.util.Arrays;

@StructClass
public class SnapshotCalc {

    /* 证券ID*/
    @StructField(order = 0)
    public int mSecurityID;
    /*涨跌*/
    @StructField(order = 1)
    public int mPxChg;
    /* 涨跌幅；*/
    @StructField(order = 2)
    public int mPxChgRatio;
    /*振幅*/
    @StructField(order = 3)
    public int mPxAmplitude;
    @StructField(order = 4)
    public int mShoubi;
    @StructField(order = 5)
    public int mLiangbi;
    @StructField(order = 6)
    public int mWeibi;
    @StructField(order = 7)
    public int mTurnOver;
    @StructField(order = 8)
    public int mDuokong;
    /**
     * Orders 9, 10, 16 and 17 are long while the other numeric fields are int, so the record mixes
     * widths; keep each type as it is when editing.
     */
    @StructField(order = 9)
    public long mLlInnerVolume;
    @StructField(order = 10)
    public long mLlOuterVolume;
    @StructField(order = 11)
    public int mPxChgRatioIn1Min;
    @StructField(order = 12)
    public int mPxChgRatioIn3Min;
    @StructField(order = 13)
    public int mPxChgRatioIn5Min;
    @StructField(order = 14)
    public int mPE;
    @StructField(order = 15)
    public int mPB;
    @StructField(order = 16)
    public long mLlInnerValue;
    @StructField(order = 17)
    public long mLlOuterValue;
    /**
     * An int, even though the other volume fields are long.
     */
    @StructField(order = 18)
    public int mLLastTradeVolume;

    /**
     * Allocated at eight bytes so the reserved area already has its size before any filling;
     * toString prints its bytes.
     */
    @StructField(order = 19)
    public byte[] mReserved = new byte[8];

    @Override
    public String toString() {
        return "SnapshotCalc{" +
                "mSecurityID=" + mSecurityID +
                ", mPxChg=" + mPxChg +
                ", mPxChgRatio=" + mPxChgRatio +
                ", mPxAmplitude=" + mPxAmplitude +
                ", mShoubi=" + mShoubi +
                ", mLiangbi=" + mLiangbi +
                ", mWeibi=" + mWeibi +
                ", mTurnOver=" + mTurnOver +
                ", mDuokong=" + mDuokong +
                ", mLlInnerVolume=" + mLlInnerVolume +
                ", mLlOuterVolume=" + mLlOuterVolume +
                ", mPxChgRatioIn1Min=" + mPxChgRatioIn1Min +
                ", mPxChgRatioIn3Min=" + mPxChgRatioIn3Min +
                ", mPxChgRatioIn5Min=" + mPxChgRatioIn5Min +
                ", mPE=" + mPE +
                ", mPB=" + mPB +
                ", mLlInnerValue=" + mLlInnerValue +
                ", mLlOuterValue=" + mLlOuterValue +
                ", mLLastTradeVolume=" + mLLastTradeVolume +
                ", mReserved=" + Arrays.toString(mReserved) +
                '}';
    }
}
