/*
 * Struct-mapped price-limit statistics for a security, at orders 0 to 5: three int times, then the
 * limit volume and limit money as longs, then a count of consecutive limit days.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

/**
 * // 涨跌停信息
 */
@StructClass
public class UpDownLimitInfo {
    @StructField(order = 0)
    public int nLastLimitTime;
    @StructField(order = 1)
    public int nFirstLimitTime;
    @StructField(order = 2)
    public int nLimitBreakTime;
    @StructField(order = 3)
    public long llLimitVol;
    @StructField(order = 4)
    public long llLimitMoney;
    @StructField(order = 5)
    public int nContinueLimitDays;

    /**
     * Prints every field raw, with no price or money scaling applied.
     */
    @Override
    public String toString() {
        return "UpDownLimitInfo{" +
                "nLastLimitTime=" + nLastLimitTime +
                ", nFirstLimitTime=" + nFirstLimitTime +
                ", nLimitBreakTime=" + nLimitBreakTime +
                ", llLimitVol=" + llLimitVol +
                ", llLimitMoney=" + llLimitMoney +
                ", nContinueLimitDays=" + nContinueLimitDays +
                '}';
    }
}
