/*
 * Holds four int values at StructField orders 0 to 3 and prints them unchanged through toString,
 * in the same order as the indexes.
 */
package com.norvaza.security.bean.norm;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class QuShiChangYing {
    @StructField(order = 0)
    public int nUpLine;
    @StructField(order = 1)
    public int nDownLine;
    @StructField(order = 2)
    public int nDKDot;
    @StructField(order = 3)
    public int nDragonScaleLine;

    @Override
    public String toString() {
        return "QuShiChangYing{" +
                "nUpLine=" + nUpLine +
                ", nDownLine=" + nDownLine +
                ", nDKDot=" + nDKDot +
                ", nDragonScaleLine=" + nDragonScaleLine +
                '}';
    }
}
