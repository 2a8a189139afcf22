/*
 * Read access to four float BIAS values, suffixed 6, 12, 24 and 72.
 */
package com.zalvoro.chart.bean;

public interface BiasData extends BaseData {
    float getBIAS6();

    float getBIAS12();

    float getBIAS24();

    float getBIAS72();
}
