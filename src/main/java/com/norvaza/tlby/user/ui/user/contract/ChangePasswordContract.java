/*
 * Pairs a change-password presenter with its view: the view submits a ChangePasswordRequest and
 * gets back either success or a failure message.
 */
package com.norvaza.tlby.user.ui.user.contract;

import com.norvaza.tlby.user.bean.request.ChangePasswordRequest;

/**
 * 修改密码契约
 */
public interface ChangePasswordContract {

    interface Presenter {
        void changePassword(ChangePasswordRequest request);

        void start();
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void onChangePasswordSuccess();

        void onChangePasswordFail(String msg);
    }
}
