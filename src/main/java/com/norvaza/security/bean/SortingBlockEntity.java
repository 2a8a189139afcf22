/*
 * Describes one row of fourteen fields, each with a StructField order and a StructField2 order
 * that agree (0 through 13), plus a StructField2 numeric code. toString decodes the 24-byte name
 * from GBK and appends every other field as its raw number.
 */
package com.norvaza.security.bean;

import com.norvaza.security.structmap.StructField2;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.io.UnsupportedEncodingException;

/**
 * Codes 1001 to 2028 on the first ten fields match SortingFieldEntity's first ten in order index,
 * code and Java type. Codes 7701 to 7704 appear only in this class.
 */
@StructClass
public class SortingBlockEntity {
    // /< 板块代码
    @StructField2(order = 0,code = 1001)
    @StructField(order = 0)
    public int mSecurityID;
    // / <板块名称
    @StructField2(order = 1,code = 1002)
    @StructField(order = 1)
    public byte[] mSzSecurityName = new byte[24];
    // / <现价
    @StructField2(order = 2,code = 2004)
    @StructField(order = 2)
    public int mLastPx;
    // / <涨跌幅
    @StructField2(order = 3,code = 2007)
    @StructField(order = 3)
    public int mPxChgRatio;
    // / <量比
    @StructField2(order = 4,code = 2013)
    @StructField(order = 4)
    public int mLiangbi;
    // / <换手率
    @StructField2(order = 5,code = 2010)
    @StructField(order = 5)
    public int mTurnOver;
    // / <5分钟涨幅
    @StructField2(order = 6,code = 2017)
    @StructField(order = 6)
    public int mPxChgRatioIn5Min;
    // / <主力净流入
    @StructField2(order = 7,code = 2026)
    @StructField(order = 7)
    public long mLlNetTurnover;
    // / <3日主力净流入
    @StructField2(order = 8,code = 2027)
    @StructField(order = 8)
    public long mLlNetTurnoverIn3Days;
    // / <5日主力净流入
    @StructField2(order = 9,code = 2028)
    @StructField(order = 9)
    public long mLlNetTurnoverIn5Days;
    // / <领涨股ID
    @StructField2(order = 10,code = 7701)
    @StructField(order = 10)
    public int mLeadUpID;
    // / <涨幅
    @StructField2(order = 11,code = 7702)
    @StructField(order = 11)
    public int mLeadUpRose;
    // / <领跌股ID
    @StructField2(order = 12,code = 7703)
    @StructField(order = 12)
    public int mLeadDownID;
    // / <涨幅
    @StructField2(order = 13,code = 7704)
    @StructField(order = 13)
    public int mLeadDownRose;

    @Override
    public String toString() {

        String mSzSecurityName1;
        try {
            // Decoding takes all 24 bytes whether or not the name fills them. trim then drops the
            // trailing zero bytes, which decode to U+0000 and count as whitespace for trim.
            mSzSecurityName1 = new String(mSzSecurityName, "GBK").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Without GBK this returns null instead of a string. A caller that concatenates the
            // result gets the text "null", and one that calls a method on it gets a
            // NullPointerException.
            return null;
        }

        return "SortingBlockInfo{" +
                "mSecurityID=" + mSecurityID +
                ", mSzSecurityName=" + mSzSecurityName1 +
                ", mLastPx=" + mLastPx +
                ", mPxChgRatio=" + mPxChgRatio +
                ", mLiangbi=" + mLiangbi +
                ", mTurnOver=" + mTurnOver +
                ", mPxChgRatioIn5Min=" + mPxChgRatioIn5Min +
                ", mLlNetTurnover=" + mLlNetTurnover +
                ", mLlNetTurnoverIn3Days=" + mLlNetTurnoverIn3Days +
                ", mLlNetTurnoverIn5Days=" + mLlNetTurnoverIn5Days +
                ", mLeadUpID=" + mLeadUpID +
                ", mLeadUpRose=" + mLeadUpRose +
                ", mLeadDownID=" + mLeadDownID +
                ", mLeadDownRose=" + mLeadDownRose +
                '}';

    }
}
