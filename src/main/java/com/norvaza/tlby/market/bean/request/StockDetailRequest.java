/*
 * Token request identifying a stock by id, code, name and group.
 */
package com.norvaza.tlby.market.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

public class StockDetailRequest extends TokenRequest {
    public String stockCode;
    public String stockName;
    public String optinalStockId;
    public String groupId;

    /**
     * Copies the id into stockCode as well; the two-argument constructor below does not, so there
     * stockCode stays null.
     */
    public StockDetailRequest(String optinalStockId) {
        this.optinalStockId = optinalStockId;
        this.stockCode = optinalStockId;
    }

    public StockDetailRequest(String optinalStockId, String groupId) {
        this.optinalStockId = optinalStockId;
        this.groupId = groupId;
    }
}
