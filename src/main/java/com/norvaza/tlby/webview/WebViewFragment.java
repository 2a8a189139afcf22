/*
 * Hosts an X5 web page inside a fragment: onViewCreated reads the url argument, loads it,
 * registers a JsBridge for page script and installs clients that route navigation and report
 * titles to a WebPageCallback. Navigation is split by scheme and host into the dialer, the in-app
 * router, the same view or an outside app. Once the first resume has passed, lifecycle and
 * visibility changes ask the page to refresh by running its appReload script. Full-screen video
 * swaps the web container for the player view, and rotation hides parts of the player overlay by
 * searching the window's view tree.
 */
package com.norvaza.tlby.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.norvaza.common.refresh.background.ClassicBackgroundLayout;
import com.norvaza.tlby.Constants;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.tlby.event.FlagHolder;
import com.norvaza.tlby.utils.IntentUtils;
import com.norvaza.tlby.utils.ScreenUtils;
import com.norvaza.tlby.utils.UrlRouter;
import com.norvaza.tlby.webview.bridge.JsBridge;
import com.norvaza.tlby.webview.widget.X5WebView;

import java.util.ArrayList;
import java.util.List;

public class WebViewFragment extends BaseFragment {

    /**
     * Assigned in onViewCreated, so getWebView returns null before then.
     */
    X5WebView webView;

    ClassicBackgroundLayout loadingLayout;

    /**
     * The page loaded first; its host also counts as an in-app host in isAppHost.
     */
    private String url;

    /**
     * Receives readiness and title callbacks; it may be null, and every use checks for that.
     */
    private WebPageCallback listener;

    private JsBridge jsBridge;

    private boolean reloadPending;

    /**
     * Stays true until the first onResume, so visibility changes before then trigger no reload;
     * because onResume follows onViewCreated, this also keeps webView from being used before it is
     * assigned.
     */
    private boolean firstStart = true;

    /**
     * Implemented by the host to follow the page: onViewReady after the clients are installed,
     * onWebTitle with each raw title, and onTitleChanged with the filtered title once a page
     * finishes.
     */
    public interface WebPageCallback {

        void onViewReady();

        void onWebTitle(WebView webView, String title);

        void onTitleChanged(String title);
    }

    /**
     * The bridge is later created from this class by name, so the class needs a public constructor
     * taking a Context; otherwise createJsBridge falls back to the base JsBridge.
     */
    public static WebViewFragment newInstance2(String url, Class<?> jsBridge) {
        Bundle args = new Bundle();

        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        args.putString("url", url);
        args.putString("jsClassName", jsBridge.getName());
        return fragment;
    }


