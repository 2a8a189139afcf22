/*
 * Order-book snapshot for one security: ten buy and ten sell price levels, each side followed by a
 * weighted average price and a total volume. The constructor pre-fills both level arrays so that
 * no slot is null.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.util.Arrays;

@StructClass
public class QuoteEntity {

    @StructField(order = 0)      public int mSecurityID;
    @StructField(order = 1)      public int mTime;
    @StructField(order = 2)      public QuoteRecord[] mBuyQuoteRecords;
    @StructField(order = 3)      public int mWeightedAvgBidPx;          // 委买均价
    @StructField(order = 4)      public long mLlTotalBidVolume;         // 总委买量
    @StructField(order = 5)      public QuoteRecord[] mOfferQuoteRecords;
    @StructField(order = 6)      public int mWeightedAvgOfferPx;        // 委卖均价
    @StructField(order = 7)      public long mLlTotalOfferVolume;       // 总委卖量
    /**
     * Instance constant with no StructField annotation, so it is not among the ordered fields; it
     * sizes both arrays in the constructor.
     */
    public final int QUOTE_COUNT = 10;

    public QuoteEntity() {
        mBuyQuoteRecords = new QuoteRecord[QUOTE_COUNT];
        mOfferQuoteRecords = new QuoteRecord[QUOTE_COUNT];
        for (int i = 0; i < QUOTE_COUNT; i++) {
            mBuyQuoteRecords[i] = new QuoteRecord();
            mOfferQuoteRecords[i] = new QuoteRecord();
        }
    }



    @Override
    public String toString() {
        // Arrays.toString calls QuoteRecord.toString, so each side prints its ten levels inline.
        return "QuoteInfo{" +
                "证券ID" +
                ":nSecurityID=" + mSecurityID +
                ", 时间" +
                ":nTime=" + mTime +

                ", 买10档:bid=" + Arrays.toString(mBuyQuoteRecords) +
                ", 委买均价:nWeightedAvgBidPx=" + mWeightedAvgBidPx +
                ", 总委买量:llTotalBidVolume=" + mLlTotalBidVolume +

                ", 卖10档:offer=" + Arrays.toString(mOfferQuoteRecords) +
                ", 委卖均价:nWeightedAvgOfferPx=" + mWeightedAvgOfferPx +
                ", 总委卖量:llTotalOfferVolume=" + mLlTotalOfferVolume +
                '}';
    }

}
