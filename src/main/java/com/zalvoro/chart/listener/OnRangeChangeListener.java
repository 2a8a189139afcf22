/*
 * Callback interface receiving the start and end values of a range.
 */
package com.zalvoro.chart.listener;

public interface OnRangeChangeListener {
    void onRangeChanged(int start, int end);
}
