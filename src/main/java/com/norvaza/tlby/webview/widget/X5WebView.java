/*
 * WebView from the smtt SDK; both constructors end in the two-argument one, which turns JavaScript
 * on for every page loaded in it.
 */
package com.norvaza.tlby.webview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯X5内核的WebView（无X5内核时由SDK退回系统WebView）：开启页面脚本供 JsBridge 调用
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
