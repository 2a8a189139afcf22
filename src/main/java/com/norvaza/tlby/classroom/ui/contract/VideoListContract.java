/*
 * Links a video list view and its presenter. loadVideoConfig is answered by the config callbacks,
 * loadRecentRecords by the recent-record callbacks and loadMoreRecords by the load-more callbacks.
 * Each error callback passes a message string.
 */
package com.norvaza.tlby.classroom.ui.contract;

import com.norvaza.tlby.classroom.bean.response.VideoConfigByIdInfo;
import com.norvaza.tlby.classroom.bean.response.VideoListInfo;

import java.util.List;

import com.norvaza.common.mvp.BasePresenter;
import com.norvaza.common.mvp.BaseView;

public interface VideoListContract {
    interface VideoListView extends BaseView<VideoListPresenter> {

        void getVideoConfigByIdSuccess(VideoConfigByIdInfo videoConfigByIdInfo);

        void getVideoConfigByIdError(String str);

        void getRecordLiveRecentSuccess(List<VideoListInfo> videoListInfoList);

        void getRecordLiveRecentError(String str);

        void getLoadMoreSuccess(List<VideoListInfo> videoListInfoList);

        void getLoadMoreError(String str);
    }

    interface VideoListPresenter extends BasePresenter {

        void loadVideoConfig(String configId);

        void loadRecentRecords(String configId, int limit);

        /**
         * offset is a String; ClassRoomMoreActivity passes the last shown record's start time as
         * text and 10 as limit.
         */
        void loadMoreRecords(String configId, int limit, String offset);
    }

}
