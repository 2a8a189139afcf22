/*
 * Groups search results into three AppStockInfo lists: block, index and stocks. Each getter
 * returns a fresh empty list when its field is unset.
 */
package com.norvaza.tlby.market.bean.response;

import com.norvaza.common.base.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部搜索结果
 */
public class SearchResultInfo implements DataSource {
    private List<AppStockInfo> block;
    private List<AppStockInfo> index;
    private List<AppStockInfo> stocks;

    public List<AppStockInfo> getBlock() {
        // The empty list is not stored. With block null, getBlock().add(x) followed by
        // getBlock().size() gives 0, so set a list first.
        return block == null ? new ArrayList<>() : block;
    }

    public void setBlock(List<AppStockInfo> block) {
        this.block = block;
    }

    public List<AppStockInfo> getIndex() {
        return index == null ? new ArrayList<>() : index;
    }

    public void setIndex(List<AppStockInfo> index) {
        this.index = index;
    }

    public List<AppStockInfo> getStocks() {
        return stocks == null ? new ArrayList<>() : stocks;
    }

    public void setStocks(List<AppStockInfo> stocks) {
        this.stocks = stocks;
    }


}
