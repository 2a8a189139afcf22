/*
 * Connects the fragment's view fields to the inflated layout: the constructor looks up each one by
 * id in source and stores it on the target, and unbind later nulls them all.
 */
package com.norvaza.tlby.user.ui.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvaza.tlby.R;

public class NormalLoginFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private NormalLoginFragment target;

    @UiThread
    public NormalLoginFragment_ViewBinding(NormalLoginFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or of another view type; the quoted
        // field name goes into that error.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NormalLoginFragment target = this.target;
        // A second unbind call throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call is caught by the check above.
        this.target = null;

        target.etPhone = null;
        target.etPassword = null;
        target.ivPassword = null;
        target.btnCommit = null;
        target.tvForgetPassword = null;
        target.ivDelete = null;
    }
}
