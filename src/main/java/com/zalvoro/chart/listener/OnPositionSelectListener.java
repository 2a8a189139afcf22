/*
 * Callback interface receiving the int position that has been selected.
 */
package com.zalvoro.chart.listener;

public interface OnPositionSelectListener {
    void onPositionSelected(int position);
}
