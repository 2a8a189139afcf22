/*
 * Creates a web-view fragment whose target URL is passed in its argument bundle.
 */
package com.norvaza.tlby.home.ui.web;

import android.os.Bundle;

import com.norvaza.tlby.webview.WebViewFragment;

public class UrlWebFragment extends WebViewFragment {

    public static UrlWebFragment callPhone(String url) {
        UrlWebFragment fragment = new UrlWebFragment();
        Bundle bundle = new Bundle();
        // Arguments survive fragment re-creation, unlike constructor parameters.
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;

    }
}
