/*
 * Holds one time-stamped record of five indicator objects: ziJinShenDu, ziJinDongLiang,
 * shuangLongBoYi, jiGouNengLiang and niuXiongTianJi. Each is created at construction so none
 * starts null, and the StructField orders 0 to 5 follow declaration order.
 */
package com.norvaza.security.norm;

import com.norvaza.security.bean.norm.JiGouNengLiang;
import com.norvaza.security.bean.norm.NiuXiongTianJi;
import com.norvaza.security.bean.norm.ShuangLongBoYi;
import com.norvaza.security.bean.norm.ZiJinDongLiang;
import com.norvaza.security.bean.norm.ZiJinShenDu;
import com.norvaza.security.struct.StructClass;
import com.norvaza.security.struct.StructField;

@StructClass
public class AllStockNorm extends NormBase{
    /**
     * Shadows the private nTime in NormBase, which is never assigned and stays 0; the getNTime
     * override returns this field instead.
     */
    @StructField(order = 0)
    public int nTime;
    @StructField(order = 1)
    public ZiJinShenDu ziJinShenDu = new ZiJinShenDu();
    @StructField(order = 2)
    public ZiJinDongLiang ziJinDongLiang = new ZiJinDongLiang();
    @StructField(order = 3)
    public ShuangLongBoYi shuangLongBoYi = new ShuangLongBoYi();
    @StructField(order = 4)
    public JiGouNengLiang jiGouNengLiang = new JiGouNengLiang();
    @StructField(order = 5)
    public NiuXiongTianJi niuXiongTianJi = new NiuXiongTianJi();

    @Override
    public int getNTime() {
        return nTime;
    }

    /**
     * Prints every indicator through its own toString.
     */
    @Override
    public String toString() {
        return "AllStockNorm{" +
                "nTime=" + nTime +
                ", ziJinShenDu=" + ziJinShenDu +
                ", ziJinDongLiang=" + ziJinDongLiang +
                ", shuangLongBoYi=" + shuangLongBoYi +
                ", jiGouNengLiang=" + jiGouNengLiang +
                ", niuXiongTianJi=" + niuXiongTianJi +
                '}';
    }
}
