package com.norvaza.tlby.user.ui.login.presenter;

import androidx.annotation.ah;

import c.n;

import c.l.b_2;

import com.norvaza.common.utils.MapConverter;
import com.norvaza.tlby.bean.NormalResponse;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.user.bean.request.ForgetPasswordRequest;
import com.norvaza.tlby.user.bean.request.ImageCodeRequest;
import com.norvaza.tlby.user.bean.request.PhoneRegexRequest;
import com.norvaza.tlby.user.bean.response.ImageAuthInfo;
import com.norvaza.tlby.user.cache.UserApiProxy;
import com.norvaza.tlby.user.ui.login.contract.ForgetPasswordContract;

/**
 * @ 原因: 忘记密码逻辑层
 */

public class ForgetPasswordPresenter implements ForgetPasswordContract.Presenter {

    @ah
    private ForgetPasswordContract.ForgetPasswordView view;
    @ah
    private b_2 subscriptions;
    private UserApiProxy userService;

    public ForgetPasswordPresenter(@ah ForgetPasswordContract.ForgetPasswordView view) {
        this.view = view;
        subscriptions = new b_2();
        userService = UserApiProxy.getInstance();
        view.setPresenter(this);
    }
    @Override
    public void requestImageCode(ImageCodeRequest request) {
        n subscription = userService.getImageAuthInfo(MapConverter.toMap(request))
                .b(new BaseObserver<ImageAuthInfo>() {
                    @Override
                    public void onSuccess(ImageAuthInfo data) {
                        view.onGetImgAuthCodeSuccess(data.getImageStr());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.onGetImgAuthCodeFail(msg);
                    }
                });
        subscriptions.a(subscription);
    }

    @Override
    public void requestPhoneRegex(PhoneRegexRequest request) {
        n subscription = userService.uploadAvatar(MapConverter.toMap(request))
                .b(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        view.onGetPhoneRegexSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.onGetPhoneRegexFail(msg);
                    }
                });
        subscriptions.a(subscription);
    }

    @Override
    public void requestForgetPassword(ForgetPasswordRequest request) {
        n subscription = userService.changePassword(MapConverter.toMap(request))
                .b(new BaseObserver<NormalResponse>() {
                    @Override
                    public void onSuccess(NormalResponse data) {
                        view.onForgetPasswordSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.onForgetPasswordFail(msg);
                    }
                });
        subscriptions.a(subscription);
    }

    @Override
    public void start() {
        subscriptions.a();
    }
}
