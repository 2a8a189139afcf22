/*
 * Connects the views of a MarketPlateFragment to its fields and click methods, and later releases
 * them. The constructor looks up each required view in the given root view, assigns the ones that
 * have fields, and adds debounced click listeners that call sortByMoney, sortByRatio, sortBySpeed,
 * goPlateListPage and search. The clickable views are kept in their own fields so that unbind can
 * remove their listeners. unbind then clears every assigned field on the fragment, and a second
 * call throws.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvaza.tlby.R;

public class MarketPlateFragment_ViewBinding implements Unbinder {
  private MarketPlateFragment target;

  /**
   * One field is kept for each clickable view, only so that unbind can detach its listener.
   */
  private View sortMoneyView;

  private View sortRatioView;

  private View sortSpeedView;

  private View moreView;

  private View searchView;

  @UiThread
  public MarketPlateFragment_ViewBinding(final MarketPlateFragment target, View source) {
    this.target = target;

    View view;
    // The sort row is only looked up and assigned; it gets no listener.
    target.llSortType = Utils.findRequiredViewAsType(source, R.id.ll_sort_type, "field 'llSortType'", LinearLayout.class);
    // If this id is missing or is not a TextView, the exception names both the field and the click
    // method that need it.
    view = Utils.findRequiredView(source, R.id.tv_plate_sort_money, "field 'tvPlateSortMoney' and method 'sortByMoney'");
    target.tvPlateSortMoney = Utils.castView(view, R.id.tv_plate_sort_money, "field 'tvPlateSortMoney'", TextView.class);
    sortMoneyView = view;
    // Repeated clicks in quick succession are debounced, so each click calls sortByMoney at most
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortByMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plate_sort_ratio, "field 'tvPlateSortRatio' and method 'sortByRatio'");
    target.tvPlateSortRatio = Utils.castView(view, R.id.tv_plate_sort_ratio, "field 'tvPlateSortRatio'", TextView.class);
    sortRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortByRatio();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plate_sort_speed, "field 'tvPlateSortSpeed' and method 'sortBySpeed'");
    target.tvPlateSortSpeed = Utils.castView(view, R.id.tv_plate_sort_speed, "field 'tvPlateSortSpeed'", TextView.class);
    sortSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortBySpeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plate_more, "field 'tvPlateMore' and method 'goPlateListPage'");
    target.tvPlateMore = Utils.castView(view, R.id.tv_plate_more, "field 'tvPlateMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPlateListPage();
      }
    });
    // These three views are only assigned; the fragment acts on them in its own code.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.vpPlate = Utils.findRequiredViewAsType(source, R.id.vp_plate, "field 'vpPlate'", ViewPager.class);
    target.tlPlate = Utils.findRequiredViewAsType(source, R.id.tl_plate, "field 'tlPlate'", TabLayout.class);
    // The search icon has no field on the fragment, so only its view is looked up and the message
    // names only the method.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketPlateFragment target = this.target;
    // This fails on a second unbind, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After these fields are cleared, the null checks in MarketPlateFragment on tvPlateMore and
    // rlTop take their early-return path.
    target.llSortType = null;
    target.tvPlateSortMoney = null;
    target.tvPlateSortRatio = null;
    target.tvPlateSortSpeed = null;
    target.tvPlateMore = null;
    target.rlTop = null;
    target.vpPlate = null;
    target.tlPlate = null;

    // Each listener captures target, so removing them and dropping the view references lets the
    // fragment be released.
    sortMoneyView.setOnClickListener(null);
    sortMoneyView = null;
    sortRatioView.setOnClickListener(null);
    sortRatioView = null;
    sortSpeedView.setOnClickListener(null);
    sortSpeedView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
