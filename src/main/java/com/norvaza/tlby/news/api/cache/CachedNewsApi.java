/*
 * Lazily created single instance with three calls. Each passes the parameter map unchanged to the
 * matching service method and returns that Observable after RequestHelper.wrap. News, announcement
 * and research lists all come back as NewsInfo lists.
 */
package com.norvaza.tlby.news.api.cache;

import rx.Observable;

import com.norvaza.tlby.http.ApiServiceFactory;
import com.norvaza.tlby.http.RequestHelper;
import com.norvaza.tlby.news.bean.response.NewsInfo;

import java.util.List;
import java.util.Map;

/**
 * 个股新闻/公告/研报接口
 */
public class CachedNewsApi {

    private static CachedNewsApi instance;

    /**
     * Created on the first call and returned as the same instance afterwards.
     */
    public static CachedNewsApi getInstance() {
        if (instance == null) {
            instance = new CachedNewsApi();
        }
        return instance;
    }

    public Observable<List<NewsInfo>> fetchNewsIndex(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchNewsIndex(params));
    }

    public Observable<List<NewsInfo>> fetchAnnounceList(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchAnnounceList(params));
    }

    public Observable<List<NewsInfo>> fetchResearchReports(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchResearchReports(params));
    }
}
