package com.stock.chart.model;

/**
 * 指标基类，所有指标 POJO 继承此类
 * <p>
 * 图表配置（chartType/title）通过 {@link com.stock.chart.ChartIndicator} 注解标注在子类上；
 * 字段级配置（label/color/order）通过 {@link com.stock.chart.ChartField} 注解标注。
 * </p>
 */
public class BaseIndicator {

    /**
     * 指标名称
     */
    public String name;

    /**
     * This leaves name null, and subclasses that declare no constructor use it.
     */
    public BaseIndicator() {}

    public BaseIndicator(String name) {
        this.name = name;
    }
}
