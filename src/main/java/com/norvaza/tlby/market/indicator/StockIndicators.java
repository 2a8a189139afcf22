package com.norvaza.tlby.market.indicator;

import static com.norvaza.tlby.market.indicator.TechnicalIndicators.abs;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.and;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.ema;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.exponentialSmoothingDouble;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.greaterOrEqual;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.greaterThan;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.highest;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.iif;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.lessOrEqual;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.lessThan;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.lowest;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.maxValue;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.sma;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.sum;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.valueBarsAgo;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.weightedSmooth;
import static com.norvaza.tlby.market.indicator.TechnicalIndicators.wma;

import android.util.Log;

import com.stock.chart.model.BaseIndicator;
import com.stock.chart.model.Trend;
import com.stock.chart.model.indicator.BasicNormInfo;
import com.stock.chart.model.indicator.BiasIndicator;
import com.stock.chart.model.indicator.BullBearOracle;
import com.stock.chart.model.indicator.BullEnergy;
import com.stock.chart.model.indicator.CapitalDepth;
import com.stock.chart.model.indicator.CapitalMomentum;
import com.stock.chart.model.indicator.DkPoint;
import com.stock.chart.model.indicator.DoubleDragonGame;
import com.stock.chart.model.indicator.IceFireVolume;
import com.stock.chart.model.indicator.InstitutionEnergy;
import com.stock.chart.model.indicator.KdjIndicator;
import com.stock.chart.model.indicator.LongShortBoundary;
import com.stock.chart.model.indicator.LongShortDecision;
import com.stock.chart.model.indicator.MacdIndicator;
import com.stock.chart.model.indicator.MainChipsControl;
import com.stock.chart.model.indicator.MainForceCapital;
import com.stock.chart.model.indicator.MainForceLatent;
import com.stock.chart.model.indicator.MinuteLine;
import com.stock.chart.model.indicator.MinuteQiankun;
import com.stock.chart.model.indicator.MomentumBoundary;
import com.stock.chart.model.indicator.MovingAverage;
import com.stock.chart.model.indicator.NetCashFlow;
import com.stock.chart.model.indicator.RedJewelMonitor;
import com.stock.chart.model.indicator.RetailCapital;
import com.stock.chart.model.indicator.RsiIndicator;
import com.stock.chart.model.indicator.ShortCloudMap;
import com.stock.chart.model.indicator.ShortDragonTrace;
import com.stock.chart.model.indicator.TradingLine;
import com.stock.chart.model.indicator.TrendLine;
import com.stock.chart.model.indicator.TrendMaster;
import com.stock.chart.model.indicator.TrendProfit;
import com.stock.chart.model.indicator.TrendResearch;
import com.stock.chart.model.indicator.VolumeIndicator;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.bean.Kline;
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
import com.norvaza.tlby.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stateless holder of static conversion and indicator methods; nothing here is cached between
 * calls, so each call recomputes its series from the list it is given.
 */
public class StockIndicators {

    /**
     * K线数据转为计算集合
     */
    public static List<BasicNormInfo> toBars(List<Kline> klines) {
        // Builds one BasicNormInfo per Kline in input order; a null or empty input gives a new
        // empty list rather than null, so callers can iterate the result without a check.
        List<BasicNormInfo> list = new ArrayList<>();
        if (klines == null || klines.isEmpty()) {
            return list;
        }
        BasicNormInfo barItem;
        Kline kline;
        for (int i = 0; i < klines.size(); i++) {
            kline = klines.get(i);
            barItem = new BasicNormInfo();
            // The name is the raw mTime written as a decimal string with no date formatting;
            // toBarsWithDate is the variant that turns it into a formatted date.
            barItem.name = String.valueOf(kline.mTime);
            barItem.highPx = (float) kline.mHighPx / 10000f;
            barItem.lowPx = (float) kline.mLowPx / 10000f;
            barItem.openPx = (float) kline.mOpenPx / 10000f;
            barItem.closePx = (float) kline.mLastPx / 10000f;
            // Two fields come from mLlVolume with different divisors: volume is divided by 100 and
            // businessAmount by 10000, while prices are divided by 10000 as floats.
            barItem.volume = kline.mLlVolume / 100;
            barItem.preClosePx = (float) kline.mPreClosePx / 10000f;
            barItem.businessAmount = kline.mLlVolume / 10000;
            barItem.businessBalance = kline.mLlValue / 100;
            // Example: mLastPx 105000 and mPreClosePx 100000 give close 10.5 and preClose 10.0, so
            // priceChange is 0.5 and priceChangeRate is 0.05, a fraction rather than a percent.
            barItem.priceChange = ((float) kline.mLastPx / 10000f) - barItem.preClosePx;
            // A zero previous close would make the rate divide by zero and give Infinity or NaN,
            // so the rate is forced to 0 instead.
            if (barItem.preClosePx == 0) {
                barItem.priceChangeRate = 0f;
            } else {
                barItem.priceChangeRate = (((float) kline.mLastPx / 10000f) - barItem.preClosePx) / barItem.preClosePx;
            }

            list.add(barItem);
        }
        return list;
    }

    /**
     * @Desc 历史行情, 日期格式由外部传入
     */
    public static List<BasicNormInfo> toBarsWithDate(List<Kline> klines, String format) {
        // Same field scaling as toBars; only the name differs, being the bar time rendered with
        // the caller's date pattern.
        List<BasicNormInfo> list = new ArrayList<>();
        if (klines == null || klines.isEmpty()) {
            return list;
        }
        BasicNormInfo barItem;
        Kline kline;
        for (int i = 0; i < klines.size(); i++) {
            kline = klines.get(i);
            barItem = new BasicNormInfo();
            // mTime is taken as seconds and multiplied by 1000 for milliseconds; the cast to long
            // comes before the multiplication so the product cannot overflow int.
            String date = DateUtils.formatTimestamp(((long) kline.mTime) * 1000);
            // Round trip: the timestamp is formatted as PATTERN_DATE_TIME, parsed back with the
            // same pattern, then reformatted with the caller's format, so format decides how the
            // chart labels read.
            barItem.name = DateUtils.formatDate(DateUtils.parseDate(date, DateUtils.PATTERN_DATE_TIME), format);
            barItem.highPx = (float) kline.mHighPx / 10000f;
            barItem.lowPx = (float) kline.mLowPx / 10000f;
            barItem.openPx = (float) kline.mOpenPx / 10000f;
            barItem.closePx = (float) kline.mLastPx / 10000f;
            barItem.volume = kline.mLlVolume / 100;
            barItem.preClosePx = (float) kline.mPreClosePx / 10000f;
            barItem.businessAmount = kline.mLlVolume / 10000;
            barItem.businessBalance = kline.mLlValue / 100;
            barItem.priceChange = ((float) kline.mLastPx / 10000f) - barItem.preClosePx;
            if (barItem.preClosePx == 0) {
                barItem.priceChangeRate = 0f;
            } else {
                barItem.priceChangeRate = (((float) kline.mLastPx / 10000f) - barItem.preClosePx) / barItem.preClosePx;
            }
            list.add(barItem);
        }
        return list;
    }

    /**
     * 均线 MA5/MA10/MA20/MA30/MA60/MA120
     */
    public static List<BaseIndicator> buildKal(List<BasicNormInfo> bars) {
        // Keeps six independent running sums of close, one per window (5, 10, 20, 30, 60, 120).
        // Each step adds the new close and, once the window is full, subtracts the close that just
        // left it, so each average costs constant time per bar. Bars before a window fills get NaN
        // so the chart draws nothing there. The 30-bar average goes into value1 and the 120-bar
        // average into value2 instead of named fields.
        List<BaseIndicator> list = new ArrayList<>();
        if (bars == null || bars.isEmpty()) {
            return list;
        }

        MovingAverage indicator;
        BasicNormInfo bar;

        // All six sums start at zero and are only ever changed inside the loop, so they must be
        // reset by a new call rather than reused across lists.
        float totalChange1 = 0.0f;
        float totalChange2 = 0.0f;
        float totalChange3 = 0.0f;
        float totalChange4 = 0.0f;
        float totalChange5 = 0.0f;
        float totalChange6 = 0.0f;

        for (int i = 0; i < bars.size(); i++) {
            bar = bars.get(i);
            indicator = new MovingAverage();
            indicator.name = bar.name;
            totalChange1 = totalChange1 + bar.closePx;
            totalChange2 = totalChange2 + bar.closePx;
            totalChange3 = totalChange3 + bar.closePx;
            totalChange4 = totalChange4 + bar.closePx;
            totalChange5 = totalChange5 + bar.closePx;
            totalChange6 = totalChange6 + bar.closePx;
            //MA5
            if (i >= 5) {
                // From i = 5 the sum already holds six closes after the add above, so the close at
                // i - 5 is removed. Example with closes 1..6: at i = 5 the sum is 21, minus 1
                // gives 20, and 20 / 5 = 4, the mean of 2..6.
                totalChange1 = totalChange1 - bars.get(i - 5).closePx;
                indicator.ma5 = totalChange1 / 5f;
            } else if (i == 4) {
                // At i = 4 exactly five closes have been added, so nothing is subtracted; with
                // closes 1..5 the sum is 15 and the average 3.
                indicator.ma5 = totalChange1 / 5f;
            } else {
                // Fewer than five bars exist, so the average is undefined and NaN is stored; the
                // same pattern repeats for every longer window below.
                indicator.ma5 = Float.NaN;
            }
            //MA10
            if (i >= 10) {
                totalChange2 = totalChange2 - bars.get(i - 10).closePx;
                indicator.ma10 = totalChange2 / 10f;
            } else if (i == 9) {
                indicator.ma10 = totalChange2 / 10f;
            } else {
                indicator.ma10 = Float.NaN;
            }
            //MA20
            if (i >= 20) {
                totalChange3 = totalChange3 - bars.get(i - 20).closePx;
                indicator.ma20 = totalChange3 / 20f;
            } else if (i == 19) {
                indicator.ma20 = totalChange3 / 20f;
            } else {
                indicator.ma20 = Float.NaN;
            }
            //MA30
            if (i >= 30) {
                totalChange4 = totalChange4 - bars.get(i - 30).closePx;
                // The 30-bar average is stored in value1 rather than a dedicated field, so chart
                // code must read value1 for this line.
                indicator.value1 = totalChange4 / 30f;
            } else if (i == 29) {
                indicator.value1 = totalChange4 / 30f;
            } else {
                indicator.value1 = Float.NaN;
            }
            //MA60
            if (i >= 60) {
                totalChange5 = totalChange5 - bars.get(i - 60).closePx;
                indicator.ma60 = totalChange5 / 60f;
            } else if (i == 59) {
                indicator.ma60 = totalChange5 / 60f;
            } else {
                indicator.ma60 = Float.NaN;
            }
            //MA120
            if (i >= 120) {
                totalChange6 = totalChange6 - bars.get(i - 120).closePx;
                // The 120-bar average is stored in value2; with fewer than 120 bars every entry
                // stays NaN.
                indicator.value2 = totalChange6 / 120f;
            } else if (i == 119) {
                indicator.value2 = totalChange6 / 120f;
            } else {
                indicator.value2 = Float.NaN;
            }

            list.add(indicator);
        }

        return list;
    }


    /**
     * 柱形图
     */
    public static List<BaseIndicator> buildVolume(List<BasicNormInfo> bars) {
        // Classifies each bar by comparing its own close with its own open, not with the previous
        // bar, so a gap up that closes below its open still counts as DOWN.
        List<BaseIndicator> list = new ArrayList<>();
        if (bars == null || bars.isEmpty()) {
            return list;
        }

        VolumeIndicator indicator;
        BasicNormInfo bar;
        for (int i = 0; i < bars.size(); i++) {
            bar = bars.get(i);
            indicator = new VolumeIndicator();
            indicator.name = bar.name;
            indicator.volume = bar.volume;
            // Close equal to open falls through both tests and becomes FLAT.
            if (bar.closePx > bar.openPx) {
                indicator.direction = Trend.UP;
            } else if (bar.openPx > bar.closePx) {
                indicator.direction = Trend.DOWN;
            } else {
                indicator.direction = Trend.FLAT;
            }
            list.add(indicator);
        }

        return list;
    }

