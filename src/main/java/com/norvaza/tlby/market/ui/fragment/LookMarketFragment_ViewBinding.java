/*
 * Connects LookMarketFragment to its layout through ButterKnife. The constructor looks up each
 * required view by id, stores it in the matching fragment field and attaches click handlers that
 * call contral and more. unbind reverses this: it nulls every field and detaches both listeners,
 * and it may run only once.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvaza.tlby.R;

public class LookMarketFragment_ViewBinding implements Unbinder {
  private LookMarketFragment target;

  private View contralView;

  private View moreView;

  @UiThread
  public LookMarketFragment_ViewBinding(final LookMarketFragment target, View source) {
    this.target = target;

    View view;
    // tv_contral is both a bound field and a click target, so the view is looked up once, cast for
    // the field and kept in contralView so it can be detached later.
    view = Utils.findRequiredView(source, R.id.tv_contral, "field 'tvContral' and method 'contral'");
    target.tvContral = Utils.castView(view, R.id.tv_contral, "field 'tvContral'", TextView.class);
    contralView = view;
    // A debouncing listener keeps a quick burst of taps from calling contral more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.contral();
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rvDing = Utils.findRequiredViewAsType(source, R.id.rv_ding, "field 'rvDing'", RecyclerView.class);
    target.llLook = Utils.findRequiredViewAsType(source, R.id.ll_look, "field 'llLook'", LinearLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.llDingOpen = Utils.findRequiredViewAsType(source, R.id.ll_ding_open, "field 'llDingOpen'", LinearLayout.class);
    // iv_more has no field; the view is kept only in moreView so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'more'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookMarketFragment target = this.target;
    // A second unbind throws instead of doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment's view fields are null, which is why its show methods check
    // tvEmpty and llNoData before using them.
    target.tvContral = null;
    target.tvEmpty = null;
    target.rvDing = null;
    target.llLook = null;
    target.rvData = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.flContainer = null;
    target.llDingOpen = null;

    contralView.setOnClickListener(null);
    contralView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
