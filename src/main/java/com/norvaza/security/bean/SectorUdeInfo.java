/*
 * Holds one sector's up, down and unchanged counts at a given time, together with the percentage
 * and a sign flag, as seven int struct fields in StructField order 0 to 6.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class SectorUdeInfo {
    /**
     * 板块代码
     */
    @StructField(order = 0)
    public int mSecurityID;
    /**
     * 时间(hhmmss)
     */
    @StructField(order = 1)
    public int mTime;
    /**
     * 上涨个数
     */
    @StructField(order = 2)
    public int mUpCount;
    /**
     * 下跌个数
     */
    @StructField(order = 3)
    public int mDownCount;
    /**
     * 平盘个数
     */
    @StructField(order = 4)
    public int mEqualCount;
    /**
     * 涨跌比例值%
     */
    @StructField(order = 5)
    public int mPercent;
    /**
     * 上涨下跌标识,值为1时表示上涨个数较多，=-1时表示下跌较多，=0时表示平
     */
    @StructField(order = 6)
    public int mFlag;


    @Override
    public String toString() {
        // Prints every field as a raw int, so an hhmmss time of 09:30:00 shows as 93000 with its
        // leading zero dropped.
        return "SectorUdeInfo{" +
                "mSecurityID=" + mSecurityID +
                ", mTime=" + mTime +
                ", mUpCount=" + mUpCount +
                ", mDownCount=" + mDownCount +
                ", mEqualCount=" + mEqualCount +
                ", mPercent=" + mPercent +
                ", mFlag=" + mFlag +
                '}';
    }
}
