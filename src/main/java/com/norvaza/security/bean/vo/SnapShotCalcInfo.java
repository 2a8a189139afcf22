/*
 * Maps a computed snapshot into display units: most price changes, ratios and valuation figures
 * are divided by 10000 into floats, mShoubi and mLiangbi by 100, and inner and outer values by 100
 * as integers. Inner and outer volumes and the last trade volume are copied unchanged.
 */
package com.norvaza.security.bean.vo;

import com.norvaza.security.bean.response.SnapshotCalc;

public class SnapShotCalcInfo {
    public int mSecurityID;
    public float mPxChg;
    public float mPxChgRatio;
    public float mPxAmplitude;
    public float mShoubi;
    public float mLiangbi;
    public float mWeibi;
    public float mTurnOver;
    public float mDuokong;
    public long mLlInnerVolume;
    public long mLlOuterVolume;
    public float mPxChgRatioIn1Min;
    public float mPxChgRatioIn3Min;
    public float mPxChgRatioIn5Min;
    public float mPE;
    public float mPB;
    public long mLlInnerValue;
    public long mLlOuterValue;
    public int mLLastTradeVolume;

    public static SnapShotCalcInfo getSnapShotCalcInfo(SnapshotCalc snapshot) {
        // A null snapshot throws NullPointerException at the first field read.
        SnapShotCalcInfo info = new SnapShotCalcInfo();
        info.mSecurityID = snapshot.mSecurityID;
        info.mPxChg = snapshot.mPxChg / 10000f;
        info.mPxChgRatio = snapshot.mPxChgRatio / 10000f;
        info.mPxAmplitude = snapshot.mPxAmplitude / 10000f;
        // These two use 100, so a raw 150 gives 1.5, while mWeibi below uses 10000.
        info.mShoubi = snapshot.mShoubi / 100f;
        info.mLiangbi = snapshot.mLiangbi / 100f;
        info.mWeibi = snapshot.mWeibi / 10000f;
        info.mTurnOver = snapshot.mTurnOver / 10000f;
        info.mDuokong = snapshot.mDuokong / 10000f;
        info.mLlInnerVolume = snapshot.mLlInnerVolume;
        info.mLlOuterVolume = snapshot.mLlOuterVolume;
        info.mPxChgRatioIn1Min = snapshot.mPxChgRatioIn1Min / 10000f;
        info.mPxChgRatioIn3Min = snapshot.mPxChgRatioIn3Min / 10000f;
        info.mPxChgRatioIn5Min = snapshot.mPxChgRatioIn5Min / 10000f;
        info.mPE = snapshot.mPE / 10000f;
        info.mPB = snapshot.mPB / 10000f;
        // Long-to-long integer division, so 12345 becomes 123 and the remainder is dropped.
        info.mLlInnerValue = snapshot.mLlInnerValue / 100L;
        info.mLlOuterValue = snapshot.mLlOuterValue / 100L;
        info.mLLastTradeVolume = snapshot.mLLastTradeVolume;
        return info;
    }

}
