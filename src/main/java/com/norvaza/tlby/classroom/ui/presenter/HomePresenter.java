/*
 * Loads the classroom home page's banners, class notices and WangQi list, but posts each list as
 * an event through EventBusHelper instead of handing it to the view. The view is left only to hide
 * its loading indicator or show an error. The three loads are independent requests, each tracked
 * in a shared CompositeSubscription that start clears, unsubscribing whatever is still pending.
 * Every success and failure path hides the loading indicator on its own, so when several loads run
 * at once, the first to finish hides it.
 */
package com.norvaza.tlby.classroom.ui.presenter;

import androidx.annotation.NonNull;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.tlby.api.proxy.ClassroomApiProxy;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.classroom.bean.event.HomeBannerEvent;
import com.norvaza.tlby.classroom.bean.event.HomeNoticeEvent;
import com.norvaza.tlby.classroom.bean.event.HomeWangQiEvent;
import com.norvaza.tlby.classroom.bean.request.RecordLiveRecentRequest;
import com.norvaza.tlby.classroom.bean.response.ClassNoticeInfo;
import com.norvaza.tlby.classroom.bean.response.HomeBannerInfo;
import com.norvaza.tlby.classroom.bean.response.WangQiInfo;
import com.norvaza.tlby.classroom.ui.contract.ClassRoomContract;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;

import java.util.List;

public class HomePresenter implements ClassRoomContract.ClassRoomPresenter {

  @NonNull
  ClassRoomContract.ClassRoomView view;
  @NonNull
  CompositeSubscription disposables;
  ClassroomApiProxy dataManager;

  public HomePresenter(@NonNull ClassRoomContract.ClassRoomView view) {
    this.view = view;
    disposables = new CompositeSubscription();
    dataManager = ClassroomApiProxy.getInstance();
    this.view.setPresenter(this);
  }
  @Override
  public void start() {
    // Clearing unsubscribes pending requests but keeps the composite usable, so loads started
    // afterwards are still tracked.
    disposables.clear();
  }

  @Override
  public void loadData() {
    Subscription subscription = dataManager.getHomeBanners(RequestBuilder
            .build(new TokenRequest()))
            .subscribe(new BaseObserver<List<HomeBannerInfo>>() {
              @Override
              public void onSuccess(List<HomeBannerInfo> data) {
                // 发送banners
                EventBusHelper.post(new HomeBannerEvent(data));
                view.hideLoading();
              }

              @Override
              public void onFailure(String msg, int code) {
                // Failures of any of the three loads go only to the view and post no event, so
                // event subscribers hear nothing about errors.
                view.hideLoading();
                view.showMessage(msg);
              }
            });
    disposables.add(subscription);
  }

  @Override
  public void loadMore() {
    // This fetches the whole notice list with only a token, with no page or offset, despite the
    // method name.
    Subscription subscription = dataManager.getClassNotices(RequestBuilder
            .build(new TokenRequest()))
            .subscribe(new BaseObserver<List<ClassNoticeInfo>>() {
              @Override
              public void onSuccess(List<ClassNoticeInfo> data) {
                // 发送notices
                EventBusHelper.post(new HomeNoticeEvent(data));
                view.hideLoading();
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
  public void refresh() {
    // refresh fetches the WangQi list with the same RecordLiveRecentRequest(2) body that
    // WangQiPresenter sends, and delivers it as a HomeWangQiEvent without reloading banners or
    // notices.
    Subscription subscription = dataManager.getWangQiList(RequestBuilder
            .build(new RecordLiveRecentRequest(2)))
            .subscribe(new BaseObserver<List<WangQiInfo>>() {
              @Override
              public void onSuccess(List<WangQiInfo> data) {
                // 发送wangqi
                EventBusHelper.post(new HomeWangQiEvent(data));
                view.hideLoading();
              }

              @Override
              public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showMessage(msg);
              }
            });
    disposables.add(subscription);
  }
}
