/*
 * Binds MarketChangeFragment's fourteen view fields to its layout through ButterKnife and wires
 * two click targets: tv_contral calls contral and iv_more_rise_drop calls more. The constructor
 * has to run before the fragment reads any field. unbind clears the fields and both listeners, so
 * the fragment no longer holds the views once the binding ends.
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
import com.norvaza.tlby.market.widget.MarketUpDownRatioView;
import com.norvaza.tlby.market.widget.MarketVaryDistributionColumnarView;

public class MarketChangeFragment_ViewBinding implements Unbinder {
  private MarketChangeFragment target;

  /**
   * Kept only so unbind can remove the click listener from tv_contral.
   */
  private View contralView;

  private View moreView;

  @UiThread
  public MarketChangeFragment_ViewBinding(final MarketChangeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the layout lacks the id or the view
    // has a different type, so the chart and ratio views must be present under these ids.
    target.mvdcvData = Utils.findRequiredViewAsType(source, R.id.mvdcv_data, "field 'mvdcvData'", MarketVaryDistributionColumnarView.class);
    target.tvRiseCount = Utils.findRequiredViewAsType(source, R.id.tv_rise_count, "field 'tvRiseCount'", TextView.class);
    target.tvDropCount = Utils.findRequiredViewAsType(source, R.id.tv_drop_count, "field 'tvDropCount'", TextView.class);
    // Looked up once and reused: cast for the field, saved for unbind, then given a debouncing
    // listener so rapid repeat taps don't each toggle the chart.
    view = Utils.findRequiredView(source, R.id.tv_contral, "field 'tvContral' and method 'contral'");
    target.tvContral = Utils.castView(view, R.id.tv_contral, "field 'tvContral'", TextView.class);
    contralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.contral();
      }
    });
    target.mudrvRatio = Utils.findRequiredViewAsType(source, R.id.mudrv_ratio, "field 'mudrvRatio'", MarketUpDownRatioView.class);
    // iv_more_rise_drop is both a field, which onViewCreated hides for type 1, and the button that
    // opens MarketStrengthActivity through more.
    view = Utils.findRequiredView(source, R.id.iv_more_rise_drop, "field 'ivMoreRiseDrop' and method 'more'");
    target.ivMoreRiseDrop = Utils.castView(view, R.id.iv_more_rise_drop, "field 'ivMoreRiseDrop'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
    // vDevider is declared as a plain View, so no cast is needed.
    target.vDevider = Utils.findRequiredView(source, R.id.v_devider, "field 'vDevider'");
    target.tvDownCount = Utils.findRequiredViewAsType(source, R.id.tv_down_count, "field 'tvDownCount'", TextView.class);
    target.tvFlatCount = Utils.findRequiredViewAsType(source, R.id.tv_flat_count, "field 'tvFlatCount'", TextView.class);
    target.tvUpCount = Utils.findRequiredViewAsType(source, R.id.tv_up_count, "field 'tvUpCount'", TextView.class);
    target.llInfoOne = Utils.findRequiredViewAsType(source, R.id.ll_info_one, "field 'llInfoOne'", LinearLayout.class);
    target.tvDownLimitCount = Utils.findRequiredViewAsType(source, R.id.tv_down_limit_count, "field 'tvDownLimitCount'", TextView.class);
    target.tvUpLimitCount = Utils.findRequiredViewAsType(source, R.id.tv_up_limit_count, "field 'tvUpLimitCount'", TextView.class);
    target.llInfoTwo = Utils.findRequiredViewAsType(source, R.id.ll_info_two, "field 'llInfoTwo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketChangeFragment target = this.target;
    // Unbinding twice throws; this.target is cleared right after, so any repeat call fails this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvdcvData = null;
    target.tvRiseCount = null;
    target.tvDropCount = null;
    target.tvContral = null;
    target.mudrvRatio = null;
    target.ivMoreRiseDrop = null;
    target.vDevider = null;
    target.tvDownCount = null;
    target.tvFlatCount = null;
    target.tvUpCount = null;
    target.llInfoOne = null;
    target.tvDownLimitCount = null;
    target.tvUpLimitCount = null;
    target.llInfoTwo = null;

    // The listeners are detached as well as dropped, so later taps on these views no longer call
    // into the fragment.
    contralView.setOnClickListener(null);
    contralView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
