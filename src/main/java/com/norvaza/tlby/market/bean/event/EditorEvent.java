/*
 * Wraps a single map from string keys to lists of group stock entries; the constructor keeps the
 * caller's map reference, not a copy.
 */
package com.norvaza.tlby.market.bean.event;

import com.norvaza.common.base.BaseModel;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;

import java.util.HashMap;
import java.util.List;

public class EditorEvent extends BaseModel {

    public EditorEvent(HashMap<String, List<ChoiceSelfGroupStockInfo>> hashMap) {
        this.hashMap = hashMap;
    }

    public HashMap<String, List<ChoiceSelfGroupStockInfo>> hashMap;
}
