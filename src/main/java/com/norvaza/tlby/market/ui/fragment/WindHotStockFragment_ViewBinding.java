/*
 * ButterKnife binding that assigns rvContent and nscNoData from the source view;
 * findRequiredViewAsType fails when either is missing or of another type. unbind nulls both fields
 * and can run only once.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvaza.tlby.R;

public class WindHotStockFragment_ViewBinding implements Unbinder {
  private WindHotStockFragment target;

  @UiThread
  public WindHotStockFragment_ViewBinding(WindHotStockFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.nscNoData = Utils.findRequiredViewAsType(source, R.id.nsv_no_data, "field 'nscNoData'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WindHotStockFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.nscNoData = null;
  }
}
