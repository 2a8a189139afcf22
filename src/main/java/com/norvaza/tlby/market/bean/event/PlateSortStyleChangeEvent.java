/*
 * Carries one integer sort type, set by the sole constructor but publicly writable.
 */
package com.norvaza.tlby.market.bean.event;

import com.norvaza.common.base.BaseModel;

public class PlateSortStyleChangeEvent extends BaseModel {

    public PlateSortStyleChangeEvent(int sortType) {
        mSortType = sortType;
    }

    public int mSortType;
}
