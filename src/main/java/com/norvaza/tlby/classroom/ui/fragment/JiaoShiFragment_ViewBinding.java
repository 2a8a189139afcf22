/*
 * Binds JiaoShiFragment's banner, list, divider and no-data views by id, and unbind clears them
 * again. A lookup throws an exception naming the field if a required view is missing or has the
 * wrong type.
 */
package com.norvaza.tlby.classroom.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvaza.banner.Banner;
import com.norvaza.tlby.R;

public class JiaoShiFragment_ViewBinding implements Unbinder {
  private JiaoShiFragment target;

  @UiThread
  public JiaoShiFragment_ViewBinding(JiaoShiFragment target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.jz_banner, "field 'bannerView'", Banner.class);
    target.classRv = Utils.findRequiredViewAsType(source, R.id.classRv, "field 'classRv'", RecyclerView.class);
    // The divider is bound as a plain View, so no type check is made.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.lineNoData = Utils.findRequiredViewAsType(source, R.id.line_noData, "field 'lineNoData'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaoShiFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.classRv = null;
    target.viewLine = null;
    target.lineNoData = null;
  }
}
