/*
 * Callback interface notified with a new ChartType and its related ChartItem.
 */
package com.zalvoro.chart.listener;

import com.zalvoro.chart.bean.ChartItem;
import com.norvaza.kconfig.ChartType;

/**
 * 改变图形类型
 */
public interface OnChartTypeListener {
    void onChartTypeChanged(ChartType type,ChartItem item);
}
