/*
 * Holds two int values at StructField orders 0 and 1, and toString prints both as stored, with no
 * scaling.
 */
package com.norvaza.security.bean.norm;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class DuanXianXunLong {
    @StructField(order = 0)
    public int nShortLine;
    @StructField(order = 1)
    public int nMa1Line;

    @Override
    public String toString() {
        return "DuanXianXunLong{" +
                "nShortLine=" + nShortLine +
                ", nMa1Line=" + nMa1Line +
                '}';
    }
}
