/*
 * Flat record for one stock row: an int ID, a 24-byte name buffer, two int price fields and a long
 * turnover. Each field carries a StructField order and a StructField2 code/order pair, and both
 * order indexes run 0 to 4 in declaration order.
 */
package com.norvaza.security.bean;

import com.norvaza.security.structmap.StructField2;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.io.UnsupportedEncodingException;

@StructClass
public class ElementStockEntity {

    @StructField2(code = 1001,order = 0)
    @StructField(order = 0)                   public int mSecurityID;
    @StructField2(code = 1002,order = 1)
    @StructField(order = 1)                   public byte[] mSzSecurityName = new byte[24];
    @StructField2(code = 2004,order = 2)
    @StructField(order = 2)                   public int mLastPx;
    @StructField2(code = 2007,order = 3)
    @StructField(order = 3)                   public int mPxChgRatio;
    @StructField2(code = 2030,order = 4)
    @StructField(order = 4)                   public long mLlInstNetTurnover;

    @Override
    public String toString() {
        try {
            return "ElementStockEntity{" +
                    "mSecurityID=" + mSecurityID +
                    ", mSzSecurityName=" + new String(mSzSecurityName, "GBK").trim() +
                    ", mLastPx=" + mLastPx +
                    ", mPxChgRatio=" + mPxChgRatio +
                    ", mLlInstNetTurnover=" + mLlInstNetTurnover +
                    '}';
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
