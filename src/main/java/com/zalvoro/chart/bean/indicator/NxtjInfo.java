/*
 * Holds five floats whose getters are numbered rather than named after their setters, so callers
 * must keep the mapping: setNxdx, setNxtx and setTjx feed getValue1, getValue2 and getValue3 in
 * that order, while setNxsg feeds getMark1 and setNxxg feeds getMark2.
 */
package com.zalvoro.chart.bean.indicator;

/**
 * 牛熊天玑（IndicatorMapper 写入，渲染器读取）
 */
public class NxtjInfo {
    private float nxdx;
    private float nxtx;
    private float tjx;
    private float nxsg;
    private float nxxg;

    public void setNxdx(float nxdx) {
        this.nxdx = nxdx;
    }

    public float getValue1() {
        return nxdx;
    }

    public void setNxtx(float nxtx) {
        this.nxtx = nxtx;
    }

    public float getValue2() {
        return nxtx;
    }

    public void setTjx(float tjx) {
        this.tjx = tjx;
    }

    public float getValue3() {
        return tjx;
    }

    public void setNxsg(float nxsg) {
        this.nxsg = nxsg;
    }

    public float getMark1() {
        return nxsg;
    }

    public void setNxxg(float nxxg) {
        this.nxxg = nxxg;
    }

    public float getMark2() {
        return nxxg;
    }
}