    /**
     * MACD
     */
    public static List<BaseIndicator> calcMacd(List<BasicNormInfo> bars, boolean isFormat) {
        // Runs two exponential averages of close with weights 2/13 and 2/27, takes their
        // difference as DIF, smooths DIF into DEA with weight 2/10, and reports MACD as twice
        // their gap. All state lives in three local floats updated in bar order, so the list must
        // be sorted oldest first.
        List<BaseIndicator> list = new ArrayList<>();
        if (bars == null || bars.isEmpty()) {
            return list;
        }

        MacdIndicator indicator;
        BasicNormInfo bar;

        float changeA = 0.0f;
        float changeB = 0.0f;
        float changeC = 0.0f;

        for (int i = 0; i < bars.size(); i++) {
            bar = bars.get(i);
            indicator = new MacdIndicator();
            if (isFormat) {
                // When isFormat is true each bar name must parse with PATTERN_DATE_TIME, and the
                // output keeps only the PATTERN_TIME part; otherwise the bar name is copied
                // unchanged.
                Date day = DateUtils.parseDate(bar.name, DateUtils.PATTERN_DATE_TIME);
                indicator.name = DateUtils.formatDate(day, DateUtils.PATTERN_TIME);
            } else {
                indicator.name = bar.name;
            }
            float close = bar.closePx;// 此时的收盘价
            // Seeding both averages with the first close, rather than with zero, means they start
            // on the price and DIF starts at exactly 0.
            if (i == 0) {
                // 第一根k线，EMA12和EMA26用此日收盘价初始化
                changeA = close;
                changeB = changeA;
            } else {
                // "(12-1) / (12+1)" = 0.84615...
                // 2 / (12+1) = 0.153846...
                changeA = (11 * changeA / 13) + (2 * close / 13);

                // "(26-1) / (26+1)" = 0.925925...
                // 2 / (26+1) = 0.0740740...
                changeB = (25 * changeB / 27) + (2 * close / 27);
            }
            // On the first bar both averages equal close, so DIF is 0; the DEA state starts at 0
            // and is not seeded, so the next line gives DEA = 0 on that bar too.
            float DIF = changeA - changeB;
            //DEA 为 DIF 的 EMA9
            changeC = ((8 * changeC) / 10f) + ((2 * DIF) / 10f);
            // DEA used 8/10 of its old value plus 2/10 of DIF, the 2/(9+1) weight of a 9-period
            // average. Example: close 10 on bar 0 gives DIF 0, DEA 0, MACD 0; if bar 1 closes at
            // 10.13, EMA12 is 10.02 and EMA26 about 10.0096, so DIF is about 0.0104, DEA about
            // 0.0021 and MACD about 0.0166.
            float MACD = 2 * (DIF - changeC);
            indicator.dif = DIF;
            indicator.dea = changeC;
            indicator.macd = MACD;
            list.add(indicator);
        }

        return list;
    }

    /**
     * KDJ 随机指标
     */
    public static List<BaseIndicator> buildKdj(List<BasicNormInfo> bars) {
        // For each bar, scans up to nine bars ending at i for the highest high and lowest low,
        // turns the close's position in that range into RSV, and smooths RSV into K and K into D
        // with 1/3 weights. J is 3K - 2D. K and D carry across iterations, so bar order matters.
        List<BaseIndicator> list = new ArrayList<>();
        if (bars == null || bars.isEmpty()) {
            return list;
        }

        float KValue = 0f;
        float DValue = 0f;

        for (int i = 0; i < bars.size(); i++) {
            float lowPx;
            float highPx;
            BasicNormInfo bar = bars.get(i);
            float close = bar.closePx;

            KdjIndicator indicator = new KdjIndicator();
            indicator.name = bar.name;

            // timeP is the count of earlier bars in the window; the window is clamped at index 0,
            // so the first eight bars use shorter windows instead of being skipped.
            int timeP = 9 - 1;
            int startIndex = i - timeP;
            if (startIndex < 0) {
                startIndex = 0;
            }
            highPx = Float.MIN_VALUE;
            lowPx = Float.MAX_VALUE;
            for (int j = startIndex; j <= i; j++) {
                highPx = Math.max(highPx, bars.get(j).highPx);
                lowPx = Math.min(lowPx, bars.get(j).lowPx);
            }
            // A window whose high equals its low gives RSV 0 instead of dividing by zero. Example:
            // low 9, high 11, close 10.5 gives 100 * 1.5 / 2 = 75.
            float rsv = highPx == lowPx ? 0f : 100f * (close - lowPx) / (highPx - lowPx);

            // The first bar seeds K and D with its own RSV, so both start at the same value and J
            // equals K there.
            if (i == 0) {
                KValue = rsv;
                DValue = KValue;
            } else {
                // Example: with previous K and D at 75 and a new RSV of 60, K = (60 + 150) / 3 =
                // 70 and D = (70 + 150) / 3 ≈ 73.33, giving J = 210 - 146.67 ≈ 63.33.
                KValue = (rsv + 2 * KValue) / 3f;
                DValue = (KValue + 2 * DValue) / 3f;
            }

            // value1, value2 and value3 carry K, D and J; chart code depends on that order.
            indicator.value1 = KValue;
            indicator.value2 = DValue;
            indicator.value3 = 3 * KValue - 2 * DValue;

            list.add(indicator);
        }

        return list;
    }

    /**
     * RSI 价格强弱指数
     */
    public static List<BaseIndicator> buildRsi(List<BasicNormInfo> bars) {
        // Computes three RSI lines with periods 6, 12 and 24 using recursive smoothing: each
        // period keeps a mean of up-moves and a mean of absolute moves, and RSI is 100 times their
        // ratio. The first bar has no previous close, so all three values are 0 there.
        List<BaseIndicator> list = new ArrayList<>();
        if (bars == null || bars.isEmpty()) {
            return list;
        }

        // The means persist across iterations; each pair holds the smoothed gain and the smoothed
        // absolute change for one period.
        float zhangMean5 = 0.0f;
        float daiMean5 = 0.0f;

        float zhangMean11 = 0.0f;
        float daiMean11 = 0.0f;

        float zhangMean23 = 0.0f;
        float daiMean23 = 0.0f;

        for (int i = 0; i < bars.size(); i++) {
            float zhang = 0.0f;
            float dai = 0.0f;
            float result1;
            float result2;
            float result3;
            BasicNormInfo bar = bars.get(i);
            float close = bar.closePx;
            if (i == 0) {
                //6日 的 SMA RSI
                zhangMean5 = 0;
                daiMean5 = 0;
                //12 日 的 SMA RSI
                zhangMean11 = 0;
                daiMean11 = 0;
                //24日 的 SMA RSI
                zhangMean23 = 0;
                daiMean23 = 0;
                result1 = 0f;
                result2 = 0f;
                result3 = 0f;
            } else {
                float price = bars.get(i - 1).closePx;
                // zhang is only the upward part of the move while dai is its absolute size, so the
                // ratio compares gains to all movement and stays between 0 and 100. Example from
                // zero means: a move 10 to 10.6 gives both 6-period means 0.1 and RSI6 100; a next
                // move to 10.3 gives gain mean 0.0833 and absolute mean 0.1333, so RSI6 = 62.5.
                zhang = Math.max(0, close - price);
                dai = Math.abs(close - price);

                // MAX(zhang,0) 5 / 6
                zhangMean5 = (5 * zhangMean5 + zhang) / 6f;
                // ABS(zhang) 5 / 6
                daiMean5 = (5 * daiMean5 + dai) / 6f;

                // MAX(zhang,0) 11 / 12
                zhangMean11 = (11 * zhangMean11 + zhang) / 12f;
                // ABS(zhang) 11 / 12
                daiMean11 = (11 * daiMean11 + dai) / 12f;

                // MAX(zhang,0) 23 / 24
                zhangMean23 = (zhang + 23 * zhangMean23) / 24f;
                // ABS(zhang) 23 / 24
                daiMean23 = (dai + 23 * daiMean23) / 24f;

                //RSI6 日
                result1 = zhangMean5 / daiMean5 * 100f;
                //RSI12 日
                result2 = zhangMean11 / daiMean11 * 100f;
                //RSI24 日
                result3 = 100f * (zhangMean23 / daiMean23);
            }

            // Constructor arguments are the name followed by RSI6, RSI12 and RSI24 in that order.
            RsiIndicator indicator = new RsiIndicator(bar.name, result1, result2, result3);
            list.add(indicator);
        }

        return list;
    }

    /**
     * BIAS 乖离率
     */
    public static List<BaseIndicator> buildBias(List<BasicNormInfo> bars) {
        // Gives the percentage gap between close and its 6, 12 and 24 bar moving averages, stored
        // in value1..value3. Each average comes from a running sum; before a window is full the
        // mean of all closes so far is used instead of NaN.
        List<BaseIndicator> list = new ArrayList<>();
        if (bars == null || bars.isEmpty()) {
            return list;
        }

        // One running sum per window; each receives every close and drops the close that leaves
        // its window once that window is full.
        float totalChange1 = 0.0f;
        float totalChange2 = 0.0f;
        float totalChange3 = 0.0f;

        for (int i = 0; i < bars.size(); i++) {
            BasicNormInfo bar = bars.get(i);
            BiasIndicator indicator = new BiasIndicator();
            indicator.name = bar.name;
            float close = bar.closePx;

            totalChange1 += close;
            totalChange2 += close;
            totalChange3 += close;

            if (i >= 6) {
                // After adding close at i >= 6 the sum holds seven closes, so the close at i - 6
                // is removed to keep bars i - 5 .. i.
                totalChange1 = totalChange1 - bars.get(i - 6).closePx;
                float ma6 = totalChange1 / 6f;
                // BIAS1 = 100 * (close - MA6) / MA6。
                indicator.value1 = ((close - ma6) / ma6 * 100);
            } else {
                // Warm-up uses an expanding mean over i + 1 closes, so the first bar's mean equals
                // its close and every BIAS starts at 0. Example at i = 1 with closes 10 and 11:
                // mean 10.5, BIAS = (11 - 10.5) / 10.5 * 100 ≈ 4.76.
                float ma = totalChange1 / (i + 1f);
                indicator.value1 = ((close - ma) / ma * 100);
            }
            if (i >= 12) {
                totalChange2 = totalChange2 - bars.get(i - 12).closePx;
                float ma12 = totalChange2 / 12f;
                // BIAS2 = 100 * (close - MA12) / MA12。
                indicator.value2 = ((close - ma12) / ma12 * 100);
            } else {
                float ma2 = totalChange2 / (i + 1f);
                indicator.value2 = ((close - ma2) / ma2 * 100);
            }
            if (i >= 24) {
                totalChange3 = totalChange3 - bars.get(i - 24).closePx;
                float ma24 = totalChange3 / 24f;
                // BIAS3 = 100 * (close - MA24) / MA24。
                indicator.value3 = ((close - ma24) / ma24 * 100);
            } else {
                float ma3 = totalChange3 / (i + 1f);
                indicator.value3 = ((close - ma3) / ma3 * 100);
            }
            list.add(indicator);
        }

        return list;
    }

