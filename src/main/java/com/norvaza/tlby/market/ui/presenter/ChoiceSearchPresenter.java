/*
 * Runs stock search and self-group actions for a search screen. Each public method builds a
 * request with RequestBuilder, subscribes to the matching MarketApiProxy call, and hands the
 * result or the failure message to the view. Every subscription goes into one
 * CompositeSubscription, so unsubscribe() drops all pending callbacks together. The latest search
 * subscription is also kept on its own so cancelSearch() can stop just that request. Creating a
 * group and adding a stock to groups post EventBus events after success, so other screens can
 * reload their group data.
 */
package com.norvaza.tlby.market.ui.presenter;

import androidx.annotation.NonNull;

import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.tlby.api.proxy.MarketApiProxy;
import com.norvaza.tlby.bean.NormalResponse;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.market.bean.event.ChoiceGroupRefreshEvent;
import com.norvaza.tlby.market.bean.event.ChoiceRefreshEvent;
import com.norvaza.tlby.market.bean.request.SearchMarketRequest;
import com.norvaza.tlby.market.bean.request.StockDetailRequest;
import com.norvaza.tlby.market.bean.request.StockGroupRequest;
import com.norvaza.tlby.market.bean.response.AppStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.SearchResultInfo;
import com.norvaza.tlby.market.ui.contract.StockSearchContract;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ChoiceSearchPresenter implements StockSearchContract.ChoiceSearchPresenterContract {
    @NonNull
    StockSearchContract.ChoiceSearchView view;
    /**
     * Holds every request subscription started by this presenter until unsubscribe() clears them.
     */
    @NonNull
    CompositeSubscription subscriptions;
    MarketApiProxy dataManager;

    /**
     * Only the most recent search. Each search() call overwrites it, so cancelSearch() stops the
     * newest request while older ones stay tracked in subscriptions.
     */
    private Subscription searchSubscription;

    /**
     * All fields are set before setPresenter, so the view may start requests from inside that
     * call.
     */
    public ChoiceSearchPresenter(@NonNull StockSearchContract.ChoiceSearchView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
        dataManager = MarketApiProxy.getInstance();
        view.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes and removes all tracked subscriptions but leaves the composite
        // usable, so requests can be started again afterwards.
        subscriptions.clear();
    }

    @Override
    public void search(SearchMarketRequest searchRequest, final String tag) {
        searchSubscription = dataManager.searchStocks(RequestBuilder.build(searchRequest))
                .subscribe(new BaseObserver<SearchResultInfo>() {
                    @Override
                    public void onSuccess(SearchResultInfo searchResultInfo) {
                        // Merges the three result groups in a fixed order: indexes, then stocks,
                        // then blocks. For example, 1 index, 3 stocks and 2 blocks give a 6-item
                        // list with the index at position 0 and the blocks at 4 and 5.
                        List<AppStockInfo> stockList = new ArrayList<>();
                        stockList.addAll(searchResultInfo.getIndex());
                        stockList.addAll(searchResultInfo.getStocks());
                        stockList.addAll(searchResultInfo.getBlock());
                        view.showSearchResult(stockList, tag);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }
                });

        subscriptions.add(searchSubscription);
    }

    @Override
    public void submitStockDetail(StockDetailRequest request) {
        Subscription subscription = dataManager.addSelfGroupStock(RequestBuilder.build(request))
                .subscribe(new BaseObserver<NormalResponse>() {
                    @Override
                    public void onSuccess(NormalResponse normalResponse) {
                        view.addStockSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.addStockFailure();
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadSelfGroups(TokenRequest request) {
        Subscription subscription = dataManager.getSelfGroupsByType(RequestBuilder.build(request))
                .subscribe(new BaseObserver<List<ChoiceSelfGroupBean>>() {
                    @Override
                    public void onSuccess(List<ChoiceSelfGroupBean> choiceSelfGroupBeans) {
                        view.showGroups(choiceSelfGroupBeans);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void createGroup(StockGroupRequest groupRequest) {
        Subscription subscription = dataManager.getStockLabel(RequestBuilder.build(groupRequest))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The view gets the returned string first. Then ChoiceGroupRefreshEvent
                        // tells other listeners that the group list changed.
                        view.onGroupCreated(s);
                        EventBusHelper.post(new ChoiceGroupRefreshEvent());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void addStockToGroup(final StockGroupRequest groupRequest) {
        Subscription subscription = dataManager.getStockTag(RequestBuilder.build(groupRequest))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.onAddedToSelfGroup();

                        ChoiceRefreshEvent choiceRefreshEvent = new ChoiceRefreshEvent();
                        // groupID receives the parts of addGroupStr split at commas; for example,
                        // "3,7" becomes {"3", "7"}.
                        choiceRefreshEvent.groupID = groupRequest.addGroupStr.split(",");
                        EventBusHelper.post(choiceRefreshEvent);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Stops only the latest search. The check skips the case before any search has started and a
     * subscription that has already finished. The subscription stays in subscriptions until
     * unsubscribe() clears it.
     */
    public void cancelSearch() {
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
    }
}
