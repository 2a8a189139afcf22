/*
 * Binds the five view fields of ClassRoomFragment to views found by id in the inflated layout, and
 * unbind clears them again. Each lookup throws an exception naming the field if the id is missing
 * from the layout or the view has another type.
 */
package com.norvaza.tlby.classroom.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.CustomRefreshLayout;
import com.norvaza.tlby.R;

public class ClassRoomFragment_ViewBinding implements Unbinder {
  private ClassRoomFragment target;

  @UiThread
  public ClassRoomFragment_ViewBinding(ClassRoomFragment target, View source) {
    this.target = target;

    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvClassRoom = Utils.findRequiredViewAsType(source, R.id.tv_classRoom, "field 'tvClassRoom'", TextView.class);
    target.tvWangQi = Utils.findRequiredViewAsType(source, R.id.tv_wangqi, "field 'tvWangQi'", TextView.class);
    target.classRommVp = Utils.findRequiredViewAsType(source, R.id.classRommVp, "field 'classRommVp'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRoomFragment target = this.target;
    // A second unbind call throws; target is cleared before the fields, so afterwards the binding
    // holds no reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.tvClassRoom = null;
    target.tvWangQi = null;
    target.classRommVp = null;
    target.refreshLayout = null;
  }
}
