/*
 * Mutable holder of one security's id, name, prices and price changes.
 */
package com.norvaza.tlby.market.bean;

public class AppSnapShotInfo{
    public int mSecurityID;
    public String mSzSecurityName;
    public float mLastPx;
    public float mPreClosePx;
    public float mPxChg;
    public float mPxChgRatio;
}
