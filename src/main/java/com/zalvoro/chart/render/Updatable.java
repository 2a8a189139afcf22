/*
 * Single-method interface for anything that can be told to refresh itself.
 */
package com.zalvoro.chart.render;

/**
 * 支持刷新
 */
public interface Updatable {
    void refresh();
}
