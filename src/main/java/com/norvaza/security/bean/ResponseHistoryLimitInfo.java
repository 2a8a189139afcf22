/*
 * Pairs a security id with a count and a HistoryLimitInfo array; mCount carries an
 * ArrayLengthMarker naming historyLimitInfos, which ties the array length to that count.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.ArrayLengthMarker;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

/**
 * 获取历史K线涨跌停
 */
@StructClass
public class ResponseHistoryLimitInfo {

    @StructField(order = 0)
    public int mSecurityID;
    @ArrayLengthMarker(fieldName = "historyLimitInfos")
    @StructField(order = 1)
    public int mCount;
    @StructField(order = 2)
    public HistoryLimitInfo[] historyLimitInfos;
}
