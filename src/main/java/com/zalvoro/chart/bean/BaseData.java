package com.zalvoro.chart.bean;

/**
 * 图表数据项（标记接口）
 */
public interface BaseData {
}
