/*
 * Response bean that pairs one self-selected group's id with its stock list, read only through
 * getters.
 */
package com.norvaza.tlby.market.bean.response;

import java.util.List;

/**
 * 某个自选分组及其股票
 */
public class ChoiceAllGroupStockInfo {

    private String groupId;
    private List<ChoiceSelfGroupStockInfo> list;

    public String getGroupId() {
        return groupId;
    }

    public List<ChoiceSelfGroupStockInfo> getList() {
        return list;
    }
}
