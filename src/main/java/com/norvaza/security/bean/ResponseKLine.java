/*
 * Holds one security's Kline array after its id and count, with mCount carrying an
 * ArrayLengthMarker naming mKlines.
 */
package com.norvaza.security.bean;

import com.norvaza.security.struct.ArrayLengthMarker;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.util.Arrays;

/**
 * K线
 */
@StructClass
public class ResponseKLine {

    @StructField(order = 0)
    public int mSecurityID;
    @ArrayLengthMarker(fieldName = "mKlines")
    @StructField(order = 1)
    public int mCount;
    @StructField(order = 2)
    public Kline[] mKlines;


    @Override
    public String toString() {
        // Puts a line break before the Kline list; the labels nSecurityID and nCount show
        // mSecurityID and mCount.
        return "ResponseKLine{" +
                ", nSecurityID=" + mSecurityID +
                ", nCount=" + mCount +
                ",\n klines=" + Arrays.toString(mKlines) +
                '}';
    }
}
