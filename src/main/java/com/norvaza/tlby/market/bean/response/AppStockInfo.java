/*
 * Carries one row of quote and watch-list data as a mutable bean, with a getter and setter for
 * each field and no logic between fields. Several fields overlap in meaning but are stored
 * separately: stockName and stockname, stockCode and stockcode, and lastPx, lastPrice and price
 * are all independent, so each setter fills only its own field. Six getters turn a null field into
 * an empty string: the two concept-group fields, stockName, stockCode, stockname and pinyin. Every
 * other getter returns its field as set, null included.
 */
package com.norvaza.tlby.market.bean.response;

import com.norvaza.common.base.DataSource;

/**
 * 股票数据结构
 */
public class AppStockInfo implements DataSource {
    /**
     * Sort values such as stockGroupSortNum and sortNum are kept as Strings. Compared as text,
     * "10" sorts before "9", so parse them before ordering numerically.
     */
    private String stockGroupSortNum;
    private String groupId;
    private String uniqueStockCode;  //唯一标识
    private String userId;
    private String aStockCode;
    private String modifiedDate;
    private String stockId;
    private String marketCode;
    private String sortNum;  //排序
    private String optionalId;
    private String codeType;
    private boolean optional;
    /**
     * objectId, recommendedTime and createTime are primitive longs and read 0 when never set.
     */
    private long objectId;
    private String hqTypeLabel;
    private double pxChangeRate; //指数的涨跌幅
    private double lastPx; //指数的最新价
    /**
     * stockPoolId is a boxed Long, so it can stay null; unboxing it into a long while it is null
     * throws NullPointerException.
     */
    private Long stockPoolId;
    private long recommendedTime;
    private long createTime;
    private String digest;   // 股票的摘要

    private String pdf_url_app;

    // 资金流
    private long fundflow;
    private long fundflowOut;
    private long fundflowIn;

    // 总成交额
    private long totalNetTurnover;

    // 概念分类
    private String riseFirstGrpName;
    private String riseFirstGrpCode;


    private double yesClose; //昨收



    /**
     * 组别的排序
     */
    public String getStockGroupSortNum() {
        return stockGroupSortNum;
    }

    public void setStockGroupSortNum(String stockGroupSortNum) {
        this.stockGroupSortNum = stockGroupSortNum;
    }


    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUniqueStockCode() {
        return uniqueStockCode;
    }

