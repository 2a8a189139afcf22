/*
 * Connects each bound view field of ShortcutLoginFragment to its view in the inflated layout, and
 * clears those fields again later. The constructor looks up every id with required lookups, which
 * throw if the layout lacks a view or has one of the wrong type. unbind nulls the same fields and
 * may run only once per binding.
 */
package com.norvaza.tlby.user.ui.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvaza.tlby.R;

public class ShortcutLoginFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it to mark the binding as released.
   */
  private ShortcutLoginFragment target;

  @UiThread
  public ShortcutLoginFragment_ViewBinding(ShortcutLoginFragment target, View source) {
    this.target = target;

    // The string names the field in the exception thrown when the id is missing or its view has
    // another type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_input_phone_number, "field 'llInputPhoneNumber'", LinearLayout.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.llSendPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_send_phone_number, "field 'llSendPhoneNumber'", LinearLayout.class);
    target.llShowText = Utils.findRequiredViewAsType(source, R.id.ll_show_text, "field 'llShowText'", LinearLayout.class);
    target.etRegex = Utils.findRequiredViewAsType(source, R.id.et_regex, "field 'etRegex'", EditText.class);
    target.tvGetRegex = Utils.findRequiredViewAsType(source, R.id.tv_getRegex, "field 'tvGetRegex'", TextView.class);
    target.llInputRegex = Utils.findRequiredViewAsType(source, R.id.ll_input_regex, "field 'llInputRegex'", LinearLayout.class);
    target.btnGetRegex = Utils.findRequiredViewAsType(source, R.id.btn_getRegex, "field 'btnGetRegex'", Button.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    target.llProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
    // The field is a plain View, so this lookup does not check the type.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortcutLoginFragment target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, fragment code sees null views; the countdown handler checks tvGetRegex for
    // null for this reason.
    target.etPhone = null;
    target.ivDelete = null;
    target.llInputPhoneNumber = null;
    target.tvPhoneNumber = null;
    target.llSendPhoneNumber = null;
    target.llShowText = null;
    target.etRegex = null;
    target.tvGetRegex = null;
    target.llInputRegex = null;
    target.btnGetRegex = null;
    target.tvBack = null;
    target.llBack = null;
    target.tvProtocol = null;
    target.tvPrivacyPolicy = null;
    target.llProtocol = null;
    target.viewDivider = null;
  }
}
