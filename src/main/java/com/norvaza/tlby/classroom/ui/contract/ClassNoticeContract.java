/*
 * Pairs a notice list view with its presenter. The presenter loads notices and banners and marks a
 * notice read, while the view receives the lists, messages, loading, empty and refresh-complete
 * signals, and a status change message together with the notice it concerns.
 */
package com.norvaza.tlby.classroom.ui.contract;

import com.norvaza.tlby.classroom.bean.response.ClassNoticeInfo;
import com.norvaza.tlby.classroom.bean.response.HomeBannerInfo;

import java.util.List;

import com.norvaza.common.mvp.BasePresenter;
import com.norvaza.common.mvp.BaseView;

public interface ClassNoticeContract {
    interface ClassNoticeView extends BaseView<ClassNoticePresenter> {

        void showMessage(String message);


        void showNotices(List<ClassNoticeInfo> noticeList);

        void showBanners(List<HomeBannerInfo> bannerList);


        /**
         * 关闭弹窗
         */
        void hideLoading();

        /**
         * 展示空布局
         */
        void showEmpty();
        /**
         * 刷新完毕
         */
        void onRefreshComplete();

        /**
         * Receives both a message and the notice whose status changed, so the view knows which
         * item the message is about.
         */
        void onNoticeStatusChanged(String msg, ClassNoticeInfo classNotice);


    }

    interface ClassNoticePresenter extends BasePresenter {


        void loadNotices();

        void loadBanners();

        void readNotice(ClassNoticeInfo notice);

    }

}
