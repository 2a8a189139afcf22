/*
 * Links a notice detail view and its presenter: loadNoticeDetail takes an id string, and the
 * result comes back either through the success callback with the detail or through the error
 * callback, which carries no message.
 */
package com.norvaza.tlby.classroom.ui.contract;

import com.norvaza.tlby.classroom.bean.response.ClassNoticeDetailInfo;

import com.norvaza.common.mvp.BasePresenter;
import com.norvaza.common.mvp.BaseView;

public interface NoticeDetailContract {
    interface NoticeDetailView extends BaseView<NoticeDetailPresenter> {
        void toast(String msg);

        void getNoticDetailSuccess(ClassNoticeDetailInfo classNoticeDetailInfo);

        void getNoticDetailError();
    }

    interface NoticeDetailPresenter extends BasePresenter {
        /**
         * 请求公告详情
         */
        void loadNoticeDetail(String id);
    }
}
