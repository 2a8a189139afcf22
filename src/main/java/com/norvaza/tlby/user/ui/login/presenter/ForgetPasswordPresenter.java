/*
 * Runs the three requests of the password-reset screen: image code, one built from a
 * PhoneRegexRequest, and the reset itself. Each outcome is mapped to a matching success or failure
 * method on the view. Constructing it attaches it to the view through setPresenter, and all
 * subscriptions share one CompositeSubscription that start() clears.
 */
package com.norvaza.tlby.user.ui.login.presenter;

import androidx.annotation.NonNull;

import rx.Subscription;

import rx.subscriptions.CompositeSubscription;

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

    @NonNull
    private ForgetPasswordContract.ForgetPasswordView view;
    /**
     * Collects every request's subscription so start() can drop them all at once.
     */
    @NonNull
    private CompositeSubscription subscriptions;
    private UserApiProxy userService;

    /**
     * setPresenter is called last, after the services and subscription set exist.
     */
    public ForgetPasswordPresenter(@NonNull ForgetPasswordContract.ForgetPasswordView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
        userService = UserApiProxy.getInstance();
        view.setPresenter(this);
    }
    @Override
    public void requestImageCode(ImageCodeRequest request) {
        // Only the image string from the response reaches the view; on failure the message is
        // passed on unchanged.
        Subscription subscription = userService.getImageAuthInfo(MapConverter.toMap(request))
                .subscribe(new BaseObserver<ImageAuthInfo>() {
                    @Override
                    public void onSuccess(ImageAuthInfo data) {
                        view.onGetImgAuthCodeSuccess(data.getImageStr());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.onGetImgAuthCodeFail(msg);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void requestPhoneRegex(PhoneRegexRequest request) {
        Subscription subscription = userService.uploadAvatar(MapConverter.toMap(request))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        view.onGetPhoneRegexSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.onGetPhoneRegexFail(msg);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void requestForgetPassword(ForgetPasswordRequest request) {
        // The NormalResponse body is not read: any success triggers onForgetPasswordSuccess, and
        // failures pass the message to onForgetPasswordFail.
        Subscription subscription = userService.changePassword(MapConverter.toMap(request))
                .subscribe(new BaseObserver<NormalResponse>() {
                    @Override
                    public void onSuccess(NormalResponse data) {
                        view.onForgetPasswordSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.onForgetPasswordFail(msg);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Unsubscribes pending requests; the composite stays usable, so later requests can still be
     * added.
     */
    @Override
    public void start() {
        subscriptions.clear();
    }
}
