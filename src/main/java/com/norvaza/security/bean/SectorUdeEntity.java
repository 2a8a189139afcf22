/*
 * Flat record of seven ints for one sector at one timestamp: up, down and flat stock counts, plus
 * a percentage change and a flag. toString prints all seven in order.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

/**
 * 板块涨跌家数实体类
 */
@StructClass
public class SectorUdeEntity {

    @StructField(order = 0)          public int mSecurityID;                 // 证券ID
    @StructField(order = 1)          public int mTime;                       // 时间戳
    @StructField(order = 2)          public int mUpCount;                    // 上涨股票数量
    /**
     * The three counts are separate fields; nothing here checks that they add up to any total.
     */
    @StructField(order = 3)          public int mDownCount;                  // 下跌股票数量
    @StructField(order = 4)          public int mEqualCount;                 // 平盘数量
    /**
     * Printed as the raw int; no scaling is applied here.
     */
    @StructField(order = 5)          public int mPercent;                    // 涨幅
    @StructField(order = 6)          public int mFlag;                       // 板块标识

    @Override
    public String toString() {
        return "SectorUdeEntity{" +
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
