/*
 * Callback interface with separate notifications for showing and for hiding.
 */
package com.zalvoro.chart.listener;

public interface OnVisibilityListener {
    void onShow();

    void onHide();
}
