/*
 * Contract for a chart that reacts to ChartContext changes and exposes its adapter and click
 * listener.
 */
package com.quarator.chartlib.view;

import com.quarator.chartlib.adapter.ChartAdapter;
import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.listener.OnChartClickListener;

/**
 * 联动的图表：一个图表的范围变化时通知其它图表
 */
public interface ChartContextListener {

    void onContextChanged(ChartContext chartContext);

    ChartAdapter getAdapter();

    OnChartClickListener getOnChartClickListener();
}
