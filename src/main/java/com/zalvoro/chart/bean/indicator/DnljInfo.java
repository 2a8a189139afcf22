/*
 * Mutable holder for ten values written through setters. Most are read back through getters with
 * different names, so each pair must be matched by field rather than by name.
 */
package com.zalvoro.chart.bean.indicator;

/**
 * 动能临界（IndicatorMapper 写入，渲染器读取）
 */
public class DnljInfo {
    private float alert;
    private float highest;
    private float low;
    private float energyOfMotion;
    private float energyUnderBar;
    private float markTop;
    private float markBottom;
    private float barStart;
    private float barEnd;
    private int barColor;

    public void setAlert(float alert) {
        this.alert = alert;
    }

    /**
     * Returns the value stored by setAlert.
     */
    public float getWarningMark() {
        return alert;
    }

    public void setHighest(float highest) {
        this.highest = highest;
    }

    /**
     * Returns the value stored by setHighest.
     */
    public float getHighMark() {
        return highest;
    }

    public void setLow(float low) {
        this.low = low;
    }

    /**
     * Returns the value stored by setLow.
     */
    public float getLowMark() {
        return low;
    }

    public void setEnergyOfMotion(float energyOfMotion) {
        this.energyOfMotion = energyOfMotion;
    }

    /**
     * Returns the value stored by setEnergyOfMotion.
     */
    public float getMomentum() {
        return energyOfMotion;
    }

    public void setEnergyUnderBar(float energyUnderBar) {
        this.energyUnderBar = energyUnderBar;
    }

    /**
     * Returns the value stored by setEnergyUnderBar.
     */
    public float getLineValue() {
        return energyUnderBar;
    }

    public void setMarkTop(float markTop) {
        this.markTop = markTop;
    }

    /**
     * Returns the value stored by setMarkTop.
     */
    public float getStickHigh() {
        return markTop;
    }

    public void setMarkBottom(float markBottom) {
        this.markBottom = markBottom;
    }

    /**
     * Returns the value stored by setMarkBottom.
     */
    public float getStickLow() {
        return markBottom;
    }

    public void setBarStart(float barStart) {
        this.barStart = barStart;
    }

    public float getBarStart() {
        return barStart;
    }

    public void setBarEnd(float barEnd) {
        this.barEnd = barEnd;
    }

    public float getBarEnd() {
        return barEnd;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public int getBarColor() {
        return barColor;
    }
}
