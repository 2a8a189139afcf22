/*
 * Encodes the text's UTF-8 bytes as single-line Base64; a null argument throws.
 */
package com.norvaza.tlby.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 提交前对手机号、密码编码（Base64，服务端可还原）
 */
public class CryptoUtils {

    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
