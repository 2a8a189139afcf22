/*
 * Ties a quote view to a presenter that holds a MarketApiProxy and a CompositeSubscription. It
 * starts no requests of its own; unsubscribe() clears whatever subscriptions the composite holds.
 */
package com.norvaza.tlby.market.ui.presenter;

import androidx.annotation.NonNull;

import com.norvaza.tlby.api.proxy.MarketApiProxy;
import com.norvaza.tlby.market.ui.contract.QuoteContract;

import rx.subscriptions.CompositeSubscription;

public class QuotePresenter implements QuoteContract.QuotePresenterContract{
    @NonNull
    QuoteContract.QuoteView view;
    @NonNull
    private CompositeSubscription subscriptions;
    MarketApiProxy dataManager;
    public QuotePresenter(@NonNull QuoteContract.QuoteView view){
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