    /**
     * 多空界限
     */
    public static List<BaseIndicator> buildKdk(List<BasicNormInfo> bars) {
        List<BaseIndicator> list = new ArrayList<>();
        if (bars == null || bars.isEmpty()) {
            return list;
        }

        // Copies the bar fields into arrays so the TechnicalIndicators helpers can look back by
        // index, then builds a weighted price, smooths it with a 10-bar wma and a 2-period ema,
        // and splits the result into rising and non-rising parts for two-colour drawing.
        int n = (int) bars.size();
        float[] C = new float[n];
        float[] O = new float[n];
        float[] H = new float[n];
        float[] L = new float[n];
        for (int i = 0; i < n; i++) {
            C[i] = bars.get(i).closePx;
            O[i] = bars.get(i).openPx;
            L[i] = bars.get(i).lowPx;
            H[i] = bars.get(i).highPx;
        }

        float[] A = new float[n];
        float[] B = new float[n];
        float[] D = new float[n];
        float[] E = new float[n];
        float[] F = new float[n];
        for (int i = 0; i < n; i++) {
            // The weighted price counts close three times. Example: close 10, open 9, low 8.5,
            // high 10.5 give (30 + 9 + 8.5 + 10.5) / 6 ≈ 9.667.
            A[i] = ((3f * C[i] + O[i] + L[i] + H[i]) / 6f);
            // A[i] must be assigned before this call because the wma reads A up to index i; moving
            // the lines would average a zero for the current bar.
            B[i] = (wma(A, 10, i));
            // D itself is passed to the ema so the helper can read the earlier results in
            // D[0..i-1]; B[i] has already been set on the line above.
            D[i] = ema(B, 2, i, D);
            // E keeps D only when it is above D one bar back and F only when it is at or below it,
            // complementary tests that put a bar in one of the two series with NaN in the other.
            E[i] = iif((greaterThan(D[i], valueBarsAgo(D, 1f, i))), D[i], Float.NaN);
            F[i] = iif((lessOrEqual(D[i], valueBarsAgo(D, 1f, i))), D[i], Float.NaN);

            LongShortBoundary indicator = new LongShortBoundary();
            indicator.name = bars.get(i).name;
            indicator.value1 = D[i];
            indicator.longLevel = E[i];
            indicator.shortLevel = F[i];
            list.add(indicator);
        }

        return list;
    }

    /**
     * 空中加油
     */
    public static List<BaseIndicator> buildKja(List<BasicNormInfo> bars) {
        List<BaseIndicator> list = new ArrayList<>();
        if (bars == null || bars.isEmpty()) {
            return list;
        }

        // Builds an adaptive trading line: MM measures how far the weighted price is from its
        // 13-bar SMA of close, and that relative distance drives the smoothing that produces NN.
        // From NN and a 3-bar SMA of a close-scaled price it derives OU, and the NN/OU pair is
        // exposed only on bars where OU is at or below NN.
        int n = (int) bars.size();
        float[] CC = new float[n];
        float[] OO = new float[n];
        float[] HH = new float[n];
        float[] LL = new float[n];
        for (int i = 0; i < n; i++) {
            CC[i] = bars.get(i).closePx;
            OO[i] = bars.get(i).openPx;
            LL[i] = bars.get(i).lowPx;
            HH[i] = bars.get(i).highPx;
        }
        float[] MM = new float[n];
        float[] MA = new float[n];
        double[] NN = new double[n];
        float[] OV = new float[n];
        float[] OG = new float[n];
        float[] OP = new float[n];
        float[] OR = new float[n];
        float[] OU = new float[n];
        double[] OT = new double[n];
        double[] OW = new double[n];
        double[] OX = new double[n];
        for (int i = 0; i < n; i++) {

            // MM is a relative distance. Example: close 10, high 10.5, low 9.5 give a weighted
            // price of 10; with a 13-bar SMA of 9.5, MM = 0.5 / 9.5 ≈ 0.0526.
            MM[i] = abs((2 * CC[i] + HH[i] + LL[i]) / 4f - sma(CC, 13, i)) / sma(CC, 13, i);
            MA[i] = (2f * CC[i] + LL[i] + HH[i]) / 4f;
            // The current MM is passed as the smoothing input for MA at i, and NN is passed so the
            // helper can read earlier smoothed values.
            NN[i] = exponentialSmoothingDouble(MA, MM[i], i, NN);

            // The result is clamped to the double values of the long range; a positive infinity
            // becomes the upper bound, while NaN passes through because both comparisons are
            // false.
            if (NN[i] > 9223372036854775807.0) {
                NN[i] = 9223372036854775807.0;
            }
            if (NN[i] < -9223372036854775808.0) {
                NN[i] = -9223372036854775808.0;
            }

            // OV is the ratio of close to the trading line; it rescales the weighted price on the
            // next line.
            OV[i] = (float) (CC[i] / NN[i]);
            OG[i] = OV[i] * (2f * CC[i] + HH[i] + LL[i]) / 4f;
            OP[i] = sma(OG, 3, i);
            // OR is the relative gap of OP over NN divided by 3, and OU shrinks OP by that
            // fraction. Example: NN 10 and OP 10.3 give OR 0.01 and OU = 10.3 - 0.103 = 10.197.
            OR[i] = (float) ((OP[i] - NN[i]) / NN[i] / 3.0);
            OU[i] = OP[i] - OR[i] * OP[i];
            // OT and OW share the same condition, so they are either both drawn or both NaN; with
            // the example above OU 10.197 is above NN 10 and both are NaN, while value3 still
            // carries OU.
            OT[i] = iif(lessOrEqual(OU[i], (float) NN[i]), (float) NN[i], Float.NaN);
            OW[i] = iif(lessOrEqual(OU[i], (float) NN[i]), OU[i], Float.NaN);
            OX[i] = OU[i];

            TradingLine indicator = new TradingLine();
            indicator.name = bars.get(i).name;
            // Output mapping: tradingLine is NN, value3 is OU on every bar, value2 and value4 are
            // NN and OU only on bars where OU <= NN.
            indicator.tradingLine = (float) NN[i];
            indicator.value3 = (float) OX[i];
            indicator.value2 = (float) OT[i];
            indicator.value4 = (float) OW[i];
            list.add(indicator);
        }

        return list;
    }

    /**
     * 综合指标
     */
    public static List<BaseIndicator> buildZltj(List<BasicNormInfo> bars) {
        List<BaseIndicator> list = new ArrayList<>();
        if (bars == null || bars.isEmpty()) {
            return list;
        }

        // Computes a single value per bar from two chains. One chain takes the 500, 250 and 90 bar
        // highest highs and lowest lows, smooths each with a 21-period ema, blends them into three
        // weighted lines, and smooths a combination of those into V_Fenbu. The other derives an
        // RSV-like ratio from bar-to-bar changes in low. V_Fenbu then decides how that ratio is
        // scaled into ztline, which is combined with new 30-bar lows and a multiplier into the
        // output.
        int N = (int) bars.size();

        float[] CLOSE = new float[N];//收盘价
        float[] OPEN = new float[N];//开盘价
        float[] H = new float[N];//最高价
        float[] L = new float[N];//最低价

        for (int i = 0; i < N; i++) {
            CLOSE[i] = bars.get(i).closePx;
            OPEN[i] = bars.get(i).openPx;
            L[i] = bars.get(i).lowPx;
            H[i] = bars.get(i).highPx;
        }
        float[] V_High500 = new float[N];
        float[] V_High250 = new float[N];
        float[] V_High90 = new float[N];
        float[] V_Low500 = new float[N];
        float[] V_Low250 = new float[N];
        float[] V_Low90 = new float[N];
        float[] V_Key = new float[N];
        float[] V_Yangce = new float[N];
        float[] V_Hignt = new float[N];
        float[] opening = new float[N];
        float[] high = new float[N];
        float[] low = new float[N];
        float[] V_Key1 = new float[N];
        float[] V_Yangce1 = new float[N];
        float[] V_Hignt1 = new float[N];
        float[] realOpening = new float[N];
        float[] realHigh = new float[N];
        float[] realLow = new float[N];
        float[] DXHH = new float[N];
        float[] EL = new float[N];
        float[] VI = new float[N];
        float[] FH = new float[N];
        float[] FL = new float[N];
        float[] V_RSV = new float[N];
        float[] V_Kline = new float[N];
        float[] fortyfourHH = new float[N];
        float[] jumMainLine = new float[N];
        float[] jumKeyPercent = new float[N];
        float[] k1D = new float[N];
        float[] D1 = new float[N];
        float[] ztline = new float[N];
        float[] V_Fenbu = new float[N];
        float[] ztline_all = new float[N];
        float[] mainForceLatent = new float[N];

        for (int i = 0; i < N; i++) {
            // Each highest/lowest line is assigned before the ema that reads it, because the ema
            // takes index i from the array being built in this iteration.
            V_High500[i] = highest(H, 500f, i);//500日内最高价
            // The ema receives its own output array so it can use earlier smoothed values; the
            // same pattern holds for every ema call in this loop.
            V_Key[i] = (ema(V_High500, 21, i, V_Key));//对最高价进行21日EMA移动平均计算
            V_High250[i] = (highest(H, 250f, i));
            V_Yangce[i] = (ema(V_High250, 21, i, V_Yangce));
            V_High90[i] = (highest(H, 90f, i));
            V_Hignt[i] = (ema(V_High90, 21, i, V_Hignt));
            V_Low500[i] = (lowest(L, 500f, i));//500日最低价
            V_Key1[i] = (ema(V_Low500, 21, i, V_Key1));//对最低价进行21日EMA计算
            V_Low250[i] = (lowest(L, 250f, i));
            V_Yangce1[i] = (ema(V_Low250, 21, i, V_Yangce1));
            V_Low90[i] = (lowest(L, 90f, i));
            V_Hignt1[i] = (ema(V_Low90, 21, i, V_Hignt1));

            // realOpening, realHigh and realLow are fixed weighted sums of the six smoothed
            // extremes divided by 6, each then smoothed again with a 21-period ema.
            realOpening[i] = ((V_Key1[i] * 0.96f + V_Yangce1[i] * 0.96f + V_Hignt1[i] * 0.96f + V_Key[i] * 0.558f + V_Yangce[i] * 0.558f + V_Hignt[i] * 0.558f) / 6f);
            opening[i] = ema(realOpening, 21, i, opening);
            realHigh[i] = ((V_Key1[i] * 1.25f + V_Yangce1[i] * 1.23f + V_Hignt1[i] * 1.2f + V_Key[i] * 0.55f + V_Yangce[i] * 0.55f + V_Hignt[i] * 0.65f) / 6f);
            high[i] = ema(realHigh, 21, i, high);
            realLow[i] = ((V_Key1[i] * 1.3f + V_Yangce1[i] * 1.3f + V_Hignt1[i] * 1.3f + V_Key[i] * 0.68f + V_Yangce[i] * 0.68f + V_Hignt[i] * 0.68f) / 6f);
            low[i] = ema(realLow, 21, i, low);
            // V_Kline is first the 3:2:1 weighted mean of opening, high and low, then scaled by
            // 1.738 in place before V_Fenbu reads it.
            V_Kline[i] = ((opening[i] * 3f + high[i] * 2f + low[i]) / 6f);
            V_Kline[i] = V_Kline[i] * 1.738f;
            // V_Fenbu is the line the close is compared against below, so any change to the
            // weights above shifts which branch ztline_all takes.
            V_Fenbu[i] = (ema(V_Kline, 21, i, V_Fenbu));

            // DXHH is the previous bar's low; EL is the absolute change in low and VI only its
            // upward part, both smoothed with weightedSmooth using 3 and 1.
            DXHH[i] = (valueBarsAgo(L, 1f, i));
            EL[i] = (abs(L[i] - DXHH[i]));
            VI[i] = (maxValue(L[i] - DXHH[i], 0f));
            FH[i] = (weightedSmooth(EL, 3f, 1f, i, FH));
            FL[i] = (weightedSmooth(VI, 3f, 1f, i, FL));
            // A zero smoothed up-move would divide by zero, so V_RSV becomes 0 in that case.
            if (FL[i] == 0) {
                V_RSV[i] = 0f;
            } else {

                V_RSV[i] = FH[i] / FL[i] * 100f;
            }
            // Example: close 10 makes 13.5; if V_Fenbu is 14 the test holds and V_RSV 150 becomes
            // 1500, otherwise it becomes 15.
            ztline_all[i] = (iif((lessOrEqual(CLOSE[i] * 1.35f, V_Fenbu[i])), V_RSV[i] * 10f, V_RSV[i] / 10f));
            ztline[i] = (ema(ztline_all, 3, i, ztline));
            // fortyfourHH holds the 30-bar lowest low, and jumMainLine the 30-bar highest ztline.
            fortyfourHH[i] = (lowest(L, 30f, i));
            jumMainLine[i] = (highest(ztline, 30f, i));
            // The 58-bar SMA of close is passed as the condition of iif, which picks 1 or 0; the
            // result is later used as a multiplier on the final value.
            jumKeyPercent[i] = iif(sma(CLOSE, 58, i), 1f, 0f);
            // D1 is nonzero only when this bar's low is at or below the 30-bar lowest low; it is
            // then half of ztline plus twice jumMainLine, otherwise 0.
            D1[i] = (iif((lessOrEqual(L[i], fortyfourHH[i])), (ztline[i] + 2f * jumMainLine[i]) / 2f, 0f));
            k1D[i] = (ema(D1, 3, i, k1D));
            // The smoothed D1 is divided by 618 and multiplied by jumKeyPercent, so a 0 from that
            // multiplier sets the bar's output to 0.
            mainForceLatent[i] = (k1D[i] / 618f * jumKeyPercent[i]);

            MainForceLatent indicator = new MainForceLatent();
            indicator.value = mainForceLatent[i];
            indicator.name = bars.get(i).name;
            list.add(indicator);
        }

        return list;
    }


