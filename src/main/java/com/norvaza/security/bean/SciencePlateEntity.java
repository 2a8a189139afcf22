/*
 * Sorting row for one security: the ID, a 24-byte name and six int metrics. Each field is tagged
 * with a StructField order and a StructField2 code/order pair, with orders running 0 to 7.
 * toString decodes the name from GBK and returns null if that charset is unavailable.
 */
package com.norvaza.security.bean;

import com.norvaza.security.structmap.StructField2;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.io.UnsupportedEncodingException;

/**
 * 科创板排序
 */
@StructClass
public class SciencePlateEntity {

    @StructField2(code = 1001,order = 0)
    @StructField(order = 0)     public int mSecurityID;                // 证券ID
    @StructField2(code = 1002,order = 1)
    @StructField(order = 1)     public byte[] mSzSecurityName = new byte[24];          // 证券名称
    @StructField2(code = 2004,order = 2)
    @StructField(order = 2)     public int mLastPx;                    // 价格
    @StructField2(code = 2007,order = 3)
    @StructField(order = 3)     public int mPxChgRatio;                // 涨跌幅
    /**
     * Metric codes do not rise with field order: 2013, 2010, 2014 and 2008 follow 2004 and 2007,
     * so any lookup by code must use these exact values.
     */
    @StructField2(code = 2013,order = 4)
    @StructField(order = 4)     public int mLiangbi;                   // 量比
    @StructField2(code = 2010,order = 5)
    @StructField(order = 5)     public int mTurnOver;                  // 换手%
    @StructField2(code = 2014,order = 6)
    @StructField(order = 6)     public int mWeibi;                     // 委比
    @StructField2(code = 2008,order = 7)
    @StructField(order = 7)     public int mPxAmplitude;

    @Override
    public String toString() {
        try {
            // trim strips the zero padding left in the 24-byte name buffer.
            return "SortingFieldInfo{" +
                    "mSecurityID=" + mSecurityID +
                    ", mSzSecurityName=" + new String(mSzSecurityName, "GBK").trim() +
                    ", mLastPx=" + mLastPx +
                    ", mPxChgRatio=" + mPxChgRatio +
                    ", mLiangbi=" + mLiangbi +
                    ", mTurnOver=" + mTurnOver +
                    ", mWeibi=" + mWeibi +
                    ", mPxAmplitude=" + mPxAmplitude +
                    '}';
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if the GBK lookup throws.
        return null;
    }
}
