/*
 * ChartView that installs its own ChartAdapter in both constructors; size reports the point count
 * of the longest data set in the chart context.
 */
package com.quarator.chartlib.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.quarator.chartlib.adapter.ChartAdapter;
import com.quarator.chartlib.view.ChartView;

/**
 * 自带 ChartAdapter 的图表
 */
public class StockChart extends ChartView {

    public StockChart(Context context) {
        super(context);
        setAdapter(new ChartAdapter(context));
    }

    public StockChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new ChartAdapter(context));
    }

    /** 数据条数 */
    public int size() {
        return getChartContext().getDataCount();
    }
}
