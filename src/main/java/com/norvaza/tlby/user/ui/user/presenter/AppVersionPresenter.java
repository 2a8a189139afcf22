/*
 * Asks the repository for the latest app version info and passes the result, or the failure
 * message, to the view. The constructor registers this presenter with the view through
 * setPresenter. Each request's subscription is kept in a CompositeSubscription, which start()
 * clears, cancelling any request still in flight.
 */
package com.norvaza.tlby.user.ui.user.presenter;

import androidx.annotation.NonNull;

import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.user.bean.request.VersionRequest;
import com.norvaza.tlby.user.bean.response.AppVersionInfo;
import com.norvaza.tlby.user.cache.UserRepository;
import com.norvaza.tlby.user.ui.user.contract.VersionContract;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class AppVersionPresenter implements VersionContract.Presenter {

    @NonNull
    private VersionContract.View2 view;

    @NonNull
    private CompositeSubscription subscriptions;

    private UserRepository repository;

    public AppVersionPresenter(@NonNull VersionContract.View2 baseView) {
        this.view = baseView;
        this.subscriptions = new CompositeSubscription();
        this.repository = UserRepository.getInstance();

        baseView.setPresenter(this);
    }

    @Override
    public void checkAppVersion(VersionRequest request) {
        // RequestBuilder converts the request into the repository's parameter form; the failure
        // code is ignored and only the message reaches the view.
        Subscription subscription = this.repository.fetchAppVersion(RequestBuilder.build(request)).subscribe(new BaseObserver<AppVersionInfo>() {
            @Override
            public void onSuccess(AppVersionInfo response) {
                view.onGetAppVersionInfoSuccess(response);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.onGetAppVersionInfoFail(msg);
            }
        });
        subscriptions.add(subscription);
    }


    @Override
    public void start() {
        // Clearing unsubscribes every pending request, so their callbacks no longer reach the
        // view, and the composite stays usable for new ones.
        subscriptions.clear();
    }
}
