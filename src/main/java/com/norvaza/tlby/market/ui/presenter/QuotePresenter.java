package com.norvaza.tlby.market.ui.presenter;

import androidx.annotation.ah;

import com.norvaza.tlby.api.proxy.MarketApiProxy;
import com.norvaza.tlby.market.ui.contract.QuoteContract;

import rx.subscriptions.CompositeSubscription;

public class QuotePresenter implements QuoteContract.QuotePresenterContract{
    @ah
    QuoteContract.QuoteView view;
    @ah
    private CompositeSubscription subscriptions;
    MarketApiProxy dataManager;
    public QuotePresenter(@ah QuoteContract.QuoteView view){
        this.view=view;
        subscriptions=new CompositeSubscription();
        dataManager=MarketApiProxy.getInstance();
        view.setPresenter(this);
    }
    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }
}
