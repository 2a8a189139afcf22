/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as a lowercase hexadecimal string.
 */
package com.norvaza.security.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

  /**
   * 传入一个字符串，返回该字符串的md5编码
   *
   * @param str 要进行转换的字符串
   * @return md5编码后的十六进制字符串
   */
  public static String md5Hex(String str) {
    byte[] digest = null;
    try {
      MessageDigest md = MessageDigest.getInstance("md5");
      digest = md.digest(str.getBytes("utf-8"));
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    // Signum 1 reads the digest bytes as a non-negative number, so the hex output carries no minus
    // sign.
    BigInteger bigInteger = new BigInteger(1, digest);
    return bigInteger.toString(16);
  }
}
