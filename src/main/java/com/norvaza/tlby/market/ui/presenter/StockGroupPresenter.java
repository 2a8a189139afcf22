/*
 * Handles self-group management for a plate detail view. Each method builds a request with
 * RequestBuilder and subscribes to a MarketApiProxy call. Success goes to a matching view
 * callback, and failure goes to view.toast with the server message. All subscriptions share one
 * CompositeSubscription, so unsubscribe() cancels every pending call. createOrEditGroup posts
 * ChoiceGroupRefreshEvent, while deleteGroupStocks and addOrEditGroup post ChoiceRefreshEvent
 * after informing the view.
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
import com.norvaza.tlby.market.bean.request.StockDetailRequest;
import com.norvaza.tlby.market.bean.request.StockGroupRequest;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.ui.contract.IndexContract;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class StockGroupPresenter implements IndexContract.PlateDetailPresenter {
    @NonNull
    IndexContract.PlateDetailView view;
    @NonNull
    CompositeSubscription subscriptions;
    private MarketApiProxy dataManager;

    public StockGroupPresenter(@NonNull IndexContract.PlateDetailView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
        dataManager = MarketApiProxy.getInstance();
        view.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        // Cancels every pending group request and leaves the composite usable afterwards.
        subscriptions.clear();
    }

    @Override
    public void submitStockDetail(StockDetailRequest request) {
        Subscription subscription = dataManager.addSelfGroupStock(RequestBuilder.build(request))
                .subscribe(new BaseObserver<NormalResponse>() {
                    @Override
                    public void onSuccess(NormalResponse normalResponse) {
                        view.commitSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.toast(msg);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void checkOptional(StockDetailRequest request) {
        Subscription subscription = dataManager.getStockNames(RequestBuilder.build(request))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.isOptional(s);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.toast(msg);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void createOrEditGroup(final StockGroupRequest request) {
        Subscription subscription = dataManager.getStockLabel(RequestBuilder.build(request))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.groupAddOrEditSuccess(s, request.groupName);
                        EventBusHelper.post(new ChoiceGroupRefreshEvent());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.toast(msg);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadGroups(TokenRequest request) {
        Subscription subscription = dataManager.getSelfGroupsByType(RequestBuilder.build(request))
                .subscribe(new BaseObserver<List<ChoiceSelfGroupBean>>() {
                    @Override
                    public void onSuccess(List<ChoiceSelfGroupBean> choiceSelfGroupBeans) {
                        view.getGroupListSuccess(choiceSelfGroupBeans);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.toast(msg);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadGroupStocks(StockGroupRequest request) {
        Subscription subscription = dataManager.getSelfGroupBeans(RequestBuilder.build(request))
                .subscribe(new BaseObserver<List<ChoiceSelfGroupBean>>() {
                    @Override
                    public void onSuccess(List<ChoiceSelfGroupBean> choiceSelfGroupBeans) {
                        view.stockGetGroupInfoSuccess(choiceSelfGroupBeans);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.toast(msg);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void deleteGroupStocks(StockGroupRequest request) {
        Subscription subscription = dataManager.getStockCode(RequestBuilder.build(request))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.deleteStockByGroupSuccess();
                        EventBusHelper.post(new ChoiceRefreshEvent());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.toast(msg);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void addOrEditGroup(StockGroupRequest request) {
        Subscription subscription = dataManager.getStockTag(RequestBuilder.build(request))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.addOrEditGroupSuccess();
                        EventBusHelper.post(new ChoiceRefreshEvent());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.toast(msg);
                    }
                });
        subscriptions.add(subscription);
    }
}
