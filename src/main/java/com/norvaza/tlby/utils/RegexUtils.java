/*
 * Validates mainland mobile numbers, treating null or empty input as invalid before the pattern
 * runs.
 */
package com.norvaza.tlby.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class RegexUtils {
    /** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }
}
