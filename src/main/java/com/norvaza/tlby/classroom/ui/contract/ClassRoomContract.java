/*
 * Declares a classroom view that shows messages and hides loading, and a presenter offering
 * refresh, first load and load-more calls.
 */
package com.norvaza.tlby.classroom.ui.contract;

import com.norvaza.common.mvp.BasePresenter;
import com.norvaza.common.mvp.BaseView;

public interface ClassRoomContract {

    interface ClassRoomView extends BaseView<ClassRoomPresenter> {
        void showMessage(String msg);

        void hideLoading();
    }

    interface ClassRoomPresenter extends BasePresenter {


        void refresh();

        void loadData();

        void loadMore();

    }

}
