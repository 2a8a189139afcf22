/*
 * ButterKnife binding that assigns rvAnnounce from the source view; findRequiredViewAsType fails
 * when the view is missing or of another type. unbind clears both the target and the field.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvaza.tlby.R;

public class StockAnnounceListFragment_ViewBinding implements Unbinder {
  private StockAnnounceListFragment target;

  @UiThread
  public StockAnnounceListFragment_ViewBinding(StockAnnounceListFragment target, View source) {
    this.target = target;

    target.rvAnnounce = Utils.findRequiredViewAsType(source, R.id.rv_announce, "field 'rvAnnounce'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockAnnounceListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAnnounce = null;
  }
}
