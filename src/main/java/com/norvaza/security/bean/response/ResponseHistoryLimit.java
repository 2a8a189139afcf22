/*
 * History reply shaped like ResponseFunds: a security ID, then a count marked as the length of
 * historyLimitInfos, then the HistoryLimitEntity array.
 */
package com.norvaza.security.bean.response;

import com.norvaza.security.bean.HistoryLimitEntity;
import com.norvaza.security.struct.ArrayLengthMarker;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class ResponseHistoryLimit {
  @StructField(order = 0)
  public int mSecurityID;
  /*个股历史停复牌信息数量*/
  @StructField(order = 1)
  @ArrayLengthMarker(fieldName = "historyLimitInfos")
  public int mCount;

  @StructField(order = 2)
  public HistoryLimitEntity[] historyLimitInfos;


}
