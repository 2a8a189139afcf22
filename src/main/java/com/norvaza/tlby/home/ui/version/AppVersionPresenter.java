package com.norvaza.tlby.home.ui.version;

import androidx.annotation.NonNull;

import c.l.b_2;
import c.n;

import com.norvaza.tlby.home.ui.contract.VersionContract;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.user.bean.request.VersionRequest;
import com.norvaza.tlby.user.bean.response.AppVersionInfo;
import com.norvaza.tlby.user.cache.UserRepository;

public class AppVersionPresenter implements VersionContract.VersionPresenter {

    private UserRepository userRepository;

    /**
     * 订阅管理器
     */
    @NonNull
    private b_2 subscriptions;

    @NonNull
    private VersionContract.VersionView view;

    public AppVersionPresenter(@NonNull VersionContract.VersionView view) {
        this.view = view;
        this.subscriptions = new b_2();
        this.userRepository = UserRepository.getInstance();
        this.view.setPresenter(this);
    }


    @Override
    public void requestAppVersion(VersionRequest request) {
        n subscription = userRepository.fetchAppVersion(RequestBuilder.build(request)).b(new BaseObserver<AppVersionInfo>() {
            @Override
            public void onSuccess(AppVersionInfo data) {
                view.onGetAppVersionInfoSuccess(data);
            }

            @Override
            public void onFailure(String error, int code) {
                view.onGetAppVersionInfoFail(error);
            }
        });
        subscriptions.a(subscription);
    }


    @Override
    public void start() {
        subscriptions.a();
    }

}