    /**
     * 牛熊天际原始数据和计算后数据合并
     */
    public static List<BaseIndicator> buildNxtj(List<BasicNormInfo> calcBars, List<NiuXiongTianJi> bullBearBars) {
        // Aligns precomputed records to the bars: the record list is matched to the newest bars
        // and the oldest bars with no record get NaN in all five values. A value equal to
        // Integer.MAX_VALUE is treated as missing and becomes NaN; others are divided by 10000.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || bullBearBars == null || calcBars.isEmpty() || bullBearBars.isEmpty()) {
            return list;
        }
        // addCont is how many more bars there are than records. Example: 250 bars and 200 records
        // give 50, so bars 0..49 are NaN, bar 50 uses record 0 and bar 249 uses record 199. With
        // more records than bars addCont is negative, so no bar is padded and the oldest records
        // are skipped.
        int addCont = calcBars.size() - bullBearBars.size();
        BullBearOracle indicator;
        BasicNormInfo bar;
        NiuXiongTianJi bullBearBar;
        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            indicator = new BullBearOracle(bar.name);
            // Padding bars still get an object with the bar's name so the output keeps one entry
            // per bar.
            if (i < addCont) {
                indicator.value1 = Float.NaN;
                indicator.value2 = Float.NaN;
                indicator.value3 = Float.NaN;
                indicator.value4 = Float.NaN;
                indicator.value5 = Float.NaN;
                list.add(indicator);
            } else {
                bullBearBar = bullBearBars.get(i - addCont);
                // Mapping: value1 nNXDX, value2 nNXTX, value3 nTJX, value4 nNXSG, value5 nNXXG.
                if (bullBearBar.nNXSG == Integer.MAX_VALUE) {
                    indicator.value4 = Float.NaN;
                } else {
                    indicator.value4 = (bullBearBar.nNXSG / 10000f);
                }
                if (bullBearBar.nNXXG == Integer.MAX_VALUE) {
                    indicator.value5 = Float.NaN;
                } else {
                    indicator.value5 = (bullBearBar.nNXXG / 10000f);
                }
                if (bullBearBar.nTJX == Integer.MAX_VALUE) {
                    indicator.value3 = Float.NaN;
                } else {
                    indicator.value3 = (bullBearBar.nTJX / 10000f);
                }
                if (bullBearBar.nNXTX == Integer.MAX_VALUE) {
                    indicator.value2 = Float.NaN;
                } else {
                    indicator.value2 = (bullBearBar.nNXTX / 10000f);
                }
                if (bullBearBar.nNXDX == Integer.MAX_VALUE) {
                    indicator.value1 = Float.NaN;
                } else {
                    indicator.value1 = (bullBearBar.nNXDX / 10000f);
                }
                list.add(indicator);
            }
        }

        return list;
    }


    /**
     * 机构能量原始数据和计算后数据合并
     */
    public static List<BaseIndicator> buildJgnl(List<BasicNormInfo> calcBars, List<JiGouNengLiang> institutionBars) {
        // Same alignment as buildNxtj with two values: nOrganBull to value1 and nOrganBear to
        // value2, each NaN when equal to Integer.MAX_VALUE.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || institutionBars == null || calcBars.isEmpty() || institutionBars.isEmpty()) {
            return list;
        }
        int addCont = calcBars.size() - institutionBars.size();

        InstitutionEnergy indicator;
        BasicNormInfo bar;
        JiGouNengLiang institutionBar;

        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            indicator = new InstitutionEnergy(bar.name);
            if (i < addCont) {
                indicator.value1 = Float.NaN;
                indicator.value2 = Float.NaN;
                list.add(indicator);
            } else {
                // i - addCont is always within the record list here because i >= addCont and i
                // runs up to the bar count.
                institutionBar = institutionBars.get(i - addCont);
                if (institutionBar.nOrganBull == Integer.MAX_VALUE) {
                    indicator.value1 = Float.NaN;
                } else {
                    indicator.value1 = (institutionBar.nOrganBull / 10000f);
                }
                if (institutionBar.nOrganBear == Integer.MAX_VALUE) {
                    indicator.value2 = Float.NaN;
                } else {
                    indicator.value2 = (institutionBar.nOrganBear / 10000f);
                }
                list.add(indicator);
            }
        }

        return list;
    }

    /**
     * 动能界线原数据和计算后数据合并
     */
    public static List<BaseIndicator> buildDnlj(List<BasicNormInfo> calcBars, List<DongNengLinJie> momentumBars) {
        // Aligns records to the newest bars like the other merges and builds a multi-part drawing
        // per bar. Three zero/nonzero flags (nAlert, nHighest, nLow) switch value8, value9 and
        // value7 on or off. count holds an ARGB colour picked from the relation of nVol1 and
        // nVol2, then possibly overridden by nT1 and nT2. The names are converted with
        // DateUtils.convertDate, unlike the merges that copy bar.name directly.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || calcBars.isEmpty()) {
            return list;
        }
        int addCont = calcBars.size() - momentumBars.size();

        MomentumBoundary indicator;
        BasicNormInfo bar;
        DongNengLinJie momentumBar;

        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            // Each indicator gets the bar name passed through DateUtils.convertDate, so the bar
            // names must be in a form that method accepts.
            indicator = new MomentumBoundary(DateUtils.convertDate(bar.name));
            // Padding bars get NaN in all nine values and keep whatever count the constructor
            // sets.
            if (i < addCont) {
                indicator.setValue8(Float.NaN);
                indicator.setValue9(Float.NaN);
                indicator.setValue7(Float.NaN);

                indicator.setValue1(Float.NaN);
                indicator.setValue2(Float.NaN);
                indicator.setValue3(Float.NaN);

                indicator.setValue5(Float.NaN);
                indicator.setValue4(Float.NaN);
                indicator.setValue6(Float.NaN);

                list.add(indicator);
            } else {
                // The offsets added after scaling (+3, +2, -0.05, +4) place markers relative to
                // the bars; a zero flag leaves that marker as NaN.
                momentumBar = momentumBars.get(i - addCont);
                // Nvol2柱子

                if (momentumBar.nAlert == 0) {
                    indicator.value8 = Float.NaN;
                } else {
                    indicator.value8 = ((float) momentumBar.nVol2 / 10000f + 3f);
                }
                if (momentumBar.nHighest == 0) {
                    indicator.setValue9(Float.NaN);
                } else {
                    indicator.setValue9((float) momentumBar.nVol2 / 10000f + 2f); // 地位时的竖线上端
                }
                if (momentumBar.nLow == 0) {
                    indicator.setValue7(Float.NaN);
                } else {
                    indicator.setValue7((float) momentumBar.nVol1 / 10000f - 0.05f); // 地位时的竖线底部
                }
                if (momentumBar.nEnergyOfMotion == Integer.MAX_VALUE) {
                    indicator.setValue2(Float.NaN);
                    indicator.setValue1(Float.NaN);
                } else {
                    indicator.setValue1((float) momentumBar.nEnergyOfMotion / 10000f); // 底层变色线
                    // nEnergyOfMotion and nVol3 are compared as raw integers; since both are
                    // scaled by the same 10000, the order is the same after scaling.
                    if (momentumBar.nEnergyOfMotion < momentumBar.nVol3) {
                        indicator.setValue2((float) momentumBar.nEnergyOfMotion / 10000f); // 底层变色线
                    } else {
                        indicator.setValue2(Float.NaN); // 底层变色线
                    }
                }
                // This colour is a default that the nT1 and nT2 checks below may replace.
                if (momentumBar.nVol1 > momentumBar.nVol2) {
                    indicator.setCount(0xffff4248); // 红柱子
                } else {
                    indicator.setCount(0xff009aff); // 蓝柱子
                }
                // Default layout: value3 from nVol3 and value4 from nVol1.
                indicator.setValue3((float) momentumBar.nVol3 / 10000f); // 均线
                indicator.setValue4((float) momentumBar.nVol1 / 10000f); // Nvol1柱子
                // A nonzero nT1 replaces the colour and swaps the layout, putting nVol1 in value3
                // and nVol3 in value4.
                if (momentumBar.nT1 != 0) {
                    indicator.setCount(0xff56daff); // 多重叠加线
                    indicator.setValue3((float) momentumBar.nVol1 / 10000f); // 均线
                    indicator.setValue4((float) momentumBar.nVol3 / 10000f); // Nvol1柱子
                }
                // nT2 is tested after nT1, so when both are nonzero its colour wins; the swapped
                // values are the same in both branches.
                if (momentumBar.nT2 != 0) {
                    indicator.setCount(0xffffbc00); // 空重叠加线
                    indicator.setValue3((float) momentumBar.nVol1 / 10000f); // 均线
                    indicator.setValue4((float) momentumBar.nVol3 / 10000f); // Nvol1柱子
                }
                // value5 and value6 appear only when nVarG2 is negative; otherwise both are NaN.
                if (momentumBar.nVarG2 < 0) {
                    indicator.setValue5((float) momentumBar.nVol2 / 10000f + 4f); // 地位时的竖线长
                    indicator.setValue6((float) momentumBar.nVol2 / 10000f); // 地位时的蓝色竖线
                } else {
                    indicator.setValue5(Float.NaN); // 地位时的竖线长
                    indicator.setValue6(Float.NaN); // 地位时的蓝色竖线
                }
                list.add(indicator);
            }
        }

        return list;
    }


    /**
     * 趋势大衍原数据和计算后数据合并
     */
    public static List<BaseIndicator> buildQsdy(List<BasicNormInfo> calcBars, List<QuShiDaYan> trendCloudBars) {
        // Aligns records to the newest bars and plots nMountain / 10000. Colour in count comes
        // from comparing each record's nMountain with the record before it: one pair of colours
        // for positive values rising or falling, another pair for negative values. An unchanged or
        // zero value, or a first record, leaves count unassigned.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || calcBars.isEmpty()) {
            return list;
        }
        // addCont sets the offset between bar index and record index, as in the other merges.
        int addCont = calcBars.size() - trendCloudBars.size();

        TrendResearch indicator;
        BasicNormInfo bar;
        QuShiDaYan trendCloudBar;
        QuShiDaYan beTrendCloudBar = null;
        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            indicator = new TrendResearch(DateUtils.convertDate(bar.name));
            if (i < addCont) {
                indicator.value = (Float.NaN);
                list.add(indicator);
            } else {
                // 第一条原始数据没有前一条可比较
                if (i == 0 || i == addCont) {
                    // At i == addCont the first record has no predecessor; the i == 0 test also
                    // clears the predecessor when records outnumber bars, so bar 0 never gets a
                    // colour.
                    trendCloudBar = trendCloudBars.get(i - addCont);
                    beTrendCloudBar = null;
                } else {
                    trendCloudBar = trendCloudBars.get(i - addCont);
                    beTrendCloudBar = trendCloudBars.get(i - addCont - 1);
                }
                // Integer.MAX_VALUE marks a missing value and is drawn as NaN; the colour
                // comparison below still uses the raw integers.
                if (trendCloudBar.nMountain == Integer.MAX_VALUE) {
                    indicator.value = Float.NaN;
                } else {
                    indicator.value = (trendCloudBar.nMountain / 10000f);
                }
                if (beTrendCloudBar != null) {
                    // Positive values: rising against the previous record gets one colour, falling
                    // another; equal values assign nothing.
                    if (trendCloudBar.nMountain > 0) {
                        if (trendCloudBar.nMountain > beTrendCloudBar.nMountain) {
                            indicator.count = (0xffff0060);
                        }
                        if (trendCloudBar.nMountain < beTrendCloudBar.nMountain) {
                            indicator.count = (0xff00bbdd);
                        }
                    }
                    // Negative values use a second pair of colours with the same rising and
                    // falling rule.
                    if (trendCloudBar.nMountain < 0) {
                        if (trendCloudBar.nMountain > beTrendCloudBar.nMountain) {
                            indicator.count = (0xffffff00);
                        }
                        if (trendCloudBar.nMountain < beTrendCloudBar.nMountain) {
                            indicator.count = (0xff00ff00);
                        }
                    }
                }
                list.add(indicator);
            }
        }

        return list;
    }

    /**
     * 散户资金流向原数据和计算后数据合并
     */
    public static List<BaseIndicator> buildShzj(List<BasicNormInfo> calcBars, List<FundsInfo> trendCloudBars) {
        // Aligns FundsInfo records to the newest bars and copies getSanhuNetTurnover without
        // scaling. Leading bars with no record get NaN.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || calcBars.isEmpty()) {
            return list;
        }
        int addCont = calcBars.size() - trendCloudBars.size();

        RetailCapital indicator;
        BasicNormInfo bar;
        FundsInfo trendCloudBar;
        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            indicator = new RetailCapital(DateUtils.convertDate(bar.name));
            if (i < addCont) {
                indicator.value = (Float.NaN);
                list.add(indicator);
            } else {
                trendCloudBar = trendCloudBars.get(i - addCont);
                // 2147483648f is the float that Integer.MAX_VALUE converts to, so this matches the
                // same missing-value marker the integer-based merges test for.
                if (trendCloudBar.getSanhuNetTurnover() == 2147483648f) {
                    indicator.value = Float.NaN;
                } else {
                    indicator.value = (trendCloudBar.getSanhuNetTurnover());
                }
                list.add(indicator);
            }
        }

        return list;
    }

    /**
     * 净成交量原数据和计算后数据合并
     */
    public static List<BaseIndicator> buildJzjl(List<BasicNormInfo> calcBars, List<FundsInfo> trendCloudBars) {
        // Same alignment as buildShzj but reads the llNetTurnover field directly instead of a
        // getter.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || calcBars.isEmpty()) {
            return list;
        }
        // Logs both list sizes at error level under tag ZDJM on every call, which shows how many
        // bars will be padded.
        Log.e("ZDJM", "K线数据集" + calcBars.size() + "");
        Log.e("ZDJM", "资金数据集" + trendCloudBars.size() + "");
        int addCont = calcBars.size() - trendCloudBars.size();

        NetCashFlow indicator;
        BasicNormInfo bar;
        FundsInfo trendCloudBar;
        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            indicator = new NetCashFlow(DateUtils.convertDate(bar.name));
            if (i < addCont) {
                indicator.value = (Float.NaN);
                list.add(indicator);
            } else {
                trendCloudBar = trendCloudBars.get(i - addCont);
                // A value equal to 2147483648f is treated as missing and plotted as NaN; anything
                // else is copied unscaled.
                if (trendCloudBar.llNetTurnover == 2147483648f) {
                    indicator.value = Float.NaN;
                } else {
                    indicator.value = (trendCloudBar.llNetTurnover);
                }
                list.add(indicator);
            }
        }

        return list;
    }

    /**
     * 主力成交量原数据和计算后数据合并
     */
    public static List<BaseIndicator> buildZlzj(List<BasicNormInfo> calcBars, List<FundsInfo> trendCloudBars) {
        // Same alignment as buildShzj, reading getZhuliNetTurnover and plotting it unscaled.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || calcBars.isEmpty()) {
            return list;
        }
        int addCont = calcBars.size() - trendCloudBars.size();

        MainForceCapital indicator;
        BasicNormInfo bar;
        FundsInfo trendCloudBar;
        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            indicator = new MainForceCapital(DateUtils.convertDate(bar.name));
            if (i < addCont) {
                indicator.value = (Float.NaN);
                list.add(indicator);
            } else {
                trendCloudBar = trendCloudBars.get(i - addCont);
                // The missing-value test uses the same 2147483648f marker as the other FundsInfo
                // merges.
                if (trendCloudBar.getZhuliNetTurnover() == 2147483648f) {
                    indicator.value = Float.NaN;
                } else {
                    indicator.value = (trendCloudBar.getZhuliNetTurnover());
                }
                list.add(indicator);
            }
        }

        return list;
    }

    /**
     * 双龙博弈原始数据和计算后数据合并
     */
    public static List<BaseIndicator> buildSlby(List<BasicNormInfo> calcBars, List<ShuangLongBoYi> trendCloudBars) {
        // Aligns records to the newest bars and maps six integer fields to value1..value6: nDiff,
        // nDif, nDeaf, nDea, nMainForcesFund, nMarketFund. Each is divided by 10000 unless it
        // equals Integer.MAX_VALUE, which gives NaN.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || trendCloudBars == null || calcBars.isEmpty() || trendCloudBars.isEmpty()) {
            return list;
        }
        int addCont = calcBars.size() - trendCloudBars.size();

        DoubleDragonGame indicator;
        BasicNormInfo bar;
        ShuangLongBoYi trendCloudBar;
        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            indicator = new DoubleDragonGame(bar.name);
            if (i < addCont) {
                indicator.value1 = Float.NaN;
                indicator.value2 = Float.NaN;
                indicator.value3 = Float.NaN;
                indicator.value4 = Float.NaN;
                indicator.value5 = Float.NaN;
                indicator.value6 = Float.NaN;
                list.add(indicator);
            } else {
                trendCloudBar = trendCloudBars.get(i - addCont);
                // The explicit float cast before dividing gives the same result as the implicit
                // promotion used in the other merges.
                if (trendCloudBar.nDiff == Integer.MAX_VALUE) {
                    indicator.value1 = Float.NaN;
                } else {
                    indicator.value1 = ((float) trendCloudBar.nDiff / 10000f);
                }

                if (trendCloudBar.nDif == Integer.MAX_VALUE) {
                    indicator.value2 = Float.NaN;
                } else {
                    indicator.value2 = ((float) trendCloudBar.nDif / 10000f);
                }

                if (trendCloudBar.nDeaf == Integer.MAX_VALUE) {
                    indicator.value3 = Float.NaN;
                } else {
                    indicator.value3 = ((float) trendCloudBar.nDeaf / 10000f);
                }
                if (trendCloudBar.nDea == Integer.MAX_VALUE) {
                    indicator.value4 = Float.NaN;
                } else {
                    indicator.value4 = ((float) trendCloudBar.nDea / 10000f);
                }

                if (trendCloudBar.nMainForcesFund == Integer.MAX_VALUE) {
                    indicator.value5 = Float.NaN;
                } else {
                    indicator.value5 = ((float) trendCloudBar.nMainForcesFund / 10000f);
                }
                if (trendCloudBar.nMarketFund == Integer.MAX_VALUE) {
                    indicator.value6 = Float.NaN;
                } else {
                    indicator.value6 = ((float) trendCloudBar.nMarketFund / 10000f);
                }
                list.add(indicator);
            }
        }

        return list;
    }

    /**
     * Aligns ZiJinDongLiang records to the newest bars. value1 and value2 carry dVal and kVal, NaN
     * when equal to Integer.MAX_VALUE. value3 and value4 hold b1Val and defenseLine ordered larger
     * first, and value5 and value6 are 0/1 flags that record which of the two is on top.
     */
    public static List<BaseIndicator> buildZjdl(List<BasicNormInfo> calcBars, List<ZiJinDongLiang> capitalMovementBars) {
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || capitalMovementBars == null || calcBars.isEmpty() || capitalMovementBars.isEmpty()) {
            return list;
        }
        int addCont = calcBars.size() - capitalMovementBars.size();

        CapitalMomentum indicator;
        BasicNormInfo bar;
        ZiJinDongLiang capitalMovementBar;
        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            indicator = new CapitalMomentum(bar.name);
            if (i < addCont) {
                indicator.value1 = Float.NaN;
                indicator.value2 = Float.NaN;
                indicator.value3 = Float.NaN;
                indicator.value4 = Float.NaN;
                indicator.value5 = Float.NaN;
                indicator.value6 = Float.NaN;
                list.add(indicator);
            } else {
                capitalMovementBar = capitalMovementBars.get(i - addCont);
                if (capitalMovementBar.dVal == Integer.MAX_VALUE) {
                    indicator.value1 = Float.NaN;
                } else {
                    indicator.value1 = ((float) capitalMovementBar.dVal / 10000f);
                }
                if (capitalMovementBar.kVal == Integer.MAX_VALUE) {
                    indicator.value2 = Float.NaN;
                } else {
                    indicator.value2 = ((float) capitalMovementBar.kVal / 10000f);
                }
                // Example: b1Val 52000 and defenseLine 50000 give value3 5.2, value4 5.0, value5
                // 0, value6 1; equal values take the else branch, so defenseLine goes first and
                // value5 is 1.
                if (capitalMovementBar.b1Val > capitalMovementBar.defenseLine) {
                    indicator.value3 = ((float) capitalMovementBar.b1Val / 10000f);
                    indicator.value4 = ((float) capitalMovementBar.defenseLine / 10000f);
                    indicator.value5 = 0f;
                    indicator.value6 = 1f;
                } else {
                    indicator.value3 = ((float) capitalMovementBar.defenseLine / 10000f);
                    indicator.value4 = ((float) capitalMovementBar.b1Val / 10000f);
                    indicator.value5 = 1f;
                    indicator.value6 = 0f;
                }
                list.add(indicator);
            }
        }

        return list;
    }

    /**
     * Aligns ZiJinShenDu records to the newest bars. value1 is a category 0, 1 or 2, and value2
     * and value3 carry ctrlDishcurve and price2 divided by 100 rather than 10000. A null record or
     * a sentinel in either curve field gives category 0 and NaN lines.
     */
    public static List<BaseIndicator> buildZjsd(List<BasicNormInfo> calcBars, List<ZiJinShenDu> capitalDepthBars) {
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || capitalDepthBars == null || calcBars.isEmpty() || capitalDepthBars.isEmpty()) {
            return list;
        }
        int addCont = calcBars.size() - capitalDepthBars.size();

        CapitalDepth indicator;
        BasicNormInfo bar;
        ZiJinShenDu capitalDepthBar;
        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            indicator = new CapitalDepth(bar.name);
            if (i < addCont) {
                // Padding bars use category 0 rather than NaN because value1 holds a category, not
                // a plotted line.
                indicator.value1 = 0;
                indicator.value2 = Float.NaN;
                indicator.value3 = Float.NaN;
                list.add(indicator);
            } else {
                capitalDepthBar = capitalDepthBars.get(i - addCont);
                // The null check covers gaps inside the record list as well as the sentinel
                // values.
                if (capitalDepthBar == null || capitalDepthBar.ctrlDishcurve == Integer.MAX_VALUE || capitalDepthBar.price2 == Integer.MAX_VALUE) {
                    indicator.value1 = 0;
                    indicator.value2 = Float.NaN;
                    indicator.value3 = Float.NaN;
                } else {
                    // heightCtrlDish is tested before balanceCtrlDish, so if both divide to 1 the
                    // category is 0; if neither does it is 2.
                    if (capitalDepthBar.heightCtrlDish / 10000 == 1) {
                        indicator.value1 = 0;
                    } else if (capitalDepthBar.balanceCtrlDish / 10000 == 1) {
                        indicator.value1 = 1;
                    } else {
                        indicator.value1 = 2;
                    }
                    // These two fields use a divisor of 100, so they are not on the same scale as
                    // the 10000-scaled fields elsewhere.
                    indicator.value2 = ((float) capitalDepthBar.ctrlDishcurve / 100f);
                    indicator.value3 = ((float) capitalDepthBar.price2 / 100f);
                }
                list.add(indicator);
            }
        }

        return list;
    }

    /**
     * VOL  RSI 波动能量
     **/
    public static List<BaseIndicator> buildDtnl(List<BasicNormInfo> calcBars, int stockCode) {
        // Turns trading volume into a bounded energy line: the 13-bar volume sum is divided by the
        // stock's circulating shares over 100, and that ratio r is mapped to 100 - 100 / (r + 1).
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || calcBars.isEmpty()) {
            return list;
        }
        int n = (int) calcBars.size();
        float v = 0;
        float[] V = new float[n];
        float[] VA = new float[n];
        float[] VB = new float[n];
        // The share count is fetched from ThreadedClient once per call for stockCode and reused
        // for every bar.
        v = ThreadedClient.getCirculatingShares(stockCode) / 100f;

        for (int i = 0; i < calcBars.size(); i++) {
            // V[i] must be set before sum reads it, since the helper sums V up to index i.
            V[i] = calcBars.get(i).volume;
            // The window sum is divided by the per-call share figure, giving a turnover-like ratio
            // for the last 13 bars.
            VA[i] = sum(V, 13, i) / v;
            // Maps a ratio of 0 or more into [0, 100). Example: a 13-bar volume of 5,000,000
            // against 20,000,000 gives r = 0.25 and 100 - 100 / 1.25 = 20.
            VB[i] = 100f - 100f / (VA[i] + 1f);
            BullEnergy indicator = new BullEnergy();
            indicator.value = VB[i];
            indicator.name = calcBars.get(i).name;
            list.add(indicator);
        }

        return list;
    }


    /**
     * 波段寻龙
     */
    public static List<BaseIndicator> buildHbljk(List<BasicNormInfo> calcBars) {
        // Compares two smoothed stochastics over 35 bars. K1 is the distance of close below the
        // 35-bar high as a percentage of the range, minus 35, smoothed with weightedSmooth using
        // 35 and 1. K3 is the usual position of close in the range, smoothed twice with 3 and 1.
        // Since both get +100, V3 is simply KK3 - KK2, and the output is 2.5 times the part of V3
        // above 1.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || calcBars.isEmpty()) {
            return list;
        }

        int n = (int) calcBars.size();
        float[] K1 = new float[n];//K1:=100*(HHV(HIGH,35)-CLOSE)/(HHV(HIGH,35)-LLV(LOW,35))-35;
        float[] C = new float[n];
        float[] O = new float[n];
        float[] K3 = new float[n];//K:100*(CLOSE-LLV(LOW,35))/(HHV(HIGH,35)-LLV(LOW,35));

        float[] KK2 = new float[n];
        float[] KK3 = new float[n];

        float[] KK23 = new float[n];
        float[] E = new float[n];

        float[] L = new float[n];
        float[] H = new float[n];
        float[] V2 = new float[n];
        float[] V3 = new float[n];
        for (int i = 0; i < n; i++) {
            C[i] = calcBars.get(i).closePx;
            O[i] = calcBars.get(i).openPx;
            L[i] = calcBars.get(i).lowPx;
            H[i] = calcBars.get(i).highPx;
            // K1 and K3 measure the same range from opposite ends, so K1 = 65 - K3. Example:
            // 35-bar high 12, low 8, close 11 give K1 = 25 - 35 = -10 and K3 = 75.
            K1[i] = ((highest(H, 35f, i) - C[i]) / (highest(H, 35f, i) - lowest(L, 35f, i)) * 100f - 35f);
            // KK2 is passed as its own history; K1[i] is set on the line above so the helper sees
            // the current value.
            KK2[i] = weightedSmooth(K1, 35f, 1f, i, KK2);
            KK23[i] = (KK2[i] + 100f);
            K3[i] = ((C[i] - lowest(L, 35f, i)) / (highest(H, 35f, i) - lowest(L, 35f, i)) * 100f);
            // V2 is the first smoothing of K3 and KK3 smooths V2 again with the same weights.
            V2[i] = (weightedSmooth(K3, 3f, 1f, i, V2));
            KK3[i] = (weightedSmooth(V2, 3f, 1f, i, KK3));
            E[i] = (KK3[i] + 100f);
            // V3 equals KK3 - KK2 because the +100 added to both cancels.
            V3[i] = (E[i] - KK23[i]);
            // Only the part of V3 above 1 counts. Example: V3 = 5 gives (5 - 1) * 2.5 = 10, while
            // V3 = 0.8 gives 0.
            float RedJewel = (iif((greaterThan(V3[i], 1f)), V3[i] - 1f, 0f) * 2.5f);
            float DRXGXG = 100f;

            RedJewelMonitor indicator = new RedJewelMonitor();
            indicator.name = calcBars.get(i).name;
            indicator.value = RedJewel;
            list.add(indicator);
        }

        return list;
    }

    /**
     * 40日区间内收盘价的相对位置: 100 - (HHV(HIGH,40)-CLOSE)*100/(HHV(HIGH,40)-LLV(LOW,40))
     */
    public static List<BaseIndicator> buildLtsh(List<BasicNormInfo> calcBars) {
        // For each bar, gives the close's position inside the 40-bar high-low range as a
        // percentage, 0 at the lowest low and 100 at the highest high.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || calcBars.isEmpty()) {
            return list;
        }

        int n = (int) calcBars.size();
        float[] C = new float[n];
        float[] O = new float[n];
        float[] H = new float[n];
        float[] L = new float[n];
        float[] position = new float[n];
        float[] distance = new float[n];
        float[] range = new float[n];
        for (int i = 0; i < n; i++) {
            C[i] = calcBars.get(i).closePx;
            O[i] = calcBars.get(i).openPx;
            L[i] = calcBars.get(i).lowPx;
            H[i] = calcBars.get(i).highPx;
            distance[i] = highest(H, 40f, i) - C[i];
            range[i] = highest(H, 40f, i) - lowest(L, 40f, i);
            // The expression equals (close - low) / (high - low) * 100. Example: 40-bar high 12,
            // low 8, close 11 give 100 - 1 * 100 / 4 = 75.
            position[i] = 100f - (highest(H, 40f, i) - C[i]) * 100f / (highest(H, 40f, i) - lowest(L, 40f, i));

            ShortCloudMap indicator = new ShortCloudMap();
            indicator.name = calcBars.get(i).name;
            indicator.value = position[i];
            list.add(indicator);
        }

        return list;
    }


    /**
     * 短线寻龙原始数据和计算后数据合并
     */
    public static List<BaseIndicator> buildDxxl(List<BasicNormInfo> calcBars, List<DuanXianXunLong> shortTrendLines) {
        // Aligns records to the newest bars and maps nShortLine to value1 and nMa1Line to value2,
        // each divided by 10000 or NaN when equal to Integer.MAX_VALUE.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || shortTrendLines == null || calcBars.isEmpty() || shortTrendLines.isEmpty()) {
            return list;
        }
        int addCont = calcBars.size() - shortTrendLines.size();

        ShortDragonTrace indicator;
        BasicNormInfo bar;
        DuanXianXunLong calcBar;
        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            indicator = new ShortDragonTrace(bar.name);
            if (i < addCont) {
                indicator.value1 = Float.NaN;
                indicator.value2 = Float.NaN;
                list.add(indicator);
            } else {
                calcBar = shortTrendLines.get(i - addCont);
                if (calcBar.nShortLine == Integer.MAX_VALUE) {
                    indicator.value1 = Float.NaN;
                } else {
                    indicator.value1 = (calcBar.nShortLine / 10000f);
                }
                if (calcBar.nMa1Line == Integer.MAX_VALUE) {
                    indicator.value2 = Float.NaN;
                } else {
                    indicator.value2 = (calcBar.nMa1Line / 10000f);
                }
                list.add(indicator);
            }
        }

        return list;
    }


    /**
     * 分钟级别 分时的 集合
     */
    public static List<BasicNormInfo> toMinuteBars(List<Kline> klines, String preClose) {
        // Builds one-minute bars from Klines, assigning timestamps itself instead of reading them
        // from the records. Times start at 09:30 on the date given by preClose (parsed as
        // yyyyMMdd) and advance one minute per kept record, jumping over the midday break from
        // 11:30 to 13:01. Records whose last price is not above zero are dropped without using a
        // time slot.
        List<BasicNormInfo> list = new ArrayList<>();
        if (klines.size() == 0) {
            return list;
        }
        BasicNormInfo item;
        Kline info;
        // preClose supplies the date part of a yyyyMMdd HH:mm:ss string; the three times computed
        // here bound the morning session and the start of the afternoon.
        long jinTime = DateUtils.parseDate(preClose + " 09:30:00", "yyyyMMdd HH:mm:ss").getTime();
        long value4 = 0;
        long value5 = 0;
        if (jinTime < new Date().getTime()) {
            value4 = DateUtils.parseDate(preClose + " 11:30:00", "yyyyMMdd HH:mm:ss").getTime();
            value5 = DateUtils.parseDate(preClose + " 13:01:00", "yyyyMMdd HH:mm:ss").getTime();
        } else {
            jinTime = DateUtils.parseDate(preClose + " 09:30:00", "yyyyMMdd HH:mm:ss").getTime();
            value4 = DateUtils.parseDate(preClose + " 11:30:00", "yyyyMMdd HH:mm:ss").getTime();
            value5 = DateUtils.parseDate(preClose + " 13:01:00", "yyyyMMdd HH:mm:ss").getTime();
        }
        for (int i = 0; i < klines.size(); i++) {
            item = new BasicNormInfo();
            info = klines.get(i);
            // Dropped records do not advance jinTime, so the output can be shorter than the input
            // and later records move into earlier minutes.
            if (info.mLastPx > 0) {
                // The name is formatted from the current slot before jinTime advances at the end
                // of the iteration.
                item.name = DateUtils.formatMillis(jinTime, DateUtils.PATTERN_DATE_TIME);
                //收盘价
                item.closePx = (float) info.mLastPx / 10000f;
                //成交量
                item.volume = info.mLlVolume;
                // Every minute bar uses the first record's previous close, falling back to its
                // open when that field is 0, so all changes are measured against one reference
                // price.
                if (klines.get(0).mPreClosePx == 0) {
                    item.preClosePx = (float) klines.get(0).mOpenPx / 10000f;
                } else {
                    item.preClosePx = (float) klines.get(0).mPreClosePx / 10000f;
                }
                //成交量
                item.businessAmount = info.mLlVolume / 10000;
                //成交额
                item.businessBalance = info.mLlValue / 100;
                //涨跌数
                item.priceChange = ((float) info.mLastPx / 10000f) - item.preClosePx;
                if (item.preClosePx == 0) {
                    item.priceChangeRate = 0f;
                } else {
                    //涨跌率
                    item.priceChangeRate = (((float) info.mLastPx / 10000f) - item.preClosePx) / item.preClosePx;
                }
                // 午间休市时直接跳到下午开盘
                if (jinTime >= value4 && jinTime < value5) {
                    // Example: 11:29 is emitted and advances to 11:30; 11:30 is emitted, falls in
                    // [11:30, 13:01) and jumps to 13:01; the sequence reads 11:29, 11:30, 13:01,
                    // 13:02.
                    jinTime = value5;
                } else {
                    // Outside the break each kept record advances the clock by exactly 60,000 ms.
                    jinTime += 60 * 1000;
                }
                list.add(item);
            }
        }

        return list;
    }

    /**
     * 均价
     */
    public static List<BaseIndicator> calcAveragePriceByDay(List<BasicNormInfo> calcBars) {
        // Computes a cumulative average price per day: traded balance divided by volume, both
        // summed from the first bar of that day. Totals restart whenever the day string differs
        // from the previous bar's, so bars must be grouped by day in time order.
        if (calcBars.size() == 0) {
            return new ArrayList<BaseIndicator>();
        }
        List<BaseIndicator> list = new ArrayList<>();
        /**
         * 临时变量
         */
        long tempB = 0;
        long tempV = 0;
        String tempDateStr = "";
        Date temp;

        float value2 = 0;
        for (int i = 0; i < calcBars.size(); i++) {
            MinuteLine item = new MinuteLine();
            BasicNormInfo bar = calcBars.get(i);
            // Only the day part of the bar name is compared, so all minutes of one day share one
            // running total.
            String dateStr = DateUtils.convertFormat(bar.name, DateUtils.PATTERN_DATE_TIME, DateUtils.PATTERN_DAY);
            if (!tempDateStr.equals(dateStr)) {
                tempB = 0;
                tempV = 0;
                tempDateStr = dateStr;
            }
            tempB += bar.businessBalance;
            tempV += bar.volume;
            // The float 1.0f in the ternary makes the division floating point; a zero volume
            // divides by 1. Example: balances 1000 and 2000 with volumes 100 and 300 give 3000 /
            // 400 = 7.5 on the second bar.
            value2 = tempB / (tempV == 0 ? 1.0f : tempV);
            item.average = value2;
            item.price = bar.closePx;
            // Bar names must parse with PATTERN_DATE_TIME; the output label keeps only the time.
            temp = DateUtils.parseDate(bar.name, DateUtils.PATTERN_DATE_TIME);
            //时间
            item.name = DateUtils.formatDate(temp, DateUtils.PATTERN_TIME);
            list.add(item);
        }
        return list;
    }

    /**
     * @param calcBars 日K/周K/月K线计算集合
     * @return 均价线
     */
    public static List<BaseIndicator> calcIntradayAverage(List<BasicNormInfo> calcBars, boolean haveAverage) {
        // Builds an intraday average-price line that restarts each day. On the first bar of a day
        // the average is the close itself; later bars divide the running balance by the running
        // volume. With haveAverage false no totals are kept and average is never assigned, so only
        // price and name are filled.
        if (calcBars.size() == 0) {
            return new ArrayList<BaseIndicator>();
        }
        List<BaseIndicator> list = new ArrayList<>();
        String tempDateStr;
        /**
         * 临时变量
         */
        float tempB = 0;
        long tempV = 0;
        for (int i = 0; i < calcBars.size(); i++) {
            MinuteLine item = new MinuteLine();
            BasicNormInfo bar = calcBars.get(i);
            // The day is recomputed for this bar and for the previous bar on every iteration, so
            // each name must parse with PATTERN_DATE_TIME.
            tempDateStr = DateUtils.formatDate(DateUtils.parseDate(bar.name, DateUtils.PATTERN_DATE_TIME), DateUtils.PATTERN_DATE);
            String compareDateStr = "";
            if (i != 0) {
                compareDateStr = DateUtils.formatDate(DateUtils.parseDate(calcBars.get(i - 1).name, DateUtils.PATTERN_DATE_TIME), DateUtils.PATTERN_DATE);
            }
            // The first bar's average is its close, but its balance and volume are still added so
            // the second bar of the same day includes them.
            if (i == 0) {
                if (haveAverage) {
                    item.average = bar.closePx;
                    tempB += bar.businessBalance;
                    tempV += bar.volume;
                }

            } else {
                // A new day resets the totals to this bar's own balance and volume rather than to
                // zero.
                if (!tempDateStr.equals(compareDateStr)) {// 不在同一天中，清零
                    if (haveAverage) {
                        item.average = bar.closePx;
                        tempB = bar.businessBalance;
                        tempV = bar.volume;
                    }
                } else {
                    if (haveAverage) {
                        tempB += bar.businessBalance;
                        tempV += bar.volume;
                        // If either total is still zero the close is used, avoiding a zero or
                        // infinite average. Example: balances 500 and 700 with volumes 50 and 70
                        // give 1200 / 120 = 10.
                        if (tempB == 0 || tempV == 0) {
                            item.average = bar.closePx;
                        } else {
                            item.average = tempB / tempV;
                        }
                    }
                }
            }
            //收盘
            item.price = bar.closePx;
            Date temp = DateUtils.parseDate(bar.name, DateUtils.PATTERN_DATE_TIME);
            //时间
            item.name = DateUtils.formatDate(temp, DateUtils.PATTERN_TIME);
            list.add(item);
        }
        return list;
    }


    /**
     * 回归线通道
     */
    public static List<BaseIndicator> calcRegressionChannel(List<BasicNormInfo> calcBars) {
        // Builds a two-line channel from 60 and 30 period emas of close, with the close in value3
        // and names reduced to the time part of PATTERN_DATE_TIME.
        if (calcBars.size() == 0) {
            return new ArrayList<BaseIndicator>();
        }
        List<BaseIndicator> list = new ArrayList<>();
        int n = calcBars.size();
        float[] DRF60 = new float[n];
        float[] DRF30 = new float[n];
        float[] SHF60_GT_30 = new float[n];
        float[] SHF60_LE_30 = new float[n];
        float[] X60_30 = new float[n];
        float[] X30_60 = new float[n];
        float[] C = new float[n];

        for (int i = 0; i < calcBars.size(); i++) {
            MinuteQiankun item = new MinuteQiankun();
            BasicNormInfo bar = calcBars.get(i);
            item.value3 = bar.closePx;
            //时间
            item.name = DateUtils.formatDate(DateUtils.parseDate(bar.name, DateUtils.PATTERN_DATE_TIME), DateUtils.PATTERN_TIME);
            // C[i] is assigned before the emas that read it; each ema also receives its own array
            // as history.
            C[i] = (calcBars.get(i).closePx);
            // With fewer bars than the period the ema still produces a value, so the lines start
            // at the first bar.
            DRF60[i] = (ema(C, 60, i, DRF60));
            DRF30[i] = (ema(C, 30, i, DRF30));
            SHF60_GT_30[i] = (iif((greaterThan(DRF30[i], DRF60[i])), DRF30[i], Float.NaN));
            SHF60_LE_30[i] = (iif(lessOrEqual(DRF30[i], DRF60[i]), DRF30[i], Float.NaN));
            //60日均线 30日均线 对应的两个信号点
            X60_30[i] = (and(lessOrEqual(valueBarsAgo(DRF30, 1f, i), valueBarsAgo(DRF60, 1f, i)), greaterThan(DRF30[i], DRF60[i])));//60日均线  30日均线 对应的买点
            X30_60[i] = (and(greaterOrEqual(valueBarsAgo(DRF30, 1f, i), valueBarsAgo(DRF60, 1f, i)), lessThan(DRF30[i], DRF60[i])));//60日均线  30日均线 对应的卖点
            //通道的 两条线
            item.value1 = DRF60[i];
            // value1 carries the 60-period line and value2 the 30-period line.
            item.value2 = DRF30[i];
            list.add(item);
        }
        return list;
    }

    /**
     * 冰火量能原始数据和计算后数据合并
     */
    public static List<BaseIndicator> buildBhln(List<BasicNormInfo> calcBars, List<BingHuoLiangNeng> bhlnBars) {
        // Aligns records to the newest bars and plots nEnergyInertia divided by 10000; padding
        // bars get NaN.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || bhlnBars == null || calcBars.isEmpty() || bhlnBars.isEmpty()) {
            return list;
        }
        int addCont = calcBars.size() - bhlnBars.size();

        IceFireVolume indicator;
        BasicNormInfo bar;
        BingHuoLiangNeng calcBar;
        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            indicator = new IceFireVolume(bar.name);
            if (i < addCont) {
                indicator.value = (Float.NaN);
                list.add(indicator);
            } else {
                calcBar = bhlnBars.get(i - addCont);
                // This merge applies the 10000 scale directly, with no sentinel comparison.
                indicator.value = (calcBar.nEnergyInertia / 10000f);
                list.add(indicator);
            }
        }

        return list;
    }

    /**
     * 龙抬头，鱼逃生原始数据和计算后数据合并
     */
    public static List<BaseIndicator> buildDkd(List<BasicNormInfo> calcBars, List<QuShiChangYing> trendProfitBars) {
        // Aligns records to the newest bars and copies nDKDot divided by 10000 into value; padding
        // bars get 0 rather than NaN.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || trendProfitBars == null || calcBars.isEmpty() || trendProfitBars.isEmpty()) {
            return list;
        }
        int addCont = calcBars.size() - trendProfitBars.size();

        DkPoint indicator;
        BasicNormInfo bar;
        QuShiChangYing calcBar;
        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            indicator = new DkPoint(bar.name);
            if (i < addCont) {
                // Zero is the padding value here, so a chart reading this series sees no point on
                // bars without a record.
                indicator.value = 0;
                list.add(indicator);
            } else {
                calcBar = trendProfitBars.get(i - addCont);
                // The divisor is the int 10000 with no float suffix, unlike the other merges.
                indicator.value = (calcBar.nDKDot / 10000);
                list.add(indicator);
            }
        }

        return list;
    }

    /**
     * 趋势赢利线原始数据和计算后数据合并
     */
    public static List<BaseIndicator> buildQsx(List<BasicNormInfo> calcBars, List<QuShiChangYing> trendProfitBars) {
        // Aligns records to the newest bars and maps nUpLine to value1 and nDownLine to value2,
        // divided by 10000 or NaN when equal to Integer.MAX_VALUE.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || trendProfitBars == null || calcBars.isEmpty() || trendProfitBars.isEmpty()) {
            return list;
        }
        int addCont = calcBars.size() - trendProfitBars.size();

        TrendLine indicator;
        BasicNormInfo bar;
        QuShiChangYing calcBar;
        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            indicator = new TrendLine(bar.name);
            if (i < addCont) {
                indicator.value1 = Float.NaN;
                indicator.value2 = Float.NaN;
                list.add(indicator);
            } else {
                calcBar = trendProfitBars.get(i - addCont);
                if (calcBar.nUpLine == Integer.MAX_VALUE) {
                    indicator.value1 = Float.NaN;
                } else {
                    indicator.value1 = calcBar.nUpLine / 10000f;
                }
                if (calcBar.nDownLine == Integer.MAX_VALUE) {
                    indicator.value2 = Float.NaN;
                } else {
                    indicator.value2 = calcBar.nDownLine / 10000f;
                }
                list.add(indicator);
            }
        }

        return list;
    }

    /**
     * 龙鳞线原始数据和计算后数据合并
     */
    public static List<BaseIndicator> buildQscy(List<BasicNormInfo> calcBars, List<QuShiChangYing> trendProfitBars) {
        // Aligns records to the newest bars; value1 and value2 are the up and down lines, and
        // count3 is a colour code. A record with nonzero nDragonScaleLine sets count3 to that
        // value divided by 10000. Otherwise, and for padding bars, count3 comes from the bar's
        // candle: 1 for a rising bar, 2 for a falling one.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || trendProfitBars == null || calcBars.isEmpty() || trendProfitBars.isEmpty()) {
            return list;
        }
        int addCont = calcBars.size() - trendProfitBars.size();

        TrendProfit indicator;
        BasicNormInfo bar;
        QuShiChangYing calcBar;
        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            indicator = new TrendProfit(bar.name);
            if (i < addCont) {
                indicator.value1 = Float.NaN;
                indicator.value2 = Float.NaN;
                // 柱体颜色切换
                bar = calcBars.get(i);
                // Close above open gives 1; an unchanged close equal to open still gives 1 if it
                // opened above the previous close. Example: open = close = 10 with previous close
                // 9.8 gives 1. A flat bar opening at the previous close matches no branch and
                // keeps the default count3.
                if (bar.getClosePx() > bar.getOpenPx()) {
                    indicator.count3 = 1;
                } else if ((bar.getClosePx() == bar.getOpenPx()) && (bar.getOpenPx() > bar.getPreClosePx())) {
                    indicator.count3 = 1;
                } else if (bar.getOpenPx() > bar.getClosePx()) {
                    indicator.count3 = 2;
                } else if ((bar.getClosePx() == bar.getOpenPx()) && (bar.getOpenPx() < bar.getPreClosePx())) {
                    indicator.count3 = 2;
                }
                list.add(indicator);
            } else {
                calcBar = trendProfitBars.get(i - addCont);
                // A zero nDragonScaleLine means no server code, so the candle rule below decides
                // the colour.
                if (calcBar.nDragonScaleLine == 0) {
                    // 柱体颜色切换
                    bar = calcBars.get(i);
                    if (bar.getClosePx() > bar.getOpenPx()) {
                        indicator.count3 = 1;
                    } else if ((bar.getClosePx() == bar.getOpenPx()) && (bar.getOpenPx() > bar.getPreClosePx())) {
                        indicator.count3 = 1;
                    } else if (bar.getOpenPx() > bar.getClosePx()) {
                        indicator.count3 = 2;
                    } else if ((bar.getClosePx() == bar.getOpenPx()) && (bar.getOpenPx() < bar.getPreClosePx())) {
                        indicator.count3 = 2;
                    }
                } else {
                    // Nonzero codes are divided by 10000 and used directly as count3.
                    indicator.count3 = (calcBar.nDragonScaleLine / 10000);
                }
                if (calcBar.nUpLine == Integer.MAX_VALUE) {
                    indicator.value1 = Float.NaN;
                } else {
                    indicator.value1 = calcBar.nUpLine / 10000f;
                }
                if (calcBar.nDownLine == Integer.MAX_VALUE) {
                    indicator.value2 = Float.NaN;
                } else {
                    indicator.value2 = calcBar.nDownLine / 10000f;
                }
                list.add(indicator);
            }
        }

        return list;
    }

    /**
     * 大势操盘原始数据和计算后数据合并
     */
    public static List<BaseIndicator> buildDscp(List<BasicNormInfo> calcBars, List<DaShiCaoPan> marketPanBars) {
        // Aligns records to the newest bars and copies nUpLineDscp and nDownLineDscp divided by
        // 10000 into value1 and value2.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || marketPanBars == null || calcBars.isEmpty() || marketPanBars.isEmpty()) {
            return list;
        }
        int addCont = calcBars.size() - marketPanBars.size();

        TrendMaster indicator;
        BasicNormInfo bar;
        DaShiCaoPan calcBar;
        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            indicator = new TrendMaster(bar.name);
            if (i < addCont) {
                indicator.value1 = Float.NaN;
                indicator.value2 = Float.NaN;
                list.add(indicator);
            } else {
                calcBar = marketPanBars.get(i - addCont);
                // No sentinel test here, so every record value is scaled and plotted.
                indicator.value1 = (calcBar.nUpLineDscp / 10000f);
                indicator.value2 = (calcBar.nDownLineDscp / 10000f);
                list.add(indicator);
            }
        }

        return list;
    }

    /**
     * 多空均衡原始数据和计算后数据合并
     */
    public static List<BaseIndicator> buildDkjc(List<BasicNormInfo> calcBars, List<DuoKongJunCe> bullBearBars) {
        // Aligns records to the newest bars and maps four fields: nShortBull to value1, nShortBear
        // to value2, nMiddleBull to value3, nMiddleBear to value4. Each is divided by 10000 or NaN
        // when equal to Integer.MAX_VALUE.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || bullBearBars == null || calcBars.isEmpty() || bullBearBars.isEmpty()) {
            return list;
        }
        int addCont = calcBars.size() - bullBearBars.size();

        LongShortDecision indicator;
        BasicNormInfo bar;
        DuoKongJunCe calcBar;
        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            indicator = new LongShortDecision(bar.name);
            if (i < addCont) {
                indicator.value4 = Float.NaN;
                indicator.value1 = Float.NaN;
                indicator.value2 = Float.NaN;
                indicator.value3 = Float.NaN;
                list.add(indicator);
            } else {
                calcBar = bullBearBars.get(i - addCont);
                if (calcBar.nMiddleBear == Integer.MAX_VALUE) {
                    indicator.value4 = Float.NaN;
                } else {
                    indicator.value4 = (calcBar.nMiddleBear / 10000f);
                }
                if (calcBar.nShortBull == Integer.MAX_VALUE) {
                    indicator.value1 = Float.NaN;
                } else {
                    indicator.value1 = (calcBar.nShortBull / 10000f);
                }
                if (calcBar.nShortBear == Integer.MAX_VALUE) {
                    indicator.value2 = Float.NaN;
                } else {
                    indicator.value2 = (calcBar.nShortBear / 10000f);
                }
                if (calcBar.nMiddleBull == Integer.MAX_VALUE) {
                    indicator.value3 = Float.NaN;
                } else {
                    indicator.value3 = (calcBar.nMiddleBull / 10000f);
                }
                list.add(indicator);
            }
        }

        return list;
    }

    /**
     * 主力筹码原始数据和计算后数据合并
     */
    public static List<BaseIndicator> buildZlcm(List<BasicNormInfo> calcBars, List<ZhuLiChouMa> mainChipsControlBars) {
        // Aligns records to the newest bars and maps six fields to value1..value6 in this order:
        // nEarlyWarning, nDynamicDown, nMainForcesGame, nMarketGame, nLaunch, nShortSell. Each is
        // divided by 10000 or NaN when equal to Integer.MAX_VALUE.
        List<BaseIndicator> list = new ArrayList<>();
        if (calcBars == null || mainChipsControlBars == null || calcBars.isEmpty() || mainChipsControlBars.isEmpty()) {
            return list;
        }
        int addCont = calcBars.size() - mainChipsControlBars.size();

        MainChipsControl indicator;
        BasicNormInfo bar;
        ZhuLiChouMa calcBar;
        for (int i = 0; i < calcBars.size(); i++) {
            bar = calcBars.get(i);
            indicator = new MainChipsControl(bar.name);
            if (i < addCont) {
                indicator.value1 = Float.NaN;
                indicator.value2 = Float.NaN;
                indicator.value3 = Float.NaN;
                indicator.value4 = Float.NaN;
                indicator.value5 = Float.NaN;
                indicator.value6 = Float.NaN;
                list.add(indicator);
            } else {
                calcBar = mainChipsControlBars.get(i - addCont);
                if (calcBar.nEarlyWarning == Integer.MAX_VALUE) {
                    indicator.value1 = Float.NaN;
                } else {
                    indicator.value1 = (calcBar.nEarlyWarning / 10000f);
                }
                if (calcBar.nDynamicDown == Integer.MAX_VALUE) {
                    indicator.value2 = Float.NaN;
                } else {
                    indicator.value2 = (calcBar.nDynamicDown / 10000f);
                }
                if (calcBar.nMainForcesGame == Integer.MAX_VALUE) {
                    indicator.value3 = Float.NaN;
                } else {
                    indicator.value3 = (calcBar.nMainForcesGame / 10000f);
                }
                if (calcBar.nMarketGame == Integer.MAX_VALUE) {
                    indicator.value4 = Float.NaN;
                } else {
                    indicator.value4 = (calcBar.nMarketGame / 10000f);
                }
                if (calcBar.nLaunch == Integer.MAX_VALUE) {
                    indicator.value5 = Float.NaN;
                } else {
                    indicator.value5 = (calcBar.nLaunch / 10000f);
                }
                if (calcBar.nShortSell == Integer.MAX_VALUE) {
                    indicator.value6 = Float.NaN;
                } else {
                    indicator.value6 = (calcBar.nShortSell / 10000f);
                }
                list.add(indicator);
            }
        }

        return list;
    }

    //传日k线
    public static List<BaseIndicator> calcCloseChangeDirection(List<BasicNormInfo> monthKline) {
        // Classifies each bar as UP, DOWN or FLAT by comparing its close with the previous bar's
        // close. The first bar is compared with its own preClosePx, so it needs that field filled.
        // The whole body runs while holding the StockIndicators class lock, so concurrent calls to
        // this method run one at a time.
        synchronized (StockIndicators.class) {
            List<BaseIndicator> list = new ArrayList<>();
            if (monthKline == null || monthKline.isEmpty()) {
                return list;
            }

            VolumeIndicator indicator;
            BasicNormInfo bar;
            for (int i = 0; i < monthKline.size(); i++) {
                bar = monthKline.get(i);
                indicator = new VolumeIndicator();
                //name 为时间
                indicator.name = DateUtils.formatDate(DateUtils.parseDate(bar.name, DateUtils.PATTERN_DATE_TIME), DateUtils.PATTERN_TIME);
                indicator.volume = bar.volume;

                // Only the first bar uses preClosePx; every later bar ignores its own preClosePx
                // and uses the prior close in the list.
                if (i == 0) {
                    if (bar.closePx > bar.preClosePx) {
                        indicator.direction = Trend.UP;
                    } else if (bar.closePx < bar.preClosePx) {
                        indicator.direction = Trend.DOWN;
                    } else {
                        indicator.direction = Trend.FLAT;
                    }
                } else {
                    // Example: closes 10.0 then 10.2 give UP for the second bar, and a third close
                    // of 10.2 gives FLAT.
                    if (bar.closePx > monthKline.get(i - 1).closePx) {
                        indicator.direction = Trend.UP;
                    } else if (bar.closePx < monthKline.get(i - 1).closePx) {
                        indicator.direction = Trend.DOWN;
                    } else {
                        indicator.direction = Trend.FLAT;
                    }
                }
                list.add(indicator);
            }
            return list;
        }
    }


    /**
     * 以给定昨收价计算涨跌的分时集合
     */
    public static List<BasicNormInfo> toBarsWithPrevClose(List<Kline> fiveDayKlines, float preclose) {
        // Builds minute bars whose change and rate are measured against the preclose supplied by
        // the caller instead of a field of the records. Each name is the record's mTime in seconds
        // rendered as PATTERN_DATE_TIME, and volume is copied unscaled.
        if (fiveDayKlines.size() == 0) {
            return new ArrayList<BasicNormInfo>();
        }
        List<BasicNormInfo> list = new ArrayList<>();
        BasicNormInfo item;
        Kline info;
        for (int i = 0; i < fiveDayKlines.size(); i++) {
            item = new BasicNormInfo();
            info = fiveDayKlines.get(i);
            //time
            String date = DateUtils.formatTimestamp(((long) info.mTime) * 1000);
            // The timestamp is formatted, parsed and formatted again with PATTERN_DATE_TIME, so
            // the name ends in the same pattern that calcAveragePriceByDay and calcIntradayAverage
            // parse.
            Date temp = DateUtils.parseDate(date, DateUtils.PATTERN_DATE_TIME);
            item.name = DateUtils.formatMillis(temp.getTime(), DateUtils.PATTERN_DATE_TIME);
            //收盘价
            item.closePx = (float) info.mLastPx / 10000f;
            //成交量
            item.volume = info.mLlVolume;
            //涨跌数
            item.priceChange = ((float) info.mLastPx / 10000f) - preclose;
            //涨跌率
            item.priceChangeRate = (((float) info.mLastPx / 10000f) - preclose) / preclose;
            //成交量
            item.businessAmount = info.mLlVolume / 10000;
            //成交额
            item.businessBalance = info.mLlValue / 100;
            // Example: preclose 10 and mLastPx 102000 give close 10.2, priceChange 0.2 and
            // priceChangeRate 0.02.
            list.add(item);
        }
        return list;
    }

}
