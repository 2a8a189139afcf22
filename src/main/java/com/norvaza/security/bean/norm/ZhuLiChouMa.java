/*
 * Holds six int values under StructField orders 0 to 5, and toString renders them as a name=value
 * list in index order.
 */
package com.norvaza.security.bean.norm;

import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class ZhuLiChouMa {
    @StructField(order = 0)
    public int nEarlyWarning;
    @StructField(order = 1)
    public int nDynamicDown;
    @StructField(order = 2)
    public int nMainForcesGame;
    @StructField(order = 3)
    public int nMarketGame;
    @StructField(order = 4)
    public int nLaunch;
    @StructField(order = 5)
    public int nShortSell;

    @Override
    public String toString() {
        // No unit or scaling is applied, so each number in the string is the raw int that field
        // holds.
        return "ZhuLiChouMa{" +
                "nEarlyWarning=" + nEarlyWarning +
                ", nDynamicDown=" + nDynamicDown +
                ", nMainForcesGame=" + nMainForcesGame +
                ", nMarketGame=" + nMarketGame +
                ", nLaunch=" + nLaunch +
                ", nShortSell=" + nShortSell +
                '}';
    }
}
