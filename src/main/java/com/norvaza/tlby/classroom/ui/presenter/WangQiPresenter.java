/*
 * Loads the WangQi list through the classroom API proxy and hands it straight to a WangQiView, or
 * shows the failure message. Its subscription is kept in a CompositeSubscription that start
 * clears, unsubscribing a load still pending.
 */
package com.norvaza.tlby.classroom.ui.presenter;

import androidx.annotation.NonNull;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import com.norvaza.tlby.api.proxy.ClassroomApiProxy;
import com.norvaza.tlby.classroom.bean.request.RecordLiveRecentRequest;
import com.norvaza.tlby.classroom.bean.response.WangQiInfo;
import com.norvaza.tlby.classroom.ui.contract.WangQiContract;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;

import java.util.List;

public class WangQiPresenter implements WangQiContract.WangQiPresenter {

  @NonNull
  WangQiContract.WangQiView view;
  @NonNull
  CompositeSubscription disposables;
  ClassroomApiProxy dataManager;

  public WangQiPresenter(@NonNull WangQiContract.WangQiView view) {
    this.view = view;
    disposables = new CompositeSubscription();
    dataManager = ClassroomApiProxy.getInstance();
    this.view.setPresenter(this);
  }

  @Override
  public void start() {
    disposables.clear();
  }

  @Override
  public void loadWangQi() {
    // The request argument 2 matches the one HomePresenter.refresh sends to the same endpoint, but
    // here the list goes directly to the view instead of being posted as an event.
    Subscription subscription = dataManager.getWangQiList(RequestBuilder
            .build(new RecordLiveRecentRequest(2)))
            .subscribe(new BaseObserver<List<WangQiInfo>>() {
              @Override
              public void onSuccess(List<WangQiInfo> wangQiInfos) {
                view.showWangQiList(wangQiInfos);
              }

              @Override
              public void onFailure(String msg, int code) {
                // On failure no loading or empty state is changed; only the message is shown.
                view.showMessage(msg);
              }
            });
    disposables.add(subscription);
  }
}
