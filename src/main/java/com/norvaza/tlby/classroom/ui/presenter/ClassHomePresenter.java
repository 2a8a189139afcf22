/*
 * Presenter for a class notice screen that fetches banners, the notice list and one notice's text
 * from the classroom API proxy, then passes the results or error messages to its view. The
 * constructor registers itself with the view. Each request's subscription is kept in one
 * CompositeSubscription, and start clears that set, unsubscribing any request still pending while
 * keeping the set usable for new ones. Each load builds its body through RequestBuilder from a
 * token or live-id request and reacts in BaseObserver's success and failure callbacks.
 */
package com.norvaza.tlby.classroom.ui.presenter;

import androidx.annotation.NonNull;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import com.norvaza.tlby.api.proxy.ClassroomApiProxy;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.classroom.bean.request.LiveDetailRequest;
import com.norvaza.tlby.classroom.bean.response.ClassNoticeInfo;
import com.norvaza.tlby.classroom.bean.response.HomeBannerInfo;
import com.norvaza.tlby.classroom.ui.contract.ClassNoticeContract;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;

import java.util.List;

public class ClassHomePresenter implements ClassNoticeContract.ClassNoticePresenter {

  @NonNull
  ClassNoticeContract.ClassNoticeView view;
  @NonNull
  CompositeSubscription disposables;
  ClassroomApiProxy dataManager;

  public ClassHomePresenter(@NonNull ClassNoticeContract.ClassNoticeView view) {
    this.view = view;
    disposables = new CompositeSubscription();
    dataManager = ClassroomApiProxy.getInstance();
    // The view gets this presenter only after the fields above are set, so a view that calls back
    // at once finds them ready.
    this.view.setPresenter(this);
  }

  @Override
  public void loadBanners() {
    Subscription subscription = dataManager.getHomeBanners(RequestBuilder
            .build(new TokenRequest()))
            .subscribe(new BaseObserver<List<HomeBannerInfo>>() {
              @Override
              public void onSuccess(List<HomeBannerInfo> data) {
                view.showBanners(data);
              }

              @Override
              public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showMessage(msg);
              }
            });
    disposables.add(subscription);
  }

  @Override
  public void loadNotices() {
    Subscription subscription = dataManager.getClassNotices(RequestBuilder.build(new TokenRequest()))
            .subscribe(new BaseObserver<List<ClassNoticeInfo>>() {
              @Override
              public void onSuccess(List<ClassNoticeInfo> data) {
                view.showNotices(data);
              }

              @Override
              public void onFailure(String msg, int code) {
                // On failure the empty state is shown first and then the error text; the int code
                // is not used.
                view.showEmpty();
                view.showMessage(msg);
              }
            });
    disposables.add(subscription);
  }

  @Override
  public void readNotice(ClassNoticeInfo notice) {
    // The notice must be non-null: its live id is read while building the request, and the same
    // object is passed back with the returned status.
    Subscription subscription = dataManager.getNoticeText(RequestBuilder
            .build(new LiveDetailRequest(notice.getLiveId())))
            .subscribe(new BaseObserver<String>() {
              @Override
              public void onSuccess(String status) {
                view.onNoticeStatusChanged(status, notice);
              }

              @Override
              public void onFailure(String msg, int code) {
                view.onRefreshComplete();
                view.showMessage(msg);
              }
            });
    disposables.add(subscription);
  }

  @Override
  public void start() {
    disposables.clear();
  }
}
