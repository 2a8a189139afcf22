/*
 * Converts the fixed-point integer fields of indicator beans into floats on a ChartItem, usually
 * by dividing by 10000, so 123456 becomes 12.3456. Some methods write straight to item setters.
 * Others fill a newly created sub-bean and attach it to the item at the end. Each method writes
 * the same item fields whether or not its source is null, so calling it again replaces earlier
 * values instead of leaving them behind. The three FundsInfo methods pass unscaled sums instead of
 * dividing.
 */
package com.norvaza.tlby.market.chart2;

import com.zalvoro.chart.bean.ChartItem;
import com.zalvoro.chart.bean.indicator.DkPointInfo;
import com.zalvoro.chart.bean.indicator.DnljInfo;
import com.zalvoro.chart.bean.indicator.FlowValue;
import com.zalvoro.chart.bean.indicator.FlowValues;
import com.zalvoro.chart.bean.indicator.FundFlowData;
import com.zalvoro.chart.bean.indicator.FundFlowValue;
import com.zalvoro.chart.bean.indicator.JgnlInfo;
import com.zalvoro.chart.bean.indicator.NxtjInfo;
import com.zalvoro.chart.bean.indicator.RetailFlowValue;
import com.norvaza.security.bean.norm.BingHuoLiangNeng;
import com.norvaza.security.bean.norm.DaShiCaoPan;
import com.norvaza.security.bean.norm.DongNengLinJie;
import com.norvaza.security.bean.norm.DuanXianXunLong;
import com.norvaza.security.bean.norm.DuoKongJunCe;
import com.norvaza.security.bean.norm.JiGouNengLiang;
import com.norvaza.security.bean.norm.NiuXiongTianJi;
import com.norvaza.security.bean.norm.QuShiChangYing;
import com.norvaza.security.bean.norm.QuShiDaYan;
import com.norvaza.security.bean.norm.ShuangLongBoYi;
import com.norvaza.security.bean.norm.ZhuLiChouMa;
import com.norvaza.security.bean.norm.ZiJinDongLiang;
import com.norvaza.security.bean.norm.ZiJinShenDu;
import com.norvaza.security.bean.vo.FundsInfo;

/**
 * 将各类指标数据换算后写入图表条目。
 * 数据为空或为 Integer.MAX_VALUE 时，对应数值大多置为 NaN。
 */
public class IndicatorMapper {

    /**
     * A null source clears the trend fields: the two line values become NaN, but qscy3d and the DK
     * dot are set to 0, not NaN.
     */
    public static void applyQuShiChangYing(ChartItem item, QuShiChangYing s) {
        if (s == null) {
            item.setQscy3d(0);
            item.setUpLine(Float.NaN);
            item.setDownLine(Float.NaN);
            DkPointInfo dkPointInfo = new DkPointInfo();
            dkPointInfo.setDkDot(0);
            item.setDKPoint(dkPointInfo);
        } else {
            // This is integer division, so the fraction is dropped: 25000 gives 2 and 9999 gives
            // 0. nDKDot is handled the same way below.
            item.setQscy3d(s.nDragonScaleLine / 10000);
            // Only nDownLine is checked for the Integer.MAX_VALUE sentinel; nUpLine is scaled as
            // it is.
            item.setUpLine(s.nUpLine / 10000.0f);
            if (s.nDownLine == Integer.MAX_VALUE) {
                item.setDownLine(Float.NaN);
            } else {
                item.setDownLine(s.nDownLine / 10000.0f);
            }
            DkPointInfo dkPointInfo = new DkPointInfo();
            dkPointInfo.setDkDot(s.nDKDot / 10000);
            item.setDKPoint(dkPointInfo);
        }
    }

    /**
     * Both lines are scaled without a sentinel check, so only a null source gives NaN.
     */
    public static void applyDaShiCaoPan(ChartItem item, DaShiCaoPan s) {
        if (s == null) {
            item.setDscpShangXian(Float.NaN);
            item.setDscpXiaXian(Float.NaN);
        } else {
            item.setDscpShangXian(s.nUpLineDscp / 10000.0f);
            item.setDscpXiaXian(s.nDownLineDscp / 10000.0f);
        }
    }

