/*
 * Holds one time-stamped record made of six indicator objects (quShiChangYing, bingHuoLiangNeng,
 * zhuLiChouMa, daShiCaoPan, dongNengLinJie and quShiDaYan), marked with StructClass and numbered
 * StructField orders. Each indicator is built at construction, so none is null afterwards and
 * toString prints them all.
 */
package com.norvaza.security.norm;

import com.norvaza.security.bean.norm.BingHuoLiangNeng;
import com.norvaza.security.bean.norm.DaShiCaoPan;
import com.norvaza.security.bean.norm.DongNengLinJie;
import com.norvaza.security.bean.norm.QuShiChangYing;
import com.norvaza.security.bean.norm.QuShiDaYan;
import com.norvaza.security.bean.norm.ZhuLiChouMa;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class AllIndexNorm extends NormBase{
    /**
     * Hides the private nTime in NormBase; getNTime is overridden so that this field is returned,
     * not the base one, which stays 0.
     */
    @StructField(order = 0)
    public int nTime;
    /**
     * Order values run from 0 upward in declaration order, and the first five fields match
     * LoginIndexNorm.
     */
    @StructField(order = 1)
    public QuShiChangYing quShiChangYing = new QuShiChangYing();
    @StructField(order = 2)
    public BingHuoLiangNeng bingHuoLiangNeng = new BingHuoLiangNeng();
    @StructField(order = 3)
    public ZhuLiChouMa zhuLiChouMa = new ZhuLiChouMa();
    @StructField(order = 4)
    public DaShiCaoPan daShiCaoPan = new DaShiCaoPan();
    @StructField(order = 5)
    public DongNengLinJie dongNengLinJie = new DongNengLinJie();
    @StructField(order = 6)
    public QuShiDaYan quShiDaYan = new QuShiDaYan();

    @Override
    public int getNTime() {
        return nTime;
    }

    @Override
    public String toString() {
        return "AllIndexNorm{" +
                "nTime=" + nTime +
                ", quShiChangYing=" + quShiChangYing +
                ", bingHuoLiangNeng=" + bingHuoLiangNeng +
                ", zhuLiChouMa=" + zhuLiChouMa +
                ", daShiCaoPan=" + daShiCaoPan +
                ", dongNengLinJie=" + dongNengLinJie +
                ", quShiDaYan=" + quShiDaYan +
                '}';
    }
}
