/*
 * Handles phone-and-password sign-in for its screen. Text watchers copy the two inputs into the
 * phone and password fields, and each edit restyles the submit button. The submit click checks
 * those copied values, encrypts both and hands them to the presenter, which later calls
 * onLoginSuccess or onLoginFail. The presenter attaches itself through setPresenter when it is
 * constructed. Returning from the forgotten-password screen with result 1000 empties the password
 * box.
 */
package com.norvaza.tlby.user.ui.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.tlby.market.chart2.LoginRedirectHelper;
import com.norvaza.tlby.user.bean.request.PasswordLoginRequest;
import com.norvaza.tlby.user.ui.login.activity.ForgetPassWordActivity;
import com.norvaza.tlby.user.ui.login.contract.PasswordLoginContract;
import com.norvaza.tlby.user.ui.login.presenter.PasswordLoginPresenter;
import com.norvaza.tlby.utils.CryptoUtils;
import com.norvaza.tlby.utils.KeyboardUtils;
import com.norvaza.tlby.utils.ProgressUtils;
import com.norvaza.tlby.utils.RegexUtils;
import com.norvaza.tlby.widget.TextWatcherAdapter;

/**
 * @ 原因: 账号密码登陆
 */

public class NormalLoginFragment extends BaseFragment<PasswordLoginContract.Presenter>
        implements PasswordLoginContract.PasswordLoginView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Copies of the input text, kept current by the watchers in initListeners; login and
     * updateCommitButton read these rather than the views.
     */
    private String phone = "";
    private String password = "";
    /**
     * True while the password shows as plain text; starts false, matching a masked field.
     */
    private boolean passwordVisible = false;


    /**
     * Constructing the presenter is enough to wire it: its constructor calls setPresenter on this
     * fragment, which stores it in presenter.
     */
    public NormalLoginFragment() {
        new PasswordLoginPresenter(this);
    }

    public static NormalLoginFragment newInstance() {
        return new NormalLoginFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_normal_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        new PasswordLoginPresenter(this);

    }

    @Override
    public void initListeners() {
        RxView.clicks(ivDelete).subscribe(this::clearPhone);

        RxView.clicks(tvForgetPassword).subscribe(this::openForgetPassword);

        RxView.clicks(ivPassword).subscribe(this::togglePasswordVisibility);

        // Shows the clear icon only while the phone box has text, then restyles the submit button.
        etPhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onAfterTextChanged(Editable s) {
                phone = etPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
                updateCommitButton();
            }
        });

        etPassword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onAfterTextChanged(Editable s) {
                password = etPassword.getText().toString();
                updateCommitButton();
            }
        });

        RxView.clicks(btnCommit).subscribe(this::login);

    }

    private void clearPhone(Void aVoid) {
        etPhone.setText("");
        ivDelete.setVisibility(View.GONE);
    }

    private void openForgetPassword(Void aVoid) {
        // Request code 10000 is what onActivityResult matches to know the result came from this
        // screen.
        startActivityForResult(new Intent(context, ForgetPassWordActivity.class), 10000);
    }

    /**
     * The icon is set to match the new state, and the flag is flipped only after both views are
     * updated.
     */
    private void togglePasswordVisibility(Void aVoid) {
        if (passwordVisible) {
            ivPassword.setImageResource(R.mipmap.user_close_pw);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Puts the cursor back at the end of the text after the transformation is swapped.
            etPassword.setSelection(etPassword.getText().toString().length());
        } else {
            ivPassword.setImageResource(R.mipmap.user_show_pw);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etPassword.setSelection(etPassword.getText().toString().length());

        }
        passwordVisible = !passwordVisible;
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty phone, phone format,
     * empty password, then length under 6. A 5-character password stops with the 6-20 message;
     * only the lower bound is checked here. The progress dialog opened on passing is closed by
     * onLoginSuccess or onLoginFail.
     */
    private void login(Void aVoid) {
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        if (!RegexUtils.isMobile(phone)) {
            showToast("手机号格式不正确,请重新输入");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        if (!TextUtils.isEmpty(this.password) && this.password.length() < 6) {
            showToast("密码6-20位字符");
            return;
        }
        KeyboardUtils.hideKeyboard(getActivity());
        ProgressUtils.showProgress(getActivity(), "正在登录");
        // Both values pass through CryptoUtils.encrypt before going into the request.
        presenter.requestPasswordLogin(new PasswordLoginRequest(CryptoUtils.encrypt(phone), CryptoUtils.encrypt(password)));
    }

    /**
     * Only the look changes and the button is never disabled, so login still checks input on
     * click. The muted style applies when phone is empty or at most 10 characters, or password is
     * empty; an 11-character phone with any non-empty password gets the gradient.
     */
    private void updateCommitButton() {
        if (TextUtils.isEmpty(phone) || phone.length() <= 10 || TextUtils.isEmpty(password)) {
            btnCommit.setBackgroundResource(R.drawable.shape_group_bg);
            btnCommit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_7E8191));
        } else {
            btnCommit.setBackgroundResource(R.drawable.user_shape_gradient_commit_bg_r4);
            btnCommit.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }

    /**
     * s is the string the presenter passes on success, handed unchanged to redirect;
     * finishActivity is given as the helper's finish action.
     */
    @Override
    public void onLoginSuccess(String s) {
        ProgressUtils.hideProgress();
        showToast("登录成功");
        LoginRedirectHelper redirectHelper = new LoginRedirectHelper();
        redirectHelper.setFinishAction(()->finishActivity());
        redirectHelper.redirect(context,s);
    }
    /**
     * getActivity() is null once the fragment is detached, so the finish is skipped then.
     */
    private void finishActivity(){
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Closes the progress dialog opened in login and shows the message as given.
     */
    @Override
    public void onLoginFail(String s) {
        ProgressUtils.hideProgress();
        showToast(s);
    }

    private void showToast(String msg) {
        ToastUtils.showShortToast(getContext(), msg);
    }

    @Override
    public void setPresenter(PasswordLoginContract.Presenter presenter) {
        attachPresenter(presenter);
    }

    public void attachPresenter(PasswordLoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 从忘记密码页返回且密码已重置时清空密码输入框
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 matches openForgetPassword; only result code 1000 clears the box, and any other
        // result leaves it as typed.
        if (requestCode == 10000 && resultCode == 1000) {
            etPassword.setText("");
        }
    }
}
