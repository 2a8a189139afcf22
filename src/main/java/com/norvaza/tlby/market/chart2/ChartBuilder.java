/*
 * Turns a requested list of chart types into indicator series and then into drawable chart data
 * sets, and converts quote and trade records into chart beans. Building a page takes two steps.
 * First, the create, append and buildSeriesList methods produce one List<BaseIndicator> for each
 * recognised ChartType, using bar data and, for some types, per-bar norm objects read by private
 * extract helpers. Second, toChartDrawables and toSimpleChartDrawables find each list's type again
 * from the ChartIndicator annotation on its first element and pass the list to
 * IndicatorChartFactory. No state is shared; every method is static and works only on its
 * arguments.
 */
package com.norvaza.tlby.market.chart2;

import android.content.Context;

import com.zalvoro.chart.bean.DepthQuote;
import com.zalvoro.chart.bean.TradeSignal;
import com.zalvoro.chart.bean.TrendDirection;
import com.quarator.chartlib.data.ChartDataSet;
import com.stock.chart.ChartIndicator;
import com.stock.chart.IndicatorChartFactory;
import com.stock.chart.model.BaseIndicator;
import com.stock.chart.model.indicator.BasicNormInfo;
import com.norvaza.kconfig.ChartType;
import com.norvaza.security.bean.TradeRecord;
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
import com.norvaza.security.bean.vo.FiveQuoteInfo;
import com.norvaza.security.bean.vo.FundsInfo;
import com.norvaza.security.bean.vo.QuoteRecordInfo;
import com.norvaza.security.norm.AllIndexNorm;
import com.norvaza.security.norm.AllStockNorm;
import com.norvaza.security.norm.LoginIndexNorm;
import com.norvaza.security.norm.LoginStockNorm;
import com.norvaza.security.norm.NormBase;
import com.norvaza.tlby.market.indicator.StockIndicators;
import com.norvaza.tlby.utils.DateUtils;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/**
 * The class has no fields. Each public method either returns a new list or appends to the list the
 * caller passes in, so the caller owns every result and can call these methods from any order of
 * screens without setup.
 */
public class ChartBuilder {

    /**
     * Walks chartTypes in order and adds one indicator list for each type this chain recognises,
     * so the output keeps the request order. Types outside the chain, such as the funds types or
     * those handled by the append methods, add nothing, so output index i need not match
     * chartTypes[i]. A type listed twice is built twice. Each test calls equals on the constant
     * rather than on the array element, so a null element just matches nothing.
     */
    public static List<List<BaseIndicator>> createIndicatorSeries(ChartType[] chartTypes, List<BasicNormInfo> basicNormInfos, int result) {
        // Returned as a mutable list even when empty, so the append methods can add derived series
        // to it afterwards.
        List<List<BaseIndicator>> allIndicatorData = new ArrayList<>();
        // 系列数据对象.
        if (chartTypes == null || chartTypes.length == 0) {
            return allIndicatorData;
        }
        for (int i = 0; i < chartTypes.length; ++i) {
            if (ChartType.VOLUME.equals(chartTypes[i])) {
                // 成交.
                List<BaseIndicator> vols = StockIndicators.buildVolume(basicNormInfos);
                allIndicatorData.add(vols);
            } else if (ChartType.MACD.equals(chartTypes[i])) {
                // MACD.
                List<BaseIndicator> macds = StockIndicators.calcMacd(basicNormInfos, false);
                allIndicatorData.add(macds);
            } else if (ChartType.KDJ.equals(chartTypes[i])) {
                // KDJ.
                List<BaseIndicator> kdjs = StockIndicators.buildKdj(basicNormInfos);
                allIndicatorData.add(kdjs);
            } else if (ChartType.RSI.equals(chartTypes[i])) {
                // RSI.
                List<BaseIndicator> rsis = StockIndicators.buildRsi(basicNormInfos);
                allIndicatorData.add(rsis);
            } else if (ChartType.BIAS.equals(chartTypes[i])) {
                // BIAS.
                List<BaseIndicator> bias = StockIndicators.buildBias(basicNormInfos);
                allIndicatorData.add(bias);
            } else if (ChartType.ZLTJ.equals(chartTypes[i])) {
                List<BaseIndicator> zltj = StockIndicators.buildZltj(basicNormInfos);
                allIndicatorData.add(zltj);
            } else if (ChartType.LTSH.equals(chartTypes[i])) {
                List<BaseIndicator> ltsh = StockIndicators.buildLtsh(basicNormInfos);
                allIndicatorData.add(ltsh);
            } else if (ChartType.DTNL.equals(chartTypes[i])) {
                // result is used only by the DTNL builder; every other type ignores it.
                List<BaseIndicator> dtnl = StockIndicators.buildDtnl(basicNormInfos, result);
                allIndicatorData.add(dtnl);
            } else if (ChartType.HBLJK.equals(chartTypes[i])) {
                List<BaseIndicator> hbljk = StockIndicators.buildHbljk(basicNormInfos);
                allIndicatorData.add(hbljk);
            } else if (ChartType.KAL.equals(chartTypes[i])) {
                // 均线MA.
                List<BaseIndicator> mas = StockIndicators.buildKal(basicNormInfos);
                allIndicatorData.add(mas);
            } else if (ChartType.KJA.equals(chartTypes[i])) {
                List<BaseIndicator> cjjj = StockIndicators.buildKja(basicNormInfos);
                allIndicatorData.add(cjjj);
            } else if (ChartType.KDK.equals(chartTypes[i])) {
                List<BaseIndicator> dks = StockIndicators.buildKdk(basicNormInfos);
                allIndicatorData.add(dks);
            }
        }
        return allIndicatorData;
    }

