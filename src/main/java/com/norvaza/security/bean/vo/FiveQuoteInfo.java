/*
 * Builds a five-level order book view from a raw quote: scalar fields are copied or scaled, and at
 * most five bid and five offer levels are wrapped as QuoteRecordInfo, each of which converts its
 * own price and volume.
 */
package com.norvaza.security.bean.vo;

import com.norvaza.security.bean.QuoteEntity;

import java.util.ArrayList;
import java.util.List;

public class FiveQuoteInfo {
    public int mSecurityID;
    public int mTime;

    /**
     * Both level lists are created at field initialisation, so they are empty rather than null
     * when the quote carries no levels.
     */
    public List<QuoteRecordInfo> mBuyQuoteRecords = new ArrayList<QuoteRecordInfo>();
    public float mWeightedAvgBidPx;
    public long mLlTotalBidVolume;

    public List<QuoteRecordInfo> mOfferQuoteRecords = new ArrayList<QuoteRecordInfo>();
    public float mWeightedAvgOfferPx;
    public long mLlTotalOfferVolume;

    public FiveQuoteInfo(QuoteEntity quote) {
        mSecurityID = quote.mSecurityID;
        mTime = quote.mTime;
        // Weighted average prices divide by 10000, so a raw 123400 becomes 12.34; total volumes
        // are copied unscaled.
        mWeightedAvgBidPx = quote.mWeightedAvgBidPx /10000.0F;
        mLlTotalBidVolume = quote.mLlTotalBidVolume;
        mWeightedAvgOfferPx = quote.mWeightedAvgOfferPx /10000.0F;
        mLlTotalOfferVolume = quote.mLlTotalOfferVolume;

        int buySize = 0;
        // A null bid array counts as zero levels; the same holds for offers below.
        if(quote.mBuyQuoteRecords != null){
            buySize = quote.mBuyQuoteRecords.length;
        }

        //买入盘五个,如果行情给了5个以上,只处理5个
        if(buySize > 5){
            buySize = 5;
        }

        for(int i = 0; i < buySize; i++){
            mBuyQuoteRecords.add(new QuoteRecordInfo(quote.mBuyQuoteRecords[i]));
        }

        int sellSize = 0;
        if(quote.mOfferQuoteRecords != null){
            sellSize = quote.mOfferQuoteRecords.length;
        }

        //卖出盘五个,如果行情给了5个以上,只处理5个
        if(sellSize > 5){
            sellSize = 5;
        }
        for(int i = 0; i < sellSize; i++){
            // Inserting at index 0 reverses the offers: raw levels a,b,c,d,e,f become e,d,c,b,a,
            // so the list ends with the first raw level while bids keep raw order.
            mOfferQuoteRecords.add(0, new QuoteRecordInfo( quote.mOfferQuoteRecords[i]));
        }
    }

    @Override
    public String toString() {
        return "FiveQuoteInfo{" +
                "mSecurityID=" + mSecurityID +
                ", mTime=" + mTime +
                ", mBuyQuoteRecords=" + mBuyQuoteRecords +
                ", mWeightedAvgBidPx=" + mWeightedAvgBidPx +
                ", mLlTotalBidVolume=" + mLlTotalBidVolume +
                ", mOfferQuoteRecords=" + mOfferQuoteRecords +
                ", mWeightedAvgOfferPx=" + mWeightedAvgOfferPx +
                ", mLlTotalOfferVolume=" + mLlTotalOfferVolume +
                '}';
    }
}
