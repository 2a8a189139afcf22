/*
 * Holds one record of ten fields tagged with StructField orders 0 through 9, and prints it through
 * toString. The only conversion is decoding the 24-byte name from GBK; every numeric field is
 * printed as its raw int or long value.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.io.UnsupportedEncodingException;

@StructClass
public class SortUpDownLimitEntity {
    // /< 代码
    @StructField(order = 0)
    public int mSecurityID;

    // 名称
    @StructField(order = 1)
    public byte[] mSzSecurityName = new byte[24];

    // / <最新价
    @StructField(order = 2)
    public int mLastPx;

    // / < 涨跌幅
    @StructField(order = 3)
    public int mPxChgRatio;
    @StructField(order = 4)
    public int nLastLimitTime;
    @StructField(order = 5)
    public int nFirstLimitTime;
    @StructField(order = 6)
    public int nLimitBreakTime;
    /**
     * llLimitVol and llLimitMoney are the only long fields here, and both print with their full
     * 64-bit value.
     */
    @StructField(order = 7)
    public long llLimitVol;
    @StructField(order = 8)
    public long llLimitMoney;
    @StructField(order = 9)
    public int nContinueLimitDays;

    @Override
    public String toString() {
        String mSzSecurityName1;
        try {
            // Decoding reads all 24 bytes. Each GBK Chinese character takes two bytes, and each
            // zero byte decodes to U+0000, which trim strips, so 8 name bytes followed by 16 zeros
            // give a 4-character name.
            mSzSecurityName1 = new String(mSzSecurityName, "GBK").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If the JVM lacks the GBK charset, this returns Object's class-name-and-hash string
            // instead of the field dump.
            return super.toString();
        }

        return "SortUpDownLimitInfo{" +
                "mSecurityID=" + mSecurityID +
                ", mSzSecurityName=" + mSzSecurityName1 +
                ", mLastPx=" + mLastPx +
                ", mPxChgRatio=" + mPxChgRatio +
                ", nLastLimitTime=" + nLastLimitTime +
                ", nFirstLimitTime=" + nFirstLimitTime +
                ", nLimitBreakTime=" + nLimitBreakTime +
                ", llLimitVol=" + llLimitVol +
                ", llLimitMoney=" + llLimitMoney +
                ", nContinueLimitDays=" + nContinueLimitDays +
                '}';
    }
}
