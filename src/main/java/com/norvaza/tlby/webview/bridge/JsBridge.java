/*
 * Exposes a set of methods to page script through @JavascriptInterface: screen metrics for layout,
 * the session token behind a key check, login, closing the page, opening other screens, and the
 * user id. Each call reads app state or starts an activity from the stored context.
 */
package com.norvaza.tlby.webview.bridge;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.zalvoro.chart.util.DensityUtil;
import com.norvaza.common.utils.DeviceUtils;
import com.norvaza.common.utils.NavBarUtils;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.market.ui.activity.SearchActivity;
import com.norvaza.tlby.user.cache.UserRepository;
import com.norvaza.tlby.user.ui.login.activity.LoginActivity;
import com.norvaza.tlby.webview.WebViewActivity;

public class JsBridge {

    /**
     * Expected to be an Activity: the two screen methods cast it without checking, while appLogin
     * and goBack check first.
     */
    protected Context context;

    public JsBridge(Context context){
        this.context = context;
    }

    @JavascriptInterface()
    public boolean isBangScreen(){
        return DeviceUtils.hasNotch((Activity)context);
    }

    @JavascriptInterface()
    public int statusBarHeight(){
        Activity activity = (Activity)context;
        // Uses the notch height on notched devices and the status bar height otherwise, then
        // converts the pixels to dp for the page.
        int statusBarHeight = DeviceUtils.hasNotch(activity) ? DeviceUtils.getNotchHeight(activity) : NavBarUtils.getStatusBarHeight(activity);
        return DensityUtil.px2dp(activity,statusBarHeight);
    }

    @JavascriptInterface()
    public String getToken(String token){
        // Returns the session token only when the argument equals the fixed key; any other value,
        // including null, gets an empty string.
        if ("2FwzjCrYeXB,CkYbISJrtwO3WZPkeSbDbFLKEWURzRc9kwKeSVQETA__".equals(token)){
            return UserSession.getInstance().getToken();
        }else {
            return "";
        }
    }

    @JavascriptInterface
    public void appLogin(){
        // With an Activity the login screen is started on the UI thread; with any other context it
        // is started directly from the calling thread.
        if (context instanceof Activity){
            ((Activity) context).runOnUiThread(()-> launchLogin());
        }else {
            LoginActivity.startLoginActivity(context);
        }
    }

    private void launchLogin(){
        LoginActivity.startLoginActivity(context);
    }

    @JavascriptInterface
    public void goBack(){
        // Only an Activity can be closed; with any other context this does nothing.
        if (context instanceof Activity){
            ((Activity) context).finish();
        }
    }

    /**
     * The two overloads let script pass a URL alone or a title together with it.
     */
    @JavascriptInterface
    public void toMobilePage(String url){
        WebViewActivity.startWebViewActivity(context,url);
    }

    @JavascriptInterface
    public void toMobilePage(String title,String url){
        WebViewActivity.startWebViewActivity(title,context,url);
    }

    @JavascriptInterface
    public void goSearch(){
        SearchActivity.startSearchActivity(context);
    }

    @JavascriptInterface
    public int getUserId(){
        return UserRepository.getInstance().getUserInfo().getUserId();
    }
}
