package com.norvaza.tlby.market.ui.presenter;

import androidx.annotation.ah;

import com.norvaza.tlby.api.proxy.MarketApiProxy;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.market.bean.request.DeleteGroupNameRequest;
import com.norvaza.tlby.market.bean.request.EditGroupNameRequest;
import com.norvaza.tlby.market.bean.response.AppNormInfo;
import com.norvaza.tlby.market.bean.response.AppStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceAllGroupStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;
import com.norvaza.tlby.market.ui.contract.ChoiceContract.ChoiceContractPresenter;
import com.norvaza.tlby.market.ui.contract.ChoiceContract.ChoiceContractView;
import com.norvaza.tlby.user.bean.response.UserBuyProductInfo;
import com.norvaza.tlby.user.cache.UserRepository;

import java.util.ArrayList;
import java.util.List;

        public class ChoiceStockPresenter implements ChoiceContractPresenter {

    @ah
    ChoiceContractView view;

    @ah
    c.l.b_2 subscription;

    MarketApiProxy repository;

    UserRepository userRepository;


    public ChoiceStockPresenter(@ah ChoiceContractView view) {
        this.view = view;
        subscription = new c.l.b_2();
        repository = MarketApiProxy.getInstance();
        userRepository = UserRepository.getInstance();
        view.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        subscription.a();
    }

    @Override
    public void loadAppStocks(TokenRequest tokenRequest) {
        c.n subscription1 = repository.getAppStocks(RequestBuilder.build(tokenRequest))
                .b(new BaseObserver<List<AppStockInfo>>() {
                    @Override
                    public void onSuccess(List<AppStockInfo> appStockInfos) {
                        view.showAppStocks(appStockInfos);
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
    public void loadChoiceSelfGroups() {
        c.n subscription1 = repository.getChoiceSelfGroups(RequestBuilder.build(new TokenRequest()))
                .b(new BaseObserver<List<ChoiceSelfGroupBean>>() {
                    @Override
                    public void onSuccess(List<ChoiceSelfGroupBean> choiceSelfGroupBeen) {
                        List<ChoiceSelfGroupBean> groupBeen = new ArrayList<>();
                        for (int i = 0; i < choiceSelfGroupBeen.size(); i++) {
                            ChoiceSelfGroupBean groupBean = choiceSelfGroupBeen.get(i);
                            if (groupBean.getDefaultGroup().equals("0")){
                                groupBeen.add(choiceSelfGroupBeen.get(i));
                                choiceSelfGroupBeen.remove(choiceSelfGroupBeen.get(i));
                            }
                        }
                        groupBeen.addAll(choiceSelfGroupBeen);
                        view.showChoiceSelfGroups(groupBeen);

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (code == 100042) {
                            view.showLoginRequired();
                        }else if (code!=404){
                            view.showError(msg);
                        }

                    }
                });
        this.subscription.a(subscription1);
    }

    @Override
    public void addGroupName(String groupName) {
        EditGroupNameRequest request = new EditGroupNameRequest(groupName);
        request.defaultGroup = 1;
        c.n subscription1 = repository.getSelfGroupSummary(RequestBuilder.build(request))
                .b(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.showGroupAdded(groupName);
                        loadChoiceSelfGroups();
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
    public void loadAllGroupStocks() {
        c.n subscription1 = repository.getChoiceAllGroupStocks(RequestBuilder.build(new TokenRequest()))
                .b(new BaseObserver<List<ChoiceAllGroupStockInfo>>() {
                    @Override
                    public void onSuccess(List<ChoiceAllGroupStockInfo> choiceAllGroupStockInfoList) {
                        view.showAllGroupStocks(choiceAllGroupStockInfoList);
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
    public void deleteGroupName(final String groupName) {
        DeleteGroupNameRequest request = new DeleteGroupNameRequest(groupName);
        c.n subscription1 = repository.getChoiceSelfGroupStocks(RequestBuilder.build(request))
                .b(new BaseObserver<List<ChoiceSelfGroupStockInfo>>() {
                    @Override
                    public void onSuccess(List<ChoiceSelfGroupStockInfo> choiceAllGroupStockInfoList) {
                        view.onGroupDeleted(groupName, choiceAllGroupStockInfoList);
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
    public void loadAppNorms(TokenRequest request) {
        c.n subscription1 = repository.getNormInfos(RequestBuilder.build(request))
                .b(new BaseObserver<List<AppNormInfo>>() {
                    @Override
                    public void onSuccess(List<AppNormInfo> appNormInfo) {
                        view.showNorms(appNormInfo);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        System.out.println("===" + msg);
                    }
                });
        this.subscription.a(subscription1);
    }


    @Override
    public void loadUserBuyProduct(TokenRequest request) {
        c.n subscription1 = userRepository.fetchUserBuyProducts(RequestBuilder.build(request))
                .b(new BaseObserver<UserBuyProductInfo>() {
                    @Override
                    public void onSuccess(UserBuyProductInfo userBuyProductInfo) {
                        userRepository.saveProducts(userBuyProductInfo.getUserBuyProduct());
                    }

                    @Override
                    public void onFailure(String msg, int code) {

                    }
                });
        this.subscription.a(subscription1);
    }
}
