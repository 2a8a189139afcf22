/*
 * Read-only access to two floats, CaoPanXian and QianKunXian, whose setters ChartItem declares.
 */
package com.zalvoro.chart.bean;

public interface PriceQuote {
    float getCaoPanXian();

    float getQianKunXian();
}
