/*
 * Shows a banner carousel above a vertical list of notices. Data is requested from the presenter
 * on every resume and can also arrive through the two main-thread event handlers. Both paths feed
 * showBanners and showNotices, which hide the banner, or swap the list for a no-data layout, when
 * their list is null or empty. A banner tap opens that banner's link, and a notice tap goes to the
 * presenter's readNotice; onNoticeStatusChanged opens either a notice screen or a video page,
 * depending on the status string.
 */
package com.norvaza.tlby.classroom.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvaza.banner.Banner;
import com.norvaza.banner.BannerImageView;
import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.Constants;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.tlby.classroom.adapter.ClassRvAdapter;
import com.norvaza.tlby.classroom.adapter.GlideImageLoaderBanner;
import com.norvaza.tlby.classroom.bean.event.HomeBannerEvent;
import com.norvaza.tlby.classroom.bean.event.HomeNoticeEvent;
import com.norvaza.tlby.classroom.bean.response.ClassNoticeInfo;
import com.norvaza.tlby.classroom.bean.response.HomeBannerInfo;
import com.norvaza.tlby.classroom.ui.activity.MarketNoticeActivity;
import com.norvaza.tlby.classroom.ui.contract.ClassNoticeContract;
import com.norvaza.tlby.classroom.ui.presenter.ClassHomePresenter;
import com.norvaza.tlby.utils.UrlRouter;
import com.norvaza.tlby.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JiaoShiFragment extends BaseFragment<ClassNoticeContract.ClassNoticePresenter>
    implements ClassNoticeContract.ClassNoticeView {

  @BindView(R.id.jz_banner)
  Banner bannerView;
  @BindView(R.id.classRv)
  RecyclerView classRv;
  @BindView(R.id.line_noData)
  ConstraintLayout lineNoData;
  @BindView(R.id.view_line)
  View viewLine;
  /**
   * Created in onViewCreated with an empty list; onStart attaches its click listener, which relies
   * on the view already having been created.
   */
  private ClassRvAdapter noticeAdapter;

  public static JiaoShiFragment newInstance() {
    JiaoShiFragment fragment = new JiaoShiFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The instance is not kept; the presenter field is set only through setPresenter.
    new ClassHomePresenter(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    classRv.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
    noticeAdapter = new ClassRvAdapter(context, new ArrayList<>());
    classRv.setAdapter(noticeAdapter);

  }

  @Override
  public void onResume() {
    super.onResume();
    // Both requests repeat on every resume, so the banner and the list reload whenever the page
    // becomes visible again.
    presenter.loadBanners();
    presenter.loadNotices();
  }

  @Override
  public void onStart() {
    super.onStart();
    noticeAdapter.setOnClickerListener(this::onNoticeClick);
  }

  private void onNoticeClick(int position) {
    // The position indexes the adapter's current data list, so it must come from the list the
    // adapter is showing.
    presenter.readNotice(noticeAdapter.getDatas().get(position));
  }

  @Override
  public boolean isLazyLoad() {
    return true;
  }

  @Override
  public void onRefreshComplete() {
  }

  public void attachPresenter(ClassNoticeContract.ClassNoticePresenter presenter) {
    this.presenter = presenter;
  }
  @Override
  public int getLayoutId() {
    return R.layout.fragment_jiaoshi;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(HomeNoticeEvent event) {
    showNotices(event.mNoticeList);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(HomeBannerEvent event) {
    showBanners(event.mBannerList);
  }

  @Override
  public void showBanners(List<HomeBannerInfo> data) {
    if(data == null || data.isEmpty()){
        // The divider line is hidden together with the banner so no empty gap remains.
        viewLine.setVisibility(View.GONE);
        bannerView.setVisibility(View.GONE);
    }else{
      bannerView.setVisibility(View.VISIBLE);
      viewLine.setVisibility(View.VISIBLE);
      initBanner(data);
    }
  }
  private void initBanner(List<HomeBannerInfo> data) {
    List<String> arr =new ArrayList<>();
    // shown is kept in step with arr, so a banner click position maps to the entry whose image is
    // displayed; for data [A with image, B without, C with image], arr and shown are both [A, C],
    // and clicking position 1 opens C.
    List<HomeBannerInfo> shown =new ArrayList<>();
    if(data == null || data.isEmpty()){
      return;
    }
    for(int i =0; i<data.size();i++){
      if(!TextUtils.isEmpty(data.get(i).getImgUrlClient())){
        arr.add(data.get(i).getImgUrlClient());
        shown.add(data.get(i));
      }
    }
    // The child view type, images and image loader are all set before start, so the carousel
    // starts with everything it needs.
    bannerView.setChildImageView(BannerImageView.class);
    bannerView.setImages(arr);
    bannerView.setImageLoader(new GlideImageLoaderBanner());
    bannerView.setOnBannerListener(position -> onBannerClick(shown,position));
    bannerView.start();
  }


  private void onBannerClick(List data, int position) {
    HomeBannerInfo bannerInfo = (HomeBannerInfo) data.get(position);
    String url = bannerInfo.getLink();
    // Only entries with isSkip equal to 1 and a non-empty link respond; known links go through
    // UrlRouter, and any other link opens in the web view.
    if(bannerInfo.getIsSkip()==1 && !TextUtils.isEmpty(url)){
      if(UrlRouter.isKnownLink(url)){
        UrlRouter.openLink(context,url);
      }else{
        WebViewActivity.startWebViewActivity(context,url);
      }
    }

  }

  @Override
  public void hideLoading() {
    // Hides the banner and its divider rather than any loading indicator.
    viewLine.setVisibility(View.GONE);
    bannerView.setVisibility(View.GONE);
  }

  @Override
  public void showNotices(List<ClassNoticeInfo> datas) {
    if(datas == null || datas.isEmpty()){
      lineNoData.setVisibility(View.VISIBLE);
      classRv.setVisibility(View.GONE);
    }else{
      lineNoData.setVisibility(View.GONE);
      classRv.setVisibility(View.VISIBLE);
      noticeAdapter.setDatas(datas);
    }
  }

  @Override
  public void showEmpty() {
    lineNoData.setVisibility(View.VISIBLE);
    classRv.setVisibility(View.GONE);
  }

  @Override
  public void onNoticeStatusChanged(String status, ClassNoticeInfo entity) {
    // Status "0" opens the notice screen for the entry's live id; "1" appends recordId (the
    // channel id) and bgImg (the cover path) to the video URL prefix and opens it in a web view
    // titled with the entry's title; any other status does nothing.
    switch (status){
      case "0":
        MarketNoticeActivity.startActivity(context,entity.getLiveId());
        break;
      case "1":
        String url  = Constants.DECISION_VIDEO_URL_2+"recordId="+entity.getChannelId()+"&bgImg="+entity.getWholeCoverPath();
        WebViewActivity.startWebViewActivity(context,url,entity.getTitle());
        break;
        default:
          break;
    }
  }

  @Override
  public void showMessage(String message) {
    ToastUtils.showCustomShortToast(context, message);
  }

  @Override
  public void setPresenter(ClassNoticeContract.ClassNoticePresenter presenter) {
    attachPresenter(presenter);
  }


}
