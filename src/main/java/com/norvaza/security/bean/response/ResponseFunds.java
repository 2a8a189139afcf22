/*
 * Funds reply holding a security ID, a record count and an array of FundsEntity records; toString
 * prints all three.
 */
package com.norvaza.security.bean.response;

import com.norvaza.security.bean.FundsEntity;
import com.norvaza.security.struct.ArrayLengthMarker;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

import java.util.Arrays;

@StructClass
public class ResponseFunds {

    @StructField(order = 0)
    public int mSecurityID;
    /*资金信息记录数*/
    @StructField(order = 1)
    @ArrayLengthMarker(fieldName = "fundsEntities")
    public int mCount;

    /**
     * mCount above is bound to this array through the marker's fieldName string, so renaming this
     * field means updating that literal too.
     */
    @StructField(order = 2)
    public FundsEntity[] fundsEntities;

    @Override
    public String toString() {
        return "ResponseFunds{" +
                "mSecurityID=" + mSecurityID +
                ", mCount=" + mCount +
                ", fundsEntities=" + Arrays.toString(fundsEntities) +
                '}';
    }
}
