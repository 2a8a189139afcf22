/*
 * Implements the classroom remote calls. Each one looks up the service from ApiServiceFactory,
 * calls the matching fetch method with the caller's parameter map unchanged, and passes the
 * resulting observable through RequestHelper.wrap. No state is held beyond the lazily created
 * singleton, so the class adds no caching or parameter handling of its own.
 */
package com.norvaza.tlby.service.impl;

import rx.Observable;

import com.norvaza.tlby.classroom.bean.response.ClassNoticeDetailInfo;
import com.norvaza.tlby.classroom.bean.response.ClassNoticeInfo;
import com.norvaza.tlby.classroom.bean.response.HomeBannerInfo;
import com.norvaza.tlby.classroom.bean.response.VideoConfigByIdInfo;
import com.norvaza.tlby.classroom.bean.response.VideoListInfo;
import com.norvaza.tlby.classroom.bean.response.WangQiInfo;
import com.norvaza.tlby.http.ApiServiceFactory;
import com.norvaza.tlby.http.RequestHelper;
import com.norvaza.tlby.service.api.ClassroomApi;

import java.util.List;
import java.util.Map;

public class ClassroomApiImpl implements ClassroomApi {

    private static ClassroomApiImpl instance;

    /**
     * Built on the first call; since the class has no fields, any instance would behave the same.
     */
    public static ClassroomApiImpl getInstance() {
        if (instance == null) {
            instance = new ClassroomApiImpl();
        }
        return instance;
    }

    @Override
    public Observable<List<HomeBannerInfo>> getHomeBanners(Map<String, String> params) {
        // The service is fetched on each call rather than cached, so whatever ApiServiceFactory
        // returns at that moment serves the request.
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchHomeBanners(params));
    }

    @Override
    public Observable<List<ClassNoticeInfo>> getClassNotices(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchClassNotices(params));
    }

    @Override
    public Observable<String> getNoticeText(Map<String, String> params) {
        // The same wrap serves the string-typed notice text and the bean-typed calls.
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchNoticeText(params));
    }

    @Override
    public Observable<ClassNoticeDetailInfo> getNoticeDetail(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchNoticeDetail(params));
    }

    @Override
    public Observable<List<WangQiInfo>> getWangQiList(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchWangQiList(params));
    }

    @Override
    public Observable<List<VideoListInfo>> getVideoList(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchVideoList(params));
    }

    @Override
    public Observable<VideoConfigByIdInfo> getVideoConfig(Map<String, String> params) {
        return RequestHelper.wrap(ApiServiceFactory.getService().fetchVideoConfig(params));
    }
}
