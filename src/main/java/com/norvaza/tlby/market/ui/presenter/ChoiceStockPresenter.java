/*
 * Drives the self-selected stocks screen. It loads all app stocks, the user's groups, the stocks
 * across all groups and the stocks within one group, indicator definitions and the user's
 * purchased products, and it also creates groups. Each call subscribes a BaseObserver to a
 * MarketApiProxy or UserRepository observable and routes the result to the ChoiceContractView.
 * Failures with code 100042 go to showLoginRequired and others to showError, except in
 * loadAppNorms and loadUserBuyProduct, which do not inform the view. All subscriptions share one
 * CompositeSubscription cleared by unsubscribe. addGroupName chains into loadChoiceSelfGroups, so
 * the group list is fetched again after a group is created.
 */
package com.norvaza.tlby.market.ui.presenter;

import androidx.annotation.NonNull;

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

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

        public class ChoiceStockPresenter implements ChoiceContractPresenter {

    @NonNull
    ChoiceContractView view;

    @NonNull
    CompositeSubscription subscription;

    MarketApiProxy repository;

    /**
     * Used for the purchased-product request and to store its result.
     */
    UserRepository userRepository;


    /**
     * setPresenter runs last, so the fields are ready if the view starts a load from inside it.
     */
    public ChoiceStockPresenter(@NonNull ChoiceContractView view) {
        this.view = view;
        subscription = new CompositeSubscription();
        repository = MarketApiProxy.getInstance();
        userRepository = UserRepository.getInstance();
        view.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        subscription.clear();
    }

    @Override
    public void loadAppStocks(TokenRequest tokenRequest) {
        // Uses the caller's TokenRequest rather than a fresh one, unlike the group loads.
        Subscription subscription1 = repository.getAppStocks(RequestBuilder.build(tokenRequest))
                .subscribe(new BaseObserver<List<AppStockInfo>>() {
                    @Override
                    public void onSuccess(List<AppStockInfo> appStockInfos) {
                        view.showAllStocks(appStockInfos);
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
        this.subscription.add(subscription1);
    }

    @Override
    public void loadChoiceSelfGroups() {
        Subscription subscription1 = repository.getChoiceSelfGroups(RequestBuilder.build(new TokenRequest()))
                .subscribe(new BaseObserver<List<ChoiceSelfGroupBean>>() {
                    @Override
                    public void onSuccess(List<ChoiceSelfGroupBean> choiceSelfGroupBeen) {
                        // Groups flagged defaultGroup "0" that the scan meets move to the front of
                        // groupBeen, and the rest of the response follows. The scan removes from
                        // the list it indexes; for example [A(1), B(0), C(1)] ends as [B, A, C].
                        List<ChoiceSelfGroupBean> groupBeen = new ArrayList<>();
                        for (int i = 0; i < choiceSelfGroupBeen.size(); i++) {
                            ChoiceSelfGroupBean groupBean = choiceSelfGroupBeen.get(i);
                            if (groupBean.getDefaultGroup().equals("0")){
                                groupBeen.add(choiceSelfGroupBeen.get(i));
                                choiceSelfGroupBeen.remove(choiceSelfGroupBeen.get(i));
                            }
                        }
                        groupBeen.addAll(choiceSelfGroupBeen);
                        view.showGroups(groupBeen);

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Code 100042 asks for login, 404 stays silent, and any other failure is
                        // shown.
                        if (code == 100042) {
                            view.showLoginRequired();
                        }else if (code!=404){
                            view.showError(msg);
                        }

                    }
                });
        this.subscription.add(subscription1);
    }

    @Override
    public void addGroupName(String groupName) {
        EditGroupNameRequest request = new EditGroupNameRequest(groupName);
        // New groups are sent with defaultGroup set to 1.
        request.defaultGroup = 1;
        Subscription subscription1 = repository.getSelfGroupSummary(RequestBuilder.build(request))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The view gets the new name first, then the group list is fetched again
                        // so it includes the new group; the server's reply string is not used.
                        view.onGroupSelected(groupName);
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
        this.subscription.add(subscription1);
    }

    @Override
    public void loadAllGroupStocks() {
        Subscription subscription1 = repository.getChoiceAllGroupStocks(RequestBuilder.build(new TokenRequest()))
                .subscribe(new BaseObserver<List<ChoiceAllGroupStockInfo>>() {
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
        this.subscription.add(subscription1);
    }

    @Override
    public void deleteGroupName(final String groupName) {
        // Sends the group name in a DeleteGroupNameRequest to getChoiceSelfGroupStocks and shows
        // the returned stocks under that name.
        DeleteGroupNameRequest request = new DeleteGroupNameRequest(groupName);
        Subscription subscription1 = repository.getChoiceSelfGroupStocks(RequestBuilder.build(request))
                .subscribe(new BaseObserver<List<ChoiceSelfGroupStockInfo>>() {
                    @Override
                    public void onSuccess(List<ChoiceSelfGroupStockInfo> choiceAllGroupStockInfoList) {
                        view.showGroupStocks(groupName, choiceAllGroupStockInfoList);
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
        this.subscription.add(subscription1);

    }

    @Override
    public void loadAppNorms(TokenRequest request) {
        Subscription subscription1 = repository.getNormInfos(RequestBuilder.build(request))
                .subscribe(new BaseObserver<List<AppNormInfo>>() {
                    @Override
                    public void onSuccess(List<AppNormInfo> appNormInfo) {
                        view.saveNorms(appNormInfo);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Failures are only printed to standard output; the view is not told.
                        System.out.println("===" + msg);
                    }
                });
        this.subscription.add(subscription1);
    }


    @Override
    public void loadUserBuyProduct(TokenRequest request) {
        Subscription subscription1 = userRepository.fetchUserBuyProducts(RequestBuilder.build(request))
                .subscribe(new BaseObserver<UserBuyProductInfo>() {
                    @Override
                    public void onSuccess(UserBuyProductInfo userBuyProductInfo) {
                        // The purchased products are stored in the user repository rather than
                        // passed to the view; failures are ignored.
                        userRepository.saveProducts(userBuyProductInfo.getUserBuyProduct());
                    }

                    @Override
                    public void onFailure(String msg, int code) {

                    }
                });
        this.subscription.add(subscription1);
    }
}
