/*
 * Holds five int values at StructField orders 0 to 4 and prints them all unchanged through
 * toString, in index order.
 */
package com.norvaza.security.bean.norm;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class ZiJinShenDu {
    @StructField(order = 0)
    public int heightCtrlDish;
    @StructField(order = 1)
    public int balanceCtrlDish;
    @StructField(order = 2)
    public int disorderCtrlDish;
    @StructField(order = 3)
    public int ctrlDishcurve;
    @StructField(order = 4)
    public int price2;

    @Override
    public String toString() {
        // Names appear in the output exactly as spelled in the code, including the lower-case c in
        // ctrlDishcurve, so text searches on the log must use that spelling.
        return "ZiJinShenDu{" +
                "heightCtrlDish=" + heightCtrlDish +
                ", balanceCtrlDish=" + balanceCtrlDish +
                ", disorderCtrlDish=" + disorderCtrlDish +
                ", ctrlDishcurve=" + ctrlDishcurve +
                ", price2=" + price2 +
                '}';
    }
}
