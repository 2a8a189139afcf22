/*
 * Wraps a single int at StructField order 0 and prints it through toString in name=value form.
 */
package com.norvaza.security.bean.norm;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class BingHuoLiangNeng {
    @StructField(order = 0)
    public int nEnergyInertia;

    @Override
    public String toString() {
        return "BingHuoLiangNeng{" +
                "nEnergyInertia=" + nEnergyInertia +
                '}';
    }
}
