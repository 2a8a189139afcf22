/*
 * Declares a view that shows messages and a list of WangQiInfo items, and a presenter whose single
 * call loads that list.
 */
package com.norvaza.tlby.classroom.ui.contract;

import com.norvaza.tlby.classroom.bean.response.WangQiInfo;

import java.util.List;

import com.norvaza.common.mvp.BasePresenter;
import com.norvaza.common.mvp.BaseView;

public interface WangQiContract {
    interface WangQiView extends BaseView<WangQiPresenter> {

        void showMessage(String msg);

        void showWangQiList(List<WangQiInfo> wangQiList);

    }

    interface WangQiPresenter extends BasePresenter {

        void loadWangQi();

    }

}
