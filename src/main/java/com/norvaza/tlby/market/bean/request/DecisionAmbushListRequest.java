/*
 * Extends BaseRequest rather than TokenRequest, adding two integer paging values set by its
 * constructor.
 */
package com.norvaza.tlby.market.bean.request;

import com.norvaza.tlby.bean.BaseRequest;

public class DecisionAmbushListRequest extends BaseRequest {
    public int pageSize;
    public int limit;

    public DecisionAmbushListRequest(int pageSize, int limit) {
        this.pageSize = pageSize;
        this.limit = limit;
    }
}
