/*
 * Converts raw up/down-limit entities into display rows. For each one it derives a code string
 * from the security ID, decodes the GBK name, and scales prices, volume and money to floats. The
 * three limit times and the day count are copied without scaling. Unlike the other converters,
 * null input yields an empty list, not null.
 */
package com.norvaza.security.bean.vo;

import com.norvaza.security.bean.SortUpDownLimitEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SortUpDownLimitInfo extends BasicStockInfo {
    public String mSzSecurityCode;
    public float mLastPx;
    public float mPxChgRatio;
    public int mLastLimitTime;
    public int mFirstLimitTime;
    public int mLimitBreakTime;
    public float mLlLimitVol;
    public float mLlLimitMoney;
    // 连续涨停天数
    public int mContinueLimitDays;

    public static List<SortUpDownLimitInfo> convert(List<SortUpDownLimitEntity> aData) {
        List<SortUpDownLimitInfo> lisSortStockInfo = new ArrayList<SortUpDownLimitInfo>();
        if (aData == null) return lisSortStockInfo;

        try {
            int nItemCount = aData.size();
            for (int i = 0; i < nItemCount; ++i) {
                SortUpDownLimitEntity sortField = aData.get(i);
                SortUpDownLimitInfo stockInfo = new SortUpDownLimitInfo();
                stockInfo.mSecurityID         = sortField.mSecurityID;
                // The code is the decimal ID minus its first three digits, so ID 123456789 gives
                // "456789". An ID with fewer than three digits makes substring throw
                // StringIndexOutOfBoundsException, which convert does not catch.
                stockInfo.mSzSecurityCode     = String.valueOf(stockInfo.mSecurityID).substring(3);
                stockInfo.mSzSecurityName     = new String(sortField.mSzSecurityName, "GBK").trim();
                // Price and change ratio use a scale of 10000, so a raw 52000 becomes 5.2.
                stockInfo.mLastPx             = sortField.mLastPx / 10000.0f;
                stockInfo.mPxChgRatio         = sortField.mPxChgRatio / 10000.0f;
                // Limit times pass through unchanged as the raw ints sent by the entity.
                stockInfo.mLastLimitTime      = sortField.nLastLimitTime;
                stockInfo.mFirstLimitTime     = sortField.nFirstLimitTime;
                stockInfo.mLimitBreakTime     = sortField.nLimitBreakTime;
                // Limit volume and money use a scale of 100, so a raw 1000 becomes 10.0.
                stockInfo.mLlLimitVol         = sortField.llLimitVol / 100.0f;
                stockInfo.mLlLimitMoney       = sortField.llLimitMoney / 100.0f;
                stockInfo.mContinueLimitDays  = sortField.nContinueLimitDays;

                lisSortStockInfo.add(stockInfo);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return lisSortStockInfo;
    }
}
