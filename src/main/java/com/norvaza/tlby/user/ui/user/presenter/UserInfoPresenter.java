/*
 * Updates the user's profile and reads it back. updateUserInfo sends the request through the
 * repository's requestVerifyCode call; on success it starts loadUserInfo and then tells the view
 * the photo update succeeded. loadUserInfo fetches UserInfo, saves it through the repository and
 * notifies the view. All subscriptions go into one CompositeSubscription, which start() clears.
 */
package com.norvaza.tlby.user.ui.user.presenter;

import androidx.annotation.NonNull;

import com.norvaza.common.utils.JsonUtils;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.user.bean.request.UpdateUserInfoRequest;
import com.norvaza.tlby.user.bean.response.UserInfo;
import com.norvaza.tlby.user.cache.UserRepository;
import com.norvaza.tlby.user.ui.user.contract.UserInfoContract;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class UserInfoPresenter implements UserInfoContract.Presenter {
    @NonNull
    private UserInfoContract.View2 view;
    @NonNull
    private CompositeSubscription subscriptions;
    private UserRepository repository;

    public UserInfoPresenter(@NonNull UserInfoContract.View2 baseView) {
        this.view = baseView;
        this.subscriptions = new CompositeSubscription();
        this.repository = UserRepository.getInstance();
        baseView.setPresenter(this);
    }

    @Override
    public void updateUserInfo(UpdateUserInfoRequest request) {
        Subscription subscription = this.repository.requestVerifyCode(RequestBuilder.build(request)).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String response) {
                //更新我的页面数据
                loadUserInfo(new TokenRequest());
                view.onUpdateUserPhotoSuccess();
            }

            @Override
            public void onFailure(String msg, int code) {
                view.onUpdateUserPhotoFail(msg);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void loadUserInfo(TokenRequest request) {
        Subscription subscription = this.repository.fetchUserInfo(JsonUtils.toMap(request)).subscribe(new BaseObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                // The info is saved before the view callback, so the stored data is current when
                // the view is told.
                repository.saveUserInfo(response);
                view.onGetUserInfoSuccess();
            }

            @Override
            public void onFailure(String msg, int code) {
                view.onGetUserInfoFail(msg);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void start() {
        // This also cancels a reload started by updateUserInfo if it is still pending.
        subscriptions.clear();
    }
}
