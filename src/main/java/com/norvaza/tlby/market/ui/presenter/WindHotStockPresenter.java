/*
 * Loads a list of hot stocks through MarketApiProxy.getSimpleStocks and passes it to the view. The
 * request is tracked in a CompositeSubscription that unsubscribe() clears. Failures are ignored,
 * so the view only hears about successful loads.
 */
package com.norvaza.tlby.market.ui.presenter;

import androidx.annotation.NonNull;

import com.norvaza.tlby.api.proxy.MarketApiProxy;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.market.bean.request.WindHotStockRequest;
import com.norvaza.tlby.market.bean.response.SimpleStockInfo;
import com.norvaza.tlby.market.ui.contract.StockSortContract;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class WindHotStockPresenter implements StockSortContract.WindHotStockPresenterContract {

    @NonNull
    StockSortContract.WindHotStockView view;
    @NonNull
    CompositeSubscription subscriptions;
    private MarketApiProxy dataManager;


    /**
     * subscriptions and dataManager are ready before setPresenter, so loadHotStocks can be called
     * from inside that call.
     */
    public WindHotStockPresenter(@NonNull StockSortContract.WindHotStockView view) {
        subscriptions = new CompositeSubscription();
        this.view = view;
        dataManager = MarketApiProxy.getInstance();
        view.setPresenter(this);
    }


    @Override
    public void loadHotStocks(WindHotStockRequest request) {
        // Each call starts a new request without cancelling earlier ones, and each reply that
        // succeeds calls showHotStocks.
        Subscription subscription = dataManager.getSimpleStocks(RequestBuilder.build(request))
                .subscribe(new BaseObserver<List<SimpleStockInfo>>() {
                    @Override
                    public void onSuccess(List<SimpleStockInfo> simpleStockInfos) {
                        view.showHotStocks(simpleStockInfos);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // Cancels any pending hot-stock request and keeps the composite usable.
        subscriptions.clear();
    }
}
