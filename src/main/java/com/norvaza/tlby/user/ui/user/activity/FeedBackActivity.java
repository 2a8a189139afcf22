/*
 * Sends feedback text and an optional phone number through the presenter. Success thanks the user
 * and closes the screen, and failure shows the message.
 */
package com.norvaza.tlby.user.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.activity.CustomerActivity;
import com.norvaza.tlby.user.bean.request.FeedbackRequest;
import com.norvaza.tlby.user.ui.user.contract.FeedbackContract;
import com.norvaza.tlby.user.ui.user.presenter.FeedbackPresenter;

/**
 * 意见反馈
 */
public class FeedBackActivity extends CustomerActivity<FeedbackContract.Presenter> implements FeedbackContract.View2 {

    /**
     * Adds no task flag, so callers need an Activity context; LoginActivity.startLoginActivity
     * shows how other contexts are handled.
     */
    public static void startFeedBackActivity(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not stored here; mPresenter is set through setPresenter, and the click handler relies on
        // that.
        new FeedbackPresenter(this);
        EditText etContent = findViewById(R.id.et_content);
        EditText etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            // Content is trimmed before the check, so whitespace-only text is rejected. The phone
            // field may be empty and is sent trimmed.
            if (TextUtils.isEmpty(content)) {
                showToast("请输入反馈内容");
                return;
            }
            mPresenter.submitFeedback(new FeedbackRequest(content, etPhone.getText().toString().trim(), ""));
        });
    }

    @Override
    public void setPresenter(FeedbackContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onFeedBackSuccess() {
        showToast("提交成功，感谢您的反馈");
        finish();
    }

    @Override
    public void onFeedBackFail(String msg) {
        showToast(msg);
    }

    private void showToast(String msg) {
        ToastUtils.showShortToast(this, msg);
    }
}
