/*
 * Reference record for one security: identifiers and names held as fixed-size byte buffers, then
 * price limits, share counts, dates and financial statement figures. Its 34 fields run in
 * StructField order 0 to 33 and mix 14 ints, 12 longs and 8 byte buffers, with a 48-byte reserved
 * block last. toString decodes only the security code and name from GBK, trims them and prints
 * them with the numeric fields; the other buffers are left out.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.io.UnsupportedEncodingException;

@StructClass
public class SecurityEntity {

    @StructField(order = 0)  public int  mSecurityID;                               // 证券ID
    /**
     * The text buffers have fixed lengths of 12, 8, 24, 24, 8 and 16 bytes; together with the
     * currency and reserved buffers they total 148 bytes.
     */
    @StructField(order = 1)  public byte[]  mSzSecurityCode = new byte[12];         // 证券代码
    @StructField(order = 2)  public byte[]  mSzExchangeCode = new byte[8];          // 交易所代码
    @StructField(order = 3)  public byte[]  mSzSecurityName = new byte[24];         // 证券名称
    @StructField(order = 4)  public byte[]  mSzSecurityEnglishName = new byte[24];  // 证券英文名称
    @StructField(order = 5)  public byte[]  mSzSecurityPhoneticizeAbbr = new byte[8];// 证券简拼
    @StructField(order = 6)  public byte[]  mSzISIN = new byte[16];                 // ISIN
    /**
     * After the six text buffers the layout switches to numbers, starting with the type and the
     * previous-close price as ints.
     */
    @StructField(order = 7)  public int  mSecurityType;                             // 证券类型
    @StructField(order = 8)       public int  mPreClosePx;                          // 昨收价
    @StructField(order = 9)       public int  mHighLimitPx;                         // 涨停价
    @StructField(order = 10)      public int  mLowLimitPx;                          // 跌停价
    /**
     * Longs are interleaved with ints rather than grouped, so order 11, a long, sits between the
     * ints at orders 10 and 12.
     */
    @StructField(order = 11)      public long mLlLast5DaysTotalVol;                 // 近5日总成交量
    @StructField(order = 12)      public int  mTradingStatus;                       // 交易状态
    /**
     * The share counts are longs, while the shareholder count at order 15 is an int.
     */
    @StructField(order = 13)      public long mLlTotalShares;                       // 总股本
    @StructField(order = 14)      public long mLlCirculatingShares;                 // 流通股总数
    @StructField(order = 15)      public int  mShareholders;                        // 股东数
    @StructField(order = 16)      public int  mListingDate;                         // 上市日期
    @StructField(order = 17)      public int  mDelistingDate;                       // 退市日期
    @StructField(order = 18)      public long mLlTotalAssets;                       // 总资产
    @StructField(order = 19)      public long mLLiabilities;                        // 负债
    @StructField(order = 20)      public long mLlNetAssets;                         // 净资产
    @StructField(order = 21)      public long mLlGoodwill;                          // 商誉
    /**
     * Per-share values such as mAVPS and mEPS are ints, while the totals around them are longs.
     */
    @StructField(order = 22)      public int  mAVPS;                                // 每股净资产
    @StructField(order = 23)      public long mLlGrossProfit;                       // 毛利
    @StructField(order = 24)      public long mLlNetIncome;                         // 净利润
    @StructField(order = 25)      public int  mEPS;                                 // 每股收益
    /**
     * An 8-byte buffer placed in the middle of the record, between the int mEPS and the int
     * release date.
     */
    @StructField(order = 26)      public byte[] mSzCurrency = new byte[8];          // 交易货币
    @StructField(order = 27)      public int  mFinanceReleaseDate;                  // 财务发布日期
    @StructField(order = 28)      public long mLlOperatingRevenues;                 // 主营收入
    @StructField(order = 29)      public long mLlOperatingProfit;                   // 主营利润
    @StructField(order = 30)      public long mLlCurrentAssets;                     // 流动资产
    @StructField(order = 31)      public int  mCurrentRatio;                        // 流动比率
    @StructField(order = 32)      public int  mQuickRatio;                          // 速动比率
    /**
     * toString never reads these 48 bytes. If the fields are packed with no padding, their widths
     * add up to 300 bytes: 148 in buffers, 56 in ints and 96 in longs.
     */
    @StructField(order = 33)      public byte[] mReserved = new byte[48];

    @Override
    public String toString() {
        // A 12-byte code buffer that holds six ASCII digits followed by six zero bytes prints as
        // just the six digits once it is decoded and trimmed.
        try {
            // The string ends in a newline, so a list of securities prints one per line.
            return "SecurityInfo{" +
                    "mSecurityID=" + mSecurityID +
                    ", mSzSecurityCode=" + new String(mSzSecurityCode, "GBK").trim() +
                    ", mSzSecurityName=" + new String(mSzSecurityName, "GBK").trim() +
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
                    '}'+'\n';

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if GBK is unavailable; falls back to Object's class-and-hash text.
        return super.toString();
    }
}
