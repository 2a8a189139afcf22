/*
 * Describes one row of thirteen fields, each with a StructField order and a StructField2 order
 * that agree (0 through 12), plus a StructField2 numeric code. toString decodes the 24-byte name
 * from GBK and prints the numeric fields unchanged.
 */
package com.norvaza.security.bean;

import com.norvaza.security.structmap.StructField2;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.io.UnsupportedEncodingException;

/**
 * The first ten fields use the same orders, codes and Java types as SortingBlockEntity, up to
 * llNetTurnoverIn5Days. From order 10 on, this class differs: mPxChg has code 2009, and two long
 * fields have codes 2030 and 2031.
 */
@StructClass
public class SortingFieldEntity {
    // /< 代码
    @StructField2(order = 0,code = 1001)
    @StructField(order = 0)
    public int mSecurityID;
    // 名称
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
    public long llNetTurnover;
    // / <3日主力净流入
    @StructField2(order = 8,code = 2027)
    @StructField(order = 8)
    public long llNetTurnoverIn3Days;
    // / <5日主力净流入
    @StructField2(order = 9,code = 2028)
    @StructField(order = 9)
    public long llNetTurnoverIn5Days;
    // / <涨跌
    @StructField2(order = 10,code = 2009)
    @StructField(order = 10)
    public int mPxChg;
    // / <机构净流入
    @StructField2(order = 11,code = 2030)
    @StructField(order = 11)
    public long mLlInstNetTurnover;
    // / <3日机构净流入
    @StructField2(order = 12,code = 2031)
    @StructField(order = 12)
    public long mLlInstNetTurnoverIn3Days;

    @Override
    public String toString() {
        String mSzSecurityName1;
        try {
            // Each GBK Chinese character takes two bytes, so the 24-byte array fits at most 12
            // such characters. Zero padding decodes to U+0000, and trim removes it.
            mSzSecurityName1 = new String(mSzSecurityName, "GBK").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // A missing GBK charset makes this return null instead of a string, after the stack
            // trace is printed.
            return null;
        }
        return "SortingFieldInfo{" +
                "mSecurityID=" + mSecurityID +
                ", mSzSecurityName=" + mSzSecurityName1 +
                ", mLastPx=" + mLastPx +
                ", mPxChgRatio=" + mPxChgRatio +
                ", mLiangbi=" + mLiangbi +
                ", mTurnOver=" + mTurnOver +
                ", mPxChgRatioIn5Min=" + mPxChgRatioIn5Min +
                ", llNetTurnover=" + llNetTurnover +
                ", llNetTurnoverIn3Days=" + llNetTurnoverIn3Days +
                ", llNetTurnoverIn5Days=" + llNetTurnoverIn5Days +
                ", mLlInstNetTurnover=" + mLlInstNetTurnover +
                ", mLlInstNetTurnoverIn3Days=" + mLlInstNetTurnoverIn3Days +
                '}';
    }
}