    public static void applyDuanXianXunLong(ChartItem item, DuanXianXunLong s) {
        if (s == null) {
            item.setDxxlShort(Float.NaN);
            item.setDxxlMa(Float.NaN);
        } else {
            // Each line is checked on its own, so one missing value still leaves the other line
            // drawn.
            if (s.nShortLine == Integer.MAX_VALUE) item.setDxxlShort(Float.NaN);
            else item.setDxxlShort(s.nShortLine / 10000.0f);

            if (s.nMa1Line == Integer.MAX_VALUE) item.setDxxlMa(Float.NaN);
            else item.setDxxlMa(s.nMa1Line / 10000.0f);
        }
    }

    public static void applyBingHuoLiangNeng(ChartItem item, BingHuoLiangNeng s) {
        if (s == null) {
            item.setNengLiangGuanXing(Float.NaN);
        } else {
            item.setNengLiangGuanXing(s.nEnergyInertia / 10000.0f);
        }
    }

    /**
     * Six series, each mapped on its own: Integer.MAX_VALUE in one field blanks only that series.
     */
    public static void applyZlcm(ChartItem item, ZhuLiChouMa s) {
        if (s == null) {
            item.setZlcmEarlyWarning(Float.NaN);
            item.setZlcmDynamicDown(Float.NaN);
            item.setZlcmLaunch(Float.NaN);
            item.setZlcmMainForcesGame(Float.NaN);
            item.setZlcmShortSell(Float.NaN);
            item.setZlcmMarketGame(Float.NaN);
        } else {
            if (s.nEarlyWarning == Integer.MAX_VALUE) item.setZlcmEarlyWarning(Float.NaN);
            else item.setZlcmEarlyWarning(s.nEarlyWarning / 10000.0f);

            if (s.nDynamicDown == Integer.MAX_VALUE) item.setZlcmDynamicDown(Float.NaN);
            else item.setZlcmDynamicDown(s.nDynamicDown / 10000.0f);

            if (s.nLaunch == Integer.MAX_VALUE) item.setZlcmLaunch(Float.NaN);
            else item.setZlcmLaunch(s.nLaunch / 10000.0f);

            if (s.nMainForcesGame == Integer.MAX_VALUE) item.setZlcmMainForcesGame(Float.NaN);
            else item.setZlcmMainForcesGame(s.nMainForcesGame / 10000.0f);

            if (s.nShortSell == Integer.MAX_VALUE) item.setZlcmShortSell(Float.NaN);
            else item.setZlcmShortSell(s.nShortSell / 10000.0f);

            if (s.nMarketGame == Integer.MAX_VALUE) item.setZlcmMarketGame(Float.NaN);
            else item.setZlcmMarketGame(s.nMarketGame / 10000.0f);
        }
    }

    public static void applyDuoKongJunCe(ChartItem item, DuoKongJunCe s) {
        if (s == null) {
            item.setShortMuch(Float.NaN);
            item.setShortEmpty(Float.NaN);
            item.setMiddleMuch(Float.NaN);
            item.setMiddleEmpty(Float.NaN);
        } else {
            // The names cross over: nMiddleBear goes to middleEmpty, nShortBull to shortMuch,
            // nShortBear to shortEmpty, and nMiddleBull to middleMuch.
            if (s.nMiddleBear == Integer.MAX_VALUE) item.setMiddleEmpty(Float.NaN);
            else item.setMiddleEmpty(s.nMiddleBear / 10000.0f);

            if (s.nShortBull == Integer.MAX_VALUE) item.setShortMuch(Float.NaN);
            else item.setShortMuch(s.nShortBull / 10000.0f);

            if (s.nShortBear == Integer.MAX_VALUE) item.setShortEmpty(Float.NaN);
            else item.setShortEmpty(s.nShortBear / 10000.0f);

            if (s.nMiddleBull == Integer.MAX_VALUE) item.setMiddleMuch(Float.NaN);
            else item.setMiddleMuch(s.nMiddleBull / 10000.0f);
        }
    }

