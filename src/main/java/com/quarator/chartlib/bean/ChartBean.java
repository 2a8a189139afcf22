/*
 * Base for chart points: name serves as both label and date, and getMax and getMin default to
 * getValue, so a single-value point spans one value when ChartContext.update computes the range.
 */
package com.quarator.chartlib.bean;

/**
 * 图表数据点基类，name 为日期/时间标签
 */
public abstract class ChartBean {
    public String name;

    public ChartBean(String name) {
        this.name = name;
    }

    public String getLabel() {
        return name;
    }

    public String getDate() {
        return name;
    }

    public abstract float getValue();

    /** 数值范围上沿，用于计算y轴范围 */
    public float getMax() {
        return getValue();
    }

    /** 数值范围下沿 */
    public float getMin() {
        return getValue();
    }
}
