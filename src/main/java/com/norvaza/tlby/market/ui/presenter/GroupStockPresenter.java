/*
 * Handles one group's stocks and which groups hold a given stock. It lists a group's stocks,
 * assigns a stock to groups, and marks the groups that already contain a stock. Requests go
 * through MarketApiProxy, except the lookup of groups holding a stock, which uses UserApiProxy.
 * loadStockGroupStatus chains two requests: it fetches all of the user's groups, then
 * markCheckedGroups fetches the groups holding the stock and flags the matches before showing the
 * list. Failures with code 100042 call showLoginRequired and others call showMessage; every
 * subscription, the chained one included, goes into one CompositeSubscription cleared by
 * unsubscribe.
 */
package com.norvaza.tlby.market.ui.presenter;

import androidx.annotation.NonNull;

import com.norvaza.tlby.api.proxy.MarketApiProxy;
import com.norvaza.tlby.api.proxy.UserApiProxy;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.market.bean.request.DeleteGroupNameRequest;
import com.norvaza.tlby.market.bean.request.StockGroupRequest;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;
import com.norvaza.tlby.market.ui.contract.GroupStockContract.Presenter;
import com.norvaza.tlby.market.ui.contract.GroupStockContract.View;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class GroupStockPresenter implements Presenter {

    private View view;

    @NonNull
    CompositeSubscription subscription;

    MarketApiProxy repository;

    /**
     * Source of the groups that contain a given stock, used only by markCheckedGroups.
     */
    UserApiProxy groupRepository;

    public GroupStockPresenter(@NonNull View view) {
        this.view = view;
        subscription = new CompositeSubscription();
        repository = MarketApiProxy.getInstance();
        groupRepository = UserApiProxy.getInstance();
        view.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        subscription.clear();
    }

    @Override
    public void loadGroupStocks(String group) {
        // The group name travels in a DeleteGroupNameRequest, which is used here only to fetch
        // that group's stocks.
        DeleteGroupNameRequest request = new DeleteGroupNameRequest(group);
        Subscription subscription1 = repository.getChoiceSelfGroupStocks(RequestBuilder.build(request))
                .subscribe(new BaseObserver<List<ChoiceSelfGroupStockInfo>>() {
                    @Override
                    public void onSuccess(List<ChoiceSelfGroupStockInfo> choiceSelfGroupStockInfoList) {
                        view.showSelfStocks(choiceSelfGroupStockInfoList);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (code == 100042) {
                            view.showLoginRequired();
                        } else {
                            view.showMessage(msg);
                        }
                    }
                });
        this.subscription.add(subscription1);
    }

    @Override
    public void addStockToGroup(String stockCode, String groupIdStr) {
        // groupIdStr is passed through as given; the server's reply string is ignored and success
        // is reported through onDeleteSuccess.
        StockGroupRequest stockGroupRequest = new StockGroupRequest();
        stockGroupRequest.stockCode = stockCode;
        stockGroupRequest.groupIdStr = groupIdStr;
        Subscription subscription1 = repository.getStockCode(RequestBuilder.build(stockGroupRequest))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.onDeleteSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (code == 100042) {
                            view.showLoginRequired();
                        } else {
                            view.showMessage(msg);
                        }
                    }
                });
        this.subscription.add(subscription1);

    }

    @Override
    public void loadStockGroupStatus(final String stockCode) {
        // First step fetches all groups; the stock code is carried on to the second request.
        Subscription subscription1 = repository.getChoiceSelfGroups(RequestBuilder.build(new TokenRequest()))
                .subscribe(new BaseObserver<List<ChoiceSelfGroupBean>>() {
                    @Override
                    public void onSuccess(List<ChoiceSelfGroupBean> choiceSelfGroupBeen) {
                        markCheckedGroups(choiceSelfGroupBeen, stockCode);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (code == 100042) {
                            view.showLoginRequired();
                        } else {
                            view.showMessage(msg);
                        }
                    }
                });
        this.subscription.add(subscription1);
    }

    private void markCheckedGroups(final List<ChoiceSelfGroupBean> groups, String stockCode) {
        // Only stockCode is set, so the request asks which groups hold this stock.
        StockGroupRequest request = new StockGroupRequest();
        request.stockCode = stockCode;
        Subscription subscription1 = groupRepository.getUserSelfGroups(RequestBuilder.build(request))
                .subscribe(new BaseObserver<List<ChoiceSelfGroupBean>>() {
                    @Override
                    public void onSuccess(List<ChoiceSelfGroupBean> choiceSelfGroupBeen) {
                        // Every group is reset to checked 0, then set to 1 with groupChecked true
                        // when the reply contains a group of the same name; groupChecked is only
                        // ever set true here. For example, groups A, B, C with reply [B] give
                        // checked 0, 1, 0. Matching is by name only.
                        for (int i = 0; i < groups.size(); i++) {
                            groups.get(i).setChecked(0);
                            for (int k = 0; k < choiceSelfGroupBeen.size(); k++) {
                                if (choiceSelfGroupBeen.get(k).getGroupName().equals(groups.get(i).getGroupName())) {
                                    groups.get(i).setChecked(1);
                                    groups.get(i).setGroupChecked(true);
                                }
                            }
                        }
                        view.showGroups(groups);

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (code == 100042) {
                            view.showLoginRequired();
                        } else {
                            view.showMessage(msg);
                        }
                    }
                });
        this.subscription.add(subscription1);

    }
}
