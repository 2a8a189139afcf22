/*
 * Sends each grouped norm bean to the IndicatorMapper methods for the indicators that group holds,
 * so one call fills all of that group's chart fields on one ChartItem. The groups differ only in
 * which subset of fields they touch. Stock groups add DuoKongJunCe and DuanXianXunLong, index
 * groups add DaShiCaoPan, and the larger groups stack more indicators on top. A null group still
 * calls the same subset, which resets those fields so values from an earlier item don't remain.
 * Fields outside the subset are left as they were.
 */
package com.norvaza.tlby.market.chart2;

import com.zalvoro.chart.bean.ChartItem;
import com.norvaza.security.bean.vo.FundsInfo;
import com.norvaza.security.norm.AllIndexNorm;
import com.norvaza.security.norm.AllStockNorm;
import com.norvaza.security.norm.LoginIndexNorm;
import com.norvaza.security.norm.LoginStockNorm;
import com.norvaza.security.norm.QinStockNorm;
import com.norvaza.security.norm.XunStockNorm;

/**
 * 每个 set 方法调用 IndicatorMapper 的 apply 方法，null 时传 null。
 */
public class IndicatorSetMapper {

    /**
     * Covers QuShiChangYing, BingHuoLiangNeng, Zlcm, DuoKongJunCe and DuanXianXunLong. A null
     * member field of s is handled by the mapper the same way as a null s.
     */
    public static void applyLoginStockNorm(ChartItem item, LoginStockNorm s) {
        if (s == null) {
            IndicatorMapper.applyQuShiChangYing(item, null);
            IndicatorMapper.applyBingHuoLiangNeng(item, null);
            IndicatorMapper.applyZlcm(item, null);
            IndicatorMapper.applyDuoKongJunCe(item, null);
            IndicatorMapper.applyDuanXianXunLong(item, null);
        } else {
            IndicatorMapper.applyQuShiChangYing(item, s.quShiChangYing);
            IndicatorMapper.applyBingHuoLiangNeng(item, s.bingHuoLiangNeng);
            IndicatorMapper.applyZlcm(item, s.zhuLiChouMa);
            IndicatorMapper.applyDuoKongJunCe(item, s.duoKongJunCe);
            IndicatorMapper.applyDuanXianXunLong(item, s.duanXianXunLong);
        }
    }

    /**
     * The index form of the login set: it replaces DuoKongJunCe and DuanXianXunLong with
     * DaShiCaoPan.
     */
    public static void applyLoginIndexNorm(ChartItem item, LoginIndexNorm s) {
        if (s == null) {
            IndicatorMapper.applyQuShiChangYing(item, null);
            IndicatorMapper.applyBingHuoLiangNeng(item, null);
            IndicatorMapper.applyZlcm(item, null);
            IndicatorMapper.applyDaShiCaoPan(item, null);
        } else {
            IndicatorMapper.applyQuShiChangYing(item, s.quShiChangYing);
            IndicatorMapper.applyBingHuoLiangNeng(item, s.bingHuoLiangNeng);
            IndicatorMapper.applyZlcm(item, s.zhuLiChouMa);
            IndicatorMapper.applyDaShiCaoPan(item, s.daShiCaoPan);
        }
    }

    /**
     * The login stock set plus ZiJinShenDu and ZiJinDongLiang.
     */
    public static void applyXunStockNorm(ChartItem item, XunStockNorm s) {
        if (s == null) {
            IndicatorMapper.applyQuShiChangYing(item, null);
            IndicatorMapper.applyBingHuoLiangNeng(item, null);
            IndicatorMapper.applyZlcm(item, null);
            IndicatorMapper.applyDuoKongJunCe(item, null);
            IndicatorMapper.applyDuanXianXunLong(item, null);
            IndicatorMapper.applyZiJinShenDu(item, null);
            IndicatorMapper.applyZiJinDongLiang(item, null);
        } else {
            IndicatorMapper.applyQuShiChangYing(item, s.quShiChangYing);
            IndicatorMapper.applyBingHuoLiangNeng(item, s.bingHuoLiangNeng);
            IndicatorMapper.applyZlcm(item, s.zhuLiChouMa);
            IndicatorMapper.applyDuoKongJunCe(item, s.duoKongJunCe);
            IndicatorMapper.applyDuanXianXunLong(item, s.duanXianXunLong);
            IndicatorMapper.applyZiJinShenDu(item, s.ziJinShenDu);
            IndicatorMapper.applyZiJinDongLiang(item, s.ziJinDongLiang);
        }
    }

    /**
     * Fills only the main funds flow; applyFundsInfoExtended also covers mid/small flow and net
     * turnover.
     */
    public static void applyFundsInfo(ChartItem item, FundsInfo s) {
        if (s == null) {
            IndicatorMapper.applyMainFundsFlow(item, null);
        } else {
            IndicatorMapper.applyMainFundsFlow(item, s);
        }
    }

