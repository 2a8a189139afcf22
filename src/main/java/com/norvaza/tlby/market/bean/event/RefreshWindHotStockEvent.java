/*
 * Holds a sort type and sort style pair; with no default constructor, both must be supplied.
 */
package com.norvaza.tlby.market.bean.event;

import com.norvaza.common.base.BaseModel;

public class RefreshWindHotStockEvent extends BaseModel {

public int mSortType;
    public int mSortStyle;

    public RefreshWindHotStockEvent(int sortType,int sortStyle) {
        mSortType = sortType;
        mSortStyle = sortStyle;
    }
}
