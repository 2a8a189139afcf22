/*
 * Compile placeholder for the sign-in screen that issue 6 brings (user.ui.login.activity.LoginActivity), so that
 * webview/bridge/JsBridge (appLogin) builds on the 课堂/web branch. It only names the entry JsBridge calls and opens
 * nothing. Delete this file (and stubs/pending from pom.xml once empty) when the real LoginActivity is merged.
 */
package com.norvaza.tlby.user.ui.login.activity;

import android.content.Context;

public class LoginActivity {

    public static void startLoginActivity(Context context) {
    }
}
