package com.stock.chart.model;

/**
 * 趋势方向枚举（-1=下跌, 0=持平, 1=上涨）
 * <p>
 * 用于成交量指标的方向标记。
 */
public enum Trend {
    DOWN(-1),
    FLAT(0),
    UP(1);

    /**
     * The field is package-private with no getter, so only code in this package can read it.
     */
    int value;

    Trend(int value) {
        this.value = value;
    }
}
