/*
 * Search request whose field initializers supply defaults that the four constructors override only
 * in part.
 */
package com.norvaza.tlby.market.bean.request;

import com.norvaza.tlby.bean.TokenRequest;

public class SearchMarketRequest extends TokenRequest {
    /**
     * 搜索类型
     */
    public int searchType;
    /**
     * Boxed Long so it can be null; the constructors that take no sinceId leave it null.
     */
    public Long sinceId;
    /**
     * 条数
     */
    public int limit = 20;
    /**
     * 是否同时获取指数 1：获取 0：不获取，默认获取
     */
    public String needIndex = "1";
    /**
     * 搜索内容
     */
    public String content;

    public SearchMarketRequest(int searchType, Long sinceId, int limit, String content) {
        this.searchType = searchType;
        this.sinceId = sinceId;
        this.limit = limit;
        this.content = content;
    }

    /**
     * sinceId stays null here; needIndex keeps its initializer.
     */
    public SearchMarketRequest(int searchType, int limit, String content) {
        this.searchType = searchType;
        this.limit = limit;
        this.content = content;
    }

    /**
     * searchType is not taken here, so it stays 0.
     */
    public SearchMarketRequest(Long sinceId, int limit, String content) {
        this.sinceId = sinceId;
        this.limit = limit;
        this.content = content;
    }

    /**
     * Only content is set, giving searchType 0, sinceId null, limit 20 and needIndex "1".
     */
    public SearchMarketRequest(String content) {
        this.content = content;
    }
}
