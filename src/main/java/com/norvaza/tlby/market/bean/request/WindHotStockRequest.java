/*
 * Token request carrying one integer article id, set by its constructor.
 */
package com.norvaza.tlby.market.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

public class WindHotStockRequest extends TokenRequest {
    public int articleId;

    public WindHotStockRequest(int articleId) {
        this.articleId = articleId;
    }
}
