/*
 * Converts a feedback request to a map with JsonUtils and sends it through the repository's
 * refreshToken call, reporting success or the failure message to the view. The constructor links
 * itself to the view through setPresenter, and start() clears the CompositeSubscription,
 * cancelling pending submissions.
 */
package com.norvaza.tlby.user.ui.user.presenter;

import androidx.annotation.NonNull;

import com.norvaza.common.utils.JsonUtils;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.user.bean.request.FeedbackRequest;
import com.norvaza.tlby.user.cache.UserRepository;
import com.norvaza.tlby.user.ui.user.contract.FeedbackContract;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class FeedbackPresenter implements FeedbackContract.Presenter {
    @NonNull
    private FeedbackContract.View2 view;
    @NonNull
    private CompositeSubscription subscriptions;
    private UserRepository repository;

    public FeedbackPresenter(@NonNull FeedbackContract.View2 baseView) {
        this.view = baseView;
        this.subscriptions = new CompositeSubscription();
        this.repository = UserRepository.getInstance();
        baseView.setPresenter(this);
    }

    @Override
    public void submitFeedback(FeedbackRequest request) {
        Subscription subscription = this.repository.refreshToken(JsonUtils.toMap(request)).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String response) {
                // The response string is not read; any success callback counts as submitted.
                view.onFeedBackSuccess();
            }

            @Override
            public void onFailure(String msg, int code) {
                view.onFeedBackFail(msg);
            }
        });
        subscriptions.add(subscription);
    }


    @Override
    public void start() {
        subscriptions.clear();
    }
}
