/*
 * Wires the views of a ChoiceSelfFragment layout into that fragment's fields and sends clicks on
 * two text views to its stare and editor methods. The constructor looks up each view from the
 * given root and fails if a required id is missing or has the wrong type. It keeps the two
 * clickable views so unbind can detach their listeners. After unbind, the fragment's view fields
 * are null, and a second unbind throws.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.CustomRefreshLayout;
import com.norvaza.tlby.R;
import com.norvaza.tlby.widget.tablayout.SlidingTabLayout;

public class ChoiceSelfFragment_ViewBinding implements Unbinder {
  private ChoiceSelfFragment target;

  /**
   * Kept only so unbind can remove the click listener from the tv_stare view.
   */
  private View viewStare;

  private View viewEditor;

  @UiThread
  public ChoiceSelfFragment_ViewBinding(final ChoiceSelfFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomRefreshLayout.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_groupAdd, "field 'imgAdd'", ImageView.class);
    target.imgGraoupBianJi = Utils.findRequiredViewAsType(source, R.id.img_groupBianJi, "field 'imgGraoupBianJi'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.groupTab, "field 'tabLayout'", SlidingTabLayout.class);
    // tv_stare is both stored in a field and given a click handler, so it is looked up once and
    // then cast, instead of going through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_stare, "field 'tvStare' and method 'stare'");
    target.tvStare = Utils.castView(view, R.id.tv_stare, "field 'tvStare'", TextView.class);
    viewStare = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so a
    // burst of taps does not call stare repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stare();
      }
    });
    target.choiceVp = Utils.findRequiredViewAsType(source, R.id.choiceVp, "field 'choiceVp'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // tv_editor has no field in the fragment; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_editor, "method 'editor'");
    viewEditor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editor();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceSelfFragment target = this.target;
    // target doubles as the bound flag, so a repeated unbind fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.imgAdd = null;
    target.imgGraoupBianJi = null;
    target.tabLayout = null;
    target.tvStare = null;
    target.choiceVp = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.flContainer = null;

    // Removing the listeners stops the anonymous handlers, which hold the fragment, from being
    // kept alive by the views.
    viewStare.setOnClickListener(null);
    viewStare = null;
    viewEditor.setOnClickListener(null);
    viewEditor = null;
  }
}
