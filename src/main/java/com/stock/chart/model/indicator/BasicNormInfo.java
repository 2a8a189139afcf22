/*
 * Holds one candlestick period's market data: open, high, low, close and previous close as floats,
 * volume and businessAmount as longs, plus change, change rate and two extra values. The fields
 * are public and can also be reached through plain getters and setters that only assign or return.
 * There is no validation, so any value, including a negative or NaN, is stored as given.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.model.BaseIndicator;

/**
 * K线基本行情数据
 */
public class BasicNormInfo extends BaseIndicator {

    /**
     * 开盘价
     */
    public float openPx;
    /**
     * 最高价
     */
    public float highPx;

    /**
     * 最低价
     */
    public float lowPx;

    /**
     * 收盘价
     */
    public float closePx;

    /**
     * 成交量
     */
    public long volume;

    /**
     * 昨收价
     */
    public float preClosePx;

    public long businessAmount;

    public float businessBalance;

    /**
     * 涨跌
     */
    public float priceChange;

    /**
     * 涨跌幅
     */
    public float priceChangeRate;

    /**
     * 额外数据1
     */
    public float extra1;

    /**
     * 额外数据2
     */
    public float extra2;

    /**
     * extra1 and extra2 have no fixed meaning in this class; their accessors pass values through
     * unchanged.
     */
    public float getExtra1() {
        return extra1;
    }

    public void setExtra1(float mExtra1) {
        this.extra1 = mExtra1;
    }

    /**
     * Setters are interleaved with getters, and each touches only its own field, so the order of
     * calls does not matter.
     */
    public void setVolume(long mVolume) {
        this.volume = mVolume;
    }

    public float getExtra2() {
        return extra2;
    }

    public void setExtra2(float mExtra2) {
        this.extra2 = mExtra2;
    }

    public void setBusinessAmount(long mBusinessAmount) {
        this.businessAmount = mBusinessAmount;
    }

    public float getOpenPx() {
        return openPx;
    }

    public void setOpenPx(float mOpenPx) {
        this.openPx = mOpenPx;
    }

    /**
     * Takes a long but stores it in a float field, so the argument goes through Java's implicit
     * long-to-float conversion.
     */
    public void setBusinessBalance(long mBusinessBalance) {
        this.businessBalance = mBusinessBalance;
    }

    public float getHighPx() {
        return highPx;
    }

    public void setHighPx(float mHighPx) {
        this.highPx = mHighPx;
    }

    public float getLowPx() {
        return lowPx;
    }

    public void setLowPx(float mLowPx) {
        this.lowPx = mLowPx;
    }

    public float getClosePx() {
        return closePx;
    }

    public void setClosePx(float mClosePx) {
        this.closePx = mClosePx;
    }

    public long getVolume() {
        return volume;
    }

    public void setPreClosePx(float mPreClosePx) {
        this.preClosePx = mPreClosePx;
    }

    public float getPreClosePx() {
        return preClosePx;
    }

    public void setPriceChange(float mPriceChange) {
        this.priceChange = mPriceChange;
    }

    public long getBusinessAmount() {
        return businessAmount;
    }

    public void setPriceChangeRate(float mPriceChangeRate) {
        this.priceChangeRate = mPriceChangeRate;
    }

    public float getBusinessBalance() {
        return businessBalance;
    }

    public float getPriceChange() {
        return priceChange;
    }

    public float getPriceChangeRate() {
        return priceChangeRate;
    }

    @Override
    public String toString() {
        // Prints the ten price, volume and change fields; extra1, extra2 and the inherited name
        // are left out.
        return "BasicNormInfo{" +
                "mOpenPx=" + openPx +
                ", mHighPx=" + highPx +
                ", mLowPx=" + lowPx +
                ", mClosePx=" + closePx +
                ", volume=" + volume +
                ", preClosePx=" + preClosePx +
                ", businessAmount=" + businessAmount +
                ", businessBalance=" + businessBalance +
                ", priceChange=" + priceChange +
                ", priceChangeRate=" + priceChangeRate +
                '}';
    }
}
