/*
 * Struct-mapped page of trade records. The totals and start position come first, then mNum, which
 * ArrayLengthMarker ties to mTradeRecords as that array's element count.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.ArrayLengthMarker;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.util.Arrays;

/**
 * // 成交记录列表
 */
@StructClass
public class TradeRecordList {
    @StructField(order = 0)
    public int mTotalNum;
    @StructField(order = 1)
    public int mStart;
    @StructField(order = 2)
    @ArrayLengthMarker(fieldName = "mTradeRecords")
    public int mNum;

    @StructField(order = 3)
    public TradeRecord[] mTradeRecords;

    /**
     * Prints the array with Arrays.toString, which gives "null" if the array was never set, and
     * ends the text with a newline.
     */
    @Override
    public String toString() {
        return "TradeRecordList{" +
                ", mTotalNum=" + mTotalNum +
                ", mStart=" + mStart +
                ", mNum=" + mNum +
                ", mTradeRecords=" + Arrays.toString(mTradeRecords) +
                "}\n";
    }
}
