/*
 * Callback that receives the chart view that was clicked.
 */
package com.quarator.chartlib.listener;

import android.view.View;

public interface OnChartClickListener {
    void onChartClick(View chartView);
}
