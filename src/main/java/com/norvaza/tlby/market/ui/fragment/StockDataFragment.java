package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.norvaza.tlby.R;
import com.norvaza.tlby.webview.WebViewActivity;
import com.norvaza.tlby.webview.WebViewFragment;

public class StockDataFragment extends WebViewFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stock_data;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getWebView().getSettings().setSupportMultipleWindows(false);
    }

    public static StockDataFragment newInstance(String url) {
        StockDataFragment fragment = new StockDataFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("url", url);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected void loadUrlInView(WebView webView, String url) {
        // The length check ensures that substring(7) below leaves at least one character.
        if (!TextUtils.isEmpty(url) && url.length() > 7) {
            if (url.contains("http://")) {
                webView.loadUrl(url);
            } else if (url.startsWith("https://")) {
                WebViewActivity.startWebViewActivity(context, url);
            } else {
                // Replace the 7-character scheme prefix with http:// and open in a new page
                WebViewActivity.startWebViewActivity(context, "http://" +
                        url.substring(7));
            }
        }
    }
}
