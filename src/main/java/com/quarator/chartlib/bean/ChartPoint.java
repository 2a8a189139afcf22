package com.quarator.chartlib.bean;

/**
 * 十字线选中点：x 为数据下标，y 为数值
 */
public class ChartPoint {
    public float x;
    public float y;
    public float value;
}
