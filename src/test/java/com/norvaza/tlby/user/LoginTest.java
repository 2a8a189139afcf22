/*
 * Drives the login screen from the signed-out 我的 page through three jobs: password login with its
 * phone checks, SMS-code login on ShortcutLoginFragment after an image captcha, and resetting a
 * forgotten password before signing in with it. The BackendServer from UiDriver.standIns() is kept
 * so tests can read the captcha and SMS code it issued for a phone. Results are awaited through
 * toasts, finishing screens and the UserSession singleton.
 */
package com.norvaza.tlby.user;

import static com.norvaza.tlby.user.UiDriver.click;
import static com.norvaza.tlby.user.UiDriver.follow;
import static com.norvaza.tlby.user.UiDriver.launchApp;
import static com.norvaza.tlby.user.UiDriver.toast;
import static com.norvaza.tlby.user.UiDriver.type;
import static com.norvaza.tlby.user.UiDriver.waitFor;
import static com.norvaza.tlby.user.UiDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvaza.tlby.R;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.user.ui.login.activity.ForgetPassWordActivity;
import com.norvaza.tlby.user.ui.login.activity.LoginActivity;
import com.norvaza.tlby.user.ui.login.fragment.ShortcutLoginFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/** Jobs 1-3: password login, SMS-code login after an image captcha, and resetting a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = UiDriver.standIns();
    }

    @After
    public void tearDown() {
        UiDriver.closeAll();
    }

    private LoginActivity openLogin() throws ClassNotFoundException {
        Activity main = launchApp();
        TextView name = main.findViewById(R.id.tv_user_name);
        // Confirms nobody is signed in before the login screen is opened from the photo.
        assertEquals("未登录", name.getText().toString());
        click(main.findViewById(R.id.civ_user_photo));
        return follow(main, LoginActivity.class);
    }

    @Test
    public void passwordLoginChecksThePhoneAndPasswordThenSignsIn() throws Exception {
        LoginActivity login = openLogin();
        View commit = login.findViewById(R.id.btn_commit);
        click(commit);
        // Phone checks come first: an empty phone gives one toast, and a seven-digit number gives
        // another.
        assertEquals("手机号不能为空", toast());
        type(login.findViewById(R.id.et_phone), "1380000");
        click(commit);
        assertEquals("手机号格式不正确,请重新输入", toast());
        type(login.findViewById(R.id.et_phone), "13800000001");
        type(login.findViewById(R.id.et_password), "wrong1");
        click(commit);
        // A wrong password is refused by the server, so the test waits for the toast, and the
        // session stays signed out.
        waitForToast("手机号或密码错误");
        assertFalse(UserSession.getInstance().isLoggedIn());

        type(login.findViewById(R.id.et_password), "abc123");
        click(commit);
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void smsLoginAfterImageCaptchaRejectsAWrongCode() throws Exception {
        LoginActivity login = openLogin();
        Fragment shortcut = null;
        // The shortcut page is found among the login screen's fragments by type.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShortcutLoginFragment) shortcut = f;
        }
        View page = shortcut.getView();
        // btn_getRegex first asks for the code and, once the code field shows, submits the login.
        View submit = page.findViewById(R.id.btn_getRegex);
        click(submit);
        assertEquals("手机号不能为空", toast());
        type(page.findViewById(R.id.et_phone), "13800000001");
        click(submit);
        Dialog captcha = ShadowDialog.getLatestDialog();
        waitFor(() -> server.captchaOf("13800000001") != null);
        // Typing the captcha is enough to send it; no button in the dialog is clicked.
        type(captcha.findViewById(R.id.et_content), server.captchaOf("13800000001"));
        waitForToast("验证码发送成功");
        // The captcha dialog closes and the SMS code field appears.
        assertFalse(captcha.isShowing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_input_regex).getVisibility());

        type(page.findViewById(R.id.et_regex), "000000");
        click(submit);
        // A wrong code is refused before the code the server issued for the phone is typed.
        waitForToast("手机验证码错误或失效");
        type(page.findViewById(R.id.et_regex), server.smsCodeOf("13800000001"));
        click(submit);
        waitForToast("登录成功");
        assertTrue(UserSession.getInstance().isLoggedIn());
        // A dialog stays open after login; dismissing it and idling lets the login screen finish.
        ShadowDialog.getLatestDialog().dismiss();
        UiDriver.idle();
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.tv_forget_password));
        ForgetPassWordActivity forget = follow(login, ForgetPassWordActivity.class);
        type(forget.findViewById(R.id.et_phone), "13800000002");
        click(forget.findViewById(R.id.tv_getRegex));
        Dialog captcha = ShadowDialog.getLatestDialog();
        waitFor(() -> server.captchaOf("13800000002") != null);
        type(captcha.findViewById(R.id.et_content), server.captchaOf("13800000002"));
        waitForToast("验证码发送成功");
        type(forget.findViewById(R.id.et_regex), server.smsCodeOf("13800000002"));
        type(forget.findViewById(R.id.et_password), "pass2222");
        click(forget.findViewById(R.id.btn_commit));
        waitFor(forget::isFinishing);
        // Result code 1000 is what the reset screen hands back to the login screen on success.
        assertEquals(1000, shadowOf(forget).getResultCode());

        // The login screen is still open beneath, so the new password is tried on it directly.
        type(login.findViewById(R.id.et_phone), "13800000002");
        type(login.findViewById(R.id.et_password), "pass2222");
        click(login.findViewById(R.id.btn_commit));
        waitFor(login::isFinishing);
        assertTrue(UserSession.getInstance().isLoggedIn());
    }
}
