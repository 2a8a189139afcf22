/*
 * Submits a password change. On success it clears stored user data, posts a LoginOutEvent so
 * subscribers such as MineMainFragment reset, and then tells the view. The request is converted to
 * a map with JsonUtils and sent through the repository's fetchNotice call. Subscriptions are
 * collected and cancelled together by start().
 */
package com.norvaza.tlby.user.ui.user.presenter;

import androidx.annotation.NonNull;

import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.common.utils.JsonUtils;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.market.bean.event.LoginOutEvent;
import com.norvaza.tlby.user.bean.request.ChangePasswordRequest;
import com.norvaza.tlby.user.cache.UserRepository;
import com.norvaza.tlby.user.ui.user.contract.ChangePasswordContract;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ChangePasswordPresenter implements ChangePasswordContract.Presenter {
    @NonNull
    private ChangePasswordContract.View2 view;
    @NonNull
    private CompositeSubscription subscriptions;
    private UserRepository repository;

    public ChangePasswordPresenter(@NonNull ChangePasswordContract.View2 baseView) {
        this.view = baseView;
        this.subscriptions = new CompositeSubscription();
        this.repository = UserRepository.getInstance();
        baseView.setPresenter(this);
    }

    @Override
    public void changePassword(ChangePasswordRequest request) {
        Subscription subscription = this.repository.fetchNotice(JsonUtils.toMap(request)).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String response) {
                //清除数据
                repository.clearUserData();
                EventBusHelper.post(new LoginOutEvent());
                view.onChangePasswordSuccess();
            }

            @Override
            public void onFailure(String msg, int code) {
                // The server code is dropped; only the message is passed to the view.
                view.onChangePasswordFail(msg);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void start() {
        subscriptions.clear();
    }
}
