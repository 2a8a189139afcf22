package com.norvaza.tlby.market.ui.presenter;

import androidx.annotation.ah;

import com.norvaza.tlby.api.proxy.MarketApiProxy;
import com.norvaza.tlby.api.proxy.UserApiProxy;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.market.bean.request.DeleteGroupNameRequest;
import com.norvaza.tlby.market.bean.request.StockGroupRequest;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;
import com.norvaza.tlby.market.ui.contract.GroupStockContract.GroupStockPresenterContract;
import com.norvaza.tlby.market.ui.contract.GroupStockContract.GroupStockView;

import java.util.List;

public class GroupStockPresenter implements GroupStockPresenterContract {

    private GroupStockView view;

    @ah
    c.l.b_2 subscription;

    MarketApiProxy repository;

    UserApiProxy groupRepository;

    public GroupStockPresenter(@ah GroupStockView view) {
        this.view = view;
        subscription = new c.l.b_2();
        repository = MarketApiProxy.getInstance();
        groupRepository = UserApiProxy.getInstance();
        view.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        subscription.a();
    }

    @Override
    public void loadGroupStocks(String group) {
        DeleteGroupNameRequest request = new DeleteGroupNameRequest(group);
        c.n subscription1 = repository.getChoiceSelfGroupStocks(RequestBuilder.build(request))
                .b(new BaseObserver<List<ChoiceSelfGroupStockInfo>>() {
                    @Override
                    public void onSuccess(List<ChoiceSelfGroupStockInfo> choiceSelfGroupStockInfoList) {
                        view.showGroupStocks(choiceSelfGroupStockInfoList);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (code == 100042) {
                            view.showLoginRequired();
                        } else {
                            view.showError(msg);
                        }
                    }
                });
        this.subscription.a(subscription1);
    }

    @Override
    public void addStockToGroup(String stockCode, String groupIdStr) {
        StockGroupRequest stockGroupRequest = new StockGroupRequest();
        stockGroupRequest.stockCode = stockCode;
        stockGroupRequest.groupIdStr = groupIdStr;
        c.n subscription1 = repository.getStockCode(RequestBuilder.build(stockGroupRequest))
                .b(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.onStockAdded();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (code == 100042) {
                            view.showLoginRequired();
                        } else {
                            view.showError(msg);
                        }
                    }
                });
        this.subscription.a(subscription1);

    }

    @Override
    public void loadStockGroupStatus(final String stockCode) {
        c.n subscription1 = repository.getChoiceSelfGroups(RequestBuilder.build(new TokenRequest()))
                .b(new BaseObserver<List<ChoiceSelfGroupBean>>() {
                    @Override
                    public void onSuccess(List<ChoiceSelfGroupBean> choiceSelfGroupBeen) {
                        markCheckedGroups(choiceSelfGroupBeen, stockCode);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (code == 100042) {
                            view.showLoginRequired();
                        } else {
                            view.showError(msg);
                        }
                    }
                });
        this.subscription.a(subscription1);
    }

    private void markCheckedGroups(final List<ChoiceSelfGroupBean> groups, String stockCode) {
        StockGroupRequest request = new StockGroupRequest();
        request.stockCode = stockCode;
        c.n subscription1 = groupRepository.getUserSelfGroups(RequestBuilder.build(request))
                .b(new BaseObserver<List<ChoiceSelfGroupBean>>() {
                    @Override
                    public void onSuccess(List<ChoiceSelfGroupBean> choiceSelfGroupBeen) {
                        for (int i = 0; i < groups.size(); i++) {
                            groups.get(i).setChecked(0);
                            for (int k = 0; k < choiceSelfGroupBeen.size(); k++) {
                                if (choiceSelfGroupBeen.get(k).getGroupName().equals(groups.get(i).getGroupName())) {
                                    groups.get(i).setChecked(1);
                                    groups.get(i).setGroupChecked(true);
                                }
                            }
                        }
                        view.showCheckedGroups(groups);

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (code == 100042) {
                            view.showLoginRequired();
                        } else {
                            view.showError(msg);
                        }
                    }
                });
        this.subscription.a(subscription1);

    }
}
