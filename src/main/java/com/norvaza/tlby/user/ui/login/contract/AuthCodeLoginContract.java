/*
 * Declares the code-login flow between presenter and view: request a captcha image, use it to
 * request an SMS code, then log in with that code. The view has a success and a fail callback for
 * each step. Presenter adds nothing to AuthCodeLoginPresenter, and the view's setPresenter takes
 * Object.
 */
package com.norvaza.tlby.user.ui.login.contract;

import com.norvaza.tlby.user.bean.request.AuthCodeLoginRequest;
import com.norvaza.tlby.user.bean.request.ImageCodeRequest;
import com.norvaza.tlby.user.bean.request.PhoneRegexRequest;

/**
 * 验证码快捷登录契约
 */
public interface AuthCodeLoginContract {

    interface AuthCodeLoginPresenter {
        void requestImageCode(ImageCodeRequest request);

        void requestPhoneRegex(PhoneRegexRequest request);

        void requestAuthCodeLogin(AuthCodeLoginRequest request);

        void start();
    }

    interface Presenter extends AuthCodeLoginPresenter {
    }

    interface AuthCodeLoginView {
        void setPresenter(Object presenter);

        void onGetImgAuthCodeSuccess(String imageStr);

        void onGetImgAuthCodeFail(String msg);

        void onGetPhoneRegexSuccess();

        void onGetPhoneRegexFail(String msg);

        void onAuthCodeLoginSuccess(String msg);

        void onAuthCodeLoginFail(String msg);
    }
}
