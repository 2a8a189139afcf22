/*
 * Integer constants shared through an interface; the value of each constant is the number its name
 * ends with.
 */
package com.norvaza.tlby.market;

public interface MarketConstants {
  public static final int INT_1 = 1;
  public static final int INT_2 = 2;
  public static final int INT_3 = 3;
  public static final int INT_4 = 4;

  public static final int INT_50 = 50;
  public static final int INT_30 = 30;
  public static final int INT_200 = 200;

}
