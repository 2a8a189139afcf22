/*
 * Holds three int values at StructField orders 0 to 2; with no toString of its own, it prints as
 * Object's class name and hash.
 */
package com.norvaza.security.bean.norm;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class QuShiDaYan {
    @StructField(order = 0)
    public int nMountain;
    @StructField(order = 1)
    public int nVar2;
    @StructField(order = 2)
    public int Cost60;
}