    /**
     * Uses the same dispatch as createIndicatorSeries, plus three types that combine the bar data
     * with fundsInfos. fundsInfos is read only for JZJL, ZLZJ and SHZJ, so it is passed to no
     * builder when none of those types is requested. The bar-only branches are a separate copy of
     * those in createIndicatorSeries, and each copy has to be edited on its own.
     */
    public static List<List<BaseIndicator>> createIndicatorSeriesWithFunds(ChartType[] chartTypes, List<BasicNormInfo> basicNormInfos, List<FundsInfo> fundsInfos, int result) {
        List<List<BaseIndicator>> allIndicatorDatas = new ArrayList<>();
        // 系列数据对象.
        if (chartTypes == null || chartTypes.length == 0) {
            return allIndicatorDatas;
        }
        for (int i = 0; i < chartTypes.length; ++i) {
            if (ChartType.VOLUME.equals(chartTypes[i])) {
                // 成交.
                List<BaseIndicator> vols = StockIndicators.buildVolume(basicNormInfos);
                allIndicatorDatas.add(vols);
            } else if (ChartType.MACD.equals(chartTypes[i])) {
                // MACD.
                List<BaseIndicator> macds = StockIndicators.calcMacd(basicNormInfos, false);
                allIndicatorDatas.add(macds);
            } else if (ChartType.KDJ.equals(chartTypes[i])) {
                // KDJ.
                List<BaseIndicator> kdjs = StockIndicators.buildKdj(basicNormInfos);
                allIndicatorDatas.add(kdjs);
            } else if (ChartType.RSI.equals(chartTypes[i])) {
                // RSI.
                List<BaseIndicator> rsis = StockIndicators.buildRsi(basicNormInfos);
                allIndicatorDatas.add(rsis);
            } else if (ChartType.BIAS.equals(chartTypes[i])) {
                // BIAS.
                List<BaseIndicator> bias = StockIndicators.buildBias(basicNormInfos);
                allIndicatorDatas.add(bias);
            } else if (ChartType.ZLTJ.equals(chartTypes[i])) {
                List<BaseIndicator> zltj = StockIndicators.buildZltj(basicNormInfos);
                allIndicatorDatas.add(zltj);
            } else if (ChartType.LTSH.equals(chartTypes[i])) {
                List<BaseIndicator> ltsh = StockIndicators.buildLtsh(basicNormInfos);
                allIndicatorDatas.add(ltsh);
            } else if (ChartType.DTNL.equals(chartTypes[i])) {
                List<BaseIndicator> dtnl = StockIndicators.buildDtnl(basicNormInfos, result);
                allIndicatorDatas.add(dtnl);
            } else if (ChartType.HBLJK.equals(chartTypes[i])) {
                List<BaseIndicator> hbljk = StockIndicators.buildHbljk(basicNormInfos);
                allIndicatorDatas.add(hbljk);
            } else if (ChartType.KAL.equals(chartTypes[i])) {
                // 均线MA.
                List<BaseIndicator> mas = StockIndicators.buildKal(basicNormInfos);
                allIndicatorDatas.add(mas);
            } else if (ChartType.KJA.equals(chartTypes[i])) {
                List<BaseIndicator> cjjj = StockIndicators.buildKja(basicNormInfos);
                allIndicatorDatas.add(cjjj);
            } else if (ChartType.KDK.equals(chartTypes[i])) {
                List<BaseIndicator> dks = StockIndicators.buildKdk(basicNormInfos);
                allIndicatorDatas.add(dks);
            } else if (ChartType.JZJL.equals(chartTypes[i])) {
                // 净资金流
                List<BaseIndicator> jzjlrs = StockIndicators.buildJzjl(basicNormInfos, fundsInfos);
                allIndicatorDatas.add(jzjlrs);
            } else if (ChartType.ZLZJ.equals(chartTypes[i])) {
                // 主力资金
                List<BaseIndicator> zlzjs = StockIndicators.buildZlzj(basicNormInfos, fundsInfos);
                allIndicatorDatas.add(zlzjs);
            } else if (ChartType.SHZJ.equals(chartTypes[i])) {
                // 散户资金
                List<BaseIndicator> shzjs = StockIndicators.buildShzj(basicNormInfos, fundsInfos);
                allIndicatorDatas.add(shzjs);
            }
        }
        return allIndicatorDatas;
    }

    /**
     * Turns each non-empty inner series into drawable data sets for the eight types whose factory
     * methods also take originalData. Null or empty inner lists are skipped, and so are series of
     * any other type, so pageSeries can be shorter than indicatorDatas and positions shift.
     * indicatorDatas itself must be non-null because its size is read directly.
     */
    public static List<List<ChartDataSet>> toChartDrawables(Context context, List<List<BaseIndicator>> indicatorDatas,
                                                            List<BasicNormInfo> originalData) {
        List<List<ChartDataSet>> pageSeries = new ArrayList<>();
        for (int i = 0; i < indicatorDatas.size(); ++i) {
            List<ChartDataSet> oneCharts = new ArrayList<>();
            List<BaseIndicator> indicatorData = indicatorDatas.get(i);
            // Empty lists are skipped before get(0), which would otherwise throw
            // IndexOutOfBoundsException in the type lookup below.
            if (null == indicatorData || indicatorData.isEmpty()) {
                continue;
            }
            // Only the first element's class decides the type of the whole inner list, so all its
            // elements are expected to share that annotation. getChartType throws if the class
            // lacks it.
            ChartType chartType = getChartType(indicatorData.get(0).getClass());
            if (ChartType.KAL.equals(chartType)) {
                // 均线.
                oneCharts = IndicatorChartFactory.createKalCharts(context, indicatorData, originalData);
                pageSeries.add(oneCharts);
            } else if (ChartType.KDK.equals(chartType)) {
                oneCharts = IndicatorChartFactory.createKdkCharts(context, indicatorData, originalData);
                pageSeries.add(oneCharts);
            } else if (ChartType.KJA.equals(chartType)) {
                oneCharts = IndicatorChartFactory.createKjaCharts(context, indicatorData, originalData);
                pageSeries.add(oneCharts);
            } else if (ChartType.QSX.equals(chartType)) {
                // 趋势线.
                oneCharts = IndicatorChartFactory.createQsxCharts(context, indicatorData, originalData);
                pageSeries.add(oneCharts);
            } else if (ChartType.QSCY.equals(chartType)) {
                // 趋势长盈
                oneCharts = IndicatorChartFactory.createQscyCharts(context, indicatorData, originalData);
                pageSeries.add(oneCharts);
            } else if (ChartType.DSCP.equals(chartType)) {
                // 大势操盘.
                oneCharts = IndicatorChartFactory.createDscpCharts(context, indicatorData, originalData);
                pageSeries.add(oneCharts);
            } else if (ChartType.DKD.equals(chartType)) {
                // DK点.
                oneCharts = IndicatorChartFactory.createDkdCharts(context, indicatorData, originalData);
                pageSeries.add(oneCharts);
            } else if (ChartType.NXTJ.equals(chartType)) {
                // 牛熊天玑.
                oneCharts = IndicatorChartFactory.createNxtjCharts(context, indicatorData, originalData);
                pageSeries.add(oneCharts);
            }
        }
        return pageSeries;
    }

