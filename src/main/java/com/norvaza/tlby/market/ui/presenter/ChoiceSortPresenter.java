package com.norvaza.tlby.market.ui.presenter;

import androidx.annotation.ah;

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

public class ChoiceSortPresenter implements EditorStockContract.Presenter {

    @ah
    EditorStockContract.View view;

    @ah
    c.l.b_2 subscription;

    MarketApiProxy repository;

    public ChoiceSortPresenter(@ah EditorStockContract.View view) {
        this.view = view;
        subscription = new c.l.b_2();
        repository = MarketApiProxy.getInstance();
        view.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        subscription.a();
    }

    @Override
    public void loadAllStocks() {
        c.n subscription1 = repository.getAppStocks(RequestBuilder.build(new TokenRequest()))
                .b(new BaseObserver<List<AppStockInfo>>() {
                    @Override
                    public void onSuccess(List<AppStockInfo> appStockInfos) {
                        view.getStockList(appStockInfos);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.toast(msg);
                    }
                });
        this.subscription.a(subscription1);
    }

    @Override
    public void loadAllGroupStocks() {
        c.n subscription1 = repository.getChoiceAllGroupStocks
                (RequestBuilder.build(new TokenRequest()))
                .b(new BaseObserver<List<ChoiceAllGroupStockInfo>>() {
                    @Override
                    public void onSuccess(List<ChoiceAllGroupStockInfo> choiceAllGroupStockInfoList) {
                        view.getStockForGroup(choiceAllGroupStockInfoList);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.toast(msg);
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
                        view.getChoiceSelfStockGroup(groupBeen);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (code!=404){
                            view.toast(msg);
                        }

                    }
                });
        this.subscription.a(subscription1);
    }

    @Override
    public void commitSort(HashMap<String, List<ChoiceSelfGroupStockInfo>> groupStock) {
        List<SortStockRequest.SortStockInfo> stockInfos = new ArrayList<>();
        for (String key : groupStock.keySet()) {
            StringBuffer sortInfo = new StringBuffer();
            for (int k = 0; k < groupStock.get(key).size(); k++) {
                sortInfo.append(groupStock.get(key).get(k).getOptionalId());
                if (k != groupStock.get(key).size() - 1) {
                    sortInfo.append(",");
                }
            }
            if (key.equals("全部")) {
                stockInfos.add(new SortStockRequest.SortStockInfo(sortInfo.toString()));
            } else
                stockInfos.add(new SortStockRequest.SortStockInfo(sortInfo.toString(), key));
        }
        SortStockRequest request = new SortStockRequest(JsonUtils.toJson(stockInfos));
        c.n subscription1 = repository.submitParams(RequestBuilder.build(request))
                .b(new BaseObserver<NormalResponse>() {
                    @Override
                    public void onSuccess(NormalResponse normalResponse) {
                        EventBusHelper.post(new ChoiceRefreshEvent());
                        view.commitChoiceSelfSort();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.toast(msg);
                    }
                });
        this.subscription.a(subscription1);

    }

}
