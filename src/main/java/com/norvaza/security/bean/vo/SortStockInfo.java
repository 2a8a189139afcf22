/*
 * Converts raw sorting-field entities into per-stock display objects. convert decodes each GBK
 * name and divides each fixed-point integer by 10000 or 100 to get floats, keeping the input
 * order. toString prints every field for logging. Null input returns null rather than an empty
 * list.
 */
package com.norvaza.security.bean.vo;

import com.norvaza.security.bean.SortingFieldEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SortStockInfo extends BasicStockInfo {
    public float mLastPx;
    public float mPxChgRatio;
    public float mLiangbi;
    public float mTurnOver;
    public float mPxChgRatioIn5Min;
    public float mllNetTurnover;
    public float mllNetTurnoverIn3Days;
    public float mllNetTurnoverIn5Days;
    public float mPxChg;
    public float mLlInstNetTurnover;
    public float mLlInstNetTurnoverIn3Days;

    public static List<SortStockInfo> convert(List<SortingFieldEntity> aData) {
        if (aData == null) return null;
        List<SortStockInfo> lisSortStockInfo = new ArrayList<SortStockInfo>();
        try {
            int nItemCount = aData.size();
            for (int i = 0; i < nItemCount; ++i) {
                SortingFieldEntity sortField = aData.get(i);
                SortStockInfo stockInfo = new SortStockInfo();
                stockInfo.mSecurityID         = sortField.mSecurityID;
                // trim removes trailing NUL or space padding left in the fixed-length GBK name
                // bytes.
                stockInfo.mSzSecurityName     = new String(sortField.mSzSecurityName, "GBK").trim();
                // Price, change ratio, turnover, five-minute change and mPxChg are scaled by
                // 10000, so 98765 becomes 9.8765.
                stockInfo.mLastPx             = sortField.mLastPx / 10000.0f;
                stockInfo.mPxChgRatio         = sortField.mPxChgRatio / 10000.0f;
                stockInfo.mTurnOver           = sortField.mTurnOver / 10000.0f;
                // Liangbi and all the net turnover fields use a scale of 100, so a raw 250 becomes
                // 2.5.
                stockInfo.mLiangbi            = sortField.mLiangbi / 100.0f;
                stockInfo.mPxChgRatioIn5Min   = sortField.mPxChgRatioIn5Min / 10000.0f;
                // Source fields here lack the m prefix that the targets have, and the pairing must
                // be kept when fields are added.
                stockInfo.mllNetTurnover      = sortField.llNetTurnover / 100.0f;
                stockInfo.mllNetTurnoverIn3Days = sortField.llNetTurnoverIn3Days / 100.0f;
                stockInfo.mllNetTurnoverIn5Days = sortField.llNetTurnoverIn5Days / 100.0f;
                stockInfo.mPxChg              = sortField.mPxChg / 10000.0f;
                stockInfo.mLlInstNetTurnover  = sortField.mLlInstNetTurnover / 100.0f;
                stockInfo.mLlInstNetTurnoverIn3Days = sortField.mLlInstNetTurnoverIn3Days / 100.0f;

                lisSortStockInfo.add(stockInfo);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return lisSortStockInfo;
    }

    @Override
    public String toString() {
        return "SortStockInfo{" +
                "mSecurityID=" + mSecurityID +
                ", mSzSecurityName='" + mSzSecurityName + '\'' +
                ", mLastPx=" + mLastPx +
                ", mPxChgRatio=" + mPxChgRatio +
                ", mLiangbi=" + mLiangbi +
                ", mTurnOver=" + mTurnOver +
                ", mPxChgRatioIn5Min=" + mPxChgRatioIn5Min +
                ", mllNetTurnover=" + mllNetTurnover +
                ", mllNetTurnoverIn3Days=" + mllNetTurnoverIn3Days +
                ", mllNetTurnoverIn5Days=" + mllNetTurnoverIn5Days +
                ", mPxChg=" + mPxChg +
                ", mLlInstNetTurnover=" + mLlInstNetTurnover +
                ", mLlInstNetTurnoverIn3Days=" + mLlInstNetTurnoverIn3Days +
                '}';
    }
}
