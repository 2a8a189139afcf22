/*
 * Converts board ranking entities into records that reuse the ID and name fields inherited from
 * BasicStockInfo and add price, change, turnover and ratio figures. Names are decoded from GBK and
 * trimmed, and numeric fields are scaled down with per-field divisors.
 */
package com.norvaza.security.bean.vo;

import com.norvaza.security.bean.SciencePlateEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SciencePlateInfo extends BasicStockInfo {

    public float mLastPx;
    public float mPxChgRatio;
    public float mTurnOver;
    public float mWeibi;
    public float mLiangbi;
    public float mPxAmplitude;

    public static List<SciencePlateInfo> convert(List<SciencePlateEntity> list) {

        // A null list returns null rather than an empty list.
        if(list == null){return null;}
        List<SciencePlateInfo> infos = new ArrayList<SciencePlateInfo>();
        int size = list.size();

        for(int i = 0; i < size; i++){
            try {
                SciencePlateEntity entity = list.get(i);

                SciencePlateInfo info = new SciencePlateInfo();

                info.mSecurityID = entity.mSecurityID;
                info.mSzSecurityName = new String(entity.mSzSecurityName,"GBK").trim();
                // Price, change ratio, turnover and mWeibi divide by 10000, while mLiangbi and
                // amplitude divide by 100, so the same raw 12345 gives 1.2345 or 123.45 depending
                // on the field.
                info.mLastPx = entity.mLastPx / 10000.0F;
                info.mPxChgRatio = entity.mPxChgRatio / 10000.0F;
                info.mTurnOver = entity.mTurnOver / 10000.0F;
                info.mLiangbi = entity.mLiangbi / 100.0F;
                info.mWeibi = entity.mWeibi / 10000.0F;
                info.mPxAmplitude = entity.mPxAmplitude / 100.0F;
                infos.add(info);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // An unsupported charset stops conversion and returns the records built so far.
                break;

            }
        }

        return infos;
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
                ", mWeibi=" + mWeibi +
                ", mPxAmplitude=" + mPxAmplitude +
                '}';
    }
}
