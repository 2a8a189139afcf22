/*
 * Callback interface that receives the ChartItem chosen as the selected point.
 */
package com.zalvoro.chart.listener;

import com.zalvoro.chart.bean.ChartItem;

public interface OnItemSelectListener {
    void onItemSelected(ChartItem point);
}