    public void setUniqueStockCode(String uniqueStockCode) {
        this.uniqueStockCode = uniqueStockCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The accessor pair is spelled getaStockCode and setaStockCode with a lower-case a.
     * Accessor-based naming turns this spelling into the property aStockCode, but turns
     * getAStockCode in ChoiceSelfGroupStockInfo into AStockCode, so keep each spelling as it is
     * when mapping between the two classes.
     */
    public String getaStockCode() {
        return aStockCode;
    }

    public void setaStockCode(String aStockCode) {
        this.aStockCode = aStockCode;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public String getSortNum() {
        return sortNum;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public String getOptionalId() {
        return optionalId;
    }

    public void setOptionalId(String optionalId) {
        this.optionalId = optionalId;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public String getHqTypeLabel() {
        return hqTypeLabel;
    }

    public void setHqTypeLabel(String hqTypeLabel) {
        this.hqTypeLabel = hqTypeLabel;
    }

    public double getPxChangeRate() {
        return pxChangeRate;
    }

    public void setPxChangeRate(double pxChangeRate) {
        this.pxChangeRate = pxChangeRate;
    }

    public double getLastPx() {
        return lastPx;
    }

    public void setLastPx(double lastPx) {
        this.lastPx = lastPx;
    }

    public Long getStockPoolId() {
        return stockPoolId;
    }

    public void setStockPoolId(Long stockPoolId) {
        this.stockPoolId = stockPoolId;
    }

    public long getRecommendedTime() {
        return recommendedTime;
    }

    public void setRecommendedTime(long recommendedTime) {
        this.recommendedTime = recommendedTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getPdf_url_app() {
        return pdf_url_app;
    }

    public void setPdf_url_app(String pdf_url_app) {
        this.pdf_url_app = pdf_url_app;
    }

    /**
     * fundflow, fundflowIn and fundflowOut are independent longs. Nothing here keeps fundflow
     * equal to inflow minus outflow.
     */
    public long getFundflow() {
        return fundflow;
    }

    public void setFundflow(long fundflow) {
        this.fundflow = fundflow;
    }

    public long getFundflowOut() {
        return fundflowOut;
    }

    public void setFundflowOut(long fundflowOut) {
        this.fundflowOut = fundflowOut;
    }

    public long getFundflowIn() {
        return fundflowIn;
    }

    public void setFundflowIn(long fundflowIn) {
        this.fundflowIn = fundflowIn;
    }

    public long getTotalNetTurnover() {
        return totalNetTurnover;
    }

    public void setTotalNetTurnover(long totalNetTurnover) {
        this.totalNetTurnover = totalNetTurnover;
    }

    public String getRiseFirstGrpName() {
        // Returns "" instead of null, so callers can concatenate or compare the result without a
        // null check. For example, an unset group name reads "", while a name set to "Chips" reads
        // "Chips".
        return riseFirstGrpName==null?"":riseFirstGrpName;
    }

    public void setRiseFirstGrpName(String riseFirstGrpName) {
        this.riseFirstGrpName = riseFirstGrpName;
    }

    public String getRiseFirstGrpCode() {
        return riseFirstGrpCode==null?"":riseFirstGrpCode;
    }

    public void setRiseFirstGrpCode(String riseFirstGrpCode) {
        this.riseFirstGrpCode = riseFirstGrpCode;
    }

    private double priceChange;      //涨跌额

    public double getPriceChange() {
        return priceChange;
    }

    public void setPriceChange(double priceChange) {
        this.priceChange = priceChange;
    }
    private double lastPrice;      //最新价
    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    private double priceChangeRate;  //涨跌幅
    public double getPriceChangeRate() {
        return priceChangeRate;
    }

    public void setPriceChangeRate(double priceChangeRate) {
        this.priceChangeRate = priceChangeRate;
    }

    private double turnoverRatio;  // 换手率
    public double getTurnoverRatio() {
        return turnoverRatio;
    }

    public void setTurnoverRatio(double turnoverRatio) {
        this.turnoverRatio = turnoverRatio;
    }

    private double volRatio;  // 量比
    public double getVolRatio() {
        return volRatio;
    }

    public void setVolRatio(double volRatio) {
        this.volRatio = volRatio;
    }

    private double min5Chgpct;  // 5分钟涨幅
    public double getMin5Chgpct() {
        return min5Chgpct;
    }

    public void setMin5Chgpct(double min5Chgpct) {
        this.min5Chgpct = min5Chgpct;
    }

    private String stockName;

    public String getStockName() {
        // Follows the same null-to-empty rule as the concept-group getters: a stock whose
        // stockName was never set reads "", not null.
        return stockName==null?"":stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    private String stockCode;

    public String getStockCode() {
        // stockCode reads "" when null, but the separate stockcode field further down does not get
        // this treatment.
        return stockCode==null?"":stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    //标识是否被选中
    private int checked;

    /**
     * checked is an int rather than a boolean, so any value can be stored; nothing here limits it
     * to 0 or 1.
     */
    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * stockcode is a separate field from stockCode. Setting one leaves the other unchanged, and
     * getStockcode passes null through.
     */
    private String stockcode;

    public String getStockcode() {
        return stockcode;
    }

    public void setStockcode(String stockcode) {
        this.stockcode = stockcode;
    }

    /**
     * stockname is likewise independent of stockName, though its getter, like getStockName, turns
     * null into "".
     */
    private String stockname;

    public String getStockname() {
        return stockname==null?"":stockname;
    }

    public void setStockname(String stockname) {
        this.stockname = stockname;
    }

    private String pinyin;

    public String getPinyin() {
        return pinyin==null?"":pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * change, percent and price sit alongside priceChange, priceChangeRate and lastPrice with no
     * link between them; each holds only what its own setter wrote.
     */
    private double change;

    public double getChange() {
        return change;
    }

    public void setChange(double change) {
        this.change = change;
    }

    private double percent;

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * questionstockcount is a plain int count that reads 0 until set.
     */
    private int questionstockcount;

    public int getQuestionstockcount() {
        return questionstockcount;
    }

    public void setQuestionstockcount(int questionstockcount) {
        this.questionstockcount = questionstockcount;
    }

    /**
     * yesClose is declared near the top of the class, but its accessors sit last; it reads 0.0
     * until set.
     */
    public double getYesClose() {
        return yesClose;
    }

    public void setYesClose(double yesClose) {
        this.yesClose = yesClose;
    }
}
