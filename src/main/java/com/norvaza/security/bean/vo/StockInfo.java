/*
 * Flattens market data into one display object with scaled float and long fields. getStockInfoInfo
 * reads the snapshot, the calculated snapshot and the static security info from a SecurityBase,
 * and fills each group only when that source is non-null. It then derives market values and
 * average price from what was filled. The two getStockInfoBySortingFieldInfos overloads instead
 * build light entries from sort results, each filling a different set of fields. Every field not
 * set keeps its Java default of 0 or null.
 */
package com.norvaza.security.bean.vo;

import com.norvaza.security.bean.SecurityInfo;
import com.norvaza.security.bean.SnapShot;
import com.norvaza.security.bean.SnapshotCalc;
import com.norvaza.security.bean.SortUpDownLimitEntity;
import com.norvaza.security.bean.SortingFieldEntity;
import com.norvaza.security.service.SecurityBase;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class StockInfo {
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

    /**
     * The float metric fields from here to mPB store the raw integer divided by 10000, except
     * mShoubi and mLiangbi, which are divided by 100.
     */
    public float mPxChg;  //涨跌
    public float mPxChgRatio;  //涨跌幅
    public float mPxAmplitude;// 振幅
    public float mShoubi;  //手笔
    public float mLiangbi;  //量比
    public float mWeibi;  //委比
    public float mTurnOver;  //换手率
    public float mDuokong;  //多空比
    /**
     * Inner and outer volume are copied raw, while mLlInnerValue and mLlOuterValue are divided by
     * 100 with integer truncation.
     */
    public long mLlInnerVolume;
    public long mLlOuterVolume;
    public float mPxChgRatioIn1Min;  //涨速 1分钟
    public float mPxChgRatioIn3Min;
    public float mPxChgRatioIn5Min;

    public float mPE;  //市盈率
    public float mPB;  //市净率
    public long mLlInnerValue;
    public long mLlOuterValue;
    public int mLLastTradeVolume;

    public float mHighLimitPx;
    public float mLowLimitPx;

    public long mLlLast5DaysTotalVol;
    /**
     * These two are not read from any source; getStockInfoInfo computes them as shares times
     * mLastPx.
     */
    public float mLlCirculatingValue;
    public float mLlTotalValue;
    public float mAveragePx;// 均价

    public String mSzSecurityCode;
    public String mSzExchangeCode;
    public String mSzSecurityName;
    public String mSzSecurityEnglishName;
    public String mSzSecurityPhoneticizeAbbr;
    public String mSzISIN;

    public int mSecurityType;
    public int mTradingStatus;
    public long mLlTotalShares;
    public long mLlCirculatingShares;
    public int mShareholders;
    public int mListingDate;
    public int mDelistingDate;
    public long mLlTotalAssets;
    public long mLLiabilities;
    public long mLlNetAssets;
    public long mLlGoodwill;
    public float mAVPS;
    public long mLlGrossProfit;
    public long mLlNetIncome;
    public float mEPS;
    public String mSzCurrency;
    public int mFinanceReleaseDate;
    public long mLlOperatingRevenues;
    public long mLlOperatingProfit;
    public long mLlCurrentAssets;
    public float mCurrentRatio;
    public float mQuickRatio;

    /**
     * The limit fields are filled only by the SortUpDownLimitEntity overload, and the net-turnover
     * fields below only by the SortingFieldEntity overload; getStockInfoInfo leaves both groups at
     * zero.
     */
    public int mLastLimitTime;
    public int mFirstLimitTime;
    public int mLimitBreakTime;
    public float mLlLimitVol;
    public float mLlLimitMoney;
    public int mContinueLimitDays;

    public float mllNetTurnover;
    public float mllNetTurnoverIn3Days;
    public float mllNetTurnoverIn5Days;

    /**
     * Sources are applied in the order snapshot, calculated snapshot, then security info, so the
     * calculated snapshot overwrites mSecurityID. Security info only fills gaps that are still
     * empty. The method throws UnsupportedEncodingException if the GBK charset is unavailable.
     */
    public static StockInfo getStockInfoInfo(SecurityBase securityBase) throws UnsupportedEncodingException {
        StockInfo stockInfo = new StockInfo();

        SnapShot snapShot = securityBase.getSnapShot();
        if (snapShot != null) {
            stockInfo.mSecurityID = snapShot.mSecurityID;
            stockInfo.mTime = snapShot.mTime;
            // Prices arrive as integers scaled by 10000; for example, 123400 becomes 12.34. Volume
            // and turnover are divided by 100, so mLlVolume holds a scaled float, not the raw
            // count.
            stockInfo.mPreClosePx = (snapShot.mPreClosePx / 10000f);
            stockInfo.mOpenPx = (snapShot.mOpenPx / 10000f);
            stockInfo.mHighPx = (snapShot.mHighPx / 10000f);
            stockInfo.mLowPx = (snapShot.mLowPx / 10000f);
            stockInfo.mLastPx = (snapShot.mLastPx / 10000f);

            stockInfo.mLlTradeNumH = snapShot.mLlTradeNumH;
            stockInfo.mLlVolume = (snapShot.mLlVolume/100f);
            stockInfo.mLlTurnover = (snapShot.mLlTurnover/100f);
        }

        SnapshotCalc snapshotCalc = securityBase.getSnapshotCalc();
        if (snapshotCalc != null) {
            // Replaces the snapshot's ID whenever the calculated snapshot is present.
            stockInfo.mSecurityID = snapshotCalc.mSecurityID;

            stockInfo.mPxChg = (snapshotCalc.mPxChg / 10000f);
            stockInfo.mPxChgRatio = (snapshotCalc.mPxChgRatio / 10000f);
            stockInfo.mPxAmplitude = (snapshotCalc.mPxAmplitude / 10000f);
            stockInfo.mShoubi = (snapshotCalc.mShoubi / 100f);
            stockInfo.mLiangbi = (snapshotCalc.mLiangbi / 100f);
            stockInfo.mWeibi = (snapshotCalc.mWeibi / 10000f);
            stockInfo.mTurnOver = (snapshotCalc.mTurnOver / 10000f);
            stockInfo.mDuokong = (snapshotCalc.mDuokong / 10000f);
            stockInfo.mLlInnerVolume = snapshotCalc.mLlInnerVolume;
            stockInfo.mLlOuterVolume = snapshotCalc.mLlOuterVolume;
            stockInfo.mPxChgRatioIn1Min = (snapshotCalc.mPxChgRatioIn1Min / 10000f);
            stockInfo.mPxChgRatioIn3Min = (snapshotCalc.mPxChgRatioIn3Min / 10000f);
            stockInfo.mPxChgRatioIn5Min = (snapshotCalc.mPxChgRatioIn5Min / 10000f);
            stockInfo.mPE = (snapshotCalc.mPE / 10000f);
            stockInfo.mPB = (snapshotCalc.mPB / 10000f);
            // Integer division into a long field truncates; for example, a raw 12345 becomes 123.
            stockInfo.mLlInnerValue = snapshotCalc.mLlInnerValue / 100;
            stockInfo.mLlOuterValue = snapshotCalc.mLlOuterValue / 100;
            stockInfo.mLLastTradeVolume = snapshotCalc.mLLastTradeVolume;

        }

        SecurityInfo securityInfo = securityBase.getSecurityInfo();
        if (securityInfo != null) {
            // If neither snapshot source set a positive ID, the static record supplies it.
            if (stockInfo.mSecurityID <= 0)
                stockInfo.mSecurityID = securityInfo.mSecurityID;

            // A previous close still at 0.0, which includes the case of no snapshot, is replaced
            // by the static value divided by 10000.
            if (stockInfo.mPreClosePx == 0)
                stockInfo.mPreClosePx = (securityInfo.mPreClosePx / 10000f);

            // Byte fields are decoded as GBK and trimmed. trim strips every character at or below
            // U+0020 from both ends, which includes trailing NUL padding.
            stockInfo.mSzSecurityCode = new String(securityInfo.mSzSecurityCode, "GBK").trim();
            stockInfo.mSzExchangeCode = new String(securityInfo.mSzExchangeCode, "GBK").trim();
            stockInfo.mSzSecurityName = new String(securityInfo.mSzSecurityName, "GBK").trim();
            stockInfo.mSzSecurityEnglishName = new String(securityInfo.mSzSecurityEnglishName, "GBK").trim();
            stockInfo.mSzSecurityPhoneticizeAbbr = new String(securityInfo.mSzSecurityPhoneticizeAbbr, "GBK").trim();
            stockInfo.mSzISIN = new String(securityInfo.mSzISIN, "GBK").trim();

            stockInfo.mSecurityType = securityInfo.mSecurityType;
            stockInfo.mHighLimitPx = securityInfo.mHighLimitPx / 10000f;
            stockInfo.mLowLimitPx = securityInfo.mLowLimitPx / 10000f;
            stockInfo.mLlLast5DaysTotalVol = securityInfo.mLlLast5DaysTotalVol;
            stockInfo.mTradingStatus = securityInfo.mTradingStatus;
            stockInfo.mLlTotalShares = securityInfo.mLlTotalShares;
            stockInfo.mLlCirculatingShares = securityInfo.mLlCirculatingShares;
            stockInfo.mShareholders = securityInfo.mShareholders;
            stockInfo.mListingDate = securityInfo.mListingDate;
            stockInfo.mDelistingDate = securityInfo.mDelistingDate;
            stockInfo.mLlTotalAssets = securityInfo.mLlTotalAssets / 100;
            stockInfo.mLLiabilities = securityInfo.mLLiabilities / 100;
            stockInfo.mLlNetAssets = securityInfo.mLlNetAssets / 100;
            stockInfo.mLlGoodwill = securityInfo.mLlGoodwill / 100;
            stockInfo.mAVPS = securityInfo.mAVPS / 100f;
            stockInfo.mLlGrossProfit = securityInfo.mLlGrossProfit / 100;
            stockInfo.mLlNetIncome = securityInfo.mLlNetIncome / 100;
            stockInfo.mEPS = securityInfo.mEPS / 10000f;
            stockInfo.mSzCurrency = new String(securityInfo.mSzCurrency, "GBK").trim();
            stockInfo.mFinanceReleaseDate = securityInfo.mFinanceReleaseDate;
            stockInfo.mLlOperatingRevenues = securityInfo.mLlOperatingRevenues / 100;
            stockInfo.mLlOperatingProfit = securityInfo.mLlOperatingProfit / 100;
            stockInfo.mLlCurrentAssets = securityInfo.mLlCurrentAssets / 100;
            stockInfo.mCurrentRatio = securityInfo.mCurrentRatio / 10000f;
            stockInfo.mQuickRatio = securityInfo.mQuickRatio / 10000f;
        }

        // These run after all sources, so shares and last price are final, and a missing source
        // leaves a factor of 0. The long share count is widened to float, so large products keep
        // only about seven significant digits.
        stockInfo.mLlCirculatingValue = stockInfo.mLlCirculatingShares * stockInfo.mLastPx;
        stockInfo.mLlTotalValue = stockInfo.mLlTotalShares * stockInfo.mLastPx;

        // Turnover and volume are already divided by 100, and the quotient is divided by 100
        // again, with a zero volume dividing by 1. For example, 10000.0 over 500.0 gives 20.0, and
        // then 0.2.
        stockInfo.mAveragePx = stockInfo.mLlTurnover / (stockInfo.mLlVolume == 0 ? 1 : stockInfo.mLlVolume)/100;

        return stockInfo;
    }

    /**
     * Builds one entry per sort record in array order; a null array gives an empty list.
     */
    public static List<StockInfo> getStockInfoBySortingFieldInfos(SortingFieldEntity[] sortingFieldEntitys) {
        List<StockInfo> stockInfos = new ArrayList<>();
        if (sortingFieldEntitys == null)  return stockInfos;
        try {
            for (SortingFieldEntity sortingFieldEntity : sortingFieldEntitys) {

                StockInfo stockInfo = new StockInfo();

                stockInfo.mSecurityID = sortingFieldEntity.mSecurityID;
                // The code is the ID's decimal digits after the first three; for example,
                // 123456789 gives "456789". An ID shorter than three characters makes substring
                // throw StringIndexOutOfBoundsException, which the catch below does not cover.
                stockInfo.mSzSecurityCode = String.valueOf(stockInfo.mSecurityID).substring(3);
                stockInfo.mSzSecurityName = new String(sortingFieldEntity.mSzSecurityName, "GBK").trim();

                stockInfo.mLastPx = (sortingFieldEntity.mLastPx / 10000f);
                stockInfo.mPxChgRatio = (sortingFieldEntity.mPxChgRatio / 10000f);
                stockInfo.mTurnOver = (sortingFieldEntity.mTurnOver/10000f);
                stockInfo.mLiangbi = (sortingFieldEntity.mLiangbi/100f);
                stockInfo.mPxChgRatioIn5Min = (sortingFieldEntity.mPxChgRatioIn5Min/10000f);
                // Net turnover and its three-day and five-day totals are each divided by 100 into
                // floats.
                stockInfo.mllNetTurnover = (sortingFieldEntity.llNetTurnover/100f);
                stockInfo.mllNetTurnoverIn3Days = (sortingFieldEntity.llNetTurnoverIn3Days/100f);
                stockInfo.mllNetTurnoverIn5Days = (sortingFieldEntity.llNetTurnoverIn5Days/100f);

                stockInfos.add(stockInfo);
            }
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return stockInfos;
    }

    /**
     * Follows the same steps as the other overload, but copies price-limit times, volume, money
     * and day count instead of turnover and ratio fields.
     */
    public static List<StockInfo> getStockInfoBySortingFieldInfos(SortUpDownLimitEntity[] sortingFieldEntitys) {
        List<StockInfo> stockInfos = new ArrayList<>();
        if (sortingFieldEntitys == null)  return stockInfos;
        try {
            for (SortUpDownLimitEntity sortingFieldEntity : sortingFieldEntitys) {

                StockInfo stockInfo = new StockInfo();

                stockInfo.mSecurityID = sortingFieldEntity.mSecurityID;
                stockInfo.mSzSecurityCode = String.valueOf(stockInfo.mSecurityID).substring(3);
                stockInfo.mSzSecurityName = new String(sortingFieldEntity.mSzSecurityName, "GBK").trim();

                stockInfo.mLastPx = (sortingFieldEntity.mLastPx / 10000f);
                stockInfo.mPxChgRatio = (sortingFieldEntity.mPxChgRatio / 10000f);
                // The limit times and day count are copied as raw ints; only volume and money are
                // divided by 100.
                stockInfo.mLastLimitTime = (sortingFieldEntity.nLastLimitTime);
                stockInfo.mFirstLimitTime = (sortingFieldEntity.nFirstLimitTime);
                stockInfo.mLimitBreakTime = (sortingFieldEntity.nLimitBreakTime);
                stockInfo.mLlLimitVol = (sortingFieldEntity.llLimitVol/100f);
                stockInfo.mLlLimitMoney = (sortingFieldEntity.llLimitMoney/100f);
                stockInfo.mContinueLimitDays = (sortingFieldEntity.nContinueLimitDays);


                stockInfos.add(stockInfo);
            }
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return stockInfos;
    }
}
