package com.zalvoro.chart.bean;

/**
 * 图表标志
 */
public interface ChartMarker {
}
