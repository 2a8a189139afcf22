package com.norvaza.tlby.user;

import static com.norvaza.tlby.user.UiDriver.click;
import static com.norvaza.tlby.user.UiDriver.follow;
import static com.norvaza.tlby.user.UiDriver.idle;
import static com.norvaza.tlby.user.UiDriver.launchApp;
import static com.norvaza.tlby.user.UiDriver.type;
import static com.norvaza.tlby.user.UiDriver.waitFor;

import android.app.Activity;

import com.norvaza.tlby.R;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.user.ui.login.activity.LoginActivity;

/** Test helper: a user signs in from the 我的 tab. */
final class Accounts {

    private Accounts() {
    }

    /** Signs in through the login screen with phone and password; returns the main screen. */
    static Activity signIn(String phone, String password) throws ClassNotFoundException {
        Activity main = launchApp();
        click(main.findViewById(R.id.civ_user_photo));
        Activity login = follow(main, LoginActivity.class);
        type(login.findViewById(R.id.et_phone), phone);
        type(login.findViewById(R.id.et_password), password);
        click(login.findViewById(R.id.btn_commit));
        // The login screen closes on success, but the session's user info can be set after that.
        // Waiting for both keeps callers from getting a main screen that is only half signed in.
        waitFor(login::isFinishing);
        waitFor(() -> UserSession.getInstance().getUserInfo() != null);
        // Runs the main-thread work still queued, so updates posted to the main screen have run
        // before it is returned.
        idle();
        return main;
    }
}
