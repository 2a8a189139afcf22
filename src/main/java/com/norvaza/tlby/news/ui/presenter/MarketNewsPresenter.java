/*
 * Links the market news screen to the cached news service. Each fetch turns its request into
 * parameters with ParamUtils, subscribes to the matching service call, and sends success to the
 * view's show method and failure to its error method. Every subscription goes into one composite,
 * so start() can cancel them together.
 */
package com.norvaza.tlby.news.ui.presenter;

import androidx.annotation.NonNull;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import com.norvaza.common.utils.ParamUtils;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.news.api.cache.CachedNewsApi;
import com.norvaza.tlby.news.bean.request.MarketNewsListRequest;
import com.norvaza.tlby.news.bean.response.NewsInfo;
import com.norvaza.tlby.news.ui.contract.MarketNewsContract;

import java.util.List;

public class MarketNewsPresenter implements MarketNewsContract.Presenter {

    @NonNull
    private MarketNewsContract.View2 view;
    @NonNull
    private CompositeSubscription subscriptions;

    private CachedNewsApi service;

    /**
     * Registers itself through view.setPresenter, so constructing this object is enough to connect
     * view and presenter.
     */
    public MarketNewsPresenter(@NonNull MarketNewsContract.View2 view) {

        this.view = view;

        this.subscriptions = new CompositeSubscription();

        this.service = CachedNewsApi.getInstance();

        view.setPresenter(this);
    }

    @Override
    public void fetchNews(MarketNewsListRequest request) {
        Subscription subscription = service.fetchNewsIndex(ParamUtils.toParams(request))
                .subscribe(new BaseObserver<List<NewsInfo>>() {

                    @Override
                    public void onSuccess(List<NewsInfo> result) {
                        view.showNews(result);
                    }

                    // Only the failure message reaches the view; the code argument is dropped.
                    @Override
                    public void onFailure(String result, int code) {
                        view.showNewsError(result);
                    }
                });
        // Stored so start() can cancel it along with the rest.
        subscriptions.add(subscription);
    }

    @Override
    public void fetchAnnouncements(MarketNewsListRequest request) {

        Subscription subscription = service.fetchAnnounceList(ParamUtils.toParams(request))
                .subscribe(new BaseObserver<List<NewsInfo>>() {

                    @Override
                    public void onSuccess(List<NewsInfo> result) {
                        view.showAnnouncements(result);
                    }

                    @Override
                    public void onFailure(String result, int code) {
                        view.showAnnouncementsError(result);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void fetchReports(MarketNewsListRequest request) {

        Subscription subscription = service.fetchResearchReports(ParamUtils.toParams(request))
                .subscribe(new BaseObserver<List<NewsInfo>>() {

                    @Override
                    public void onSuccess(List<NewsInfo> result) {
                        view.showReports(result);
                    }

                    @Override
                    public void onFailure(String result, int code) {
                        view.showReportsError(result);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void start() {
        // clear() unsubscribes every pending request but keeps the composite usable, so later
        // fetches can still be added to it.
        subscriptions.clear();
    }
}
