/*
 * Pairs two maps keyed by group id: one to wrapped stock entries, one to integer stock codes.
 */
package com.norvaza.tlby.market.bean.event;

import com.norvaza.common.base.BaseModel;
import com.norvaza.tlby.market.bean.response.WrapStockInfo;

import java.util.HashMap;
import java.util.List;

public class ChoiceListStockEvent extends BaseModel {
    public HashMap<String, List<WrapStockInfo>> mapStockList;
    /**
     * The constructor stores both map references directly, so later edits to the caller's maps are
     * visible through this event.
     */
    public HashMap<String, List<Integer>> mapStockCodeList;

    /**
     * @param mapStockList     key:gid, value:股票列表
     * @param mapStockCodeList key:gid, value:股票代码
     */
    public ChoiceListStockEvent(HashMap<String, List<WrapStockInfo>> mapStockList, HashMap<String, List<Integer>> mapStockCodeList) {
        this.mapStockList = mapStockList;
        this.mapStockCodeList = mapStockCodeList;
    }
}