    /**
     * No bridge class name is stored, so createJsBridge always ends in its fallback and the page
     * gets a plain JsBridge.
     */
    public static WebViewFragment newInstanceForUrl(String url) {
        Bundle args = new Bundle();

        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        args.putString("url", url);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only clears the flag; each later resume of a visible fragment runs the
        // page's appReload function instead of reloading the URL.
        if (firstStart) {
            firstStart = false;
        } else {
            if (isVisible()) {
                webView.loadUrl("javascript:appReload()");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A false hint sets reloadPending, so the reload script runs when the fragment stops being
        // visible to the user, and only after the first resume.
        reloadPending = !isVisibleToUser;
        if (reloadPending) {
            //刷新页面
            if (!firstStart){
                webView.loadUrl("javascript:appReload()");
                reloadPending = true;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Same rule as setUserVisibleHint: hiding the fragment after its first resume runs
        // appReload in the page.
        reloadPending = hidden;
        if (reloadPending) {
            //刷新页面
            if (!firstStart){
                webView.loadUrl("javascript:appReload()");
                reloadPending = true;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.style_fragment_web;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        webView = (X5WebView) view.findViewById(R.id.webview);
        loadingLayout = (ClassicBackgroundLayout) view.findViewById(R.id.bg_layout);
        Bundle args = getArguments();
        // Both checks run before anything loads; a fragment built without arguments, or with an
        // empty url, fails here with IllegalArgumentException.
        if (args == null) {
            throw new IllegalArgumentException("参数传入异常!");
        }
        url = args.getString("url");
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url传入异常!");
        }
        webView.loadUrl(url);
        JsBridge jsBridge = createJsBridge(args.getString("jsClassName"));
        // Page script reaches the bridge's @JavascriptInterface methods through the global name
        // OCObject.
        webView.addJavascriptInterface(jsBridge, "OCObject");
        webView.setWebViewClient(new WebViewClient() {
            // Every link is handled here and true is returned, so the WebView never navigates on
            // its own; the checks run in order tel, router link, own host, outside app. For
            // example, a link whose host matches none of the four hosts is offered to another app
            // through ACTION_VIEW, and a missing handler is only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && url.startsWith("tel")) {
                    callPhone(url);
                } else if (UrlRouter.isKnownLink(url)) {
                    UrlRouter.openLink(getActivity(), IntentUtils.parse(url));
                } else if (isAppHost(url)) {
                    // Own-host links go through loadUrlInView, so a subclass can change how in-app
                    // pages open.
                    loadUrlInView(view, url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }


            @Override
            public void onPageFinished(WebView webView, String s) {
                if (listener != null){
                    // A blank title becomes empty, and so does a title containing the current URL,
                    // which keeps a raw address out of the title; any other title, such as Orders,
                    // is passed on unchanged.
                    if (TextUtils.isEmpty(webView.getTitle())) {
                        listener.onTitleChanged("");
                    } else if (!TextUtils.isEmpty(webView.getTitle()) && !webView.getTitle().contains(webView.getUrl())){
                        listener.onTitleChanged(webView.getTitle());
                    } else {
                        listener.onTitleChanged("");
                    }
                }
                super.onPageFinished(webView, s);
            }

        });
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (listener != null){
                    listener.onWebTitle(webView, title);
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);

                // A second show request while a player is still registered only dismisses the
                // registered one through its callback, then returns without adding the new view.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                    return;
                }
                // Hides the web view's grandparent and adds the player full size to that
                // grandparent's parent, so the casts need the web view nested at least three
                // ViewGroups deep.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ViewGroup parent = (ViewGroup) webView.getParent().getParent();
                parent.setVisibility(View.GONE);
                ViewGroup parent1 = (ViewGroup) parent.getParent();
                parent1.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                customView = view;
                customViewCallback = callback;
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Acts only if a player view was shown: it notifies the callback, leaves full
                // screen, detaches the player and makes the web container visible again.
                if (customView != null) {
                    if (customViewCallback != null) {
                        customViewCallback.onCustomViewHidden();
                        customViewCallback = null;

                    }
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    if (customView != null && customView.getParent() != null) {
                        ((ViewGroup) customView.getParent()).removeView(customView);
                        if (webView.getParent().getParent() != null) {
                            ((ViewGroup) webView.getParent().getParent()).setVisibility(View.VISIBLE);
                        }
                    }
                    customView = null;
                }
            }
        });
        // Fires only for a listener set before the view was created; a listener set later misses
        // this call.
        if (listener != null) {
            listener.onViewReady();
        }
    }


    /**
     * ACTION_DIAL opens the dialer with the tel URI filled in and does not place the call; unlike
     * the generic branch, a missing dialer is not caught here.
     */
    private void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    public void setListener(WebPageCallback listener) {
        this.listener = listener;
    }

    /**
     * Both loading methods do nothing until onViewCreated has found the layout.
     */
    public void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.showLoading();
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    protected void loadUrlInView(WebView view, String url) {
        view.loadUrl(url);
    }

    /**
     * Compares hosts only, so scheme, port and path are ignored; TextUtils.equals treats two null
     * hosts as equal, so a link without a host matches if any listed string also has none.
     */
    private boolean isAppHost(String link) {
        String host = Uri.parse(link).getHost();
        for (String own : new String[]{url, Constants.HOST_URL, Constants.MARKET_URL, Constants.WEB_HOST_URL}) {
            if (TextUtils.equals(host, Uri.parse(own).getHost())) {
                return true;
            }
        }
        return false;
    }


    public X5WebView getWebView() {
        return webView;
    }

    /**
     * Loads the named class by reflection and calls its Context constructor with the activity; any
     * failure, such as a null name, a missing class or a class that is not a JsBridge, yields the
     * base JsBridge. The result is also kept in the jsBridge field.
     */
    private JsBridge createJsBridge(String clsName) {
    try {
        jsBridge = (JsBridge) Class.forName(clsName).getConstructor(Context.class).newInstance(getActivity());
    } catch (Exception ex) {
        jsBridge = new JsBridge(getActivity());
    }
    return jsBridge;
}


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);

