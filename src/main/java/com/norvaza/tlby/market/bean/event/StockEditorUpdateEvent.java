/*
 * Pairs one group id with a list of self-group stock entries; the constructor stores the list
 * reference as given.
 */
package com.norvaza.tlby.market.bean.event;

import com.norvaza.common.base.BaseModel;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;

import java.util.List;

public class StockEditorUpdateEvent extends BaseModel {
    public StockEditorUpdateEvent(String groupID, List<ChoiceSelfGroupStockInfo> mInfos) {
        this.groupID = groupID;
        this.mInfos = mInfos;
    }

    public List<ChoiceSelfGroupStockInfo> mInfos;
    public String groupID;
}
