/*
 * Two public ints, sort type and sort style, set together by the only constructor.
 */
package com.norvaza.tlby.market.bean.event;

import com.norvaza.common.base.BaseModel;

public class RefreshPlateSortEvent extends BaseModel {
    public int mSortType;
    public int mSortStyle;

    public RefreshPlateSortEvent(int sortType, int sortStyle) {
        mSortType = sortType;
        mSortStyle = sortStyle;
    }
}
