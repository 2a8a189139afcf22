/*
 * Carries class notice entries as an event; the constructor keeps the passed list reference, with
 * no copy or null check.
 */
package com.norvaza.tlby.classroom.bean.event;

import com.norvaza.common.base.BaseModel;
import com.norvaza.tlby.classroom.bean.response.ClassNoticeInfo;

import java.util.List;

public class HomeNoticeEvent extends BaseModel {
    public List<ClassNoticeInfo> mNoticeList;

    public HomeNoticeEvent(List<ClassNoticeInfo> noticeInfos) {
        mNoticeList = noticeInfos;
    }

}
