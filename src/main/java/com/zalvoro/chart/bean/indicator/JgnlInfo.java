/*
 * Setter and getter names differ: setOrganBull feeds getLongValue and setOrganBear feeds
 * getShortValue; unset values read 0.
 */
package com.zalvoro.chart.bean.indicator;

/**
 * 机构能量（IndicatorMapper 写入，渲染器读取）
 */
public class JgnlInfo {
    private float organBull;
    private float organBear;

    public void setOrganBull(float organBull) {
        this.organBull = organBull;
    }

    public float getLongValue() {
        return organBull;
    }

    public void setOrganBear(float organBear) {
        this.organBear = organBear;
    }

    public float getShortValue() {
        return organBear;
    }
}
