/*
 * Loads stock lists and the user's self-selected groups for a sort-editing screen, and sends the
 * edited stock order back to the server. Each load builds a token request through RequestBuilder
 * and subscribes a BaseObserver to the MarketApiProxy observable. The observer hands the result,
 * or the error message, to the EditorStockContract view. Every subscription goes into one
 * CompositeSubscription, so unsubscribe cancels whatever is still in flight. commitSort flattens a
 * map of group name to ordered stocks into one JSON payload. On success it posts a
 * ChoiceRefreshEvent, then tells the view the sort was committed.
 */
package com.norvaza.tlby.market.ui.presenter;

import androidx.annotation.NonNull;

import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.common.utils.JsonUtils;
import com.norvaza.tlby.api.proxy.MarketApiProxy;
import com.norvaza.tlby.bean.NormalResponse;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.market.bean.event.ChoiceRefreshEvent;
import com.norvaza.tlby.market.bean.request.SortStockRequest;
import com.norvaza.tlby.market.bean.response.AppStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceAllGroupStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;
import com.norvaza.tlby.market.ui.contract.EditorStockContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ChoiceSortPresenter implements EditorStockContract.Presenter {

    @NonNull
    EditorStockContract.View view;

    /**
     * Holds every request subscription started by this presenter until unsubscribe clears it.
     */
    @NonNull
    CompositeSubscription subscription;

    MarketApiProxy repository;

    /**
     * setPresenter runs last, so the subscription holder and repository already exist if the view
     * starts a load from inside it.
     */
    public ChoiceSortPresenter(@NonNull EditorStockContract.View view) {
        this.view = view;
        subscription = new CompositeSubscription();
        repository = MarketApiProxy.getInstance();
        view.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes the pending requests but leaves the composite usable, so new loads
        // can still be added afterwards.
        subscription.clear();
    }

    @Override
    public void loadAllStocks() {
        Subscription subscription1 = repository.getAppStocks(RequestBuilder.build(new TokenRequest()))
                .subscribe(new BaseObserver<List<AppStockInfo>>() {
                    @Override
                    public void onSuccess(List<AppStockInfo> appStockInfos) {
                        view.getStockList(appStockInfos);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.toast(msg);
                    }
                });
        this.subscription.add(subscription1);
    }

    @Override
    public void loadAllGroupStocks() {
        Subscription subscription1 = repository.getChoiceAllGroupStocks
                (RequestBuilder.build(new TokenRequest()))
                .subscribe(new BaseObserver<List<ChoiceAllGroupStockInfo>>() {
                    @Override
                    public void onSuccess(List<ChoiceAllGroupStockInfo> choiceAllGroupStockInfoList) {
                        view.getStockForGroup(choiceAllGroupStockInfoList);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.toast(msg);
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
                        // Reorders the response. Groups flagged defaultGroup "0" that the index
                        // scan meets are moved out of the response list into groupBeen, and
                        // whatever is left is appended after them. The scan removes from the list
                        // it is indexing; for example [A(1), B(0), C(1)] ends as [B, A, C].
                        List<ChoiceSelfGroupBean> groupBeen = new ArrayList<>();
                        for (int i = 0; i < choiceSelfGroupBeen.size(); i++) {
                            ChoiceSelfGroupBean groupBean = choiceSelfGroupBeen.get(i);
                            if (groupBean.getDefaultGroup().equals("0")){
                                groupBeen.add(choiceSelfGroupBeen.get(i));
                                choiceSelfGroupBeen.remove(choiceSelfGroupBeen.get(i));
                            }
                        }
                        groupBeen.addAll(choiceSelfGroupBeen);
                        view.getChoiceSelfStockGroup(groupBeen);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // A 404 is not reported to the user; any other failure is toasted.
                        if (code!=404){
                            view.toast(msg);
                        }

                    }
                });
        this.subscription.add(subscription1);
    }

    @Override
    public void commitSort(HashMap<String, List<ChoiceSelfGroupStockInfo>> groupStock) {
        // Builds one SortStockInfo per map entry; HashMap iteration order is unspecified, so the
        // order of entries in the payload does not follow insertion order.
        List<SortStockRequest.SortStockInfo> stockInfos = new ArrayList<>();
        for (String key : groupStock.keySet()) {
            // Joins the group's optional ids in list order with commas and no trailing comma, e.g.
            // ids 11, 12, 13 give "11,12,13"; an empty list gives "".
            StringBuffer sortInfo = new StringBuffer();
            for (int k = 0; k < groupStock.get(key).size(); k++) {
                sortInfo.append(groupStock.get(key).get(k).getOptionalId());
                if (k != groupStock.get(key).size() - 1) {
                    sortInfo.append(",");
                }
            }
            // The "全部" key is sent without a group argument; every other key sends its own name as
            // the group.
            if (key.equals("全部")) {
                stockInfos.add(new SortStockRequest.SortStockInfo(sortInfo.toString()));
            } else
                stockInfos.add(new SortStockRequest.SortStockInfo(sortInfo.toString(), key));
        }
        // The whole list is serialised to one JSON string and carried as a single request field.
        SortStockRequest request = new SortStockRequest(JsonUtils.toJson(stockInfos));
        Subscription subscription1 = repository.submitParams(RequestBuilder.build(request))
                .subscribe(new BaseObserver<NormalResponse>() {
                    @Override
                    public void onSuccess(NormalResponse normalResponse) {
                        // Other EventBus subscribers receive the refresh event before the view is
                        // told the commit succeeded.
                        EventBusHelper.post(new ChoiceRefreshEvent());
                        view.commitChoiceSelfSort();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.toast(msg);
                    }
                });
        this.subscription.add(subscription1);

    }

}
