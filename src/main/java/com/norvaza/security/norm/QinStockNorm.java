/*
 * Holds one time-stamped record of nine indicator objects, each built at construction so none
 * starts null. Orders 0 to 7 match XunStockNorm field for field, and shuangLongBoYi and
 * jiGouNengLiang follow at orders 8 and 9; both of these also appear in AllStockNorm, at orders 3
 * and 4.
 */
package com.norvaza.security.norm;

import com.norvaza.security.bean.norm.BingHuoLiangNeng;
import com.norvaza.security.bean.norm.DuanXianXunLong;
import com.norvaza.security.bean.norm.DuoKongJunCe;
import com.norvaza.security.bean.norm.JiGouNengLiang;
import com.norvaza.security.bean.norm.QuShiChangYing;
import com.norvaza.security.bean.norm.ShuangLongBoYi;
import com.norvaza.security.bean.norm.ZhuLiChouMa;
import com.norvaza.security.bean.norm.ZiJinDongLiang;
import com.norvaza.security.bean.norm.ZiJinShenDu;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class QinStockNorm extends NormBase{
    /**
     * Hides the private nTime in NormBase, which is never assigned and reads 0; the getNTime
     * override returns this field instead.
     */
    @StructField(order = 0)
    public int nTime;
    @StructField(order = 1)
    public QuShiChangYing quShiChangYing = new QuShiChangYing();
    @StructField(order = 2)
    public BingHuoLiangNeng bingHuoLiangNeng = new BingHuoLiangNeng();
    @StructField(order = 3)
    public ZhuLiChouMa zhuLiChouMa = new ZhuLiChouMa();
    @StructField(order = 4)
    public DuoKongJunCe duoKongJunCe = new DuoKongJunCe();
    @StructField(order = 5)
    public DuanXianXunLong duanXianXunLong = new DuanXianXunLong();
    @StructField(order = 6)
    public ZiJinShenDu ziJinShenDu = new ZiJinShenDu();
    @StructField(order = 7)
    public ZiJinDongLiang ziJinDongLiang = new ZiJinDongLiang();
    /**
     * Orders 8 and 9 continue the run after ziJinDongLiang at 7, keeping the values consecutive
     * and in declaration order.
     */
    @StructField(order = 8)
    public ShuangLongBoYi shuangLongBoYi = new ShuangLongBoYi();
    @StructField(order = 9)
    public JiGouNengLiang jiGouNengLiang = new JiGouNengLiang();

    @Override
    public int getNTime() {
        return nTime;
    }

    /**
     * Prints all nine indicators in the sequence of their order values.
     */
    @Override
    public String toString() {
        return "QinStockNorm{" +
                "nTime=" + nTime +
                ", quShiChangYing=" + quShiChangYing +
                ", bingHuoLiangNeng=" + bingHuoLiangNeng +
                ", zhuLiChouMa=" + zhuLiChouMa +
                ", duoKongJunCe=" + duoKongJunCe +
                ", duanXianXunLong=" + duanXianXunLong +
                ", ziJinShenDu=" + ziJinShenDu +
                ", ziJinDongLiang=" + ziJinDongLiang +
                ", shuangLongBoYi=" + shuangLongBoYi +
                ", jiGouNengLiang=" + jiGouNengLiang +
                '}';
    }
}