    public static void applyZiJinShenDu(ChartItem item, ZiJinShenDu s) {
        // A sentinel in either ctrlDishcurve or price2 blanks the whole indicator, and controlType
        // is reset to 0.
        if (s == null || s.ctrlDishcurve == Integer.MAX_VALUE || s.price2 == Integer.MAX_VALUE) {
            item.setControlType(0);
            item.setCtrlDishcurve(Float.NaN);
            item.setPrice2(Float.NaN);
        } else {
            // controlType is chosen by integer division, so a flag counts only when its value lies
            // in 10000..19999. heightCtrlDish takes priority over balanceCtrlDish. For example,
            // height 10000 gives 0; height 0 with balance 10000 gives 1; both 0 gives 2.
            if (s.heightCtrlDish / 10000 == 1) {
                item.setControlType(0);
            } else if (s.balanceCtrlDish / 10000 == 1) {
                item.setControlType(1);
            } else {
                item.setControlType(2);
            }
            // This indicator uses a scale of 100, not 10000, so 1234 becomes 12.34.
            item.setCtrlDishcurve(s.ctrlDishcurve / 100.0f);
            item.setPrice2(s.price2 / 100.0f);
        }
    }

    public static void applyZiJinDongLiang(ChartItem item, ZiJinDongLiang s) {
        if (s == null) {
            item.setDValue(Float.NaN);
            item.setKValue(Float.NaN);
            item.setTopValue(Float.NaN);
            item.setBottomValue(Float.NaN);
            item.setHoldData(Float.NaN);
            item.setEmptyData(Float.NaN);
        } else {
            // There is no sentinel check here; any non-null source is scaled directly.
            item.setDValue(s.dVal / 10000.0f);
            item.setKValue(s.kVal / 10000.0f);
            // The larger of b1Val and defenseLine becomes the top and the other the bottom, and
            // holdData/emptyData record which case applied. For example, b1Val 50000 with
            // defenseLine 30000 gives top 5.0, bottom 3.0, hold 0 and empty 1. Equal values take
            // the else branch.
            if (s.b1Val > s.defenseLine) {
                item.setTopValue(s.b1Val / 10000.0f);
                item.setBottomValue(s.defenseLine / 10000.0f);
                item.setHoldData(0);
                item.setEmptyData(1);
            } else {
                item.setTopValue(s.defenseLine / 10000.0f);
                item.setBottomValue(s.b1Val / 10000.0f);
                item.setHoldData(1);
                item.setEmptyData(0);
            }
        }
    }

    /**
     * A new FundFlowData is attached on every call, so the null case still replaces any SLBY value
     * the item already held.
     */
    public static void applyShuangLongBoYi(ChartItem item, ShuangLongBoYi s) {
        FundFlowData flowData = new FundFlowData();
        if (s == null) {
            flowData.setDiff(Float.NaN);
            flowData.setDif(Float.NaN);
            flowData.setDeaf(Float.NaN);
            flowData.setDea(Float.NaN);
            flowData.setMainForcesFund(Float.NaN);
            flowData.setMarketFund(Float.NaN);
        } else {
            flowData.setDiff(s.nDiff / 10000.0f);
            flowData.setDif(s.nDif / 10000.0f);
            flowData.setDeaf(s.nDeaf / 10000.0f);
            flowData.setDea(s.nDea / 10000.0f);
            flowData.setMainForcesFund(s.nMainForcesFund / 10000.0f);
            flowData.setMarketFund(s.nMarketFund / 10000.0f);
        }
        item.setSLBY(flowData);
    }

    public static void applyJiGouNengLiang(ChartItem item, JiGouNengLiang s) {
        JgnlInfo jgnlInfo = new JgnlInfo();
        if (s == null) {
            jgnlInfo.setOrganBear(Float.NaN);
            jgnlInfo.setOrganBull(Float.NaN);
        } else {
            jgnlInfo.setOrganBear(s.nOrganBear / 10000.0f);
            jgnlInfo.setOrganBull(s.nOrganBull / 10000.0f);
        }
        item.setJGNL(jgnlInfo);
    }

