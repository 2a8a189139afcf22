/*
 * Binds the views of MarketNoticeActivity's layout to its fields by id, and clears them again on
 * unbind. A constructor looks up each id under a root view and assigns the typed view to the
 * matching activity field. unbind nulls those fields and the stored target, so it succeeds only
 * once per binding.
 */
package com.norvaza.tlby.classroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvaza.tlby.R;

public class MarketNoticeActivity_ViewBinding implements Unbinder {
  private MarketNoticeActivity target;

  @UiThread
  public MarketNoticeActivity_ViewBinding(MarketNoticeActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketNoticeActivity_ViewBinding(MarketNoticeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the view is not of the stated
    // class, and the quoted field name goes into that error.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'tvArticleContent'", TextView.class);
    target.tvArticleTime = Utils.findRequiredViewAsType(source, R.id.tv_article_time, "field 'tvArticleTime'", TextView.class);
    target.tvFengXian = Utils.findRequiredViewAsType(source, R.id.tv_fengxian, "field 'tvFengXian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvArticleTitle = null;
    target.tvArticleContent = null;
    target.tvArticleTime = null;
    target.tvFengXian = null;
  }
}
