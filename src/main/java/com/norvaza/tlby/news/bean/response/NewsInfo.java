/*
 * Read-only news entry that exposes an id, a title and a detail URL through getters and has no
 * setters.
 */
package com.norvaza.tlby.news.bean.response;

/**
 * 个股新闻/公告/研报条目
 */
public class NewsInfo {

    private long objectId;
    private String title;
    private String detailUrl;

    public long getObjectId() {
        return objectId;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
