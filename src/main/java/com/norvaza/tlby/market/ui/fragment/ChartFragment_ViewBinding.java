/*
 * Binds the views of a ChartFragment's layout into that fragment's fields, wires six click
 * handlers, and undoes both in unbind. The constructor looks up each view by ID under the source
 * view and casts it to the field's type. For the three advertise panels and the three ivWenHao
 * images it attaches a debouncing listener that forwards to a target method. It also keeps those
 * six views in its own fields so unbind can detach their listeners. unbind may run only once per
 * instance.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvaza.tlby.R;

public class ChartFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ChartFragment target;

  /**
   * Each *View field holds the same view as the matching target field, so unbind can clear its
   * listener after the target's fields are nulled.
   */
  private View llNormAdvertiseTopView;

  private View llNormAdvertiseMiddleView;

  private View llNormAdvertiseBottomView;

  private View ivWenHaoTopView;

  private View ivWenHaoMiddleView;

  private View ivWenHaoBottomView;

  /**
   * Must run on the UI thread. If a required lookup finds no view, or a view of the wrong type, it
   * fails with the quoted field description in its message, so every ID below must exist in the
   * fragment's layout.
   */
  @UiThread
  public ChartFragment_ViewBinding(final ChartFragment target, View source) {
    this.target = target;

    View view;
    target.ivMaskingTop = Utils.findRequiredViewAsType(source, R.id.iv_masking_top, "field 'ivMaskingTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_norm_advertise_top, "field 'llNormAdvertiseTop' and method 'closeMaskingTop'");
    target.llNormAdvertiseTop = Utils.castView(view, R.id.ll_norm_advertise_top, "field 'llNormAdvertiseTop'", LinearLayout.class);
    llNormAdvertiseTopView = view;
    // DebouncingOnClickListener drops clicks that come too soon after the previous one, so rapid
    // taps reach closeMaskingTop once. The anonymous class captures target, so the listener holds
    // the fragment until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMaskingTop();
      }
    });
    target.ivMaskingBottom = Utils.findRequiredViewAsType(source, R.id.iv_masking_bottom, "field 'ivMaskingBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_norm_advertise_middle, "field 'llNormAdvertiseMiddle' and method 'closeMaskingMiddle'");
    target.llNormAdvertiseMiddle = Utils.castView(view, R.id.ll_norm_advertise_middle, "field 'llNormAdvertiseMiddle'", LinearLayout.class);
    llNormAdvertiseMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMaskingMiddle();
      }
    });
    target.ivMaskingMiddle = Utils.findRequiredViewAsType(source, R.id.iv_masking_middle, "field 'ivMaskingMiddle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_norm_advertise_bottom, "field 'llNormAdvertiseBottom' and method 'closeMaskingBottom'");
    target.llNormAdvertiseBottom = Utils.castView(view, R.id.ll_norm_advertise_bottom, "field 'llNormAdvertiseBottom'", LinearLayout.class);
    llNormAdvertiseBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMaskingBottom();
      }
    });
    // The three ivWenHao images follow the same find, cast, store and listen steps as the panels
    // above, each forwarding to its own method.
    view = Utils.findRequiredView(source, R.id.iv_wenhao_top, "field 'ivWenHaoTop' and method 'wenhaoTop'");
    target.ivWenHaoTop = Utils.castView(view, R.id.iv_wenhao_top, "field 'ivWenHaoTop'", ImageView.class);
    ivWenHaoTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wenhaoTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wenhao_middle, "field 'ivWenHaoMiddle' and method 'wenhaoMiddle'");
    target.ivWenHaoMiddle = Utils.castView(view, R.id.iv_wenhao_middle, "field 'ivWenHaoMiddle'", ImageView.class);
    ivWenHaoMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wenhaoMiddle();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wenhao_bottom, "field 'ivWenHaoBottom' and method 'wenhaoBottom'");
    target.ivWenHaoBottom = Utils.castView(view, R.id.iv_wenhao_bottom, "field 'ivWenHaoBottom'", ImageView.class);
    ivWenHaoBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wenhaoBottom();
      }
    });
    // The unlock rows and count labels have no click handlers, so they are only looked up and
    // cast, and nothing is stored here for them.
    target.llUnlock1 = Utils.findRequiredViewAsType(source, R.id.ll_unlock1, "field 'llUnlock1'", LinearLayout.class);
    target.llUnlock2 = Utils.findRequiredViewAsType(source, R.id.ll_unlock2, "field 'llUnlock2'", LinearLayout.class);
    target.llUnlock3 = Utils.findRequiredViewAsType(source, R.id.ll_unlock3, "field 'llUnlock3'", LinearLayout.class);
    target.llUnlock4 = Utils.findRequiredViewAsType(source, R.id.ll_unlock4, "field 'llUnlock4'", LinearLayout.class);
    target.tvUnlockNum1 = Utils.findRequiredViewAsType(source, R.id.tv_unlock_num1, "field 'tvUnlockNum1'", TextView.class);
    target.tvUnlockNum2 = Utils.findRequiredViewAsType(source, R.id.tv_unlock_num2, "field 'tvUnlockNum2'", TextView.class);
    target.tvUnlockNum3 = Utils.findRequiredViewAsType(source, R.id.tv_unlock_num3, "field 'tvUnlockNum3'", TextView.class);
    target.tvUnlockNum4 = Utils.findRequiredViewAsType(source, R.id.tv_unlock_num4, "field 'tvUnlockNum4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the steps below, so a repeated call is rejected even if one of those
    // steps throws.
    this.target = null;

    // Nulling every bound field drops the fragment's references to this view hierarchy; the
    // fragment must not use these fields afterwards.
    target.ivMaskingTop = null;
    target.llNormAdvertiseTop = null;
    target.ivMaskingBottom = null;
    target.llNormAdvertiseMiddle = null;
    target.ivMaskingMiddle = null;
    target.llNormAdvertiseBottom = null;
    target.ivWenHaoTop = null;
    target.ivWenHaoMiddle = null;
    target.ivWenHaoBottom = null;
    target.llUnlock1 = null;
    target.llUnlock2 = null;
    target.llUnlock3 = null;
    target.llUnlock4 = null;
    target.tvUnlockNum1 = null;
    target.tvUnlockNum2 = null;
    target.tvUnlockNum3 = null;
    target.tvUnlockNum4 = null;

    // Removing each listener breaks the view-to-fragment link that the anonymous listeners
    // created, and then the stored view is dropped.
    llNormAdvertiseTopView.setOnClickListener(null);
    llNormAdvertiseTopView = null;
    llNormAdvertiseMiddleView.setOnClickListener(null);
    llNormAdvertiseMiddleView = null;
    llNormAdvertiseBottomView.setOnClickListener(null);
    llNormAdvertiseBottomView = null;
    ivWenHaoTopView.setOnClickListener(null);
    ivWenHaoTopView = null;
    ivWenHaoMiddleView.setOnClickListener(null);
    ivWenHaoMiddleView = null;
    ivWenHaoBottomView.setOnClickListener(null);
    ivWenHaoBottomView = null;
  }
}
