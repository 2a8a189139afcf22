/*
 * Read-only access to four floats, JAXA, JAXJ, JAXX and JiAnXian, whose setters ChartItem
 * declares.
 */
package com.zalvoro.chart.bean;

public interface LineBean {
    float getJAXA();

    float getJAXJ();

    float getJAXX();

    float getJiAnXian();
}
