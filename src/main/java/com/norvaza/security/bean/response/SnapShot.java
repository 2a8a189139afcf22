/*
 * Market snapshot with a security ID and a time, five int prices (previous close, open, high, low,
 * last), then a trade count, volume and turnover as longs in orders 7 to 9.
 */
package com.norvaza.security.bean.response;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class SnapShot {

  @StructField(order = 0)
  public int mSecurityID;          //证券代码
  @StructField(order = 1)
  public int mTime;          //时间
  @StructField(order = 2)
  public int mPreClosePx;
  @StructField(order = 3)
  public int mOpenPx;
  @StructField(order = 4)
  public int mHighPx;
  @StructField(order = 5)
  public int mLowPx;
  @StructField(order = 6)
  public int mLastPx;
  /**
   * From here on the fields are long instead of int.
   */
  @StructField(order = 7)
  public long mLlTradeNumH;
  @StructField(order = 8)
  public long mLlVolume;
  @StructField(order = 9)
  public long mLlTurnover;

  /**
   * Lists every field for logging.
   */
  @Override
  public String toString() {
    return "SnapShot{" +
        "mSecurityID=" + mSecurityID +
        ", mTime=" + mTime +
        ", mPreClosePx=" + mPreClosePx +
        ", mOpenPx=" + mOpenPx +
        ", mHighPx=" + mHighPx +
        ", mLowPx=" + mLowPx +
        ", mLastPx=" + mLastPx +
        ", mLlTradeNumH=" + mLlTradeNumH +
        ", mLlVolume=" + mLlVolume +
        ", mLlTurnover=" + mLlTurnover +
        '}';
  }
}
