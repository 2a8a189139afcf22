/*
 * Groups ten int values under StructField orders 0 to 9 and prints them through toString in that
 * same order.
 */
package com.norvaza.security.bean.norm;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class DongNengLinJie {
    @StructField(order = 0)
    public int nEnergyOfMotion;
    @StructField(order = 1)
    public int nVol1;
    @StructField(order = 2)
    public int nVol2;
    @StructField(order = 3)
    public int nVol3;
    @StructField(order = 4)
    public int nT1;
    @StructField(order = 5)
    public int nT2;
    @StructField(order = 6)
    public int nAlert;
    @StructField(order = 7)
    public int nHighest;
    @StructField(order = 8)
    public int nLow;
    @StructField(order = 9)
    public int nVarG2;

    @Override
    public String toString() {
        // Each value prints as the raw int it holds; nothing is scaled or checked here, so zero
        // shows as 0 and a negative value keeps its minus sign.
        return "DongNengLinJie{" +
                "nEnergyOfMotion=" + nEnergyOfMotion +
                ", nVol1=" + nVol1 +
                ", nVol2=" + nVol2 +
                ", nVol3=" + nVol3 +
                ", nT1=" + nT1 +
                ", nT2=" + nT2 +
                ", nAlert=" + nAlert +
                ", nHighest=" + nHighest +
                ", nLow=" + nLow +
                ", nVarG2=" + nVarG2 +
                '}';
    }
}
