/*
 * Maps a raw market snapshot to display units: prices divide by 10000, volume and turnover by 100,
 * and an average price is derived from the raw turnover and volume.
 */
package com.norvaza.security.bean.vo;

import com.norvaza.security.bean.response.SnapShot;

public class SnapShotInfo {
    public int mSecurityID;
    public int mTime;
    public float mPreClosePx;
    public float mOpenPx;
    public float mHighPx;
    public float mLowPx;
    public float mLastPx;
    public long mLlTradeNumH;
    public float mLlVolume;
    public float mLlTurnover;
    public float mAveragePx;

    public static SnapShotInfo getSnapShotInfo(SnapShot snapshot) {
        SnapShotInfo info = new SnapShotInfo();

        info.mSecurityID = snapshot.mSecurityID;
        info.mTime = snapshot.mTime;
        info.mPreClosePx = snapshot.mPreClosePx / 10000f;
        info.mOpenPx = snapshot.mOpenPx / 10000f;
        info.mHighPx = snapshot.mHighPx / 10000f;
        info.mLowPx = snapshot.mLowPx / 10000f;
        info.mLastPx = snapshot.mLastPx / 10000f;
        info.mLlTradeNumH = snapshot.mLlTradeNumH;
        info.mLlVolume = snapshot.mLlVolume / 100f;
        info.mLlTurnover = snapshot.mLlTurnover / 100f;
        // 均价 = 成交额 / 成交量, 无成交量时按1计算
        info.mAveragePx = ((float) snapshot.mLlTurnover / (snapshot.mLlVolume == 0 ? 1 : snapshot.mLlVolume)) / 100L;

        return info;
    }

}
