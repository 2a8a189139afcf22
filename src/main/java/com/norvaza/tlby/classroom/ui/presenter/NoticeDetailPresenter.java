/*
 * Fetches one notice's details by id from the classroom API proxy and reports the result to a
 * NoticeDetailView. The request's subscription joins a CompositeSubscription that start clears,
 * unsubscribing a detail load still pending.
 */
package com.norvaza.tlby.classroom.ui.presenter;

import androidx.annotation.NonNull;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import com.norvaza.tlby.api.proxy.ClassroomApiProxy;
import com.norvaza.tlby.classroom.bean.request.LiveDetailRequest;
import com.norvaza.tlby.classroom.bean.response.ClassNoticeDetailInfo;
import com.norvaza.tlby.classroom.ui.contract.NoticeDetailContract;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;

public class NoticeDetailPresenter implements NoticeDetailContract.NoticeDetailPresenter {

  @NonNull
  NoticeDetailContract.NoticeDetailView view;
  @NonNull
  CompositeSubscription disposables;
  ClassroomApiProxy dataManager;

  public NoticeDetailPresenter(@NonNull NoticeDetailContract.NoticeDetailView view) {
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
  public void loadNoticeDetail(String noticeId) {
    // The notice id travels in a LiveDetailRequest, the same request type ClassHomePresenter
    // builds from a notice's live id.
    Subscription subscription = dataManager.getNoticeDetail(RequestBuilder
                    .build(new LiveDetailRequest(noticeId)))
            .subscribe(new BaseObserver<ClassNoticeDetailInfo>() {
              @Override
              public void onSuccess(ClassNoticeDetailInfo classNoticeDetailInfo) {
                view.getNoticDetailSuccess(classNoticeDetailInfo);
              }

              @Override
              public void onFailure(String msg, int code) {
                // On failure the view is told of the error first and then shown the message as a
                // toast; the int code is dropped.
                view.getNoticDetailError();
                view.toast(msg);
              }
            });
    disposables.add(subscription);
  }
}
