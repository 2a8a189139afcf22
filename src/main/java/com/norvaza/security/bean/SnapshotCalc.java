/*
 * Holds derived figures for one security as twenty struct fields in StructField order 0 to 19.
 * They cover price change and its ratios, inner and outer volume and value, short-term change
 * speeds, valuation ratios, the last trade volume and an 8-byte reserved tail. Percent values are
 * ints with two implied decimals, so a change ratio of 1.25% arrives as 125.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.util.Arrays;

@StructClass
public class SnapshotCalc {
    /**
     * 证券Id
     */
    @StructField(order = 0)
    public int mSecurityID;
    /**
     * 涨跌
     */
    @StructField(order = 1)
    public int mPxChg;
    /**
     * 涨跌幅 正常2位小数 单位% 正值+ 负值-
     */
    @StructField(order = 2)
    public int mPxChgRatio;
    /**
     * 振幅
     */
    @StructField(order = 3)
    public int mPxAmplitude;
    /**
     * 手笔
     */
    @StructField(order = 4)
    public int mShoubi;
    /**
     * 量比
     */
    @StructField(order = 5)
    public int mLiangbi;
    /**
     * 委比 正常2位小数 单位% 正值+ 负值-
     */
    @StructField(order = 6)
    public int mWeibi;
    /**
     * 换手率(%) 2位小数  //+-  +红，-绿
     */
    @StructField(order = 7)
    public int mTurnOver;
    /**
     * 多空 +- 正值为多 负值为空
     */
    @StructField(order = 8)
    public int mDuokong;
    /**
     * 内盘成交量(手)
     */
    @StructField(order = 9)
    public long mLlInnerVolume;
    /**
     * 外盘成交量(手)
     */
    @StructField(order = 10)
    public long mLlOuterVolume;
    /**
     * 1分钟涨速 2位小数 单位% 正值+ 负值-
     */
    @StructField(order = 11)
    public int mPxChgRatioIn1Min;
    /**
     * 3分钟涨速 2位小数 单位%
     */
    @StructField(order = 12)
    public int mPxChgRatioIn3Min;
    /**
     * 5分钟涨速 2位小数 单位%
     */
    @StructField(order = 13)
    public int mPxChgRatioIn5Min;
    /**
     * 市盈率
     */
    @StructField(order = 14)
    public int mPE;
    /**
     * 市净率
     */
    @StructField(order = 15)
    public int mPB;
    /**
     * 内盘成交额
     */
    @StructField(order = 16)
    public long mLlInnerValue;
    /**
     * 外盘成交额
     */
    @StructField(order = 17)
    public long mLlOuterValue;
    /**
     * 最新交易量
     */
    @StructField(order = 18)
    public int mLLastTradeVolume;
    /**
     * Eight reserved bytes allocated with the object; unlike the reserved tail in SecurityInfo,
     * toString prints these as a list of byte values.
     */
    @StructField(order = 19)
    public byte[] mReserved = new byte[8];

    @Override
    public String toString() {
        // Prints every field raw, with no scaling of the two-decimal percentages, so an
        // mPxChgRatio of -350 stands for -3.50%; mReserved is printed through Arrays.toString as
        // eight numbers.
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
