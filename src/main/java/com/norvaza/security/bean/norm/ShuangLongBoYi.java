/*
 * Holds six int values at StructField orders 0 to 5 and prints each unchanged through toString, in
 * index order.
 */
package com.norvaza.security.bean.norm;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class ShuangLongBoYi {
    @StructField(order = 0)
    public int nDiff;
    @StructField(order = 1)
    public int nDeaf;
    /**
     * nDiff and nDif, and likewise nDeaf and nDea, are separate fields at different orders, so any
     * edit must keep each name tied to its own index.
     */
    @StructField(order = 2)
    public int nDif;
    @StructField(order = 3)
    public int nDea;
    @StructField(order = 4)
    public int nMainForcesFund;
    @StructField(order = 5)
    public int nMarketFund;

    @Override
    public String toString() {
        return "ShuangLongBoYi{" +
                "nDiff=" + nDiff +
                ", nDeaf=" + nDeaf +
                ", nDif=" + nDif +
                ", nDea=" + nDea +
                ", nMainForcesFund=" + nMainForcesFund +
                ", nMarketFund=" + nMarketFund +
                '}';
    }
}
