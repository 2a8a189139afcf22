/*
 * Turns raw sorting-block entities into display objects by decoding GBK name bytes and scaling
 * fixed-point integers into floats. convert walks the input in order and copies each security ID.
 * It divides every scaled field by 10000 or 100 and looks up the names of the lead-up and
 * lead-down securities through ThreadedClient.getSecurityName. Null input gives null, and an
 * encoding failure ends the loop with only the items converted so far.
 */
package com.norvaza.security.bean.vo;

import com.norvaza.security.ThreadedClient;
import com.norvaza.security.bean.SortingBlockEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SortBlockInfo extends BasicStockInfo {
    public float mLastPx;
    public float mPxChgRatio;
    public float mLiangbi;
    public float mTurnOver;
    public float mPxChgRatioIn5Min;
    public float mLlNetTurnover;
    public float mLlNetTurnoverIn3Days;
    public float mLlNetTurnoverIn5Days;
    public int mLeadUpID;
    public String mLeadUpName;
    public float mLeadUpRose;
    public int mLeadDownID;
    public String mLeadDownName;
    public float mLeadDownRose;

    public static List<SortBlockInfo> convert(List<SortingBlockEntity> aData) {
        if (aData == null) return null;
        int nOriginItemCount = aData.size();
        List<SortBlockInfo> lisInfo = new ArrayList<SortBlockInfo>();
        try {
            for (int i = 0; i < nOriginItemCount; ++i) {
                // 转换成用户界面需要的数据类型
                SortingBlockEntity entity = aData.get(i);
                SortBlockInfo sortBlockInfo = new SortBlockInfo();
                sortBlockInfo.mSecurityID     = entity.mSecurityID;
                // trim strips leading and trailing characters at or below U+0020, which covers
                // spaces and NUL padding in a fixed-size name buffer.
                sortBlockInfo.mSzSecurityName = new String(entity.mSzSecurityName, "GBK").trim();
                // Prices and ratios come scaled by 10000, so a raw mLastPx of 123400 becomes
                // 12.34.
                sortBlockInfo.mLastPx         = entity.mLastPx / 10000.0f;
                sortBlockInfo.mPxChgRatio     = entity.mPxChgRatio / 10000.0f;
                // Liangbi and the net turnover fields come scaled by 100, so a raw 150 becomes
                // 1.5.
                sortBlockInfo.mLiangbi        = entity.mLiangbi / 100.0f;
                sortBlockInfo.mTurnOver       = entity.mTurnOver / 10000.0f;
                sortBlockInfo.mPxChgRatioIn5Min = entity.mPxChgRatioIn5Min / 10000.0f;
                sortBlockInfo.mLlNetTurnover    = entity.mLlNetTurnover / 100.0f;
                sortBlockInfo.mLlNetTurnoverIn3Days = entity.mLlNetTurnoverIn3Days / 100.0f;
                sortBlockInfo.mLlNetTurnoverIn5Days = entity.mLlNetTurnoverIn5Days / 100.0f;
                sortBlockInfo.mLeadUpID         = entity.mLeadUpID;
                // The lead names are not carried in the entity, so they are resolved from the IDs
                // at conversion time.
                sortBlockInfo.mLeadUpName       = ThreadedClient.getSecurityName(entity.mLeadUpID);
                sortBlockInfo.mLeadUpRose       = entity.mLeadUpRose / 10000.0f;
                sortBlockInfo.mLeadDownID       = entity.mLeadDownID;
                sortBlockInfo.mLeadDownName     = ThreadedClient.getSecurityName(entity.mLeadDownID);
                sortBlockInfo.mLeadDownRose     = entity.mLeadDownRose / 10000.0f;

                lisInfo.add(sortBlockInfo);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return lisInfo;
    }
}
