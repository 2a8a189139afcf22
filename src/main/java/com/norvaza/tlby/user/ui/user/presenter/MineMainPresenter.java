/*
 * Serves MineMainFragment. loadToken fetches the user info, saves it through the repository and
 * signals the view; loadColumns fetches the column list and reports success only when it is
 * non-empty. The two requests run independently and share one CompositeSubscription, which start()
 * clears. The constructor calls setPresenter on the view, which is how the fragment gets this
 * presenter.
 */
package com.norvaza.tlby.user.ui.user.presenter;

import androidx.annotation.NonNull;

import com.norvaza.common.utils.JsonUtils;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.user.bean.response.ColumnInfo;
import com.norvaza.tlby.user.bean.response.UserInfo;
import com.norvaza.tlby.user.cache.UserRepository;
import com.norvaza.tlby.user.ui.user.contract.TokenColumnContract;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MineMainPresenter implements TokenColumnContract.Presenter {

    @NonNull
    private TokenColumnContract.View2 view;

    @NonNull
    private CompositeSubscription subscriptions;

    private UserRepository repository;

    public MineMainPresenter(@NonNull TokenColumnContract.View2 baseView) {
        this.view = baseView;
        this.subscriptions = new CompositeSubscription();
        this.repository = UserRepository.getInstance();

        baseView.setPresenter(this);
    }

    @Override
    public void loadToken(TokenRequest request) {
        // The request is converted with JsonUtils.toMap here, whereas loadColumns goes through
        // RequestBuilder.
        Subscription subscription = this.repository.fetchUserInfo(JsonUtils.toMap(request)).subscribe(new BaseObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                // The info is saved before onTokenSuccess, so the view is notified only after the
                // new data is stored.
                repository.saveUserInfo(response);
                view.onTokenSuccess();
            }

            @Override
            public void onFailure(String msg, int code) {
                view.onTokenFail(msg);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void loadColumns(TokenRequest request) {
        Subscription subscription = this.repository.fetchColumns(RequestBuilder.build(request)).subscribe(new BaseObserver<List<ColumnInfo>>() {
            @Override
            public void onSuccess(List<ColumnInfo> response) {
                // Null and empty lists both go to onColumnsFail. For example, a list of 3 columns
                // calls onColumnsSuccess, while an empty list leads the fragment to hide its grid.
                if (response != null && response.size() > 0) {
                    view.onColumnsSuccess(response);
                } else {
                    view.onColumnsFail();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                // Request failures use a separate callback, onColumnsError, which carries the
                // message.
                view.onColumnsError(msg);
            }
        });
        subscriptions.add(subscription);
    }


    @Override
    public void start() {
        subscriptions.clear();
    }
}
