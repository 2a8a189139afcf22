/*
 * Wraps one order book level: the price is divided by 10000 into a float, and the volume is
 * divided by 100 as integers, so 12345 becomes 123.
 */
package com.norvaza.security.bean.vo;

import com.norvaza.security.bean.QuoteRecord;

public class QuoteRecordInfo {
    public float mPx; // 委托价格

    public long mLlVolume; // 委托数量

    public QuoteRecordInfo(QuoteRecord record) {
        mPx = record.mPx /10000.0F;
        mLlVolume = record.mLlVolume / 100L;
    }

    @Override
    public String toString() {
        return "QuoteRecord{" + "委托价格:nPx=" + mPx
                + ",  委托数量:llVolume=" + mLlVolume + "}";
    }
}
