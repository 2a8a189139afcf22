/*
 * Gives the classroom screens one shared object that answers classroom API calls, such as banners,
 * notices and video data. Each call is handed, with its params map unchanged, to the ClassroomApi
 * delegate, and that delegate's Observable is returned. A single static instance is kept.
 * Whichever of create or getInstance runs first decides both delegates, and every later call gets
 * that same object.
 */
package com.norvaza.tlby.api.proxy;

import androidx.annotation.NonNull;

import rx.Observable;

import com.norvaza.tlby.service.impl.ClassroomApiImpl;
import com.norvaza.tlby.service.local.LocalClassroomService;
import com.norvaza.tlby.service.api.ClassroomApi;
import com.norvaza.tlby.service.api.ClassroomService;
import com.norvaza.tlby.classroom.bean.response.ClassNoticeDetailInfo;
import com.norvaza.tlby.classroom.bean.response.ClassNoticeInfo;
import com.norvaza.tlby.classroom.bean.response.HomeBannerInfo;
import com.norvaza.tlby.classroom.bean.response.VideoConfigByIdInfo;
import com.norvaza.tlby.classroom.bean.response.VideoListInfo;
import com.norvaza.tlby.classroom.bean.response.WangQiInfo;

import java.util.List;
import java.util.Map;

public class ClassroomApiProxy implements ClassroomService, ClassroomApi {

    /**
     * Shared by create and getInstance; it is set on the first call to either and never replaced
     * afterwards.
     */
    private static ClassroomApiProxy instance;

    private ClassroomService firstApi;
    private ClassroomApi secondApi;

    private ClassroomApiProxy(@NonNull ClassroomService firstApi, @NonNull ClassroomApi secondApi) {
        this.firstApi = firstApi;
        this.secondApi = secondApi;
    }

    /**
     * Only the first call's arguments count: once instance exists, firstApi and secondApi are
     * ignored and the existing proxy is returned. To use custom delegates, call this before
     * anything reaches getInstance.
     */
    public static ClassroomApiProxy create(@NonNull ClassroomService firstApi, @NonNull ClassroomApi secondApi) {
        if (instance == null) {
            instance = new ClassroomApiProxy(firstApi, secondApi);
        }

        return instance;
    }

    /**
     * Falls back to the local classroom service and the ClassroomApiImpl singleton when create has
     * not run first.
     */
    public static ClassroomApiProxy getInstance() {
        if (instance == null) {
            instance = new ClassroomApiProxy(
                    LocalClassroomService.getInstance(),
                    ClassroomApiImpl.getInstance()
            );
        }

        return instance;
    }

    /**
     * Every API method here follows this pattern. It returns null, not an empty Observable, when
     * secondApi is null, so callers must check the result before subscribing.
     */
    @Override
    public Observable<List<HomeBannerInfo>> getHomeBanners(Map<String, String> params) {
        if (secondApi != null) {
            return secondApi.getHomeBanners(params);
        }

        return null;
    }

    @Override
    public Observable<List<ClassNoticeInfo>> getClassNotices(Map<String, String> params) {
        if (secondApi != null) {
            return secondApi.getClassNotices(params);
        }

        return null;
    }

    @Override
    public Observable<String> getNoticeText(Map<String, String> params) {
        if (secondApi != null) {
            return secondApi.getNoticeText(params);
        }

        return null;
    }

    @Override
    public Observable<ClassNoticeDetailInfo> getNoticeDetail(Map<String, String> params) {
        if (secondApi != null) {
            return secondApi.getNoticeDetail(params);
        }

        return null;
    }

    @Override
    public Observable<List<WangQiInfo>> getWangQiList(Map<String, String> params) {
        if (secondApi != null) {
            return secondApi.getWangQiList(params);
        }

        return null;
    }

    @Override
    public Observable<List<VideoListInfo>> getVideoList(Map<String, String> params) {
        if (secondApi != null) {
            return secondApi.getVideoList(params);
        }

        return null;
    }

    @Override
    public Observable<VideoConfigByIdInfo> getVideoConfig(Map<String, String> params) {
        if (secondApi != null) {
            return secondApi.getVideoConfig(params);
        }

        return null;
    }
}
