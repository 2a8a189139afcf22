/*
 * Momentum boundary data typed DNLJ: six floats, an int count and three more floats, each with a
 * plain getter and setter that store or return the value unchanged. The only constructor takes a
 * name.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 动能临界
 */
@ChartIndicator(chartType = ChartType.DNLJ, title = "动能临界")
public class MomentumBoundary extends BaseIndicator {
    public float value1;
    public float value2;
    public float value3;
    public float value4;
    public float value5;
    public float value6;
    /**
     * Defaults to 0, like value1 to value6, so an unset count cannot be told apart from a real
     * zero.
     */
    public int count;
    /**
     * 未赋值时为 NaN
     */
    public float value7 = Float.NaN;
    /**
     * value8 and value9 also start as NaN. Any comparison with NaN is false, even value8 ==
     * Float.NaN, so test with Float.isNaN.
     */
    public float value8 = Float.NaN;
    public float value9 = Float.NaN;

    public MomentumBoundary(String name) {
        super(name);
    }

    public float getValue1() {
        return value1;
    }

    public void setValue1(float value1) {
        this.value1 = value1;
    }

    /**
     * The accessors are interleaved and independent, so they may be called in any order.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public float getValue2() {
        return value2;
    }

    public void setValue2(float value2) {
        this.value2 = value2;
    }

    public float getValue3() {
        return value3;
    }

    public void setValue3(float value3) {
        this.value3 = value3;
    }

    public float getValue4() {
        return value4;
    }

    public void setValue4(float value4) {
        this.value4 = value4;
    }

    public float getValue5() {
        return value5;
    }

    public void setValue5(float value5) {
        this.value5 = value5;
    }

    public float getValue6() {
        return value6;
    }

    public void setValue6(float value6) {
        this.value6 = value6;
    }

    public int getCount() {
        return count;
    }

    public void setValue7(float value7) {
        this.value7 = value7;
    }

    public float getValue7() {
        return value7;
    }

    public void setValue8(float value8) {
        this.value8 = value8;
    }

    public float getValue8() {
        return value8;
    }

    public void setValue9(float value9) {
        this.value9 = value9;
    }

    public float getValue9() {
        return value9;
    }
}
