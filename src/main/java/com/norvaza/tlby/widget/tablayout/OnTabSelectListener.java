/*
 * Callback for a tab position becoming selected or being tapped again while already selected.
 */
package com.norvaza.tlby.widget.tablayout;

/**
 * 标签选中/再次选中回调
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