    /**
     * Runs the same classify-and-dispatch loop as toChartDrawables for the types whose factory
     * methods need no originalData. From SHZJ on, the factory calls take no Context either. The
     * two methods handle disjoint sets of types: KAL, KDK, KJA, QSX, QSCY, DSCP, DKD and NXTJ go
     * only to toChartDrawables, and everything handled here goes only here. So running both over
     * one series list splits it into two separate pages, and a type handled by neither, such as
     * MAL or MQK, is dropped by both.
     */
    public static List<List<ChartDataSet>> toSimpleChartDrawables(Context context, List<List<BaseIndicator>> indicatorDatas) {
        List<List<ChartDataSet>> pageSeries = new ArrayList<>();
        for (int i = 0; i < indicatorDatas.size(); ++i) {
            List<ChartDataSet> oneCharts = new ArrayList<>();
            List<BaseIndicator> indicatorData = indicatorDatas.get(i);
            if (null == indicatorData || indicatorData.isEmpty()) {
                continue;
            }
            // Same first-element rule as in toChartDrawables. A series whose indicator class has
            // no ChartIndicator annotation throws here instead of being skipped.
            ChartType chartType = getChartType(indicatorData.get(0).getClass());
            if (ChartType.MACD.equals(chartType)) {
                // MACD.
                oneCharts = IndicatorChartFactory.buildMacdChart(context, indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.KDJ.equals(chartType)) {
                // KDJ.
                oneCharts = IndicatorChartFactory.createKdjCharts(context, indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.RSI.equals(chartType)) {
                // RSI.
                oneCharts = IndicatorChartFactory.createRsiCharts(context, indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.BIAS.equals(chartType)) {
                // BIAS.
                oneCharts = IndicatorChartFactory.createBiasCharts(context, indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.VOLUME.equals(chartType)) {
                // 成交.
                oneCharts = IndicatorChartFactory.createVolumeCharts(context, indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.ZLTJ.equals(chartType)) {
                oneCharts = IndicatorChartFactory.createZltjCharts(context, indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.DTNL.equals(chartType)) {
                oneCharts = IndicatorChartFactory.createDtnlCharts(context, indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.HBLJK.equals(chartType)) {
                oneCharts = IndicatorChartFactory.createHbljkCharts(context, indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.LTSH.equals(chartType)) {
                oneCharts = IndicatorChartFactory.createLtshCharts(context, indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.BHLN.equals(chartType)) {
                // 冰火量能.
                oneCharts = IndicatorChartFactory.createBhlnCharts(context, indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.ZLCM.equals(chartType)) {
                // 主力筹码
                oneCharts = IndicatorChartFactory.createZlcmCharts(context, indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.DKJC.equals(chartType)) {
                // 多空决策.
                oneCharts = IndicatorChartFactory.createDkjcCharts(context, indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.DXXL.equals(chartType)) {
                // 短线寻龙.
                oneCharts = IndicatorChartFactory.createDxxlCharts(context, indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.ZLZJ.equals(chartType)) {
                // 主力资金.
                oneCharts = IndicatorChartFactory.createZlzjCharts(context, indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.JZJL.equals(chartType)) {
                // 净资金流.
                oneCharts = IndicatorChartFactory.createJzjlCharts(context, indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.SHZJ.equals(chartType)) {
                // 散户资金.
                oneCharts = IndicatorChartFactory.createShzjCharts(indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.SLBY.equals(chartType)) {
                // 双龙博弈.
                oneCharts = IndicatorChartFactory.createSlbyCharts(indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.JGNL.equals(chartType)) {
                // 机构能量.
                oneCharts = IndicatorChartFactory.createJgnlCharts(indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.ZJDL.equals(chartType)) {
                // 资金动量.
                oneCharts = IndicatorChartFactory.createZjdlCharts(indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.ZJSD.equals(chartType)) {
                // 资金深度.
                oneCharts = IndicatorChartFactory.createZjsdCharts(indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.DNLJ.equals(chartType)) {
                // 动能临界.
                oneCharts = IndicatorChartFactory.createDnljCharts(indicatorData);
                pageSeries.add(oneCharts);
            } else if (ChartType.QSDY.equals(chartType)) {
                // 趋势大研.
                oneCharts = IndicatorChartFactory.createQsdyCharts(indicatorData);
                pageSeries.add(oneCharts);
            }
        }
        return pageSeries;
    }

    /**
     * Reads the ChartIndicator annotation from the indicator class and returns its chartType.
     * Class.getAnnotation returns null when the annotation is absent, and the chartType() call
     * then throws NullPointerException, so every BaseIndicator subclass placed in a series must
     * carry the annotation.
     */
    public static ChartType getChartType(Class indicatorClass) {
        Annotation annotation = indicatorClass.getAnnotation(ChartIndicator.class);
        ChartIndicator chartIndicator = (ChartIndicator) annotation;
        return chartIndicator.chartType();
    }

    /**
     * Appends series built from per-bar norm objects to the caller's indicatorDatas, in chartTypes
     * order. The first chain reads AllStockNorm data from allStockNorms and the second reads
     * LoginStockNorm data from loginStockNorms. No type appears in both chains, so each element of
     * chartTypes adds at most one series. Unlike the create methods, there is no null or empty
     * guard: chartTypes must be non-null. Each norm list must hold elements of the type its helper
     * casts to, or the extract helpers throw ClassCastException. Called after a create method, it
     * places these series after the bar-only ones.
     */
    public static void appendDerivedSeries(ChartType[] chartTypes, List<List<BaseIndicator>> indicatorDatas,
                                           List<BasicNormInfo> basicNormInfos, List<AllStockNorm> allStockNorms,
                                           List<LoginStockNorm> loginStockNorms) {
        // Both norm lists are read only when a matching type is requested, so a list whose types
        // are not asked for is never touched.
        for (int i = 0; i < chartTypes.length; ++i) {
            if (ChartType.ZJSD.equals(chartTypes[i])) {
                // 资金深度.
                List<BaseIndicator> zjsds = StockIndicators.buildZjsd(basicNormInfos,
                        extractZiJinShenDuList(allStockNorms, true));
                indicatorDatas.add(zjsds);
            } else if (ChartType.ZJDL.equals(chartTypes[i])) {
                // 资金动量.
                List<BaseIndicator> zjdls = StockIndicators.buildZjdl(basicNormInfos,
                        extractZiJinDongLiangList(allStockNorms, true));
                indicatorDatas.add(zjdls);
            } else if (ChartType.SLBY.equals(chartTypes[i])) {
                // 双龙博弈.
                List<BaseIndicator> slbys = StockIndicators.buildSlby(basicNormInfos,
                        extractShuangLongBoYiList(allStockNorms, true));
                indicatorDatas.add(slbys);
            } else if (ChartType.JGNL.equals(chartTypes[i])) {
                // 机构能量.
                List<BaseIndicator> jgnls = StockIndicators.buildJgnl(basicNormInfos,
                        extractJiGouNengLiangList(allStockNorms, true));
                indicatorDatas.add(jgnls);
            } else if (ChartType.NXTJ.equals(chartTypes[i])) {
                // 牛熊天玑.
                List<BaseIndicator> nxtjs = StockIndicators.buildNxtj(basicNormInfos,
                        extractNiuXiongTianJiList(allStockNorms, true));
                indicatorDatas.add(nxtjs);
            }

            // This is a second if-chain, not an else-if continuation of the first. Because the
            // constants in the two chains differ, the result is the same as one long chain.
            if (ChartType.QSCY.equals(chartTypes[i])) {
                // 趋势长盈.
                List<BaseIndicator> qscys = StockIndicators.buildQscy(basicNormInfos,
                        extractQuShiChangYingList(loginStockNorms, 0));
                indicatorDatas.add(qscys);
            } else if (ChartType.DKD.equals(chartTypes[i])) {
                // DK点.
                List<BaseIndicator> dkds = StockIndicators.buildDkd(basicNormInfos,
                        extractQuShiChangYingList(loginStockNorms, 0));
                indicatorDatas.add(dkds);
            } else if (ChartType.QSX.equals(chartTypes[i])) {
                // 趋势线.
                List<BaseIndicator> qsxs = StockIndicators.buildQsx(basicNormInfos,
                        extractQuShiChangYingList(loginStockNorms, 0));
                indicatorDatas.add(qsxs);
            } else if (ChartType.BHLN.equals(chartTypes[i])) {
                // 冰火量能.
                List<BaseIndicator> bhlns = StockIndicators.buildBhln(basicNormInfos,
                        extractBingHuoLiangNengList(loginStockNorms, 1));
                indicatorDatas.add(bhlns);
            } else if (ChartType.ZLCM.equals(chartTypes[i])) {
                // 主力筹码.
                List<BaseIndicator> zlcms = StockIndicators.buildZlcm(basicNormInfos,
                        extractZhuLiChouMaList(loginStockNorms, 1));
                indicatorDatas.add(zlcms);
            } else if (ChartType.DKJC.equals(chartTypes[i])) {
                // 多空决策.
                List<BaseIndicator> dkjcs = StockIndicators.buildDkjc(basicNormInfos,
                        extractDuoKongJunCeList(loginStockNorms));
                indicatorDatas.add(dkjcs);
            } else if (ChartType.DXXL.equals(chartTypes[i])) {
                // 短线寻龙.
                List<BaseIndicator> dxxls = StockIndicators.buildDxxl(basicNormInfos,
                        extractDuanXianXunLongList(loginStockNorms));
                indicatorDatas.add(dxxls);
            }
        }
    }

    /**
     * Collects the daShiCaoPan field from each norm, in order, with one entry per norm. With
     * forAll true each element is cast to LoginIndexNorm, and with false to AllIndexNorm.
     * appendAuxSeries passes true with login-index norms and appendTrendSeries passes false with
     * all-index norms. An element of the other type throws ClassCastException.
     */
    private static List<DaShiCaoPan> extractDaShiCaoPanList(List<? extends NormBase> norms,
                                                            boolean forAll) {
        List<DaShiCaoPan> daShiCaoPanList = new ArrayList<>();
        for (int i = 0; i < norms.size(); ++i) {
            if (forAll) {
                daShiCaoPanList.add(((LoginIndexNorm)norms.get(i)).daShiCaoPan);
            } else {
                daShiCaoPanList.add(((AllIndexNorm)norms.get(i)).daShiCaoPan);
            }
        }
        return daShiCaoPanList;
    }

    /**
     * kind picks the cast: 0 for LoginStockNorm, 1 for LoginIndexNorm, 2 for AllIndexNorm, and any
     * other value falls back to LoginStockNorm. For example, appendTrendSeries passes 2 with a
     * List<AllIndexNorm>, so each element is read as AllIndexNorm. The wildcard parameter lets one
     * helper serve all three norm lists, with the cast checked at run time for each element.
     */
    private static List<QuShiChangYing> extractQuShiChangYingList(List<? extends NormBase> norms,
                                                                  int kind) {
        List<QuShiChangYing> quShiChangYingList = new ArrayList<>();
        for (int i = 0; i < norms.size(); ++i) {
            quShiChangYingList.add(kind == 0 ? ((LoginStockNorm)norms.get(i)).quShiChangYing :
                (kind == 1 ? ((LoginIndexNorm) norms.get(i)).quShiChangYing :
                    (kind == 2 ? ((AllIndexNorm) norms.get(i)).quShiChangYing :
                        ((LoginStockNorm) norms.get(i)).quShiChangYing)));
        }
        return quShiChangYingList;
    }

    /**
     * Casts each element to LoginStockNorm and collects its duanXianXunLong field, keeping the
     * norm list's length and order. Both callers pass loginStockNorms.
     */
    private static List<DuanXianXunLong> extractDuanXianXunLongList(List<? extends NormBase> norms) {
        List<DuanXianXunLong> duanXianXunLongList = new ArrayList<>();
        for (int i = 0; i < norms.size(); ++i) {
            duanXianXunLongList.add(((LoginStockNorm)norms.get(i)).duanXianXunLong);
        }
        return duanXianXunLongList;
    }

    /**
     * Works like the DuanXianXunLong helper: each element is cast to LoginStockNorm and its
     * duoKongJunCe field is added in order. Both callers pass loginStockNorms.
     */
    private static List<DuoKongJunCe> extractDuoKongJunCeList(List<? extends NormBase> norms) {
        List<DuoKongJunCe> duoKongJunCeList = new ArrayList<>();
        for (int i = 0; i < norms.size(); ++i) {
            duoKongJunCeList.add(((LoginStockNorm)norms.get(i)).duoKongJunCe);
        }
        return duoKongJunCeList;
    }

    /**
     * Both branches of the conditional read the same field, so forAll does not change the result.
     * Because norms is typed List<AllIndexNorm>, no cast is needed.
     */
    private static List<DongNengLinJie> extractDongNengLinJieList(List<AllIndexNorm> norms, boolean forAll) {
        List<DongNengLinJie> dongNengLinJieList = new ArrayList<>();
        for (int i = 0; i < norms.size(); ++i) {
            dongNengLinJieList.add(forAll ? norms.get(i).dongNengLinJie : norms.get(i).dongNengLinJie);
        }
        return dongNengLinJieList;
    }

    /**
     * As with the DongNengLinJie helper, both branches read quShiDaYan from AllIndexNorm, so the
     * flag has no effect on the list returned.
     */
    private static List<QuShiDaYan> extractQuShiDaYanList(List<AllIndexNorm> norms, boolean forAll) {
        List<QuShiDaYan> quShiDaYanList = new ArrayList<>();
        for (int i = 0; i < norms.size(); ++i) {
            quShiDaYanList.add(forAll ? norms.get(i).quShiDaYan : norms.get(i).quShiDaYan);
        }
        return quShiDaYanList;
    }

    /**
     * kind 1 reads LoginStockNorm, 2 reads LoginIndexNorm, 3 reads AllIndexNorm, and any other
     * value reads LoginStockNorm. The numbering is shifted by one from extractQuShiChangYingList,
     * so passing 0 here falls through to LoginStockNorm instead of failing.
     */
    private static List<ZhuLiChouMa> extractZhuLiChouMaList(List<? extends NormBase> norms, int kind) {
        List<ZhuLiChouMa> zhuLiChouMaList = new ArrayList<>();
        for (int i = 0; i < norms.size(); ++i) {
            zhuLiChouMaList.add(kind == 1 ?
                ((LoginStockNorm)norms.get(i)).zhuLiChouMa : (kind == 2 ?
                    ((LoginIndexNorm)norms.get(i)).zhuLiChouMa : (kind == 3 ?
                        ((AllIndexNorm)norms.get(i)).zhuLiChouMa : ((LoginStockNorm)norms.get(i)).zhuLiChouMa)));
        }
        return zhuLiChouMaList;
    }

    /**
     * Both branches cast to AllStockNorm and read niuXiongTianJi, so forAll does not affect the
     * result. Its one caller passes allStockNorms.
     */
    private static List<NiuXiongTianJi> extractNiuXiongTianJiList(List<? extends NormBase> norms, boolean forAll) {
        List<NiuXiongTianJi> niuXiongTianJiList = new ArrayList<>();
        for (int i = 0; i < norms.size(); ++i) {
            niuXiongTianJiList.add(forAll ?
                ((AllStockNorm)norms.get(i)).niuXiongTianJi : ((AllStockNorm)norms.get(i)).niuXiongTianJi);
        }
        return niuXiongTianJiList;
    }

    /**
     * With forAll true each AllStockNorm contributes its jiGouNengLiang. With false the list holds
     * one null per norm, so its length still equals norms.size(). The only caller passes true.
     */
    private static List<JiGouNengLiang> extractJiGouNengLiangList(List<? extends NormBase> norms, boolean forAll) {
        List<JiGouNengLiang> jiGouNengLiangList = new ArrayList<>();
        for (int i = 0; i < norms.size(); ++i) {
            jiGouNengLiangList.add(forAll ? ((AllStockNorm)norms.get(i)).jiGouNengLiang : null);
        }
        return jiGouNengLiangList;
    }

    /**
     * Same pattern as the JiGouNengLiang helper: AllStockNorm fields when forAll is true,
     * otherwise one null entry per norm.
     */
    private static List<ShuangLongBoYi> extractShuangLongBoYiList(List<? extends NormBase> norms, boolean forAll) {
        List<ShuangLongBoYi> shuangLongBoYiList = new ArrayList<>();
        for (int i = 0; i < norms.size(); ++i) {
            shuangLongBoYiList.add(forAll ? ((AllStockNorm)norms.get(i)).shuangLongBoYi : null);
        }
        return shuangLongBoYiList;
    }

    /**
     * Same forAll rule: true reads ziJinShenDu from each AllStockNorm, false yields a list of
     * nulls of equal length.
     */
    private static List<ZiJinShenDu> extractZiJinShenDuList(List<? extends NormBase> norms, boolean forAll) {
        List<ZiJinShenDu> ziJinShenDuList = new ArrayList<>();
        for (int i = 0; i < norms.size(); ++i) {
            ziJinShenDuList.add(forAll ? ((AllStockNorm)norms.get(i)).ziJinShenDu : null);
        }
        return ziJinShenDuList;
    }

    /**
     * Same forAll rule for ziJinDongLiang. The caller in appendDerivedSeries passes true.
     */
    private static List<ZiJinDongLiang> extractZiJinDongLiangList(List<? extends NormBase> norms, boolean forAll) {
        List<ZiJinDongLiang> ziJinDongLiangList = new ArrayList<>();
        for (int i = 0; i < norms.size(); ++i) {
            ziJinDongLiangList.add(forAll ? ((AllStockNorm)norms.get(i)).ziJinDongLiang : null);
        }
        return ziJinDongLiangList;
    }

    /**
     * Uses the same kind numbering as extractZhuLiChouMaList: 1 LoginStockNorm, 2 LoginIndexNorm,
     * 3 AllIndexNorm, otherwise LoginStockNorm. The callers pass 1, 2 or 3 to match the list they
     * hold.
     */
    private static List<BingHuoLiangNeng> extractBingHuoLiangNengList(List<? extends NormBase> norms, int kind) {
        List<BingHuoLiangNeng> bingHuoLiangNengList = new ArrayList<>();
        for (int i = 0; i < norms.size(); ++i) {
            bingHuoLiangNengList.add(kind == 1 ? ((LoginStockNorm)norms.get(i)).bingHuoLiangNeng
                : (kind == 2 ? ((LoginIndexNorm)norms.get(i)).bingHuoLiangNeng
                    : (kind == 3 ? ((AllIndexNorm)norms.get(i)).bingHuoLiangNeng
                        : ((LoginStockNorm)norms.get(i)).bingHuoLiangNeng)));
        }
        return bingHuoLiangNengList;
    }

    /**
     * Counterpart of appendDerivedSeries for AllIndexNorm lists. Every extract call here uses the
     * AllIndexNorm selector: kind 2 for QuShiChangYing, kind 3 for BingHuoLiangNeng and
     * ZhuLiChouMa, and forAll false for DaShiCaoPan. So allIndexNorms must hold only AllIndexNorm.
     * Series are appended to indicatorDatas in chartTypes order, and types not matched add
     * nothing.
     */
    public static void appendTrendSeries(ChartType[] chartTypes, List<List<BaseIndicator>> indicatorDatas,
                                         List<BasicNormInfo> basicNormInfos, List<AllIndexNorm> allIndexNorms) {
        for (int i = 0; i < chartTypes.length; ++i) {
            if (ChartType.QSCY.equals(chartTypes[i])) {
                // 趋势长盈.
                List<BaseIndicator> qscys = StockIndicators.buildQscy(basicNormInfos,
                        extractQuShiChangYingList(allIndexNorms, 2));
                indicatorDatas.add(qscys);
            } else if (ChartType.DKD.equals(chartTypes[i])) {
                // DK点.
                List<BaseIndicator> dkds = StockIndicators.buildDkd(basicNormInfos,
                        extractQuShiChangYingList(allIndexNorms, 2));
                indicatorDatas.add(dkds);
            } else if (ChartType.QSX.equals(chartTypes[i])) {
                // 趋势线.
                List<BaseIndicator> qsxs = StockIndicators.buildQsx(basicNormInfos,
                        extractQuShiChangYingList(allIndexNorms, 2));
                indicatorDatas.add(qsxs);
            } else if (ChartType.DSCP.equals(chartTypes[i])) {
                // 大势操盘.
                List<BaseIndicator> dscps = StockIndicators.buildDscp(basicNormInfos,
                        extractDaShiCaoPanList(allIndexNorms, false));
                indicatorDatas.add(dscps);
            } else if (ChartType.BHLN.equals(chartTypes[i])) {
                // 冰火量能.
                List<BaseIndicator> bhlns = StockIndicators.buildBhln(basicNormInfos,
                        extractBingHuoLiangNengList(allIndexNorms, 3));
                indicatorDatas.add(bhlns);
            } else if (ChartType.ZLCM.equals(chartTypes[i])) {
                // 主力筹码.
                List<BaseIndicator> zlcms = StockIndicators.buildZlcm(basicNormInfos,
                        extractZhuLiChouMaList(allIndexNorms, 3));
                indicatorDatas.add(zlcms);
            } else if (ChartType.DNLJ.equals(chartTypes[i])) {
                // 动能临界.
                List<BaseIndicator> dnljs = StockIndicators.buildDnlj(basicNormInfos,
                        extractDongNengLinJieList(allIndexNorms, true));
                indicatorDatas.add(dnljs);
            } else if (ChartType.QSDY.equals(chartTypes[i])) {
                // 趋势大研.
                List<BaseIndicator> qsdys = StockIndicators.buildQsdy(basicNormInfos,
                        extractQuShiDaYanList(allIndexNorms, true));
                indicatorDatas.add(qsdys);
            }
        }
    }

    /**
     * Runs the same login-stock chain as appendDerivedSeries (QSCY, DKD, QSX, BHLN, ZLCM, DKJC,
     * DXXL) with the same kind values. Unlike the append methods, it returns indicatorDatas, the
     * same list it added to, so the call can be used as an expression. chartTypes must be
     * non-null.
     */
    public static List<List<BaseIndicator>> buildSeriesList(ChartType[] chartTypes,
                                                            List<List<BaseIndicator>> indicatorDatas,
                                                            List<BasicNormInfo> basicNormInfos,
                                                            List<LoginStockNorm> loginStockNorms) {
        for (int i = 0; i < chartTypes.length; ++i) {
            if (ChartType.QSCY.equals(chartTypes[i])) {
                // 趋势长盈.
                List<BaseIndicator> qscys = StockIndicators.buildQscy(basicNormInfos,
                        extractQuShiChangYingList(loginStockNorms, 0));
                indicatorDatas.add(qscys);
            } else if (ChartType.DKD.equals(chartTypes[i])) {
                // DK点.
                List<BaseIndicator> dkds = StockIndicators.buildDkd(basicNormInfos,
                        extractQuShiChangYingList(loginStockNorms, 0));
                indicatorDatas.add(dkds);
            } else if (ChartType.QSX.equals(chartTypes[i])) {
                // 趋势线.
                List<BaseIndicator> qsxs = StockIndicators.buildQsx(basicNormInfos,
                        extractQuShiChangYingList(loginStockNorms, 0));
                indicatorDatas.add(qsxs);
            } else if (ChartType.BHLN.equals(chartTypes[i])) {
                // 冰火量能.
                List<BaseIndicator> bhlns = StockIndicators.buildBhln(basicNormInfos,
                        extractBingHuoLiangNengList(loginStockNorms, 1));
                indicatorDatas.add(bhlns);
            } else if (ChartType.ZLCM.equals(chartTypes[i])) {
                // 主力筹码.
                List<BaseIndicator> zlcms = StockIndicators.buildZlcm(basicNormInfos,
                        extractZhuLiChouMaList(loginStockNorms, 1));
                indicatorDatas.add(zlcms);
            } else if (ChartType.DKJC.equals(chartTypes[i])) {
                // 多空决策.
                List<BaseIndicator> dkjcs = StockIndicators.buildDkjc(basicNormInfos,
                        extractDuoKongJunCeList(loginStockNorms));
                indicatorDatas.add(dkjcs);
            } else if (ChartType.DXXL.equals(chartTypes[i])) {
                // 短线寻龙.
                List<BaseIndicator> dxxls = StockIndicators.buildDxxl(basicNormInfos,
                        extractDuanXianXunLongList(loginStockNorms));
                indicatorDatas.add(dxxls);
            }
        }
        return indicatorDatas;
    }

    /**
     * Counterpart for LoginIndexNorm lists. QuShiChangYing uses kind 1, BingHuoLiangNeng and
     * ZhuLiChouMa use kind 2, and DaShiCaoPan uses forAll true; each of these selects the
     * LoginIndexNorm cast. It handles DSCP but not DKJC or DXXL, whose helpers always cast to
     * LoginStockNorm.
     */
    public static void appendAuxSeries(ChartType[] chartTypes, List<List<BaseIndicator>> indicatorDatas,
                                       List<BasicNormInfo> basicNormInfos, List<LoginIndexNorm> loginIndexNorms) {
        for (int i = 0; i < chartTypes.length; ++i) {
            if (ChartType.QSCY.equals(chartTypes[i])) {
                // 趋势长盈.
                List<BaseIndicator> qscys = StockIndicators.buildQscy(basicNormInfos,
                        extractQuShiChangYingList(loginIndexNorms, 1));
                indicatorDatas.add(qscys);
            } else if (ChartType.DKD.equals(chartTypes[i])) {
                // DK点.
                List<BaseIndicator> dkds = StockIndicators.buildDkd(basicNormInfos,
                        extractQuShiChangYingList(loginIndexNorms, 1));
                indicatorDatas.add(dkds);
            } else if (ChartType.QSX.equals(chartTypes[i])) {
                // 趋势线.
                List<BaseIndicator> qsxs = StockIndicators.buildQsx(basicNormInfos,
                        extractQuShiChangYingList(loginIndexNorms, 1));
                indicatorDatas.add(qsxs);
            } else if (ChartType.BHLN.equals(chartTypes[i])) {
                // 冰火量能.
                List<BaseIndicator> bhlns = StockIndicators.buildBhln(basicNormInfos,
                        extractBingHuoLiangNengList(loginIndexNorms, 2));
                indicatorDatas.add(bhlns);
            } else if (ChartType.ZLCM.equals(chartTypes[i])) {
                // 主力筹码.
                List<BaseIndicator> zlcms = StockIndicators.buildZlcm(basicNormInfos,
                        extractZhuLiChouMaList(loginIndexNorms, 2));
                indicatorDatas.add(zlcms);
            } else if (ChartType.DSCP.equals(chartTypes[i])) {
                // 大势操盘.
                List<BaseIndicator> dscps = StockIndicators.buildDscp(basicNormInfos,
                        extractDaShiCaoPanList(loginIndexNorms, true));
                indicatorDatas.add(dscps);
            }
        }
    }

    /**
     * Copies up to five bid levels and five offer levels into the flat fields of a new DepthQuote,
     * with list index 0 filling level 1 and index 4 filling level 5. A null list counts as empty,
     * and records beyond the fifth are ignored. Levels with no record keep the values the
     * DepthQuote constructor left. fiveQuoteInfo itself must be non-null.
     */
    public static DepthQuote convertFiveQuote(FiveQuoteInfo fiveQuoteInfo) {
        DepthQuote depthQuote = new DepthQuote();
        // The size is read only when the list is non-null, so a missing bid side gives zero
        // iterations instead of an exception.
        int size = fiveQuoteInfo.mBuyQuoteRecords == null ? 0 : fiveQuoteInfo.mBuyQuoteRecords.size();
        // The clamp keeps i at 4 or below for the index chain that follows; for example, a size of
        // 7 becomes 5, and records 6 and 7 are never read.
        size = size > 5 ? 5 : size;
        for (int i = 0; i < size; ++i) {
            QuoteRecordInfo quoteRecordInfo = fiveQuoteInfo.mBuyQuoteRecords.get(i);
            if (i == 0) {
                depthQuote.buy1Price = quoteRecordInfo.mPx;
                // The volume is converted with an (int) cast; the same conversion is repeated at
                // every level on both sides.
                depthQuote.buy1Volume = (int)quoteRecordInfo.mLlVolume;
            } else if (i == 1) {
                depthQuote.buy2Price = quoteRecordInfo.mPx;
                depthQuote.buy2Volume = (int)quoteRecordInfo.mLlVolume;
            } else if (i == 2) {
                depthQuote.buy3Price = quoteRecordInfo.mPx;
                depthQuote.buy3Volume = (int)quoteRecordInfo.mLlVolume;
            } else if (i == 3) {
                depthQuote.buy4Price = quoteRecordInfo.mPx;
                depthQuote.buy4Volume = (int)quoteRecordInfo.mLlVolume;
            } else if (i == 4) {
                depthQuote.buy5Price = quoteRecordInfo.mPx;
                depthQuote.buy5Volume = (int)quoteRecordInfo.mLlVolume;
            }
        }
        // The offer side gets its own null check and clamp, so a missing offer list does not
        // affect the bids already copied.
        size = fiveQuoteInfo.mOfferQuoteRecords == null ? 0 : fiveQuoteInfo.mOfferQuoteRecords.size();
        size = size > 5 ? 5 : size;
        for (int i = 0; i < size; ++i) {
            QuoteRecordInfo quoteRecordInfo = fiveQuoteInfo.mOfferQuoteRecords.get(i);
            // The offer branches test indices from 4 down to 0, but the mapping matches the bids:
            // index i fills sell level i+1.
            if (i == 4) {
                depthQuote.sell5Price = quoteRecordInfo.mPx;
                depthQuote.sell5Volume = (int)quoteRecordInfo.mLlVolume;
            } else if (i == 3) {
                depthQuote.sell4Price = quoteRecordInfo.mPx;
                depthQuote.sell4Volume = (int)quoteRecordInfo.mLlVolume;
            } else if (i == 2) {
                depthQuote.sell3Price = quoteRecordInfo.mPx;
                depthQuote.sell3Volume = (int)quoteRecordInfo.mLlVolume;
            } else if (i == 1) {
                depthQuote.sell2Price = quoteRecordInfo.mPx;
                depthQuote.sell2Volume = (int)quoteRecordInfo.mLlVolume;
            } else if (i == 0) {
                depthQuote.sell1Price = quoteRecordInfo.mPx;
                depthQuote.sell1Volume = (int)quoteRecordInfo.mLlVolume;
            }
        }
        return depthQuote;
    }

    /**
     * Builds one TradeSignal per TradeRecord, in input order; an empty list gives an empty result
     * and tradeRecords must be non-null. The timestamp joins today's date from
     * DateUtils.currentDate() with the record's time of day, so every signal is dated today
     * whatever its source session. The price is divided by 10000 and the volume by 100.
     */
    public static List<TradeSignal> convertTradeRecords(List<TradeRecord> tradeRecords) {
        List<TradeSignal> tradeSignals = new ArrayList<>();
        for (int i = 0; i < tradeRecords.size(); ++i) {
            TradeRecord tradeRecord = tradeRecords.get(i);
            TradeSignal tradeSignal = new TradeSignal();
            // volume takes mSetSeqID as is; the record's mLlVolume goes to count further down.
            tradeSignal.volume = tradeRecord.mSetSeqID;
            // mTime / 1000 is read as an HHmmss number, and the integer division drops the last
            // three digits. For example, 93015000 gives 93015 and 143015000 gives 143015.
            String s = String.valueOf(tradeRecord.mTime / 1000);
            // A five-digit HHmmss time lacks the leading zero of the hour.
            if (s.length() == 5) {
                // 93015 becomes 093015 after the " 0" prefix, so the pattern parses it as
                // 09:30:15. The pattern also requires currentDate() to supply the date as
                // yyyyMMdd.
                tradeSignal.time = DateUtils.parse(DateUtils.currentDate() + " 0" + tradeRecord.mTime / 1000,
                    "yyyyMMdd HHmmss").getTime();
            } else {
                // A six-digit value such as 143015 needs no padding and parses as 14:30:15.
                tradeSignal.time = DateUtils.parse(DateUtils.currentDate() + " " + tradeRecord.mTime / 1000,
                    "yyyyMMdd HHmmss").getTime();
            }
            // Only a flag of exactly -1 gives DOWN; 0, 1 or any other value is treated as UP.
            if (tradeRecord.mFlag == -1) {
                tradeSignal.direction = TrendDirection.DOWN;
            } else {
                tradeSignal.direction = TrendDirection.UP;
            }
            // Division is done in float, so an mPrice of 123400 gives 12.34.
            tradeSignal.price = tradeRecord.mPrice / 10000.0F;
            // The float quotient is truncated toward zero by the int cast, so an mLlVolume of
            // 12345 gives 123, and any value under 100 gives 0.
            tradeSignal.count = (int)(tradeRecord.mLlVolume / 100.0F);
            tradeSignals.add(tradeSignal);
        }
        return tradeSignals;
    }

    /**
     * Maps a chart type to its display label. A null or unlisted type keeps the initial empty name
     * instead of throwing, because each test calls equals on the constant. It also names MAL and
     * MQK, which no series builder in this class produces.
     */
    public static String getChartName(ChartType chartType) {
        String chartName = "";
        if (ChartType.VOLUME.equals(chartType)) {
            chartName = "VOL";
        } else if (ChartType.MACD.equals(chartType)) {
            chartName = "MACD";
        } else if (ChartType.KDJ.equals(chartType)) {
            chartName = "KDJ";
        } else if (ChartType.RSI.equals(chartType)) {
            chartName = "RSI";
        } else if (ChartType.BIAS.equals(chartType)) {
            chartName = "BIAS";
        } else if (ChartType.MAL.equals(chartType)) {
            chartName = "分时线";
        } else if (ChartType.KAL.equals(chartType)) {
            chartName = "MA";
        } else if (ChartType.DSCP.equals(chartType)) {
            chartName = "大势操盘";
        } else if (ChartType.BHLN.equals(chartType)) {
            chartName = "冰火量能";
        } else if (ChartType.QSCY.equals(chartType)) {
            chartName = "趋势长盈-龙鳞判势";
        } else if (ChartType.DXXL.equals(chartType)) {
            chartName = "短线寻龙";
        } else if (ChartType.ZLCM.equals(chartType)) {
            chartName = "主力筹码";
        } else if (ChartType.ZJSD.equals(chartType)) {
            chartName = "资金深度";
        } else if (ChartType.ZJDL.equals(chartType)) {
            chartName = "资金动量";
        } else if (ChartType.DKJC.equals(chartType)) {
            chartName = "多空决策";
        } else if (ChartType.QSX.equals(chartType)) {
            chartName = "趋势线";
        } else if (ChartType.ZLZJ.equals(chartType)) {
            chartName = "主力资金";
        } else if (ChartType.SHZJ.equals(chartType)) {
            chartName = "散户资金";
        } else if (ChartType.JZJL.equals(chartType)) {
            chartName = "净资金流";
        } else if (ChartType.MQK.equals(chartType)) {
            chartName = "乾坤轨迹";
        } else if (ChartType.NXTJ.equals(chartType)) {
            chartName = "牛熊天玑";
        } else if (ChartType.SLBY.equals(chartType)) {
            chartName = "双龙博弈";
        } else if (ChartType.JGNL.equals(chartType)) {
            chartName = "机构能量";
        } else if (ChartType.DNLJ.equals(chartType)) {
            chartName = "动能临界";
        } else if (ChartType.QSDY.equals(chartType)) {
            chartName = "趋势大研";
        } else if (ChartType.DKD.equals(chartType)) {
            chartName = "DK点";
        }
        return chartName;
    }
}