            // Landscape posts FlagHolder(true) on the default EventBus and portrait posts false;
            // other orientation values do nothing. The overlay cleanup is posted with zero delay,
            // so it runs after this callback returns rather than inside it.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new FlagHolder(true));
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                hideWebChromeOverlays();
                            }
                        },
                        0);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new FlagHolder(false));
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                hideWebChromeOverlays();
                            }
                        },
                        0);
            }
        } catch (Exception e) {
            // Exceptions in this handler are printed and swallowed, so they do not propagate out
            // of the configuration change.
            e.printStackTrace();
        }
    }

    /**
     * Hides the extra video player image views, then the first view whose text contains the
     * Chinese label for cache and the first for download.
     */
    private void hideWebChromeOverlays() {

        hideVideoPlayerViews();
        hideViewsWithText("缓存");
        hideViewsWithText("下载");

    }

    private void hideViewsWithText(String text) {

        ArrayList<View> outViews = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view in the window whose text contains the string,
        // ignoring case; only the first match is hidden, so a second such label stays visible.
        getActivity().getWindow().getDecorView().findViewsWithText(outViews, text, View.FIND_VIEWS_WITH_TEXT);
        if (outViews.size() > 0) {
            outViews.get(0).setVisibility(View.GONE);
        }
    }

    private void hideVideoPlayerViews() {
        List<View> playerViews = getVideoPlayerViews();
        int size = playerViews.size();
        // Skip the first player view; hide the others lying outside the top-left quarter of the screen.
        for (int index = 0; index < size; ++index) {
            if (index != 0) {
                View child = playerViews.get(index);
                int[] location = new int[2];
                child.getLocationOnScreen(location);
                int screenWidth = ScreenUtils.getScreenWidth(getContext()), screenHeight = ScreenUtils.getScreenHeight(getContext());
                // Example on a 1080 by 1920 screen: a player view at (600, 100) has x at or past
                // 540 and is hidden, while one at (100, 100) stays visible.
                if (location[0] >= screenWidth / 2 || location[1] >= screenHeight / 2) {
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    public List<View> getVideoPlayerViews() {
        return collectVideoPlayerViews(getActivity().getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first, testing each child before its own descendants, so index 0 is the
     * first match in layout order; the root itself is never tested. A child is collected when it
     * is an ImageView whose class name contains the X5 player UI package.
     */
    private List<View> collectVideoPlayerViews(View rootView) {
        List<View> unknownViews = new ArrayList<>();
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            for (int index = 0; index < group.getChildCount(); ++index) {
                View child = group.getChildAt(index);
                if (child instanceof ImageView) {
                    String clsName = child.getClass().getName();
                    if (clsName.contains("com.tencent.mtt.video.internal.player.ui.base")) {
                        unknownViews.add(child);
                    }
                }
                unknownViews.addAll(collectVideoPlayerViews(child));
            }
        }
        return unknownViews;
    }
    /**
     * Set while a full-screen player is showing and cleared on hide; it is shared only by the
     * chrome client's show and hide callbacks.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    private View customView;
}
