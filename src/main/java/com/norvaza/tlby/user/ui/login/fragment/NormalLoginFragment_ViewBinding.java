package com.norvaza.tlby.user.ui.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.aw;
import androidx.annotation.i;

import butterknife.Unbinder;
import butterknife.a.f;

import com.norvaza.tlby.R;

public class NormalLoginFragment_ViewBinding implements Unbinder {
    private NormalLoginFragment target;

    @aw
    public NormalLoginFragment_ViewBinding(NormalLoginFragment target, View source) {
        this.target = target;

        target.etPhone = f.b(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPassword = f.b(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.ivPassword = f.b(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
        target.btnCommit = f.b(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.tvForgetPassword = f.b(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        target.ivDelete = f.b(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    @i
    public void unbind() {
        NormalLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etPassword = null;
        target.ivPassword = null;
        target.btnCommit = null;
        target.tvForgetPassword = null;
        target.ivDelete = null;
    }
}
