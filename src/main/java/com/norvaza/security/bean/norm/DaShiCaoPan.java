/*
 * Holds two int values at StructField orders 0 and 1, and toString prints both as stored, with no
 * conversion or scaling.
 */
package com.norvaza.security.bean.norm;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class DaShiCaoPan {
    @StructField(order = 0)
    public int nUpLineDscp;
    @StructField(order = 1)
    public int nDownLineDscp;

    @Override
    public String toString() {
        return "DaShiCaoPan{" +
                "nUpLineDscp=" + nUpLineDscp +
                ", nDownLineDscp=" + nDownLineDscp +
                '}';
    }
}
