/*
 * Connects MarketNewsFragment's rvContent and customRefreshLayout fields to the views with ids
 * rv_content and custom_refresh_layout under the given root, failing if either view is missing or
 * of the wrong type. unbind sets both fields back to null.
 */
package com.norvaza.tlby.news.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.CustomRefreshLayout;
import com.norvaza.tlby.R;

public class MarketNewsFragment_ViewBinding implements Unbinder {
  private MarketNewsFragment fragment;

  @UiThread
  public MarketNewsFragment_ViewBinding(MarketNewsFragment fragment, View source) {
    this.fragment = fragment;

    fragment.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    fragment.customRefreshLayout = Utils.findRequiredViewAsType(source, R.id.custom_refresh_layout, "field 'customRefreshLayout'", CustomRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketNewsFragment fragment = this.fragment;
    // A second unbind throws, because the first one nulls the fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.rvContent = null;
    fragment.customRefreshLayout = null;
  }
}
