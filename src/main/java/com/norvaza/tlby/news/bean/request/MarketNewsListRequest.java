/*
 * Request body with public fields for a stock code, an item limit and a sinceId, all set by the
 * constructor.
 */
package com.norvaza.tlby.news.bean.request;

import com.norvaza.tlby.bean.BaseRequest;

//个股新闻/公告/研报列表
public class MarketNewsListRequest extends BaseRequest {

    public String stockCode;
    public int limit;
    public String sinceId;

    public MarketNewsListRequest(String stockCode, int limit, String sinceId) {
        this.stockCode = stockCode;
        this.limit = limit;
        this.sinceId = sinceId;
    }
}
