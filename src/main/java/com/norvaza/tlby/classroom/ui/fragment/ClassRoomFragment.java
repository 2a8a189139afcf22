/*
 * Hosts a two-page ViewPager inside a pull-to-refresh layout, with two text tabs above it: page 0
 * is a JiaoShiFragment and page 1 is a WangQiFragment. Tapping a tab moves the pager, and swiping
 * the pager fires a page listener. Both routes end in updateTabStyle, so the tab colours follow
 * the current page. A pull on the refresh layout asks the presenter to reload according to the
 * current page, and hideLoading ends the refresh animation. The presenter field is set only
 * through setPresenter.
 */
package com.norvaza.tlby.classroom.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.CustomRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.FragmentTabAdapter;
import com.norvaza.tlby.base.fragment.StatusBarFragment;
import com.norvaza.tlby.classroom.ui.contract.ClassRoomContract;
import com.norvaza.tlby.classroom.ui.presenter.HomePresenter;
import com.norvaza.tlby.widget.PageSelectedListener;

import java.util.ArrayList;

public class ClassRoomFragment extends StatusBarFragment<ClassRoomContract.ClassRoomPresenter>
    implements View.OnClickListener, ClassRoomContract.ClassRoomView{

  @BindView(R.id.rl_top)
  RelativeLayout rlTop;
  @BindView(R.id.tv_classRoom)
  TextView tvClassRoom;
  @BindView(R.id.tv_wangqi)
  TextView tvWangQi;
  @BindView(R.id.classRommVp)
  ViewPager classRommVp;
  @BindView(R.id.refresh_layout)
  CustomRefreshLayout refreshLayout;
  /**
   * Child pages in pager order; the list index is the page index that onClick and onRefresh test.
   */
  private ArrayList<Fragment> fragments = new ArrayList<>();

  public static ClassRoomFragment newInstance() {
    ClassRoomFragment fragment = new ClassRoomFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The created presenter is not stored here; the presenter field is filled only when
    // setPresenter is called.
    new HomePresenter(this);
  }

  @Override
  protected void setStatusBarInset(int height, boolean softInputMode) {
    // Pads the tab bar by the inset height so it sits below the status bar.
    rlTop.setPadding(0,height, 0,0);
  }


  public void attachPresenter(ClassRoomContract.ClassRoomPresenter presenter) {
    this.presenter = presenter;
  }
  @Override
  public int getLayoutId() {
    return R.layout.fragment_class_room;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Only pull-down refresh is used; the load-more gesture is switched off.
    refreshLayout.setEnableLoadMore(false);
    tvClassRoom.setOnClickListener(this);
    tvWangQi.setOnClickListener(this);
    // Clearing first keeps the list at exactly two pages if onViewCreated runs again on the same
    // fragment instance.
    fragments.clear();
    fragments.add(JiaoShiFragment.newInstance());
    fragments.add(WangQiFragment.newInstance());
    FragmentTabAdapter mPagerAdapter = new FragmentTabAdapter(getChildFragmentManager(),
        fragments, null);
    classRommVp.setAdapter(mPagerAdapter);
    // With two pages, a limit of 2 keeps both children alive, so switching tabs does not recreate
    // either page.
    classRommVp.setOffscreenPageLimit(fragments.size());

  }

  private void updateTabStyle(int position) {
    // Both tabs are first set to red text and the unselected background, and then only the tab
    // matching the position gets white text and its selected shape; a position other than 0 or 1
    // leaves both unselected.
    resetTabStyles();
    switch (position){
      case 0:
        tvClassRoom.setTextColor(ContextCompat.getColor(context, R.color.white));
        tvClassRoom.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_class_room_left_selecter));
        break;
      case 1:
        tvWangQi.setTextColor(ContextCompat.getColor(context, R.color.white));
        tvWangQi.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_class_room_right_selecter));
        break;
      default:
        break;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Listeners are attached here rather than in onViewCreated; the page listener restyles the
    // tabs on swipes as well as on taps.
    refreshLayout.setOnRefreshListener(this::onRefresh);
    classRommVp.addOnPageChangeListener(new PageSelectedListener() {
      @Override
      public void onPageSelected(int position) {
        updateTabStyle(position);
      }
    });
  }
  private void onRefresh(RefreshLayout refreshlayOut) {
    // Page 0 calls loadData then loadMore, page 1 calls refresh, and any other index calls all
    // three in that order.
    if(classRommVp.getCurrentItem() == 0){
      presenter.loadData();
      presenter.loadMore();
    }else if(classRommVp.getCurrentItem() == 1){
      presenter.refresh();
    }else{
      presenter.loadData();
      presenter.loadMore();
      presenter.refresh();
    }

  }

  private void resetTabStyles(){
    tvClassRoom.setTextColor(ContextCompat.getColor(context,R.color.color_E63535));
    tvWangQi.setTextColor(ContextCompat.getColor(context,R.color.color_E63535));
    tvClassRoom.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_class_room_left_unsel));
    tvWangQi.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_class_room_right_unsel));
  }

  @Override
  public void onResume() {
    super.onResume();

  }


  private void selectTab(int position) {
    updateTabStyle(position);
    // Passing false jumps straight to the page without smooth scrolling; when the page changes,
    // the page listener also calls updateTabStyle with the same position.
    classRommVp.setCurrentItem(position, false);
  }
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_classRoom:
        selectTab(0);
        break;
      case R.id.tv_wangqi:
        selectTab(1);
        break;
      default:
        break;
    }
  }

  @Override
  public void hideLoading() {
    // Stops the pull-to-refresh animation started by a pull, which calls onRefresh.
    refreshLayout.finishRefresh();
  }

  @Override
  public void showMessage(String message) {
    ToastUtils.showCustomShortToast(context,message);
  }

  @Override
  public void setPresenter(ClassRoomContract.ClassRoomPresenter presenter) {
    attachPresenter(presenter);
  }
}
