/*
 * Carries six independent floats, each with a setter and getter of matching name; nothing is
 * derived or checked, and any field never set reads 0.
 */
package com.zalvoro.chart.bean.indicator;

/**
 * 双龙博弈（IndicatorMapper 写入，渲染器读取）
 */
public class FundFlowData {
    /**
     * diff and dif are separate values with near-identical names, so setDiff and setDif must not
     * be swapped, and nothing here would catch it.
     */
    private float diff;
    private float dif;
    /**
     * deaf and dea are likewise two separate values with near-identical names.
     */
    private float deaf;
    private float dea;
    private float mainForcesFund;
    private float marketFund;

    public void setDiff(float diff) {
        this.diff = diff;
    }

    public float getDiff() {
        return diff;
    }

    public void setDif(float dif) {
        this.dif = dif;
    }

    public float getDif() {
        return dif;
    }

    public void setDeaf(float deaf) {
        this.deaf = deaf;
    }

    public float getDeaf() {
        return deaf;
    }

    public void setDea(float dea) {
        this.dea = dea;
    }

    public float getDea() {
        return dea;
    }

    public void setMainForcesFund(float mainForcesFund) {
        this.mainForcesFund = mainForcesFund;
    }

    public float getMainForcesFund() {
        return mainForcesFund;
    }

    public void setMarketFund(float marketFund) {
        this.marketFund = marketFund;
    }

    public float getMarketFund() {
        return marketFund;
    }
}
