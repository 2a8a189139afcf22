/*
 * Trade record reply: total, start and count ints ahead of the TradeRecord array.
 */
package com.norvaza.security.bean.response;

import com.norvaza.security.bean.TradeRecord;
import com.norvaza.security.struct.ArrayLengthMarker;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.util.Arrays;

@StructClass
public class ResponseTradeRecord {

  @StructField(order = 0)
  public int mTotalNum;

  @StructField(order = 1)
  public int mStart;

  @StructField(order = 2)
  @ArrayLengthMarker(fieldName = "mTradeRecords")
  public int mNum;

  /**
   * The length marker is on mNum, not on mTotalNum, so this array is paired with mNum; keep the
   * marker's string in step with this field's name.
   */
  @StructField(order = 3)
  public TradeRecord [] mTradeRecords;

  @Override
  public String toString() {
    return "ResponseTradeRecord{" +
        "mTotalNum=" + mTotalNum +
        ", mStart=" + mStart +
        ", mNum=" + mNum +
        ", mTradeRecords=" + Arrays.toString(mTradeRecords) +
        '}';
  }
}
