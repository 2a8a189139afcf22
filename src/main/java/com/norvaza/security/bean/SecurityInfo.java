/*
 * Holds one security's static record as 34 struct fields numbered 0 to 33 by StructField order. An
 * int id comes first, then fixed-size byte buffers for code, exchange, names, abbreviation and
 * ISIN, then int and long figures for prices, shares, balance sheet and earnings, a currency
 * buffer, further finance figures and a reserved tail. Every byte buffer is allocated at its
 * declared size when the object is built, 148 bytes in all counting the 48 reserved. toString
 * decodes only the code and name buffers as GBK text.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.io.UnsupportedEncodingException;

@StructClass
public class SecurityInfo {
    /**
     * 证券ID
     */
    @StructField(order = 0)
    public int mSecurityID;
    /**
     * 证券代码
     */
    @StructField(order = 1)
    public byte[] mSzSecurityCode = new byte[12];
    /**
     * 交易所代码
     */
    @StructField(order = 2)
    public byte[] mSzExchangeCode = new byte[8];
    /**
     * 证券名称/中文名称
     */
    @StructField(order = 3)
    public byte[] mSzSecurityName = new byte[24];
    /**
     * 英文名称
     */
    @StructField(order = 4)
    public byte[] mSzSecurityEnglishName = new byte[24];
    /**
     * 中文拼音/缩写
     */
    @StructField(order = 5)
    public byte[] mSzSecurityPhoneticizeAbbr = new byte[8];
    /**
     * ISIN
     */
    @StructField(order = 6)
    public byte[] mSzISIN = new byte[16];
    /**
     * 证券类型
     */
    @StructField(order = 7)
    public int mSecurityType;
    /**
     * 昨收价
     */
    @StructField(order = 8)
    public int mPreClosePx;
    /**
     * 涨停价
     */
    @StructField(order = 9)
    public int mHighLimitPx;
    /**
     * 跌停价
     */
    @StructField(order = 10)
    public int mLowLimitPx;
    /**
     * 最近5日总成交量(万股)
     */
    @StructField(order = 11)
    public long mLlLast5DaysTotalVol;
    /**
     * 交易状态，0--停牌，1--正常交易
     */
    @StructField(order = 12)
    public int mTradingStatus;
    /**
     * 总股本
     */
    @StructField(order = 13)
    public long mLlTotalShares;
    /**
     * 流通股
     */
    @StructField(order = 14)
    public long mLlCirculatingShares;
    /**
     * 股东人数
     */
    @StructField(order = 15)
    public int mShareholders;
    /**
     * 上市日期（YYYYMMDD）, 0 表示未上市
     */
    @StructField(order = 16)
    public int mListingDate;
    /**
     * 退市日期（YYYYMMDD）, 0 表示未退市
     */
    @StructField(order = 17)
    public int mDelistingDate;
    /**
     * 总资产(万元)
     */
    @StructField(order = 18)
    public long mLlTotalAssets;
    /**
     * 总负债(万元)
     */
    @StructField(order = 19)
    public long mLLiabilities;
    /**
     * 净资产(万元)
     */
    @StructField(order = 20)
    public long mLlNetAssets;
    /**
     * 商誉(万元)
     */
    @StructField(order = 21)
    public long mLlGoodwill;
    /**
     * 调整每股净资产(元)
     */
    @StructField(order = 22)
    public int mAVPS;
    /**
     * 毛利(万元)
     */
    @StructField(order = 23)
    public long mLlGrossProfit;
    /**
     * 净利润(万元)
     */
    @StructField(order = 24)
    public long mLlNetIncome;
    /**
     * 每股收益
     */
    @StructField(order = 25)
    public int mEPS;
    /**
     * 币种
     */
    @StructField(order = 26)
    public byte[] mSzCurrency = new byte[8];

    /**
     * Kept as an int, like mListingDate and mDelistingDate, and placed right after the 8-byte
     * currency buffer.
     */
    @StructField(order = 27)
    public int mFinanceReleaseDate;
    /**
     * This total and the next two are longs like the other money amounts, so values past the int
     * limit of 2147483647 still fit.
     */
    @StructField(order = 28)
    public long mLlOperatingRevenues;
    @StructField(order = 29)
    public long mLlOperatingProfit;
    @StructField(order = 30)
    public long mLlCurrentAssets;
    /**
     * This ratio and the next are ints, like mAVPS and mEPS, so a fractional ratio can only arrive
     * as a scaled whole number.
     */
    @StructField(order = 31)
    public int mCurrentRatio;
    @StructField(order = 32)
    public int mQuickRatio;
    /**
     * The 48-byte reserved tail at order 33 is sized at construction and never printed by
     * toString.
     */
    @StructField(order = 33)
    public byte[] mReserved = new byte[48];

    /**
     * Includes the id, the decoded code and name and every numeric field, but leaves out the
     * exchange, English name, abbreviation, ISIN, currency and reserved buffers, and ends the text
     * with a newline.
     */
    @Override
    public String toString() {
        try {
            // new String with GBK decodes the whole buffer including its zero padding, and trim
            // strips that padding because each NUL is below the space character; a six-digit code
            // in the 12-byte buffer therefore prints as just six characters.
            return "SecurityInfo{" +
                    "mSecurityID=" + mSecurityID +
                    ", mSzSecurityCode=" + (new String(mSzSecurityCode, "GBK").trim()) +
                    ", mSzSecurityName=" + (new String(mSzSecurityName, "GBK").trim()) +
                    ", mSecurityType=" + mSecurityType +
                    ", mPreClosePx=" + mPreClosePx +
                    ", mHighLimitPx=" + mHighLimitPx +
                    ", mLowLimitPx=" + mLowLimitPx +
                    ", mLlLast5DaysTotalVol=" + mLlLast5DaysTotalVol +
                    ", mTradingStatus=" + mTradingStatus +
                    ", mLlTotalShares=" + mLlTotalShares +
                    ", mLlCirculatingShares=" + mLlCirculatingShares +
                    ", mShareholders=" + mShareholders +
                    ", mListingDate=" + mListingDate +
                    ", mDelistingDate=" + mDelistingDate +
                    ", mLlTotalAssets=" + mLlTotalAssets +
                    ", mLLiabilities=" + mLLiabilities +
                    ", mLlNetAssets=" + mLlNetAssets +
                    ", mLlGoodwill=" + mLlGoodwill +
                    ", mAVPS=" + mAVPS +
                    ", mLlGrossProfit=" + mLlGrossProfit +
                    ", mLlNetIncome=" + mLlNetIncome +
                    ", mEPS=" + mEPS +
                    ", mFinanceReleaseDate=" + mFinanceReleaseDate +
                    ", mLlOperatingRevenues=" + mLlOperatingRevenues +
                    ", mLlOperatingProfit=" + mLlOperatingProfit +
                    ", mLlCurrentAssets=" + mLlCurrentAssets +
                    ", mCurrentRatio=" + mCurrentRatio +
                    ", mQuickRatio=" + mQuickRatio +
                    '}' + "\n";
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException arises only when the runtime has no GBK charset, and
            // the trace is printed first.
            e.printStackTrace();
            // super.toString supplies the class name and hash code, so the caller still gets a
            // non-null string.
            return super.toString();
        }
    }
}
