/*
 * Row that combines price fields, limit-board figures and institutional net inflow, thirteen
 * fields in all, with StructField orders 0 to 12. Each field also carries a StructField2 code
 * whose order matches its StructField order. toString decodes the name from GBK and falls back to
 * Object's form if that charset is missing.
 */
package com.norvaza.security.bean;

import com.norvaza.security.structmap.StructField2;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.io.UnsupportedEncodingException;

@StructClass
public class OptionalEntity {

    /**
     * Code 1001 marks the ID and 1002 the name, the same codes that ElementStockEntity and
     * SciencePlateEntity use for these fields.
     */
    @StructField2(code = 1001,order = 0)
    @StructField(order = 0)         public int mSecurityID;
    @StructField2(code = 1002,order = 1)
    @StructField(order = 1)         public byte[] mSzSecurityName = new byte[24];
    @StructField2(code = 2004,order = 2)
    @StructField(order = 2)         public int mLastPx;              // 最新价
    @StructField2(code = 2008,order = 3)
    @StructField(order = 3)         public int mPxChg;              // 涨跌
    @StructField2(code = 2007,order = 4)
    @StructField(order = 4)         public int mPxChgRatio;         // 涨跌幅

    /**
     * Codes 4101 to 4105 and 4111 group the limit-board fields; the codes follow field order, with
     * a jump from 4105 to 4111.
     */
    @StructField2(code = 4101,order = 5)
    @StructField(order = 5)         public int nLastLimitTime;         // 最后封板时间
    @StructField2(code = 4102,order = 6)
    @StructField(order = 6) public int nFirstLimitTime;            // 首次封板时间
    @StructField2(code = 4103,order = 7)
    @StructField(order = 7) public int nLimitBreakTime;            // 开板次数
    @StructField2(code = 4104,order = 8)
    @StructField(order = 8) public long llLimitVol;                // 封单量
    @StructField2(code = 4105,order = 9)
    @StructField(order = 9) public long llLimitMoney;                // 封单额
    @StructField2(code = 4111,order = 10)
    @StructField(order = 10) public int nContinueLimitDays;        // 几板

    /**
     * The two inflow figures take codes 2030 and 2031 and close the layout at orders 11 and 12.
     */
    @StructField2(code = 2030,order = 11)
    @StructField(order = 11) public long mLlInstNetTurnover;                // 机构净流入
    @StructField2(code = 2031,order = 12)
    @StructField(order = 12) public long mLlInstNetTurnoverIn3Days;         // 3日机构净流入

    @Override
    public String toString() {
        try {
            return "SortUpDownLimitInfo{" +
                    "mSecurityID=" + mSecurityID +
                    ", mSzSecurityName=" + new String(mSzSecurityName, "GBK").trim() +
                    ", mLastPx=" + mLastPx +
                    ", mPxChgRatio=" + mPxChgRatio +
                    ", nLastLimitTime=" + nLastLimitTime +
                    ", nFirstLimitTime=" + nFirstLimitTime +
                    ", nLimitBreakTime=" + nLimitBreakTime +
                    ", llLimitVol=" + llLimitVol +
                    ", llLimitMoney=" + llLimitMoney +
                    ", nContinueLimitDays=" + nContinueLimitDays +
                    ", mLlInstNetTurnover=" + mLlInstNetTurnover +
                    ", mLlInstNetTurnoverIn3Days=" + mLlInstNetTurnoverIn3Days +
                    '}';

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when GBK decoding throws; returns Object's class-and-hash string instead of
        // null.
        return super.toString();
    }
}
