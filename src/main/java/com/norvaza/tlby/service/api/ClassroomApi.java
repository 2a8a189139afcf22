package com.norvaza.tlby.service.api;

import reactive.AsyncResult;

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

    AsyncResult<List<HomeBannerInfo>> getHomeBanners(Map<String, String> params);

    AsyncResult<List<ClassNoticeInfo>> getClassNotices(Map<String, String> params);

    AsyncResult<String> getNoticeText(Map<String, String> params);

    AsyncResult<ClassNoticeDetailInfo> getNoticeDetail(Map<String, String> params);

    AsyncResult<List<WangQiInfo>> getWangQiList(Map<String, String> params);

    AsyncResult<List<VideoListInfo>> getVideoList(Map<String, String> params);

    AsyncResult<VideoConfigByIdInfo> getVideoConfig(Map<String, String> params);
}
