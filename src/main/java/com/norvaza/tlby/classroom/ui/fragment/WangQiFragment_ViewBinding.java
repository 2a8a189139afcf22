/*
 * Binds WangQiFragment's list field to the RecyclerView with that id and throws if it is missing
 * or of another type. unbind sets the field back to null, and a second unbind throws.
 */
package com.norvaza.tlby.classroom.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvaza.tlby.R;

public class WangQiFragment_ViewBinding implements Unbinder {
  private WangQiFragment target;

  @UiThread
  public WangQiFragment_ViewBinding(WangQiFragment target, View source) {
    this.target = target;

    target.wqRv = Utils.findRequiredViewAsType(source, R.id.wqRv, "field 'wqRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WangQiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wqRv = null;
  }
}
