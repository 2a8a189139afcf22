/*
 * Presenter for a recorded video list. For a live id, it requests the first page of videos,
 * further pages narrowed by a trade date, and the video configuration, all through the classroom
 * API proxy. Every request is built from a RecordLiveRecentRequest with one, two or three
 * arguments. Each result or failure message goes to its own pair of view callbacks. Subscriptions
 * are gathered in one CompositeSubscription, and start clears it, unsubscribing requests still
 * pending.
 */
package com.norvaza.tlby.classroom.ui.presenter;

import androidx.annotation.NonNull;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import com.norvaza.tlby.api.proxy.ClassroomApiProxy;
import com.norvaza.tlby.classroom.bean.request.RecordLiveRecentRequest;
import com.norvaza.tlby.classroom.bean.response.VideoConfigByIdInfo;
import com.norvaza.tlby.classroom.bean.response.VideoListInfo;
import com.norvaza.tlby.classroom.ui.contract.VideoListContract;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;

import java.util.List;

public class RecordLivePresenter implements VideoListContract.VideoListPresenter {
  @NonNull
  VideoListContract.VideoListView view;
  @NonNull
  CompositeSubscription disposables;
  ClassroomApiProxy dataManager;

  public RecordLivePresenter(@NonNull VideoListContract.VideoListView view) {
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
  public void loadRecentRecords(String liveId, int page) {
    // loadRecentRecords and loadMoreRecords call the same getVideoList endpoint; they differ only
    // in the tradeDate argument and in which view callbacks receive the result.
    Subscription subscription = dataManager.getVideoList(RequestBuilder
            .build(new RecordLiveRecentRequest(liveId, page)))
            .subscribe(new BaseObserver<List<VideoListInfo>>() {
              @Override
              public void onSuccess(List<VideoListInfo> videoListInfos) {
                view.getRecordLiveRecentSuccess(videoListInfos);
              }

              @Override
              public void onFailure(String msg, int code) {
                // Only the message reaches the view; the numeric code is dropped here and in the
                // other two failure handlers.
                view.getRecordLiveRecentError(msg);
              }
            });
    disposables.add(subscription);
  }

  @Override
  public void loadMoreRecords(String liveId, int page, String tradeDate) {
    Subscription subscription = dataManager.getVideoList(RequestBuilder
            .build(new RecordLiveRecentRequest(liveId, page, tradeDate)))
            .subscribe(new BaseObserver<List<VideoListInfo>>() {
              @Override
              public void onSuccess(List<VideoListInfo> data) {
                view.getLoadMoreSuccess(data);
              }

              @Override
              public void onFailure(String msg, int code) {
                view.getLoadMoreError(msg);
              }
            });
    disposables.add(subscription);
  }

  @Override
  public void loadVideoConfig(String liveId) {
    // The config request carries only the live id, with no page or trade date, and goes to a
    // different endpoint than the video list.
    Subscription subscription = dataManager.getVideoConfig(RequestBuilder
            .build(new RecordLiveRecentRequest(liveId)))
            .subscribe(new BaseObserver<VideoConfigByIdInfo>() {
              @Override
              public void onSuccess(VideoConfigByIdInfo videoConfigByIdInfo) {
                view.getVideoConfigByIdSuccess(videoConfigByIdInfo);
              }

              @Override
              public void onFailure(String msg, int code) {
                view.getVideoConfigByIdError(msg);
              }
            });
    disposables.add(subscription);
  }
}
