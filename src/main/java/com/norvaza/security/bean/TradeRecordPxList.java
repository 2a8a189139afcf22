/*
 * Struct-mapped list of per-price trade entries. It is led by a RequestParams block, followed by
 * the totals, the start position and mNum, which ArrayLengthMarker names as the length of
 * mTradeRecordPxes.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.ArrayLengthMarker;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.util.Arrays;

// 价位成交 列表
@StructClass
public class TradeRecordPxList {
    @StructField(order = 0)
    public RequestParams mRequestParams;
    @StructField(order = 1)
    public int mTotalNum;
    @StructField(order = 2)
    public int mStart;
    @StructField(order = 3)
    @ArrayLengthMarker(fieldName = "mTradeRecordPxes")
    public int mNum;

    @StructField(order = 4)
    public TradeRecordPx[] mTradeRecordPxes;

    /**
     * Nested objects print through their own toString. A null RequestParams shows as "null", and
     * Arrays.toString also prints a null array as "null".
     */
    @Override
    public String toString() {
        return "TradeRecordPxList{" +
                "mRequestParams=" + mRequestParams +
                ", mTotalNum=" + mTotalNum +
                ", mStart=" + mStart +
                ", mNum=" + mNum +
                ", mTradeRecordPxes=" + Arrays.toString(mTradeRecordPxes) + "}";
    }
}
