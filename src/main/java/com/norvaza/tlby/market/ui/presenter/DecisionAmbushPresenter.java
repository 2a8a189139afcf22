package com.norvaza.tlby.market.ui.presenter;

import androidx.annotation.ah;

import com.norvaza.tlby.api.proxy.MarketApiProxy;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.market.bean.request.DecisionAmbushListRequest;
import com.norvaza.tlby.market.bean.response.DecisionAmbushInfo;
import com.norvaza.tlby.market.ui.contract.DecisionAmbushContract.DecisionAmbushPresenterContract;
import com.norvaza.tlby.market.ui.contract.DecisionAmbushContract.DecisionAmbushView;

import java.util.List;

public class DecisionAmbushPresenter implements DecisionAmbushPresenterContract {


    @ah
    private DecisionAmbushView view;

    @ah
    c.l.b_2 subscription;

    private MarketApiProxy repository;


    public DecisionAmbushPresenter(@ah DecisionAmbushView view) {
        this.view = view;
        subscription = new c.l.b_2();
        repository = MarketApiProxy.getInstance();
        view.setPresenter(this);
    }

    @Override
    public void loadDecisionAmbushList(DecisionAmbushListRequest request, final String source) {
        c.n subscription1 = repository.getDecisionAmbush(RequestBuilder.build(request))
                .b(new BaseObserver<List<DecisionAmbushInfo>>() {
                    @Override
                    public void onSuccess(List<DecisionAmbushInfo> s) {
                        if (s==null||s.isEmpty()){
                            view.setNoDataView(source);
                        }else {
                            view.onGetDecisionAmbushListSuccess(s, source);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.onGetDecisionAmbushListFail(msg);
                    }
                });
        this.subscription.a(subscription1);
    }

    @Override
    public void unsubscribe() {
        subscription.a();
    }
}