    public static void applyNiuXiongTianJi(ChartItem item, NiuXiongTianJi s) {
        NxtjInfo nxtjInfo = new NxtjInfo();
        // Only nNXSG is tested for the sentinel; when it holds the sentinel, all five lines are
        // blanked together.
        if (s == null || s.nNXSG == Integer.MAX_VALUE) {
            nxtjInfo.setNxsg(Float.NaN);
            nxtjInfo.setNxxg(Float.NaN);
            nxtjInfo.setTjx(Float.NaN);
            nxtjInfo.setNxtx(Float.NaN);
            nxtjInfo.setNxdx(Float.NaN);
        } else {
            nxtjInfo.setNxsg(s.nNXSG / 10000.0f);
            nxtjInfo.setNxxg(s.nNXXG / 10000.0f);
            nxtjInfo.setTjx(s.nTJX / 10000.0f);
            nxtjInfo.setNxtx(s.nNXTX / 10000.0f);
            nxtjInfo.setNxdx(s.nNXDX / 10000.0f);
        }
        item.setNXTJ(nxtjInfo);
    }

    /**
     * Derives the bar and marker values from the nVol1..nVol3 levels. With a null source, barColor
     * stays at the DnljInfo default.
     */
    public static void applyDongNengLinJie(ChartItem item, DongNengLinJie s) {
        DnljInfo dnljInfo = new DnljInfo();
        if (s == null) {
            dnljInfo.setAlert(Float.NaN);
            dnljInfo.setHighest(Float.NaN);
            dnljInfo.setLow(Float.NaN);
            dnljInfo.setEnergyOfMotion(Float.NaN);
            dnljInfo.setEnergyUnderBar(Float.NaN);
            dnljInfo.setBarStart(Float.NaN);
            dnljInfo.setMarkTop(Float.NaN);
            dnljInfo.setBarEnd(Float.NaN);
            dnljInfo.setMarkBottom(Float.NaN);
        } else {
            // nAlert, nHighest and nLow act as flags: a nonzero value places a marker offset from
            // a volume level. For example, nVol2 20000 gives alert 5.0 and highest 4.0, and nVol1
            // 10000 gives low 0.95.
            if (s.nAlert == 0) dnljInfo.setAlert(Float.NaN);
            else dnljInfo.setAlert(s.nVol2 / 10000.0f + 3);

            if (s.nHighest == 0) dnljInfo.setHighest(Float.NaN);
            else dnljInfo.setHighest(s.nVol2 / 10000.0f + 2);

            if (s.nLow == 0) dnljInfo.setLow(Float.NaN);
            else dnljInfo.setLow(s.nVol1 / 10000.0f - 0.05f);

            // energyUnderBar copies energyOfMotion only while nEnergyOfMotion is below nVol3; for
            // example, 15000 against 20000 gives 1.5. Otherwise it is NaN.
            if (s.nEnergyOfMotion == Integer.MAX_VALUE) {
                dnljInfo.setEnergyUnderBar(Float.NaN);
                dnljInfo.setEnergyOfMotion(Float.NaN);
            } else {
                dnljInfo.setEnergyOfMotion(s.nEnergyOfMotion / 10000.0f);
                if (s.nEnergyOfMotion < s.nVol3) {
                    dnljInfo.setEnergyUnderBar(s.nEnergyOfMotion / 10000.0f);
                } else {
                    dnljInfo.setEnergyUnderBar(Float.NaN);
                }
            }

            // The base bar color and bounds are set first. The nT1 and nT2 checks below override
            // them, and since nT2 is tested last, it wins when both are nonzero.
            if (s.nVol1 > s.nVol2) {
                dnljInfo.setBarColor(0xFFFF4248);
            } else {
                dnljInfo.setBarColor(0xFF009AFF);
            }

            dnljInfo.setBarStart(s.nVol3 / 10000.0f);
            dnljInfo.setBarEnd(s.nVol1 / 10000.0f);

            // With either T flag set, the bar bounds swap so the bar runs from nVol1 to nVol3
            // instead of from nVol3 to nVol1.
            if (s.nT1 != 0) {
                dnljInfo.setBarColor(0xFF56DAFF);
                dnljInfo.setBarStart(s.nVol1 / 10000.0f);
                dnljInfo.setBarEnd(s.nVol3 / 10000.0f);
            }
            if (s.nT2 != 0) {
                dnljInfo.setBarColor(0xFFFFBC00);
                dnljInfo.setBarStart(s.nVol1 / 10000.0f);
                dnljInfo.setBarEnd(s.nVol3 / 10000.0f);
            }
            // Markers appear only when nVarG2 is negative and span from nVol2 up by 4; for
            // example, nVol2 20000 gives 2.0 to 6.0.
            if (s.nVarG2 < 0) {
                dnljInfo.setMarkTop(s.nVol2 / 10000.0f + 4);
                dnljInfo.setMarkBottom(s.nVol2 / 10000.0f);
            } else {
                dnljInfo.setMarkTop(Float.NaN);
                dnljInfo.setMarkBottom(Float.NaN);
            }
        }
        item.setDNLJ(dnljInfo);
    }

