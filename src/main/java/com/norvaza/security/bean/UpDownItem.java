/*
 * Five int fields at StructField orders 0 to 4, printed unchanged by toString; the percentage
 * stays in its scaled integer form.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class UpDownItem {
    // / <涨家数
    @StructField(order = 0)
    public int mUpCount;
    // / <跌家数
    @StructField(order = 1)
    public int mDownCount;
    // / <平盘家数
    @StructField(order = 2)
    public int mEqualCount;
    // / <涨跌幅(INT(100*涨跌幅))
    @StructField(order = 3)
    public int mPercent;
    // / < 0:涨跌幅为正数 1:涨跌幅为负数 2:涨跌幅为零
    @StructField(order = 4)
    public int mFlag;



    @Override
    public String toString() {
        // mPercent prints still scaled, so a stored 235 appears as 235, not 2.35.
        return "UpDownItem{" +
                "mUpCount=" + mUpCount +
                ", mDownCount=" + mDownCount +
                ", mEqualCount=" + mEqualCount +
                ", mPercent=" + mPercent +
                ", mFlag=" + mFlag +
                '}';
    }
}
