/*
 * Callback interface receiving an int position each time an index changes.
 */
package com.zalvoro.chart.listener;

public interface OnIndexChangeListener {
    void onIndexChanged(int position);
}
