/*
 * Reports a selected data index together with the data size.
 */
package com.quarator.chartlib.listener;

/**
 * 数据选中事件监听器
 */

public interface OnSelectedListener {

    void onSelected(int index, int size);
}
