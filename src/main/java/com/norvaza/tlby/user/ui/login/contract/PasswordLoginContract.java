/*
 * Pairs a login presenter that takes a PasswordLoginRequest with a view that receives it through
 * setPresenter and gets a success or failure message.
 */
package com.norvaza.tlby.user.ui.login.contract;

import com.norvaza.tlby.user.bean.request.PasswordLoginRequest;

/**
 * 账号密码登录契约
 */
public interface PasswordLoginContract {

    interface Presenter {
        void requestPasswordLogin(PasswordLoginRequest request);

        void start();
    }

    interface PasswordLoginView {
        void setPresenter(Presenter presenter);

        void onLoginFail(String msg);

        void onLoginSuccess(String msg);
    }
}
