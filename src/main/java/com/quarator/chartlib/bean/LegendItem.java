/*
 * Plain holder that ChartAdapter.getNormData fills, one per labeled series.
 */
package com.quarator.chartlib.bean;

/**
 * 图例：指标名、数值、颜色
 */
public class LegendItem {
    public String name;
    public double value;
    public int color;
}