    /**
     * Shares only ZiJinShenDu and ZiJinDongLiang with the other stock sets, and it is the only
     * group here that maps NiuXiongTianJi. It leaves the QuShiChangYing fields untouched.
     */
    public static void applyAllStockNorm(ChartItem item, AllStockNorm s) {
        if (s == null) {
            IndicatorMapper.applyZiJinShenDu(item, null);
            IndicatorMapper.applyZiJinDongLiang(item, null);
            IndicatorMapper.applyShuangLongBoYi(item, null);
            IndicatorMapper.applyJiGouNengLiang(item, null);
            IndicatorMapper.applyNiuXiongTianJi(item, null);
        } else {
            IndicatorMapper.applyZiJinShenDu(item, s.ziJinShenDu);
            IndicatorMapper.applyZiJinDongLiang(item, s.ziJinDongLiang);
            IndicatorMapper.applyShuangLongBoYi(item, s.shuangLongBoYi);
            IndicatorMapper.applyJiGouNengLiang(item, s.jiGouNengLiang);
            IndicatorMapper.applyNiuXiongTianJi(item, s.niuXiongTianJi);
        }
    }

    /**
     * The Xun set plus ShuangLongBoYi and JiGouNengLiang, which makes it the widest group here at
     * nine indicators.
     */
    public static void applyQinStockNorm(ChartItem item, QinStockNorm s) {
        if (s == null) {
            IndicatorMapper.applyQuShiChangYing(item, null);
            IndicatorMapper.applyBingHuoLiangNeng(item, null);
            IndicatorMapper.applyZlcm(item, null);
            IndicatorMapper.applyDuoKongJunCe(item, null);
            IndicatorMapper.applyDuanXianXunLong(item, null);
            IndicatorMapper.applyZiJinShenDu(item, null);
            IndicatorMapper.applyZiJinDongLiang(item, null);
            IndicatorMapper.applyShuangLongBoYi(item, null);
            IndicatorMapper.applyJiGouNengLiang(item, null);
        } else {
            IndicatorMapper.applyQuShiChangYing(item, s.quShiChangYing);
            IndicatorMapper.applyBingHuoLiangNeng(item, s.bingHuoLiangNeng);
            IndicatorMapper.applyZlcm(item, s.zhuLiChouMa);
            IndicatorMapper.applyDuoKongJunCe(item, s.duoKongJunCe);
            IndicatorMapper.applyDuanXianXunLong(item, s.duanXianXunLong);
            IndicatorMapper.applyZiJinShenDu(item, s.ziJinShenDu);
            IndicatorMapper.applyZiJinDongLiang(item, s.ziJinDongLiang);
            IndicatorMapper.applyShuangLongBoYi(item, s.shuangLongBoYi);
            IndicatorMapper.applyJiGouNengLiang(item, s.jiGouNengLiang);
        }
    }

    /**
     * The login index set plus DongNengLinJie and QuShiDaYan. sGrowth only supplies the comparison
     * value that QuShiDaYan uses to choose a color.
     */
    public static void applyAllIndexNorm(ChartItem item, AllIndexNorm s, AllIndexNorm sGrowth) {
        if (s == null) {
            IndicatorMapper.applyQuShiChangYing(item, null);
            IndicatorMapper.applyBingHuoLiangNeng(item, null);
            IndicatorMapper.applyZlcm(item, null);
            IndicatorMapper.applyDaShiCaoPan(item, null);
            IndicatorMapper.applyDongNengLinJie(item, null);
            IndicatorMapper.applyQuShiDaYan(item, null, null);
        } else {
            IndicatorMapper.applyQuShiChangYing(item, s.quShiChangYing);
            IndicatorMapper.applyBingHuoLiangNeng(item, s.bingHuoLiangNeng);
            IndicatorMapper.applyZlcm(item, s.zhuLiChouMa);
            IndicatorMapper.applyDaShiCaoPan(item, s.daShiCaoPan);
            IndicatorMapper.applyDongNengLinJie(item, s.dongNengLinJie);
            // A null sGrowth passes null as sPrev, so the mountain value is still set but no color
            // is chosen.
            if (sGrowth == null) {
                IndicatorMapper.applyQuShiDaYan(item, s.quShiDaYan, null);
            } else {
                IndicatorMapper.applyQuShiDaYan(item, s.quShiDaYan, sGrowth.quShiDaYan);
            }
        }
    }

    /**
     * Writes three separate beans from one FundsInfo. The null path resets all three, whereas
     * applyFundsInfo resets only the main flow.
     */
    public static void applyFundsInfoExtended(ChartItem item, FundsInfo s) {
        if (s == null) {
            IndicatorMapper.applyMainFundsFlow(item, null);
            IndicatorMapper.applyMidSmallFundsFlow(item, null);
            IndicatorMapper.applyNetTurnover(item, null);
        } else {
            IndicatorMapper.applyMainFundsFlow(item, s);
            IndicatorMapper.applyMidSmallFundsFlow(item, s);
            IndicatorMapper.applyNetTurnover(item, s);
        }
    }
}
