/*
 * Holds reference and financial data for one security, built by getSecurityInfo from a
 * SecurityEntity, plus two market values that only update fills from a live snapshot. Byte fields
 * are decoded as GBK and trimmed, prices and ratios are scaled by 10000 and money amounts by 100,
 * and counts, dates and status codes are copied. Until update is called on an instance, both
 * market values stay zero.
 */
package com.norvaza.security.bean.vo;

import com.norvaza.security.bean.SecurityEntity;
import com.norvaza.security.bean.response.SnapShot;
import com.norvaza.security.struct.StructClass;

import java.io.UnsupportedEncodingException;

@StructClass
public class SecurityInfo {
    public float mPreClosePx; // 昨收价

    public int mSecurityID; // 市场证券唯一标识

    public String mSzSecurityCode; // 证券代码

    public String mSzExchangeCode; // 市场分类

    public String mSzSecurityName; // 证券名称

    public String mSzSecurityEnglishName; // 英文名称

    public String mSzSecurityPhoneticizeAbbr; // 拼音缩写

    public String mSzISIN; // ISIN代码

    public int mSecurityType; // 证券类型

    public float mHighLimitPx; // 涨停价

    public float mLowLimitPx; // 跌停价

    public long mLlLast5DaysTotalVol; // 最近5天总成交量

    public int mTradingStatus; // 交易状态

    public long mLlTotalShares; // 总股本

    public long mLlCirculatingShares; // 流通股本

    public float mLlCirculatingValue; // 流通市值

    public float mLlTotalValue; // 总市值

    public int mShareholders; // 股东户数

    public int mListingDate; // 上市日期

    public int mDelistingDate; // 退市日期

    public long mLlTotalAssets; // 总资产

    public long mLLiabilities; // 总负债

    public long mLlNetAssets; // 净资产

    public float mEPS; // 每股收益(最新)

    public float mAVPS; // 每股净资产(最新)

    public long mLlGrossProfit; // 毛利润

    public long mLlNetIncome; // 净利润

    public long mLlOperatingRevenues; // 主营业务收入

    public long mLlOperatingProfit; // 主营业务利润

    public long mLlCurrentAssets; // 流动资产

    public long mLlGoodwill; // 商誉

    public float mCurrentRatio; // 流动比(流动资产总计/流动负债总计)

    public float mQuickRatio; // 速动比(流动资产合计-商品库存)/流动负债合计

    public int mFinanceReleaseDate; // 财务更新发布日期(报告期)YYYYMMDD

    public String mSzCurrency; // 货币代码

    /**
     * 根据证券基本信息构造SecurityInfo对象
     * 
     * @param entity
     *            证券信息接收对象
     * @return SecurityInfo证券信息对象, 编码不支持时为null
     */
    public static SecurityInfo getSecurityInfo(SecurityEntity entity) {
        // An UnsupportedEncodingException from any of the seven string decodings is caught, so the
        // method then returns null and callers must check; a null entity throws a
        // NullPointerException that is not caught.
        try {
            SecurityInfo info = new SecurityInfo();

            info.mPreClosePx = entity.mPreClosePx /10000.0F;
            info.mSecurityID = entity.mSecurityID;
            // trim also strips the NUL characters that zero bytes padding a fixed-length field
            // decode to.
            info.mSzSecurityCode = new String(entity.mSzSecurityCode,"GBK").trim();
            info.mSzExchangeCode = new String(entity.mSzExchangeCode,"GBK").trim();
            info.mSzSecurityName = new String(entity.mSzSecurityName,"GBK").trim();
            info.mSzSecurityEnglishName = new String(entity.mSzSecurityEnglishName,"GBK").trim();
            info.mSzSecurityPhoneticizeAbbr = new String(entity.mSzSecurityPhoneticizeAbbr,"GBK").trim();
            info.mSzISIN = new String(entity.mSzISIN,"GBK").trim();
            info.mSecurityType = entity.mSecurityType;
            info.mHighLimitPx = entity.mHighLimitPx /10000.0F;
            info.mLowLimitPx = entity.mLowLimitPx /10000.0F;
            info.mLlLast5DaysTotalVol = entity.mLlLast5DaysTotalVol;
            info.mTradingStatus = entity.mTradingStatus;
            info.mLlTotalShares = entity.mLlTotalShares;
            info.mLlCirculatingShares = entity.mLlCirculatingShares;
            info.mShareholders = entity.mShareholders;
            info.mListingDate = entity.mListingDate;
            info.mDelistingDate = entity.mDelistingDate;

            // Money amounts use integer division by 100, so 12345 becomes 123 and the remainder is
            // lost.
            info.mLlTotalAssets = entity.mLlTotalAssets / 100L;
            info.mLLiabilities = entity.mLLiabilities / 100L;
            info.mLlNetAssets = entity.mLlNetAssets / 100L;
            info.mLlGoodwill = entity.mLlGoodwill / 100L;
            // mAVPS divides by 100 while mEPS below divides by 10000, so the two per-share figures
            // use different scales.
            info.mAVPS = entity.mAVPS / 100.0F;
            info.mLlGrossProfit = entity.mLlGrossProfit / 100L;
            info.mLlNetIncome = entity.mLlNetIncome / 100L;
            info.mEPS = entity.mEPS /10000.0F;
            info.mSzCurrency = new String(entity.mSzCurrency,"GBK").trim();
            info.mFinanceReleaseDate = entity.mFinanceReleaseDate;
            info.mLlOperatingRevenues = entity.mLlOperatingRevenues / 100L;
            info.mLlOperatingProfit = entity.mLlOperatingProfit / 100L;
            info.mLlCurrentAssets = entity.mLlCurrentAssets / 100L;
            // Both ratios divide by 10000: a raw 15000 becomes 1.5.
            info.mCurrentRatio = entity.mCurrentRatio /10000.0F;
            info.mQuickRatio = entity.mQuickRatio /10000.0F;

            return info;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void update(SnapShot snapshot) {
        // Market value = shares times the snapshot's raw last price, divided by 10000; e.g.
        // 1,000,000 shares at a raw 123400 gives 12,340,000. The product is formed before the
        // division.
        this.mLlCirculatingValue =  (this.mLlCirculatingShares * snapshot.mLastPx) / 10000L;
        this.mLlTotalValue = (this.mLlTotalShares * snapshot.mLastPx) / 10000L;
    }
}
