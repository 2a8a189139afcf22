/*
 * Drives a two-step SMS login screen: phone entry first, then code entry, with phoneInputMode
 * selecting which widgets switchInputMode shows. Submitting a valid phone number asks the
 * presenter for an image captcha and opens a dialog. Finishing the image code requests the SMS
 * code, and success switches to code entry and starts a 60-second resend countdown. The
 * countdown's Timer thread decrements a shared counter and posts ticks to a Handler that updates
 * the resend label. Submitting a code of six or more characters locks the button, shows progress
 * and sends the encrypted phone number with the code; presenter callbacks restore or close the
 * screen.
 */
package com.norvaza.tlby.user.ui.login.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.Constants;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.tlby.dialog.ImageAuthCodeDialog;
import com.norvaza.tlby.market.chart2.LoginSuccessDialog;
import com.norvaza.tlby.user.bean.request.AuthCodeLoginRequest;
import com.norvaza.tlby.user.bean.request.ImageCodeRequest;
import com.norvaza.tlby.user.bean.request.PhoneRegexRequest;
import com.norvaza.tlby.user.ui.login.contract.AuthCodeLoginContract;
import com.norvaza.tlby.user.ui.login.presenter.AuthCodeLoginPresenter;
import com.norvaza.tlby.utils.CryptoUtils;
import com.norvaza.tlby.utils.KeyboardUtils;
import com.norvaza.tlby.utils.ProgressUtils;
import com.norvaza.tlby.utils.RegexUtils;
import com.norvaza.tlby.webview.WebViewActivity;
import com.norvaza.tlby.widget.TextWatcherAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class ShortcutLoginFragment extends BaseFragment<AuthCodeLoginContract.AuthCodeLoginPresenter> implements AuthCodeLoginContract.AuthCodeLoginView {

    @BindView(R.id.et_phone)
    EditText etPhone;//输入手机号码
    @BindView(R.id.iv_delete)
    ImageView ivDelete;//删除已输入的手机号码
    @BindView(R.id.ll_input_phone_number)
    LinearLayout llInputPhoneNumber;//输入手机号码
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;//已发送的手机号码
    @BindView(R.id.ll_send_phone_number)
    LinearLayout llSendPhoneNumber;//已发送短信的占位
    @BindView(R.id.ll_show_text)
    LinearLayout llShowText;//未输入验证码时显示的文字
    @BindView(R.id.et_regex)
    EditText etRegex;//输入验证码
    @BindView(R.id.tv_getRegex)
    TextView tvGetRegex;//重新发送验证码
    @BindView(R.id.ll_input_regex)
    LinearLayout llInputRegex;//收到验证码后，加载此布局
    @BindView(R.id.btn_getRegex)
    Button btnGetRegex;//获取验证码按钮
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;//返回到获取验证码的页面
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;//用户协议
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;//隐私政策
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;
    @BindView(R.id.view_divider)
    View viewDivider;

    /**
     * Message "what" value that tags countdown ticks; posting, handling and removal in
     * onDestroyView/onDestroy must all use this same field.
     */
    private int countdownMessage = 3000;
    /**
     * Decremented once per second by the timer task, and reset to 60 when it reaches 0 or when the
     * user goes back to phone entry.
     */
    private int countdownSeconds = 60;//重新发送验证码时的倒计时

    /**
     * Mirrored from the phone field on every edit, untrimmed; every request encrypts it before
     * sending.
     */
    private String phoneNumber = "";//输入的手机号码
    private String verificationCode = "";//输入的验证码
    /**
     * Selects the onSubmitClick branch; it turns false only when an SMS send succeeds and true
     * again only on the back click.
     */
    private boolean phoneInputMode = true;//true输入的是手机号码，false是验证码
    /**
     * Replaced each time showImageCodeDialog runs; callbacks null-check it because no dialog
     * exists before the first request.
     */
    private ImageAuthCodeDialog imageCodeDialog;//图片验证码弹窗
    private Timer countdownTimer;

    public ShortcutLoginFragment() {
        // The presenter receives this view here, but the presenter field is assigned only when
        // setPresenter or attachPresenter is called.
        new AuthCodeLoginPresenter(this);
    }

    public static ShortcutLoginFragment newInstance() {
        return new ShortcutLoginFragment();
    }

    @Override
    public void setPresenter(Object presenter) {
        // Any argument that is not an AuthCodeLoginPresenter makes this cast throw
        // ClassCastException.
        attachPresenter((AuthCodeLoginContract.AuthCodeLoginPresenter) presenter);
    }

    @Override
    public void initView(View viewRoot, Bundle savedInstanceState) {
        // The field starts as true, so the screen always opens on phone entry.
        switchInputMode(phoneInputMode);
    }

    /**
     * The parameter shadows the field, and each branch sets every widget so only one step's views
     * are visible; the button label names the action for that step.
     */
    private void switchInputMode(boolean phoneInputMode) {
        if (phoneInputMode) {
            llInputPhoneNumber.setVisibility(View.VISIBLE);//输入手机号码
            llShowText.setVisibility(View.VISIBLE);//未输入验证码时显示的文字
            llProtocol.setVisibility(View.VISIBLE);//协议条款
            llSendPhoneNumber.setVisibility(View.GONE);//已发送短信的手机号码
            llInputRegex.setVisibility(View.GONE);//重新发送验证码
            llBack.setVisibility(View.GONE);//返回到输入手机号码
            viewDivider.setVisibility(View.GONE);//发送手机号码和输入验证码的分割线
            btnGetRegex.setText("获取手机验证码");
        } else {
            llInputPhoneNumber.setVisibility(View.GONE);//输入手机号码
            llShowText.setVisibility(View.GONE);//未输入验证码时显示的文字
            llProtocol.setVisibility(View.GONE);//协议条款
            llSendPhoneNumber.setVisibility(View.VISIBLE);//已发送短信的手机号码
            llInputRegex.setVisibility(View.VISIBLE);//重新发送验证码
            llBack.setVisibility(View.VISIBLE);//返回到输入手机号码
            viewDivider.setVisibility(View.VISIBLE);//发送手机号码和输入验证码的分割线
            btnGetRegex.setText("提交验证码");
        }
    }

    @Override
    public void bindListeners() {
        //输入手机号码后删除按钮
        RxView.clicks(ivDelete).subscribe(v -> {
            clearPhoneInput(v);
        });

        //输入手机号码
        etPhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onAfterTextChanged(Editable s) {
                phoneNumber = etPhone.getText().toString();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
                // The button's style only signals non-empty input; real validation waits for
                // onSubmitClick.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    btnGetRegex.setBackgroundResource(R.drawable.user_shape_gradient_commit_bg_r4);
                    btnGetRegex.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                } else {
                    btnGetRegex.setBackgroundResource(R.drawable.shape_group_bg);
                    btnGetRegex.setTextColor(ContextCompat.getColor(getContext(), R.color.color_7E8191));
                }
            }
        });

        //输入验证码
        etRegex.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onAfterTextChanged(Editable s) {
                // Trimmed so surrounding spaces do not count toward the six-character minimum
                // checked on submit.
                verificationCode = etRegex.getText().toString().trim();
            }
        });

        //点击重新发送验证码
        RxView.clicks(tvGetRegex).subscribe(v -> {
            onRegexButtonClick(v);
        });

        //点击发送验证码或者提交验证码
        RxView.clicks(btnGetRegex).subscribe(v -> {
            onSubmitClick(v);
        });

        //点击返回到输入手机号码
        RxView.clicks(llBack).subscribe(v -> {
            onBackClick(v);
        });

        //点击用户协议
        RxView.clicks(tvProtocol).subscribe(v -> {
            onProtocolClick(v);
        });
        //点击隐私政策
        RxView.clicks(tvPrivacyPolicy).subscribe(v -> {
            onPrivacyClick(v);
        });
    }

    //click
    private void clearPhoneInput(Void v) {
        etPhone.setText("");
        ivDelete.setVisibility(View.GONE);
    }

    /**
     * Resending goes through the image captcha again, so every SMS request needs a fresh image
     * code.
     */
    private void onRegexButtonClick(Void v) {
        //点击发送手机验证码服务器会返回图片验证码
        showImageCodeDialog();
    }

    /**
     * Example: in phone mode "138" is non-empty but fails RegexUtils.isMobile and shows the
     * illegal-number toast; in code mode "12345" shows the code-error toast, while "123456" goes
     * on to login.
     */
    private void onSubmitClick(Void v) {
        if (phoneInputMode) {   //输入手机号码
            if (TextUtils.isEmpty(phoneNumber)) {
                showToast(getString(R.string.verification_phone_null));
                return;
            }

            if (!RegexUtils.isMobile(phoneNumber)) {
                showToast(getString(R.string.verification_phone_illegal));
                return;
            }

            //显示图片验证码自定义弹窗
            showImageCodeDialog();
        } else {   //输入验证码
            if (TextUtils.isEmpty(verificationCode)) {
                showToast(getString(R.string.verification_code_null));
                return;
            }

            if (!TextUtils.isEmpty(verificationCode) && verificationCode.length() < 6) {
                showToast(getString(R.string.verification_code_error));
                return;
            }

            KeyboardUtils.hideKeyboard(getActivity());
            // Blocks repeat taps while the login request is pending; onAuthCodeLoginFail makes the
            // button clickable again.
            btnGetRegex.setClickable(false);
            ProgressUtils.show(getActivity(), "正在登录");
            // Only the phone number is encrypted; the code is sent as typed, after trimming.
            presenter.requestAuthCodeLogin(new AuthCodeLoginRequest(CryptoUtils.encrypt(phoneNumber), verificationCode));
        }
    }

    private void onBackClick(Void v) {
        // Returning to phone entry clears the code, re-enables submit, stops the countdown and
        // puts 60 back on the resend label.
        phoneInputMode = true;
        switchInputMode(phoneInputMode);
        etRegex.setText("");
        btnGetRegex.setClickable(true);
        countdownSeconds = 60;
        // The timer exists only after the first successful SMS send, hence the null check.
        if(countdownTimer != null){
            countdownTimer.cancel();
        }
        tvGetRegex.setTextColor(context.getResources().getColor(R.color.color_7E8191));
        tvGetRegex.setText(countdownSeconds + "s重新发送");
    }

    private void onProtocolClick(Void v) {
        WebViewActivity.startWebViewActivity(getContext(), Constants.USER_AGREEMENT_URL);
    }

    private void onPrivacyClick(Void v) {
        WebViewActivity.startWebViewActivity(getContext(), Constants.PRIVACY_POLICY_URL);

    }

    /**
     * 展示弹窗之前先请求图片验证码
     */
    private void showImageCodeDialog() {
        //请求获取图片验证码
        presenter.requestImageCode(new ImageCodeRequest(CryptoUtils.encrypt(phoneNumber)));
        imageCodeDialog = new ImageAuthCodeDialog(getActivity());
        // Tapping the image fetches a new one for the same phone number.
        imageCodeDialog.setImgClickListener(() -> refreshImageCode());
        // Finishing the image-code input triggers the SMS request with the typed code.
        imageCodeDialog.setInputFinishListener(authCode -> sendPhoneRegex(authCode));
        imageCodeDialog.show();
    }

    private void refreshImageCode() {
        presenter.requestImageCode(new ImageCodeRequest(CryptoUtils.encrypt(phoneNumber)));
    }

    /**
     * 图片验证码输入完成后，请求发送短信验证码
     */
    private void sendPhoneRegex(String authCode) {
        presenter.requestPhoneRegex(new PhoneRegexRequest(CryptoUtils.encrypt(phoneNumber), authCode));
    }

    /**
     * 倒计时
     */
    private void startCountdown() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, so it only changes the counter and leaves
                // view updates to the Handler.
                countdownSeconds -= 1;
                countdownHandler.sendEmptyMessage(countdownMessage);
            }
        };

        // Cancelling any earlier timer stops two tasks from running at once, which would take 2
        // off the counter each second.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // The first tick comes after one second and then one per second, so the label reads 59, 58
        // and so on down to 0.
        countdownTimer.schedule(task, 1000, 1000);
    }

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == countdownMessage) {
                // tvGetRegex is null after the views are unbound, so ticks arriving late are
                // ignored.
                if (tvGetRegex != null) {
                    tvGetRegex.setTextColor(context.getResources().getColor(R.color.color_7E8191));
                    tvGetRegex.setText(countdownSeconds + "s重新获取");
                    // At 0 the label changes to the retry text, becomes clickable in a lighter
                    // colour, the timer stops, and the counter resets to 60 for the next send.
                    if (countdownSeconds == 0) {
                        tvGetRegex.setText("重新获取");
                        tvGetRegex.setClickable(true);
                        tvGetRegex.setTextColor(context.getResources().getColor(R.color.color_DDDFED));
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                        countdownSeconds = 60;
                    }
                }
            }
        }
    };

    /**
     * 请求图片验证码成功
     */
    @Override
    public void onGetImgAuthCodeSuccess(String authCode) {
        // The image arrives as Base64 text; BitmapFactory returns null if the bytes are not a
        // decodable image.
        byte[] decode = Base64.decode(authCode, Base64.DEFAULT);
        Bitmap codeBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        if (imageCodeDialog != null) {
            imageCodeDialog.setCodeImage(codeBitmap);
        }
    }

    /**
     * 验证码快捷登录成功
     */
    @Override
    public void onAuthCodeLoginSuccess(String msg) {
        showToast(msg);
    }

    /**
     * 发送短信验证码成功
     */
    @Override
    public void onGetPhoneRegexSuccess() {
        showToast(getString(R.string.verification_send_success));
        if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
            imageCodeDialog.dismiss();
        }
        // Resend stays disabled until the countdown handler reaches 0.
        tvGetRegex.setClickable(false);
        startCountdown();
        // Only the first success switches steps; a resend made during code entry just restarts the
        // countdown.
        if (phoneInputMode) {
            phoneInputMode = false;
            tvPhoneNumber.setText(phoneNumber);
            switchInputMode(phoneInputMode);
        }
    }

    @Override
    public void onGetImgAuthCodeFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onGetPhoneRegexFail(String msg) {//实际上是登录成功了，只不过这里给的回调是onFail
        ProgressUtils.dismiss();
        showToast("登录成功");
        LoginSuccessDialog loginSuccessDialog = new LoginSuccessDialog();
        // The activity closes only once the dialog is dismissed; finishActivity skips this if the
        // fragment is no longer attached.
        loginSuccessDialog.setOnDismissListener(() -> finishActivity());
        loginSuccessDialog.show(context, msg);
    }

    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onAuthCodeLoginFail(String msg) {
        // Re-enables submit so the user can retry after a failed login.
        ProgressUtils.dismiss();
        btnGetRegex.setClickable(true);
        showToast(msg);
    }

    private void showToast(String msg) {
        ToastUtils.showShortToast(getContext(), msg);
    }

    @Override
    public void onDestroyView() {
        // Drops queued ticks and stops the timer so nothing updates the views once they are gone.
        if (countdownHandler != null) {
            countdownHandler.removeMessages(countdownMessage);
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (countdownHandler != null) {
            countdownHandler.removeMessages(countdownMessage);
            // Nulled after its queue is cleared; the null checks here and in onDestroyView allow
            // for this.
            countdownHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Assigns the presenter directly, with no cast; setPresenter routes through here.
     */
    public void attachPresenter(AuthCodeLoginContract.AuthCodeLoginPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound to this fragment, because binding uses required
        // lookups.
        return R.layout.user_fragment_shortcut_login;
    }
}
