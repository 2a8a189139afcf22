/*
 * Bridges the version view and the user repository: the constructor registers itself with the
 * view, and requestAppVersion starts a fetch whose result or error is forwarded to the view. Each
 * fetch's subscription is kept in a shared composite, which start clears.
 */
package com.norvaza.tlby.home.ui.version;

import androidx.annotation.NonNull;

import com.norvaza.tlby.home.ui.contract.VersionContract;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.user.bean.request.VersionRequest;
import com.norvaza.tlby.user.bean.response.AppVersionInfo;
import com.norvaza.tlby.user.cache.UserRepository;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class AppVersionPresenter implements VersionContract.VersionPresenter {

    private UserRepository userRepository;

    /**
     * 订阅管理器
     */
    @NonNull
    private CompositeSubscription subscriptions;

    @NonNull
    private VersionContract.VersionView view;

    public AppVersionPresenter(@NonNull VersionContract.VersionView view) {
        this.view = view;
        this.subscriptions = new CompositeSubscription();
        this.userRepository = UserRepository.getInstance();
        // Registering last means the view receives a presenter whose fields are already set.
        this.view.setPresenter(this);
    }


    @Override
    public void requestAppVersion(VersionRequest request) {
        Subscription subscription = userRepository.fetchAppVersion(RequestBuilder.build(request)).subscribe(new BaseObserver<AppVersionInfo>() {
            @Override
            public void onSuccess(AppVersionInfo data) {
                view.onGetAppVersionInfoSuccess(data);
            }

            @Override
            public void onFailure(String error, int code) {
                view.onGetAppVersionInfoFail(error);
            }
        });
        // Tracked so start() can unsubscribe it; clear() leaves the composite reusable for later
        // requests.
        subscriptions.add(subscription);
    }


    @Override
    public void start() {
        // Unsubscribes every pending fetch, so a version request still in flight when start runs
        // never reaches the view.
        subscriptions.clear();
    }

}
