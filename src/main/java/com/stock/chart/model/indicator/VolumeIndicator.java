package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.stock.chart.model.Trend;
import com.norvaza.kconfig.ChartType;

/**
 * 成交量指标数据
 * <ul>
 *   <li>volume    - 成交量</li>
 *   <li>direction - 方向标记</li>
 * </ul>
 */
@ChartIndicator(chartType = ChartType.VOLUME, title = "VOL")
public class VolumeIndicator extends BaseIndicator {


    /**
     * 成交量
     */
    public long volume;

    /**
     * 方向标记
     */
    public Trend direction;
}
