/*
 * Builds the app's server addresses once, when the class is first loaded, from values stored under
 * fixed preference keys, falling back to built-in defaults when a key is absent. It then derives
 * the web page links by appending paths to the web host. Because every field is a static final
 * read at class load, a changed site choice only takes effect after the process restarts. The
 * class must not be touched before NorvazaApplication.onCreate has stored the application context.
 */
package com.norvaza.tlby;

import com.norvaza.tlby.utils.PreferenceUtils;

/**
 * 全局常量：服务器地址读取 SiteSwitchDialog 保存的站点选择（"NorvaZaPreference"）
 */
public class Constants {

    public static final String HOST_URL = PreferenceUtils.getStringWithDefault(NorvazaApplication.getAppContext(), "HOST_URL", "http://app.primary.example/app/");
    /**
     * The market address is read from the key HOST_URL1, not from a key named after the field.
     */
    public static final String MARKET_URL = PreferenceUtils.getStringWithDefault(NorvazaApplication.getAppContext(), "HOST_URL1", "http://stock.quotes.example/market/");
    public static final String VERSION_HOST_URL = PreferenceUtils.getStringWithDefault(NorvazaApplication.getAppContext(), "VERSION_HOST_URL", "http://app.release.example/app/");
    public static final String WEB_HOST_URL = PreferenceUtils.getStringWithDefault(NorvazaApplication.getAppContext(), "WEB_HOST_URL", "http://h5.primary.example/");
    public static final String SERVER_STATUS = PreferenceUtils.getStringWithDefault(NorvazaApplication.getAppContext(), "SERVER_STATUS", "2");

    public static final String PRIVACY_POLICY_URL = WEB_HOST_URL + "privacy.html";
    public static final String USER_AGREEMENT_URL = WEB_HOST_URL + "agreement.html";
    public static final String ABOUT_US_URL = WEB_HOST_URL + "about.html";
    public static final String CONTACT_US_URL = WEB_HOST_URL + "contact.html";
    public static final String POSTER_URL = WEB_HOST_URL + "poster.html";
    /**
     * These links end in ? or =, so callers append the query or stock code directly, e.g. FUND_URL
     * + "600000".
     */
    public static final String DECISION_VIDEO_URL_1 = WEB_HOST_URL + "video/record.html?";
    public static final String DECISION_VIDEO_URL_2 = WEB_HOST_URL + "video/live.html?";
    public static final String FUND_URL = WEB_HOST_URL + "stock/fund.html?stockCode=";
    public static final String FINANCE_LIST_URL = WEB_HOST_URL + "stock/finance.html?stockCode=";
    public static final String FIND_DATA_LIST_URL = WEB_HOST_URL + "stock/data.html?stockCode=";

    /**
     * Mutable and not persisted: it starts as null and holds a value only for the life of the
     * current process.
     */
    public static String selectedGroupName;
}
