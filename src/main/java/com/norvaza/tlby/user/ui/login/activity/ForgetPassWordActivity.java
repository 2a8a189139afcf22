/*
 * Runs the forgot-password screen. The user enters a phone number, gets an SMS code through an
 * image-captcha dialog, then submits that code with a new password. The activity checks input
 * locally, encrypts the phone number with CryptoUtils before each presenter call, and answers the
 * presenter's success and fail callbacks with toasts, dialog updates or finishing. The captcha
 * dialog is state shared by requestSmsCode and the image and SMS callbacks.
 */
package com.norvaza.tlby.user.ui.login.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;

import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.activity.CustomerActivity;
import com.norvaza.tlby.dialog.ImageAuthCodeDialog;
import com.norvaza.tlby.user.bean.request.ForgetPasswordRequest;
import com.norvaza.tlby.user.bean.request.ImageCodeRequest;
import com.norvaza.tlby.user.bean.request.PhoneRegexRequest;
import com.norvaza.tlby.user.ui.login.contract.ForgetPasswordContract;
import com.norvaza.tlby.user.ui.login.presenter.ForgetPasswordPresenter;
import com.norvaza.tlby.utils.CryptoUtils;
import com.norvaza.tlby.utils.RegexUtils;

/**
 * 忘记密码：图片验证码 → 短信验证码 → 设置新密码
 */
public class ForgetPassWordActivity extends CustomerActivity<ForgetPasswordContract.Presenter>
        implements ForgetPasswordContract.ForgetPasswordView {

    private EditText etPhone;
    private EditText etRegex;
    private EditText etPassword;
    /**
     * Recreated on each requestSmsCode call, and the callbacks act on the latest one.
     */
    private ImageAuthCodeDialog imageCodeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_forget_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new presenter is not stored here; mPresenter gets its value only through
        // setPresenter, and the click handlers depend on that.
        new ForgetPasswordPresenter(this);
        etPhone = findViewById(R.id.et_phone);
        etRegex = findViewById(R.id.et_regex);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.tv_getRegex).setOnClickListener(v -> requestSmsCode());
        findViewById(R.id.btn_commit).setOnClickListener(v -> submit());
    }

    /**
     * Read fresh on each call, so later requests use whatever number the field holds at that
     * moment.
     */
    private String phone() {
        return etPhone.getText().toString().trim();
    }

    /**
     * Stops with a toast when RegexUtils.isMobile rejects the number. Otherwise it requests a
     * captcha image and then builds the dialog: tapping the image requests a new one, and
     * finishing input sends the captcha with the encrypted phone to request the SMS code.
     */
    private void requestSmsCode() {
        if (!RegexUtils.isMobile(phone())) {
            showToast(getString(R.string.verification_phone_illegal));
            return;
        }
        mPresenter.requestImageCode(new ImageCodeRequest(CryptoUtils.encrypt(phone())));
        imageCodeDialog = new ImageAuthCodeDialog(this);
        imageCodeDialog.setImgClickListener(() -> mPresenter.requestImageCode(new ImageCodeRequest(CryptoUtils.encrypt(phone()))));
        imageCodeDialog.setInputFinishListener(authCode -> mPresenter.requestPhoneRegex(new PhoneRegexRequest(CryptoUtils.encrypt(phone()), authCode)));
        imageCodeDialog.show();
    }

    private void submit() {
        String code = etRegex.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.verification_code_null));
            return;
        }
        // Only a minimum length is checked: a 5-character password stops here, and a 6-character
        // one goes on.
        if (password.length() < 6) {
            showToast("密码6-20位字符");
            return;
        }
        mPresenter.requestForgetPassword(new ForgetPasswordRequest(CryptoUtils.encrypt(phone()), code, password));
    }

    @Override
    public void setPresenter(ForgetPasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetImgAuthCodeSuccess(String imageStr) {
        // Base64.decode throws on malformed input, and BitmapFactory returns null for bytes it
        // cannot decode. The dialog null check covers a response that arrives when no dialog
        // exists.
        byte[] decode = Base64.decode(imageStr, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        if (imageCodeDialog != null) {
            imageCodeDialog.setCodeImage(bitmap);
        }
    }

    @Override
    public void onGetImgAuthCodeFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onGetPhoneRegexSuccess() {
        showToast(getString(R.string.verification_send_success));
        // Dismisses only a dialog still on screen.
        if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
            imageCodeDialog.dismiss();
        }
    }

    @Override
    public void onGetPhoneRegexFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onForgetPasswordSuccess() {
        showToast("密码重置成功");
        // Result code 1000 is handed to the caller before the activity closes.
        setResult(1000);
        finish();
    }

    @Override
    public void onForgetPasswordFail(String msg) {
        showToast(msg);
    }

    private void showToast(String msg) {
        ToastUtils.showShortToast(this, msg);
    }
}
