/*
 * Wraps a raw TradeRecord as display values. Price is divided by 10000 and traded value by 100,
 * both as floats, while time, sequence, volume, flag and both order IDs are copied unchanged.
 */
package com.norvaza.security.bean.vo;

import com.norvaza.security.bean.TradeRecord;
import com.norvaza.security.struct.StructClass;

@StructClass
public class TradeRecordInfo {
    public int mSecurityID;
    public int mTime;
    public long mSetSeqID;
    public float mPrice;
    public long mLlVolume;
    public float mLlValue;
    public int mFlag;
    public int mBuyOrderID;
    public int mSellOrderID;

    public TradeRecordInfo(TradeRecord tradeRecord) {
        this.mSecurityID = tradeRecord.mSecurityID;
        this.mTime = tradeRecord.mTime;
        this.mSetSeqID = tradeRecord.mSetSeqID;
        // Integer-to-float scaling: a raw price of 123400 becomes 12.34, and a raw value of 567800
        // becomes 5678.0. Float precision limits exactness for large values.
        this.mPrice = tradeRecord.mPrice / 10000f;
        this.mLlVolume = tradeRecord.mLlVolume;
        this.mLlValue = tradeRecord.mLlValue / 100f;
        this.mFlag = tradeRecord.mFlag;
        this.mBuyOrderID = tradeRecord.mBuyOrderID;
        this.mSellOrderID = tradeRecord.mSellOrderID;
    }

    @Override
    public String toString() {
        return "TradeRecord{" +
                "mSecurityID=" + mSecurityID +
                ", mTime=" + mTime +
                ", mSetSeqID=" + mSetSeqID +
                ", mPrice=" + mPrice +
                ", mLlVolume=" + mLlVolume +
                ", mLlValue=" + mLlValue +
                ", mFlag=" + mFlag +
                ", mBuyOrderID=" + mBuyOrderID +
                ", mSellOrderID=" + mSellOrderID +
                '}';
    }
}
