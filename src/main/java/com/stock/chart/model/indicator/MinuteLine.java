/*
 * Intraday price and average price for one minute point, typed MINUTE; no constructor is declared,
 * so name starts null.
 */
package com.stock.chart.model.indicator;

import com.stock.chart.ChartIndicator;
import com.stock.chart.model.BaseIndicator;
import com.norvaza.kconfig.ChartType;

/**
 * 分时线数据
 * <ul>
 *   <li>price   - 分时价格</li>
 *   <li>average  - 均价</li>
 * </ul>
 */
@ChartIndicator(chartType = ChartType.MINUTE, title = "分时线")
public class MinuteLine extends BaseIndicator {

    /**
     * 分时价格
     */
    public float price;

    /**
     * 均价
     */
    public float average;

    /**
     * The printed prefix is MinuteLineInfo rather than the class name, and name is not included.
     */
    @Override
    public String toString() {
        return "MinuteLineInfo{" +
                "price=" + price +
                ", average=" + average +
                '}';
    }
}
