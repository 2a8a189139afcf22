/*
 * Hosts a web page in a WebViewFragment under a title bar. The URL comes from the url extra, or,
 * when that is missing, from the query parameter of the same name on the launch URI. A title
 * passed as an extra stays fixed; otherwise titles reported by the page fill the bar.
 */
package com.norvaza.tlby.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.smtt.sdk.WebView;
import com.norvaza.tlby.R;
import com.norvaza.tlby.webview.bridge.JsBridge;

/**
 * 内嵌网页：标题栏加 WebViewFragment；也接收 yntlby://WebUrl?url=... 链接
 */
public class WebViewActivity extends AppCompatActivity implements WebViewFragment.WebPageCallback {

    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";

    private TextView tvTitle;
    private String title;

    public static void startWebViewActivity(Context context, String url) {
        startWebViewActivity(context, url, null);
    }

    public static void startWebViewActivity(String title, Context context, String url) {
        startWebViewActivity(context, url, title);
    }

    public static void startWebViewActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        // Starting an activity from a non-Activity context such as the application needs NEW_TASK,
        // or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String url = getIntent().getStringExtra(KEY_URL);
        title = getIntent().getStringExtra(KEY_TITLE);
        Uri data = getIntent().getData();
        // The extra takes priority over the link's query parameter.
        if (url == null && data != null) {
            url = data.getQueryParameter(KEY_URL);
        }
        tvTitle.setText(title);
        // On recreation the fragment manager restores the existing fragment; adding another here
        // would stack a second page.
        if (savedInstanceState == null) {
            // url can still be null here if neither the extra nor the query parameter is present.
            WebViewFragment fragment = WebViewFragment.newInstance2(url, JsBridge.class);
            fragment.setListener(this);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_web, fragment).commit();
        }
    }

    @Override
    public void onViewReady() {
    }

    @Override
    public void onWebTitle(WebView webView, String webTitle) {
    }

    @Override
    public void onTitleChanged(String webTitle) {
        // A title passed in keeps priority over page titles.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText(webTitle);
        }
    }
}