    /**
     * sPrev is used only to pick the color; the mountain value comes from s alone.
     */
    public static void applyQuShiDaYan(ChartItem item, QuShiDaYan s, QuShiDaYan sPrev) {
        FundFlowValue fundFlowValue = new FundFlowValue();
        if (s == null) {
            fundFlowValue.setMountain(Float.NaN);
        } else {
            fundFlowValue.setMountain(s.nMountain / 10000.0f);
            // The color depends on the sign of s and its change from sPrev. Positive and rising
            // gives 0xFFFF0060, positive and falling 0xFF00BBDD, negative and rising 0xFFFFFF00,
            // and negative and falling 0xFF00FF00. For example, 5000 after 3000 takes the first
            // case. A zero value, an unchanged value or a null sPrev sets no color, which leaves
            // the FundFlowValue default.
            if (sPrev != null) {
                if (s.nMountain > 0) {
                    if (s.nMountain > sPrev.nMountain) {
                        fundFlowValue.setColor(0xFFFF0060);
                    }
                    if (s.nMountain < sPrev.nMountain) {
                        fundFlowValue.setColor(0xFF00BBDD);
                    }
                }
                if (s.nMountain < 0) {
                    if (s.nMountain > sPrev.nMountain) {
                        fundFlowValue.setColor(0xFFFFFF00);
                    }
                    if (s.nMountain < sPrev.nMountain) {
                        fundFlowValue.setColor(0xFF00FF00);
                    }
                }
            }
        }
        item.setQSDY(fundFlowValue);
    }

    /**
     * Main flow is huge buy minus huge sell plus big buy minus big sell, summed as longs and
     * passed unscaled; for example, 500 - 200 + 300 - 100 = 500.
     */
    public static void applyMainFundsFlow(ChartItem item, FundsInfo s) {
        FlowValue flowValue = new FlowValue();
        if (s == null) {
            flowValue.setMainFunds(Float.NaN);
        } else {
            flowValue.setMainFunds(s.llHugeBuyValue - s.llHugeSellValue + s.llBigBuyValue - s.llBigSellValue);
        }
        item.setZLZJ(flowValue);
    }

    /**
     * Same net form as the main flow, but using middle and small orders in place of huge and big
     * ones.
     */
    public static void applyMidSmallFundsFlow(ChartItem item, FundsInfo s) {
        RetailFlowValue retailFlowValue = new RetailFlowValue();
        if (s == null) {
            retailFlowValue.setRetailFunds(Float.NaN);
        } else {
            retailFlowValue.setRetailFunds(s.llMiddleBuyValue - s.llMiddleSellValue + s.llSmallBuyValue - s.llSmallSellValue);
        }
        item.setSHZJ(retailFlowValue);
    }

    /**
     * Net turnover is passed through unscaled; only a null source becomes NaN.
     */
    public static void applyNetTurnover(ChartItem item, FundsInfo s) {
        FlowValues flowValues = new FlowValues();
        if (s == null) {
            flowValues.setNetTurnover(Float.NaN);
        } else {
            flowValues.setNetTurnover(s.llNetTurnover);
        }
        item.setJZJL(flowValues);
    }
}
