/*
 * Holds four int values at StructField orders 0 to 3, set apart as two pairs by a blank line, and
 * toString prints all four unchanged in index order.
 */
package com.norvaza.security.bean.norm;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class LongFengYunTu {

    @StructField(order = 0)
    public int nWhiteDragon;
    @StructField(order = 1)
    public int nRedPhoenix;

    @StructField(order = 2)
    public int nBuyLfyt;
    @StructField(order = 3)
    public int nSaleLfyt;

    @Override
    public String toString() {
        return "LongFengYunTu{" +
                "nWhiteDragon=" + nWhiteDragon +
                ", nRedPhoenix=" + nRedPhoenix +
                ", nBuyLfyt=" + nBuyLfyt +
                ", nSaleLfyt=" + nSaleLfyt +
                '}';
    }
}
