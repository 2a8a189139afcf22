/*
 * Bundles an integer sort type and sort style; the only constructor requires both, and both stay
 * public afterwards.
 */
package com.norvaza.tlby.market.bean.event;

import com.norvaza.common.base.BaseModel;

public class RefreshElementStockEvent extends BaseModel {

    public int mSortType;
    public int mSortStyle;

    public RefreshElementStockEvent(int sortType, int sortStyle) {
        mSortType = sortType;
        mSortStyle = sortStyle;
    }
}
