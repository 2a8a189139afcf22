/*
 * Holds four int values at StructField orders 0 to 3, named in lower camel case unlike the
 * n-prefixed sibling classes, and toString prints them raw in that order.
 */
package com.norvaza.security.bean.norm;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class ZiJinDongLiang {
    @StructField(order = 0)
    public int defenseLine;
    @StructField(order = 1)
    public int b1Val;
    @StructField(order = 2)
    public int kVal;
    @StructField(order = 3)
    public int dVal;

    @Override
    public String toString() {
        return "ZiJinDongLiang{" +
                "defenseLine=" + defenseLine +
                ", b1Val=" + b1Val +
                ", kVal=" + kVal +
                ", dVal=" + dVal +
                '}';
    }
}
