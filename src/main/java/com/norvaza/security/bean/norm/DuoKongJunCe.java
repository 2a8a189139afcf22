/*
 * Holds four int values at StructField orders 0 to 3 and prints them through toString in that
 * order, each as its stored number.
 */
package com.norvaza.security.bean.norm;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class DuoKongJunCe {
    @StructField(order = 0)
    public int nShortBull;
    @StructField(order = 1)
    public int nShortBear;
    @StructField(order = 2)
    public int nMiddleBull;
    @StructField(order = 3)
    public int nMiddleBear;

    @Override
    public String toString() {
        // The printed sequence follows the order indexes, so a log line can be read straight
        // against the field layout.
        return "DuoKongJunCe{" +
                "nShortBull=" + nShortBull +
                ", nShortBear=" + nShortBear +
                ", nMiddleBull=" + nMiddleBull +
                ", nMiddleBear=" + nMiddleBear +
                '}';
    }
}
