/*
 * Converts a raw Kline into display units: prices are divided by 10000, value is divided by 100,
 * and ID, time and volume are copied.
 */
package com.norvaza.security.bean.vo;

import com.norvaza.security.bean.Kline;

public class KlineInfo {
    public int mSecurityID;
    public int mTime;
    public float mPreClosePx;
    public float mOpenPx;
    public float mHighPx;
    public float mLowPx;
    public float mLastPx;
    public long mLlVolume;
    public float mLlValue;

    public float mAverage;

    public KlineInfo(Kline kline) {
        mSecurityID = kline.mSecurityID;
        mTime = kline.mTime;
        mPreClosePx = kline.mPreClosePx / 10000f;
        mOpenPx = kline.mOpenPx / 10000f;
        mHighPx = kline.mHighPx / 10000f;
        mLowPx = kline.mLowPx / 10000f;
        mLastPx = kline.mLastPx / 10000f;
        mLlVolume = kline.mLlVolume;
        mLlValue = kline.mLlValue / 100f;
        // The average is value per unit of volume, and a zero volume divides by 1 and so yields
        // the value itself. For example, value 2500.0 over volume 100 gives 25.0.
        mAverage = (mLlValue / (mLlVolume == 0 ? 1 : mLlVolume));
    }
}
