/*
 * Carries home banner entries as an event; the constructor keeps the passed list reference, with
 * no copy or null check.
 */
package com.norvaza.tlby.classroom.bean.event;

import com.norvaza.common.base.BaseModel;
import com.norvaza.tlby.classroom.bean.response.HomeBannerInfo;

import java.util.List;

public class HomeBannerEvent extends BaseModel {
    public List<HomeBannerInfo> mBannerList;

    public HomeBannerEvent(List<HomeBannerInfo> bannerInfos) {
        mBannerList = bannerInfos;
    }

}
