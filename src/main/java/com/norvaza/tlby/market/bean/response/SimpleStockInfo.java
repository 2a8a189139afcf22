/*
 * Pairs a stock name and code with an optional quote type label, watch-list flag and group name,
 * set through one of four constructors or through the setters. Fields a constructor skips stay
 * null or false.
 */
package com.norvaza.tlby.market.bean.response;

/**
 * 股票名称和股票代码的组合
 */
public class SimpleStockInfo  {
    private  String stockName;
    private String stockCode;
    private String hqTypeLabel;
    private boolean isChoiceSelf;

    // 分组
    private String groupName;

    public String getHqTypeLabel() {
        return hqTypeLabel;
    }

    public void setHqTypeLabel(String hqTypeLabel) {
        this.hqTypeLabel = hqTypeLabel;
    }
    public SimpleStockInfo(String stockName, String stockCode,String hqTypeLabel,boolean isChoiceSelf){
        this.stockName = stockName;
        this.stockCode = stockCode;
        this.hqTypeLabel = hqTypeLabel;
        this.isChoiceSelf = isChoiceSelf;
    }

    /**
     * A call with three Strings binds to this constructor, so its third argument becomes
     * groupName. hqTypeLabel is set only by the four-argument constructor or its setter.
     */
    public SimpleStockInfo(String stockName ,String stockCode,String groupName){
        this.stockName = stockName;
        this.stockCode = stockCode;
        this.groupName = groupName;
    }
    public SimpleStockInfo(String stockName ,String stockCode){
        this.stockName = stockName;
        this.stockCode = stockCode;
    }
    public SimpleStockInfo(){

    }

    /**
     * Returns "" for a null name, as getStockCode does for the code. getGroupName and
     * getHqTypeLabel return null as stored.
     */
    public String getStockName() {
        return stockName==null?"":stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode==null?"":stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public boolean isChoiceSelf() {
        return isChoiceSelf;
    }

    public void setChoiceSelf(boolean choiceSelf) {
        isChoiceSelf = choiceSelf;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
