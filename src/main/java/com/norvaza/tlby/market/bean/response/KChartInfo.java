/*
 * Extends ChartData with extra quote fields, each stored and returned as set, with no calculation
 * between them.
 */
package com.norvaza.tlby.market.bean.response;

import com.zalvoro.chart.bean.ChartData;

public class KChartInfo extends ChartData {
    /**
     * priceChangeRate and priceChange are set independently; nothing here derives one from the
     * other or from preClosePrice.
     */
    private double priceChangeRate;  //涨跌幅
    private double priceChange;      //涨跌额
    private double turnoverRatio;  // 换手率
    /**
     * businessAmount is a long, while the two fields after it are floats, which keep only about
     * seven significant digits. For example, 123456789.12 is held as 123456792.0.
     */
    private long businessAmount; // 成交量
    private float businessBalance;   // 成交额
    private float preClosePrice; // 昨收盘价

    public double getPriceChangeRate() {
        return priceChangeRate;
    }

    public void setPriceChangeRate(double priceChangeRate) {
        this.priceChangeRate = priceChangeRate;
    }

    public double getPriceChange() {
        return priceChange;
    }

    public void setPriceChange(double priceChange) {
        this.priceChange = priceChange;
    }

    public double getTurnoverRatio() {
        return turnoverRatio;
    }

    public void setTurnoverRatio(double turnoverRatio) {
        this.turnoverRatio = turnoverRatio;
    }

    public long getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(long businessAmount) {
        this.businessAmount = businessAmount;
    }

    public float getBusinessBalance() {
        return businessBalance;
    }

    public void setBusinessBalance(float businessBalance) {
        this.businessBalance = businessBalance;
    }

    public float getPreClosePrice() {
        return preClosePrice;
    }

    public void setPreClosePrice(float preClosePrice) {
        this.preClosePrice = preClosePrice;
    }
}
