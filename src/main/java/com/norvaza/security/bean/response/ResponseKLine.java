/*
 * K-line reply with a security ID, a record count and a Kline array; mCount is tied to mKlines by
 * the marker's field-name string, so the two must be renamed together.
 */
package com.norvaza.security.bean.response;

import com.norvaza.security.bean.Kline;
import com.norvaza.security.struct.ArrayLengthMarker;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.util.Arrays;

/**
 * K线返回实体类
 */
@StructClass
public class ResponseKLine {
  @StructField(order = 0)
  public int mSecurityID;                    // 证券代码

  @StructField(order = 1)
  @ArrayLengthMarker(fieldName = "mKlines")
  public int mCount;                         // 记录条数

  @StructField(order = 2)
  public Kline[] mKlines;

  @Override
  public String toString() {
    // The output uses the labels nSecurityID and nCount instead of the field names.
    return "ResponseKLine{" +
        ", nSecurityID=" + mSecurityID +
        ", nCount=" + mCount +
        ",\n klines=" + Arrays.toString(mKlines) +
        '}';
  }
}
