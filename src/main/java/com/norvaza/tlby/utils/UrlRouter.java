/*
 * Maps web or app URLs to the app's own scheme and starts a VIEW intent for them. isKnownLink
 * matches the URL by substring against a fixed set of page keys and external app schemes.
 * toAppLink uses that check to decide whether to pass the URL through or rewrite it, and
 * openLinkWithFlags starts the result and ignores any exception.
 */
package com.norvaza.tlby.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class UrlRouter {

    private static String webBaseUrl = "http://www.portal.example/";
    private static String appScheme = "yntlby://";

    private static final String webUrlKey = "WebUrl";
    private static final String individualShareKey = "individualShare";
    private static final String compositeIndexKey = "compositeIndex";
    private static final String plateDetailKey = "plateDetail";

    private static final String plateSortKey = "platesort";
    private static final String decisionAmbushKey = "decisionAmbush";
    private static final String stockV2Key = "stockV2";

    private static final String qqScheme = "mqqwpa:";
    private static final String weixinScheme = "weixin:";
    private static final String alipayScheme = "alipays:";


    // 是已知链接
    public static boolean isKnownLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // A plain substring test, so a key found anywhere in the URL, including the query, makes
        // it known.
        boolean b = url.contains(webUrlKey)
                || url.contains(compositeIndexKey)
                || url.contains(individualShareKey)
                || url.contains(plateSortKey)
                || url.contains(decisionAmbushKey)
                || url.contains(stockV2Key)
                || url.contains(qqScheme)
                || url.contains(weixinScheme)
                || url.contains(alipayScheme)
                || url.contains(plateDetailKey)
                ;

        return b;
    }

    // 转为App链接
    public static String toAppLink(String url) {
        if (!isKnownLink(url)) {
            // Unknown or empty URLs become the bare app scheme.
            return appScheme;
        }
        // External app schemes pass through unchanged, so the intent goes to that app.
        if (url.contains(qqScheme)
                || url.contains(weixinScheme)
                || url.contains(alipayScheme)) {
            return url;
        }
        if (url.startsWith(appScheme)) {
            return url;
        }
        // Otherwise the web base prefix is removed and the app scheme is prepended, so the base
        // followed by "stockV2?id=1" becomes the scheme followed by "stockV2?id=1"; a known URL
        // without that prefix just gets the scheme prepended. replaceFirst treats the prefix as a
        // regular expression.
        return appScheme + url.replaceFirst(webBaseUrl, "");
    }

    // 打开链接
    public static void openLink(Context context, String url) {
        openLinkWithFlags(context, url, false);
    }

    public static void openLinkWithFlags(Context context, String url, boolean isNewTask) {
        try {
            String appLink = toAppLink(url);

            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(appLink));
            if (isNewTask) {
                // The two flags are distinct bits, so adding them gives the same value as OR-ing
                // them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Any failure, such as no activity matching the URI, is caught and ignored, so the
            // caller gets no signal that nothing opened.
            context.startActivity(intent);
        } catch (Exception e) {

        }

    }

}
