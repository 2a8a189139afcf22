/*
 * Takes a new password twice and sends both through the presenter. On success it opens the login
 * page and closes itself, and on failure it shows the returned message.
 */
package com.norvaza.tlby.user.ui.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.activity.CustomerActivity;
import com.norvaza.tlby.user.bean.request.ChangePasswordRequest;
import com.norvaza.tlby.user.ui.login.activity.LoginActivity;
import com.norvaza.tlby.user.ui.user.contract.ChangePasswordContract;
import com.norvaza.tlby.user.ui.user.presenter.ChangePasswordPresenter;

/**
 * 修改密码：成功后退出登录并转到登录页
 */
public class ChangePasswordActivity extends CustomerActivity<ChangePasswordContract.Presenter> implements ChangePasswordContract.View2 {

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not stored here; mPresenter is set through setPresenter, and the click handler relies on
        // that.
        new ChangePasswordPresenter(this);
        EditText etPassword = findViewById(R.id.et_password);
        EditText etAgain = findViewById(R.id.et_password_again);
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            String password = etPassword.getText().toString();
            String again = etAgain.getText().toString();
            // Both fields only have to be non-empty and are sent untrimmed, so a password made of
            // spaces passes this check.
            if (TextUtils.isEmpty(password) || TextUtils.isEmpty(again)) {
                showToast("密码不能为空");
                return;
            }
            mPresenter.changePassword(new ChangePasswordRequest(password, again));
        });
    }

    @Override
    public void setPresenter(ChangePasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onChangePasswordSuccess() {
        showToast("密码修改成功，请重新登录");
        // Called with this Activity, so startLoginActivity adds no new-task flag and the login
        // page opens in the current task before this screen finishes.
        LoginActivity.startLoginActivity(this);
        finish();
    }

    @Override
    public void onChangePasswordFail(String msg) {
        showToast(msg);
    }

    private void showToast(String msg) {
        ToastUtils.showShortToast(this, msg);
    }
}
