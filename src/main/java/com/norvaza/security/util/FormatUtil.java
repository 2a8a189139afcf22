/*
 * Formats floats and ints into display strings; a float format that fails returns an empty string.
 */
package com.norvaza.security.util;

import java.text.DecimalFormat;

public class FormatUtil {

  public static String formatFloats(String format, float a, float b) {
    String value = "";
    try {
      // A format error or argument mismatch is swallowed here, leaving the empty string.
      value = String.format(format, a, b);
    } catch (Exception e) {
    }
    return value;
  }

  public static String formatFloat(String format, float a) {
    String value = "";
    try {
      value = String.format(format, a);
    } catch (Exception e) {
    }
    return value;
  }

  public static String formatInt(String pattern, int a) {
    // A new DecimalFormat is built on each call, e.g. pattern 000000 pads 93000 to 093000.
    DecimalFormat df = new DecimalFormat(pattern);
    return df.format(a);
  }
}
