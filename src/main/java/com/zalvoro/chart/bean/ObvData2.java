/*
 * Read-only access to two floats, DuoKongXian and KongTouCeLue; ChartItem declares
 * setKongTouCeLue.
 */
package com.zalvoro.chart.bean;

public interface ObvData2 {
    float getDuoKongXian();

    float getKongTouCeLue();
}
