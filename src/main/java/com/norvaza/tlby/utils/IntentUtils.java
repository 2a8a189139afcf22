/*
 * Each method forwards to UrlRouter.toAppLink, so all four return the same result for the same
 * input.
 */
package com.norvaza.tlby.utils;

/**
 * 把服务端下发的链接转成 App 内链接（四个叫法同一转换）
 */
public class IntentUtils {

    public static String toLink(String url) {
        return UrlRouter.toAppLink(url);
    }

    public static String parse(String url) {
        return toLink(url);
    }

    public static String toIntentUrl(String url) {
        return toLink(url);
    }

    public static String toUrl(String url) {
        return toLink(url);
    }
}
