/*
 * Loads a decision-ambush list for one source tag and reports it to the view, separating an empty
 * result from real data. The request goes through MarketApiProxy, and its subscription is kept in
 * a CompositeSubscription that unsubscribe clears.
 */
package com.norvaza.tlby.market.ui.presenter;

import androidx.annotation.NonNull;

import com.norvaza.tlby.api.proxy.MarketApiProxy;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.market.bean.request.DecisionAmbushListRequest;
import com.norvaza.tlby.market.bean.response.DecisionAmbushInfo;
import com.norvaza.tlby.market.ui.contract.DecisionAmbushContract.DecisionAmbushPresenterContract;
import com.norvaza.tlby.market.ui.contract.DecisionAmbushContract.DecisionAmbushView;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class DecisionAmbushPresenter implements DecisionAmbushPresenterContract {


    @NonNull
    private DecisionAmbushView view;

    @NonNull
    CompositeSubscription subscription;

    private MarketApiProxy repository;


    public DecisionAmbushPresenter(@NonNull DecisionAmbushView view) {
        this.view = view;
        subscription = new CompositeSubscription();
        repository = MarketApiProxy.getInstance();
        view.setPresenter(this);
    }

    /**
     * source is not sent with the request. It is handed back to setNoDataView and to the success
     * callback so the view knows which list the result belongs to; the failure callback gets only
     * the message.
     */
    @Override
    public void loadDecisionAmbushList(DecisionAmbushListRequest request, final String source) {
        Subscription subscription1 = repository.getDecisionAmbush(RequestBuilder.build(request))
                .subscribe(new BaseObserver<List<DecisionAmbushInfo>>() {
                    @Override
                    public void onSuccess(List<DecisionAmbushInfo> s) {
                        // A null or empty list shows the no-data state instead, so the success
                        // callback never receives an empty list.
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
        this.subscription.add(subscription1);
    }

    @Override
    public void unsubscribe() {
        subscription.clear();
    }
}
