/*
 * Declares the forgot-password flow. The presenter requests a captcha image, then an SMS code,
 * then the password reset, and the view has a success and a fail callback for each step.
 * setPresenter is how the view receives its presenter.
 */
package com.norvaza.tlby.user.ui.login.contract;

import com.norvaza.tlby.user.bean.request.ForgetPasswordRequest;
import com.norvaza.tlby.user.bean.request.ImageCodeRequest;
import com.norvaza.tlby.user.bean.request.PhoneRegexRequest;

/**
 * 忘记密码契约
 */
public interface ForgetPasswordContract {

    interface Presenter {
        void requestImageCode(ImageCodeRequest request);

        void requestPhoneRegex(PhoneRegexRequest request);

        void requestForgetPassword(ForgetPasswordRequest request);

        void start();
    }

    interface ForgetPasswordView {
        void setPresenter(Presenter presenter);

        void onGetImgAuthCodeSuccess(String imageStr);

        void onGetImgAuthCodeFail(String msg);

        void onGetPhoneRegexSuccess();

        void onGetPhoneRegexFail(String msg);

        void onForgetPasswordSuccess();

        void onForgetPasswordFail(String msg);
    }
}
