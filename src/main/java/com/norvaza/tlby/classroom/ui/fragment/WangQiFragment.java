/*
 * Shows a vertical list of groups, each holding its own list of videos. Data is requested from the
 * presenter on every resume, or arrives through the main-thread event handler. showWangQiList
 * drops groups without videos before handing the list to the adapter. A group's load-more tap
 * opens a screen for that group, and a video tap opens the video in a web view.
 */
package com.norvaza.tlby.classroom.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.Constants;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.tlby.classroom.adapter.WangQiRvAdapert;
import com.norvaza.tlby.classroom.bean.event.HomeWangQiEvent;
import com.norvaza.tlby.classroom.bean.response.VideoListInfo;
import com.norvaza.tlby.classroom.bean.response.WangQiInfo;
import com.norvaza.tlby.classroom.ui.activity.ClassRoomMoreActivity;
import com.norvaza.tlby.classroom.ui.contract.WangQiContract;
import com.norvaza.tlby.classroom.ui.presenter.WangQiPresenter;
import com.norvaza.tlby.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WangQiFragment extends BaseFragment<WangQiContract.WangQiPresenter>
    implements WangQiContract.WangQiView {

  @BindView(R.id.wqRv)
  RecyclerView wqRv;

  /**
   * Created in onViewCreated; onResume later sets its click listeners, so the view must exist
   * before the fragment resumes.
   */
  private WangQiRvAdapert adapter;
  public static WangQiFragment newInstance() {
    WangQiFragment fragment = new WangQiFragment();
    return fragment;
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new WangQiPresenter(this);
  }
  @Override
  public boolean isLazyLoad() {
    return true;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    wqRv.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
    adapter = new WangQiRvAdapert(context,new ArrayList<>());
    wqRv.setAdapter(adapter);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The load repeats on every resume, and the two click listeners are set again each time.
    presenter.loadWangQi();
    adapter.setOnLoadMoreClickListener(this::onLoadMoreClick);
    adapter.setOnChildItemClickListener(this::onVideoClick);
  }

  private void onLoadMoreClick(int position) {
    // Opens the more screen for the tapped group, passing its channel name and config id.
    ClassRoomMoreActivity.startActivity(context,
        adapter.getDatas().get(position).getChannelName(),
        adapter.getDatas().get(position).getConfigId());
  }

  private void onVideoClick(int groupPosition, int childPosition) {
    // groupPosition picks the group in the adapter's data, and childPosition picks the video
    // within that group's list; recordId and bgImg come from that video, and the page title comes
    // from its subject.
    VideoListInfo listInfo = adapter.getDatas().get(groupPosition).getVideoList().get(childPosition);
    String url = Constants.DECISION_VIDEO_URL_1+"recordId="+listInfo.getRecordId()+"&bgImg="+
    listInfo.getWholeImage();
    WebViewActivity.startWebViewActivity(getActivity(),url,listInfo.getSubject());
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  public void attachPresenter(WangQiContract.WangQiPresenter presenter) {
    this.presenter = presenter;
  }
  @Override
  public int getLayoutId() {
    return R.layout.fragment_wang_qi;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(HomeWangQiEvent event){
    showWangQiList(event.infos);
  }

  @Override
  public void showWangQiList(List<WangQiInfo> infos) {
    // A null or empty list leaves the adapter showing its previous data.
    if (infos != null && infos.size() > 0){
      // drop groups that have no videos
      for (int i=0;i<infos.size();i++){
        // The caller's list is edited in place; for groups [A with 2 videos, B with none, C with a
        // null list, D with 1], the loop removes B and C and passes [A, D] to the adapter.
        if (infos.get(i).getVideoList() == null || infos.get(i).getVideoList().size() == 0){
          infos.remove(infos.get(i));
          // the next group has moved into slot i
          i--;
        }
      }
      adapter.setDatas(infos);
    }

  }

  @Override
  public void showMessage(String message) {
    ToastUtils.showCustomShortToast(context, message);
  }

  @Override
  public void setPresenter(WangQiContract.WangQiPresenter presenter) {
    attachPresenter(presenter);
  }

}
