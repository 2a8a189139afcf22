/*
 * Binds the RecyclerView with id rv_content into ElementStockFragment.rvContent and fails at bind
 * time if that view is missing or has another type. unbind nulls the field and throws if the
 * bindings were already cleared.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvaza.tlby.R;

public class ElementStockFragment_ViewBinding implements Unbinder {
  private ElementStockFragment target;

  @UiThread
  public ElementStockFragment_ViewBinding(ElementStockFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElementStockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail above.
    this.target = null;

    target.rvContent = null;
  }
}
