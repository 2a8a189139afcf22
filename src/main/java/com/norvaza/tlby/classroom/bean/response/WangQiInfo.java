/*
 * Response item that pairs a channel's name and config id with its own list of videos; the fields
 * are only read through getters.
 */
package com.norvaza.tlby.classroom.bean.response;

import java.util.List;

/**
 * 往期：频道及其最近的视频
 */
public class WangQiInfo {

    private String channelName;
    private String configId;
    private List<VideoListInfo> videoList;

    public String getChannelName() {
        return channelName;
    }

    public String getConfigId() {
        return configId;
    }

    public List<VideoListInfo> getVideoList() {
        return videoList;
    }
}
