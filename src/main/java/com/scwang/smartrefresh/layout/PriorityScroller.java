/*
 * Lets a view report and change whether it claims touch priority; PrioritySmartRefreshLayout
 * searches its descendants for views with this flag set.
 */
package com.scwang.smartrefresh.layout;

public interface PriorityScroller {
    boolean isPriorityScroller();

    void setPriorityScroller(boolean priority);
}
