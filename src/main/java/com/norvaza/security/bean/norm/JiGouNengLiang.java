/*
 * Holds two int values at StructField orders 0 and 1; toString prints nOrganBear before
 * nOrganBull, matching those indexes.
 */
package com.norvaza.security.bean.norm;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class JiGouNengLiang {
    @StructField(order = 0)
    public int nOrganBear;
    @StructField(order = 1)
    public int nOrganBull;

    @Override
    public String toString() {
        return "JiGouNengLiang{" +
                "nOrganBear=" + nOrganBear +
                ", nOrganBull=" + nOrganBull +
                '}';
    }
}
