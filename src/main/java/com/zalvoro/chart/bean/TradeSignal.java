/*
 * A holder of public fields for one trade and its direction, with no checks.
 */
package com.zalvoro.chart.bean;

/**
 * 成交信息，包括成交价格、次数、成交时间、成交量
 */

public class TradeSignal {
    public TrendDirection direction;
    public float price;
    public int count;
    public long time;
    public long volume;
}
