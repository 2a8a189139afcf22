/*
 * Loads market news lists and adds stocks to self groups for a news view. News comes from
 * CachedNewsApi and stock submissions go through MarketApiProxy. Each request is tracked in one
 * CompositeSubscription, so unsubscribe() cancels all of them at once. Only successes reach the
 * view; failures in both calls end with no view callback.
 */
package com.norvaza.tlby.market.ui.presenter;

import androidx.annotation.ah;

import com.norvaza.tlby.api.proxy.MarketApiProxy;
import com.norvaza.tlby.bean.NormalResponse;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.market.bean.request.StockDetailRequest;
import com.norvaza.tlby.market.ui.contract.StockNewsContract;
import com.norvaza.tlby.news.api.cache.CachedNewsApi;
import com.norvaza.tlby.news.bean.request.MarketNewsListRequest;
import com.norvaza.tlby.news.bean.response.NewsInfo;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MarketNewsPresenter implements StockNewsContract.MarketNewsContract {
    @ah
    StockNewsContract.MarketNewsView view;
    @ah
    CompositeSubscription subscriptions;
    /**
     * Used only for submitStockDetail; news requests go through newsDataManager.
     */
    private MarketApiProxy dataManager;
    private CachedNewsApi newsDataManager;

    public MarketNewsPresenter(@ah
                               StockNewsContract.MarketNewsView view){
        this.view=view;
        subscriptions=new CompositeSubscription();
        dataManager=MarketApiProxy.getInstance();
        newsDataManager=CachedNewsApi.getInstance();
        view.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        // Cancels all pending news and submit requests and leaves the composite usable for new
        // ones.
        subscriptions.clear();
    }

    @Override
    public void loadNewsList(MarketNewsListRequest request, String category) {
        Subscription subscription = newsDataManager.fetchNewsIndex(RequestBuilder.build(request))
                .b(new BaseObserver<List<NewsInfo>>() {
                    @Override
                    public void onSuccess(List<NewsInfo> newsInfos) {
                        view.getNewsList(newsInfos,category);
                    }

                    // Failures are dropped: the view gets no callback at all, so it cannot rely on
                    // hearing back.
                    @Override
                    public void onFailure(String msg, int code) {
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void submitStockDetail(StockDetailRequest request) {
        Subscription subscription = dataManager.addSelfGroupStock(RequestBuilder.build(request))
                .b(new BaseObserver<NormalResponse>() {
                    @Override
                    public void onSuccess(NormalResponse normalResponse) {
                        view.commitSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                    }
                });
        subscriptions.add(subscription);
    }
}
