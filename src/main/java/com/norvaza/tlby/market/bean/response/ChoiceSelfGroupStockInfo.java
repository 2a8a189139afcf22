/*
 * Ties one stock's codes and name to a groupId, a userId and sort positions, as a mutable bean.
 * All identifier and sort fields are Strings, and every getter returns its field as set, so unset
 * values come back null. Unlike AppStockInfo, getStockName and getStockCode here do not turn null
 * into an empty string.
 */
package com.norvaza.tlby.market.bean.response;

import com.norvaza.common.base.DataSource;

public class ChoiceSelfGroupStockInfo implements DataSource {
    /**
     * stockGroupSortNum and sortNum are separate sort keys and both are text; compared as Strings,
     * "10" orders before "9".
     */
    private String stockGroupSortNum;
    private String groupId;
    private String uniqueStockCode;  //唯一标识
    private String userId;
    private String stockCode;
    private String aStockCode;
    private String stockName;
    private String stockId;
    private String marketCode;
    private String sortNum;
    private String optionalId;
    private String codeType;


    //标识是否被选中
    private int checked;

    /**
     * checked is an int, not a boolean, and reads 0 until set; nothing here limits its values.
     */
    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setStockGroupSortNum(String stockGroupSortNum) {
        this.stockGroupSortNum = stockGroupSortNum;
    }

    public String getStockGroupSortNum() {
        return stockGroupSortNum;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setUniqueStockCode(String uniqueStockCode) {
        this.uniqueStockCode = uniqueStockCode;
    }

    public String getUniqueStockCode() {
        return uniqueStockCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockCode() {
        return stockCode;
    }

    /**
     * These accessors are spelled setAStockCode and getAStockCode with a capital A. Accessor-based
     * naming turns that spelling into the property AStockCode, not aStockCode as in AppStockInfo.
     */
    public void setAStockCode(String aStockCode) {
        this.aStockCode = aStockCode;
    }

    public String getAStockCode() {
        return aStockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockId() {
        return stockId;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public String getSortNum() {
        return sortNum;
    }

    public void setOptionalId(String optionalId) {
        this.optionalId = optionalId;
    }

    public String getOptionalId() {
        return optionalId;
    }
}
