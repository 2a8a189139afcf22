/*
 * Holds five int values under StructField orders 0 to 4, and toString lists all five as raw
 * numbers in that same order.
 */
package com.norvaza.security.bean.norm;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class NiuXiongTianJi {
    @StructField(order = 0)
    public int nNXDX;
    @StructField(order = 1)
    public int nNXTX;
    @StructField(order = 2)
    public int nTJX;
    @StructField(order = 3)
    public int nNXSG;
    @StructField(order = 4)
    public int nNXXG;

    @Override
    public String toString() {
        return "NiuXiongTianJi{" +
                "nNXDX=" + nNXDX +
                ", nNXTX=" + nNXTX +
                ", nTJX=" + nTJX +
                ", nNXSG=" + nNXSG +
                ", nNXXG=" + nNXXG +
                '}';
    }
}
