/*
 * Carries one group id together with a list of wrapped stock entries; both are public and set by
 * the constructor.
 */
package com.norvaza.tlby.market.bean.event;

import com.norvaza.common.base.BaseModel;
import com.norvaza.tlby.market.bean.response.WrapStockInfo;

import java.util.List;

public class ChoiceUpdateEvent extends BaseModel {
    public ChoiceUpdateEvent(String groupID, List<WrapStockInfo> mWrapStockInfos) {
        this.groupID = groupID;
        this.mWrapStockInfos = mWrapStockInfos;
    }

    public List<WrapStockInfo> mWrapStockInfos;
    public String groupID;
}
