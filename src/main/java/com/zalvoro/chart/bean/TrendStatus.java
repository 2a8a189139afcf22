package com.zalvoro.chart.bean;

public interface TrendStatus extends BaseData {
    /**
     * ChartData returns UP rather than null when no direction was set.
     */
    TrendDirection getIsUpOrDown();

    /**
     * 当前Kb 对应于 上次Kb 的涨跌
     */
    void setIsUpOrDown(TrendDirection direction);
}
