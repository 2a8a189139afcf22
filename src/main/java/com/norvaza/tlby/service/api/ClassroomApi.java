/*
 * Declares the classroom remote calls as RxJava Observables, each driven by a map of string
 * request parameters, and ClassroomApiImpl backs every one with a network request. Results are
 * typed beans or lists of them, except the notice text.
 */
package com.norvaza.tlby.service.api;

import rx.Observable;

import com.norvaza.tlby.classroom.bean.response.ClassNoticeDetailInfo;
import com.norvaza.tlby.classroom.bean.response.ClassNoticeInfo;
import com.norvaza.tlby.classroom.bean.response.HomeBannerInfo;
import com.norvaza.tlby.classroom.bean.response.VideoConfigByIdInfo;
import com.norvaza.tlby.classroom.bean.response.VideoListInfo;
import com.norvaza.tlby.classroom.bean.response.WangQiInfo;

import java.util.List;
import java.util.Map;

/**
 * 课堂远程接口
 */
public interface ClassroomApi extends BaseService {

    Observable<List<HomeBannerInfo>> getHomeBanners(Map<String, String> params);

    Observable<List<ClassNoticeInfo>> getClassNotices(Map<String, String> params);

    /**
     * The notice text is emitted as a plain string, not a bean.
     */
    Observable<String> getNoticeText(Map<String, String> params);

    Observable<ClassNoticeDetailInfo> getNoticeDetail(Map<String, String> params);

    Observable<List<WangQiInfo>> getWangQiList(Map<String, String> params);

    Observable<List<VideoListInfo>> getVideoList(Map<String, String> params);

    Observable<VideoConfigByIdInfo> getVideoConfig(Map<String, String> params);
}
