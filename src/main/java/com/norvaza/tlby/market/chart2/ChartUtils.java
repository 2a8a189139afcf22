/*
 * Converts raw market-feed objects (snapshots, kline bars, five-level quotes, tick records) into
 * the chart items, depth quotes and trade signals the chart views draw, and supplies the helpers
 * around them. Kline prices arrive as integers scaled by 10000; the builders divide them into
 * floats and volumes by 100, and toKline reverses both. A chart list is built once by
 * buildIntradayChart or buildKLineChart, then the attach methods pin indicator rows onto its items
 * by position, and appendSnapShot or mergeKLineChart fold newer data onto its last day or bar. The
 * rest is persistence in preferences: a JSON watchlist under "localChoiceSelf", a comma-separated
 * id list under "selfChoiceList", and per-chart integer settings, plus picking the indicator set
 * for a chart kind from the current UserSession state.
 */
package com.norvaza.tlby.market.chart2;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.zalvoro.chart.bean.ChartData;
import com.zalvoro.chart.bean.ChartItem;
import com.zalvoro.chart.bean.DepthQuote;
import com.zalvoro.chart.bean.MaEntity;
import com.zalvoro.chart.bean.TradeSignal;
import com.zalvoro.chart.bean.TrendDirection;
import com.zalvoro.chart.indicator.IndicatorCalculator;
import com.zalvoro.chart.indicator.IndicatorHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvaza.kconfig.ChartType;
import com.norvaza.security.bean.Kline;
import com.norvaza.security.bean.TradeRecord;
import com.norvaza.security.bean.vo.FiveQuoteInfo;
import com.norvaza.security.bean.vo.FundsInfo;
import com.norvaza.security.bean.vo.QuoteRecordInfo;
import com.norvaza.security.bean.vo.SnapShotInfo;
import com.norvaza.security.norm.AllIndexNorm;
import com.norvaza.security.norm.AllStockNorm;
import com.norvaza.security.norm.LoginIndexNorm;
import com.norvaza.security.norm.LoginStockNorm;
import com.norvaza.security.norm.QinStockNorm;
import com.norvaza.security.norm.XunStockNorm;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.NorvazaApplication;
import com.norvaza.tlby.market.bean.AppSnapShotInfo;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;
import com.norvaza.tlby.market.bean.response.KChartInfo;
import com.norvaza.tlby.market.bean.response.SimpleStockInfo;
import com.norvaza.tlby.user.cache.UserRepository;
import com.norvaza.tlby.utils.DateUtils;
import com.norvaza.tlby.utils.PreferenceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no state; every member is a static helper, and each call reads its inputs or the
 * preferences afresh.
 */
public class ChartUtils {

    public interface Callback{
        void onResult();
    }

    //用最新快照更新列表中对应股票的行情
    public static List<AppSnapShotInfo> updateQuote(List<AppSnapShotInfo> list, SnapShotInfo snapShotInfo) {
        // Linear scan matched on mSecurityID; the break stops after the first hit, so only one
        // entry is updated, in place, and the same list reference is returned.
        for (int i = 0; i < list.size(); i++) {
            AppSnapShotInfo info = list.get(i);
            // For objects this is a reference comparison, for primitives a value comparison; a
            // snapshot whose id matches nothing leaves the list untouched.
            if (info.mSecurityID == snapShotInfo.mSecurityID) {
                info.mLastPx = snapShotInfo.mLastPx;
                info.mPreClosePx = snapShotInfo.mPreClosePx;
                // A zero last price still copies both prices but keeps the old mPxChg and
                // mPxChgRatio; e.g. last 10.5 and pre-close 10 give mPxChg 0.5 and mPxChgRatio
                // 0.05.
                if (info.mLastPx != 0) {
                    info.mPxChg = info.mLastPx - info.mPreClosePx;
                    // A zero pre-close would make the ratio divide by zero, so it is forced to 0
                    // instead.
                    if (info.mPreClosePx == 0) {
                        info.mPxChgRatio = 0;
                    } else {
                        info.mPxChgRatio = (info.mLastPx - info.mPreClosePx) / info.mPreClosePx;
                    }
                }
                break;
            }
        }
        return list;
    }

    //SnapShotInfo转化为AppSnapShotInfo
    public static AppSnapShotInfo toAppSnapShotInfo(SnapShotInfo snapShotInfo) {
        // Builds a new object; mPxChg is set before the zero check, so with a zero last price it
        // holds the negative pre-close.
        AppSnapShotInfo appSnapShotInfo = new AppSnapShotInfo();
        appSnapShotInfo.mSecurityID = snapShotInfo.mSecurityID;
        appSnapShotInfo.mPreClosePx = snapShotInfo.mPreClosePx;
        appSnapShotInfo.mPxChg = snapShotInfo.mLastPx - snapShotInfo.mPreClosePx;
        appSnapShotInfo.mLastPx = snapShotInfo.mLastPx;
        // Returning here leaves mPxChgRatio unassigned whenever there is no last price yet.
        if (appSnapShotInfo.mLastPx == 0) {
            return appSnapShotInfo;
        }
        // Zero pre-close gives ratio 0; otherwise e.g. change 0.3 over pre-close 6 gives 0.05.
        if (snapShotInfo.mPreClosePx == 0) {
            appSnapShotInfo.mPxChgRatio = 0;
        } else {
            appSnapShotInfo.mPxChgRatio = appSnapShotInfo.mPxChg / appSnapShotInfo.mPreClosePx;
        }
        return appSnapShotInfo;
    }

    //根据前一日收盘价生成日内分时图数据
    public static List<ChartItem> buildIntradayChart(List<Kline> klines, int date, boolean isFund) {
        // An empty bar list returns an empty result at once, before any timestamp parsing or
        // indicator pass.
        List<ChartItem> datas = new ArrayList<>();

        // Guarding here also keeps klines.get(0) below from being called on an empty list.
        if (klines.size() == 0) {
            return datas;
        }

        float preClosePrice;
        // The reference price stays in the feed's 10000-scaled units and is divided only when
        // stored; a first bar with no pre-close falls back to its own open.
        if (klines.get(0).mPreClosePx == 0) {
            preClosePrice = klines.get(0).mOpenPx;
        } else {
            preClosePrice = klines.get(0).mPreClosePx;
        }
        long time;
        long lunchStartTime;
        long endTime;
        // The date argument is concatenated as text, so it must be an eight-digit yyyyMMdd
        // integer; the clock starts at 09:30 on that day, with the midday window running from
        // 11:30 up to 13:01.
        if (DateUtils.parseDate(date + " 09:30:00", "yyyyMMdd HH:mm:ss").getTime()
                < new Date().getTime()) {
            time = DateUtils.parseDate(date + " 09:30:00", "yyyyMMdd HH:mm:ss").getTime();
            lunchStartTime = DateUtils.parseDate(date + " 11:30:00", "yyyyMMdd HH:mm:ss").getTime();
            endTime = DateUtils.parseDate(date + " 13:01:00", "yyyyMMdd HH:mm:ss").getTime();
        } else {
            time = DateUtils.parseDate(date + " 09:30:00", "yyyyMMdd HH:mm:ss").getTime();
            lunchStartTime = DateUtils.parseDate(date + " 11:30:00", "yyyyMMdd HH:mm:ss").getTime();
            endTime = DateUtils.parseDate(date + " 13:01:00", "yyyyMMdd HH:mm:ss").getTime();
        }

        // Running totals for the fund average price; both are longs, so the compound += below
        // narrows each mLlValue/100f back to a long and drops its fraction.
        long businessBalance = 0;
        long businessAmount = 0;
        for (int i = 0; i < klines.size(); i++) {
            KChartInfo chartInfo = new KChartInfo();
            Kline kline = klines.get(i);
            // Bars with no positive last price produce no point and do not advance the clock, so
            // every later point is stamped one minute earlier per skipped bar.
            if (kline.mLastPx > 0) {
                if (isFund) {
                    businessBalance += kline.mLlValue/100f;
                    businessAmount += kline.mLlVolume;
                    // Average price is accumulated value over accumulated volume; with zero volume
                    // it divides by 1 and so equals the value total itself.
                    chartInfo.setAvgPrice(businessAmount == 0 ? ((float) businessBalance / 1) : ((float) businessBalance / (float) businessAmount));
                }
                chartInfo.setRealPrice(kline.mLastPx / 10000f);
                // Integer division by 100 here: a raw volume of 250 becomes 2.
                chartInfo.setVolume(kline.mLlVolume / 100);
                //比较现价与上一次现价的大小,确定涨或跌
                if (i == 0) {
                    if (kline.mLastPx > preClosePrice) {
                        chartInfo.setIsUpOrDown(TrendDirection.UP);
                    } else if (kline.mLastPx < preClosePrice) {
                        chartInfo.setIsUpOrDown(TrendDirection.DOWN);
                    } else {
                        chartInfo.setIsUpOrDown(TrendDirection.FLAT);
                    }
                } else {
                    // Compares raw scaled prices, so the scale cancels out and no division is
                    // needed.
                    if (kline.mLastPx > klines.get(i - 1).mLastPx) {
                        chartInfo.setIsUpOrDown(TrendDirection.UP);
                    } else if (kline.mLastPx < klines.get(i - 1).mLastPx) {
                        chartInfo.setIsUpOrDown(TrendDirection.DOWN);
                    } else {
                        chartInfo.setIsUpOrDown(TrendDirection.FLAT);
                    }
                }
                /** 计算点的日期活时间加一分钟
                 *  11:30:00 - 13:00:00不出数据应该跳过这个时间段
                 */
                chartInfo.setDate(new Date(time));
                // Each point takes the current clock, then the clock moves one minute, except
                // inside the midday window where it jumps straight to 13:01: the 121st point is
                // stamped 11:30 and the 122nd 13:01.
                if (time >= lunchStartTime && time < endTime) {
                    time = endTime;
                } else {
                    time += 60 * 1000;
                }
                // Stored pre-close and change are divided back to prices; e.g. reference 100000
                // and last 103000 give 10.0 and 0.3.
                chartInfo.setPreClosePrice(preClosePrice / 10000f);
                chartInfo.setPriceChange((kline.mLastPx - preClosePrice) / 10000f);
                // The rate uses scaled values, whose scale cancels: (103000 − 100000) / 100000 =
                // 0.03. It is float math, so a zero reference yields Infinity or NaN rather than
                // an exception.
                chartInfo.setPriceChangeRate((kline.mLastPx - preClosePrice) * 1f / preClosePrice * 1f);
                // Close keeps the raw scaled integer, unlike realPrice, which is divided by 10000.
                chartInfo.setClose(kline.mLastPx);
                datas.add(chartInfo);
            }
        }

        //添加并计算B指标数
        IndicatorHelper.calcAuxB(datas);
        //计算乾坤线指标
        IndicatorCalculator.calcQianKunLines(datas);
        return datas;
    }

    //构建5档行情图数据
    public static DepthQuote buildFiveQuote(FiveQuoteInfo fiveQuoteInfo) {
        DepthQuote depthQuote = new DepthQuote();

        // A null record list counts as zero levels, and anything past five levels is ignored;
        // levels with no record keep whatever DepthQuote starts with.
        int buySize = fiveQuoteInfo.mBuyQuoteRecords == null ? 0 : fiveQuoteInfo.mBuyQuoteRecords.size();
        //买入档位
        buySize = buySize > 5 ? 5 : buySize;
        // Index 0 is the best level, so it fills buy1 and each further index fills the next level
        // down.
        for (int i = 0; i < buySize; i++) {
            QuoteRecordInfo quoteRecordInfo = fiveQuoteInfo.mBuyQuoteRecords.get(i);
            if (i == 0) {
                depthQuote.buy1Price = quoteRecordInfo.mPx;
                // Prices are copied unscaled, and the long volume is narrowed to int by the cast.
                depthQuote.buy1Volume = (int) quoteRecordInfo.mLlVolume;
            } else if (i == 1) {
                depthQuote.buy2Price = quoteRecordInfo.mPx;
                depthQuote.buy2Volume = (int) quoteRecordInfo.mLlVolume;
            } else if (i == 2) {
                depthQuote.buy3Price = quoteRecordInfo.mPx;
                depthQuote.buy3Volume = (int) quoteRecordInfo.mLlVolume;
            } else if (i == 3) {
                depthQuote.buy4Price = quoteRecordInfo.mPx;
                depthQuote.buy4Volume = (int) quoteRecordInfo.mLlVolume;
            } else if (i == 4) {
                depthQuote.buy5Price = quoteRecordInfo.mPx;
                depthQuote.buy5Volume = (int) quoteRecordInfo.mLlVolume;
            }
        }

        // The offer side follows the same null and five-level rules as the bid side.
        int offerSize = fiveQuoteInfo.mOfferQuoteRecords == null ? 0 : fiveQuoteInfo.mOfferQuoteRecords.size();
        //卖出档位
        offerSize = offerSize > 5 ? 5 : offerSize;
        // The if-chain runs from index 4 downward, but the mapping is still index 0 to sell1
        // through index 4 to sell5.
        for (int i = 0; i < offerSize; i++) {
            QuoteRecordInfo quoteRecordInfo = fiveQuoteInfo.mOfferQuoteRecords.get(i);
            if (i == 4) {
                depthQuote.sell5Price = quoteRecordInfo.mPx;
                depthQuote.sell5Volume = (int) quoteRecordInfo.mLlVolume;
            } else if (i == 3) {
                depthQuote.sell4Price = quoteRecordInfo.mPx;
                depthQuote.sell4Volume = (int) quoteRecordInfo.mLlVolume;
            } else if (i == 2) {
                depthQuote.sell3Price = quoteRecordInfo.mPx;
                depthQuote.sell3Volume = (int) quoteRecordInfo.mLlVolume;
            } else if (i == 1) {
                depthQuote.sell2Price = quoteRecordInfo.mPx;
                depthQuote.sell2Volume = (int) quoteRecordInfo.mLlVolume;
            } else if (i == 0) {
                depthQuote.sell1Price = quoteRecordInfo.mPx;
                depthQuote.sell1Volume = (int) quoteRecordInfo.mLlVolume;
            }
        }
        return depthQuote;
    }

    //构建分笔记录的TradeSignal集合
    public static List<TradeSignal> buildTradeRecords(List<TradeRecord> records) {
        // Produces one signal per record, in input order; an empty input gives an empty list.
        List<TradeSignal> data = new ArrayList<>();
        for (int j = 0; j < records.size(); j++) {
            TradeRecord tradeRecord = records.get(j);
            TradeSignal signal = new TradeSignal();
            signal.volume = tradeRecord.mSetSeqID;
            //小时为一位数时需在前面补0
            if ((tradeRecord.mTime / 1000 + "").length() == 5) {
                signal.time = DateUtils.parseDate(DateUtils.currentDate() + " 0" + tradeRecord.mTime / 1000, "yyyyMMdd HHmmss").getTime();
            } else {
                signal.time = DateUtils.parseDate(DateUtils.currentDate() + " " + tradeRecord.mTime / 1000, "yyyyMMdd HHmmss").getTime();
            }
            // Only a flag of exactly -1 gives DOWN; every other value, 0 included, is treated as
            // UP.
            if (tradeRecord.mFlag == -1) {
                signal.direction = TrendDirection.DOWN;
            } else {
                signal.direction = TrendDirection.UP;
            }
            // The price is unscaled from the 10000 factor; the count truncates, e.g. a raw volume
            // of 1250 gives 12.
            signal.price = tradeRecord.mPrice / 10000f;
            signal.count = (int) (tradeRecord.mLlVolume / 100f);
            data.add(signal);
        }
        return data;
    }

    //构建多日分时图数据
    public static List<ChartItem> buildKLineChart(List<Kline> klines, int klineType, boolean isFund) {
        // Empty input returns an empty list at once, so the index lookups below can assume at
        // least one bar.
        List<ChartItem> kChartInfos = new ArrayList<>();
        if (klines.size() == 0) {
            return kChartInfos;
        }

        float lastClosePrice = 0;
        // For klineType 2 the reference close is simply the last bar's price; every other type
        // uses the close of the day before the final day.
        if (klineType == 2) {
            lastClosePrice = klines.get(klines.size() - 1).mLastPx / 10000f;
        } else {
            int lastIndex = klines.size() - 1;
            // Walks back to the first bar of the final day. With days A,A,B,B it moves from 3 to
            // 2, finds bar 1 on a different day and stops at 2, so bar 1's price becomes the
            // reference.
            while (lastIndex > 0) {
                if (lastIndex != 0) {
                    String data1 = DateUtils.formatDate(DateUtils.parseDate(DateUtils.formatMillis(klines.get(lastIndex).mTime * 1000L), DateUtils.timeFormat), "yyyyMMdd");
                    String data2 = DateUtils.formatDate(DateUtils.parseDate(DateUtils.formatMillis(klines.get(lastIndex - 1).mTime * 1000L), DateUtils.timeFormat), "yyyyMMdd");
                    if (data1.equals(data2)) {
                        lastIndex--;
                        continue;
                    }
                }
                break;
            }
            // If every bar falls on one day the walk reaches 0, and the first bar's own pre-close
            // is used instead.
            if (lastIndex == 0) {
                lastClosePrice = klines.get(lastIndex).mPreClosePx / 10000f;
            } else {
                lastClosePrice = klines.get(lastIndex - 1).mLastPx / 10000f;
            }
        }


        List<ChartItem> datas = new ArrayList<>();
        // cnt collects the bar count of each finished day in order, and num counts bars in the day
        // being read.
        List<Integer> cnt = new ArrayList<>();
        float businessBalance = 0;
        int businessAmount = 0;
        int num = 0;
        // Each bar's calendar day is found by formatting its seconds-based mTime as milliseconds,
        // parsing it back, and reducing it to yyyyMMdd.
        for (int i = 0; i < klines.size(); i++) {
            KChartInfo kChartInfo = new KChartInfo();
            Kline kLineInfo = klines.get(i);

            Date data = DateUtils.parseDate(DateUtils.formatMillis(kLineInfo.mTime * 1000L), DateUtils.timeFormat);
            String newDate = DateUtils.formatDate(data,  "yyyyMMdd");
            String oldDate = "";
            if (i != 0) {
                oldDate = DateUtils.formatDate(DateUtils.parseDate(DateUtils.formatMillis(klines.get(i - 1).mTime * 1000L), DateUtils.timeFormat),  "yyyyMMdd");
            }

            // The first bar opens day one; for funds its value and volume seed the running totals
            // and its own price is its average.
            if (i == 0) {
                num++;
                if (isFund) {
                    kChartInfo.setAvgPrice(kLineInfo.mLastPx / 10000f);
                    businessBalance += kLineInfo.mLlValue/100f;
                    businessAmount += kLineInfo.mLlVolume;
                }
            } else if (!newDate.equals(oldDate)) {
                cnt.add(num);
                if(isFund){
                    kChartInfo.setAvgPrice(kLineInfo.mLastPx / 10000f);
                    businessBalance=0;
                    businessAmount = 0;
                    num = 1;
                }else{
                    num = 1;
                }
            } else {
                // The final bar adds its day's count only when it shares a day with the bar before
                // it, so a last day holding a single bar is never counted.
                num++;
                if(i == klines.size() - 1){
                    cnt.add(num);
                }
                if (isFund) {
                    businessBalance += kLineInfo.mLlValue/100f;
                    businessAmount += kLineInfo.mLlVolume;
                    // Until both totals are non-zero the average falls back to the bar's own
                    // price; after that it is value over volume for the day.
                    if (businessBalance == 0 || businessAmount == 0) {
                        kChartInfo.setAvgPrice(kLineInfo.mLastPx/10000f);
                    } else {
                        float avgPrice = businessBalance / businessAmount;
                        kChartInfo.setAvgPrice(avgPrice);
                    }
                }
            }
            kChartInfo.setDate(data);
            kChartInfo.setRealPrice(kLineInfo.mLastPx / 10000f);
            kChartInfo.setVolume(kLineInfo.mLlVolume / 100);
            //比较现价与上一次现价的大小,确定涨或跌
            if (i == 0) {
                // The reference close is scaled back up by 10000 to compare with the raw price.
                if (kLineInfo.mLastPx > lastClosePrice * 10000) {
                    kChartInfo.setIsUpOrDown(TrendDirection.UP);
                } else if (kLineInfo.mLastPx < lastClosePrice * 10000) {
                    kChartInfo.setIsUpOrDown(TrendDirection.DOWN);
                } else {
                    kChartInfo.setIsUpOrDown(TrendDirection.FLAT);
                }
            } else {
                if (kLineInfo.mLastPx > klines.get(i - 1).mLastPx) {
                    kChartInfo.setIsUpOrDown(TrendDirection.UP);
                } else if (kLineInfo.mLastPx < klines.get(i - 1).mLastPx) {
                    kChartInfo.setIsUpOrDown(TrendDirection.DOWN);
                } else {
                    kChartInfo.setIsUpOrDown(TrendDirection.FLAT);
                }
            }

            // Every bar, on every day, shares the single reference close: with reference 10.00 a
            // bar at 10.30 gets change 0.30 and rate 0.03.
            kChartInfo.setPreClosePrice(lastClosePrice);
            kChartInfo.setPriceChange((kLineInfo.mLastPx / 10000f - lastClosePrice));
            // With no reference close the rate field receives the bar's price itself rather than a
            // ratio.
            if(lastClosePrice==0){
                kChartInfo.setPriceChangeRate(kLineInfo.mLastPx / 10000f);
            }else{
                kChartInfo.setPriceChangeRate((kLineInfo.mLastPx / 10000f - lastClosePrice) / lastClosePrice);
            }
            kChartInfo.setClose(kLineInfo.mLastPx);
            datas.add(kChartInfo);
        }
        // A first day holding fewer bars than the second is dropped: counts [120, 241, 241] keep
        // items from index 120 on. subList returns a view backed by the full list.
        if (cnt.size() > 1 && cnt.get(0) < cnt.get(1)) {
            datas = datas.subList(cnt.get(0), (datas.size()));
        }

        // The second trim indexes the possibly already trimmed list: with counts [120, 241, 241,
        // 241, 241] and 1084 items, the first trim leaves 964 and this one keeps 723.
        if(klineType != 1 && cnt.size() >= 5){
            datas = datas.subList(cnt.get(1), (datas.size()));
        }
        //添加并计算B指标数
        IndicatorHelper.calcAuxB(datas);
        return datas;
    }

    //用最新分时数据替换最后一天的数据
    public static List<ChartItem> mergeKLineChart(List<ChartItem> chartInfos, List<Kline> klines, int dateTime, boolean isFund) {
        // With no chart yet but new bars, the caller's list is filled in place by an intraday
        // build and returned.
        if (chartInfos.size() == 0 && klines.size() != 0) {
            chartInfos.addAll(buildIntradayChart(klines, dateTime, isFund));
            return chartInfos;
        } else {
            // Finds the first item of the last day by comparing yyyyMMdd integers, using the same
            // backward walk as buildKLineChart.
            int lastIndex = chartInfos.size() - 1;
            // Days A,A,A,B,B,B send the index from 5 down to 3, where item 2 differs, so items 0–2
            // are kept. If all items share one day the index reaches 0 and nothing is kept.
            while (lastIndex >= 0) {
                if (lastIndex != 0) {
                    int preData = Integer.parseInt(DateUtils.formatDate(chartInfos.get(lastIndex).getDate(), "yyyyMMdd"));
                    int lastData = Integer.parseInt(DateUtils.formatDate(chartInfos.get(lastIndex - 1).getDate(), "yyyyMMdd"));
                    if (preData == lastData) {
                        lastIndex--;
                        continue;
                    }
                }
                break;
            }
            // subList gives a view backed by chartInfos, so the addAll below writes through to the
            // caller's list as well; callers take the returned list as the result.
            List<ChartItem> datas = chartInfos.subList(0, (lastIndex));
            datas.addAll(buildIntradayChart(klines, dateTime, isFund));
            return datas;
        }
    }

    //将指标数据逐条关联到图表数据
    public static void attachAuxE(List<ChartItem> chartInfos, List<LoginStockNorm> stockNorms) {
        // No rows means no calls at all, so chart items keep whatever indicator data they had.
        if (stockNorms == null || stockNorms.isEmpty()) {
            return;
        }
        // Rows pair with items by index from the start: item i gets row i, items past the last row
        // get null, and surplus rows are ignored.
        for (int i = 0; i < chartInfos.size(); i++) {
            LoginStockNorm stockNorm = null;
            if (i < stockNorms.size()) {
                stockNorm = stockNorms.get(i);
            }
            IndicatorSetMapper.applyLoginStockNorm(chartInfos.get(i), stockNorm);
        }
    }

    //将指标数据逐条关联到图表数据
    public static void attachAuxH(List<ChartItem> chartInfos, List<XunStockNorm> stockNorms) {
        // Same positional pairing as the other attach methods; an empty or null row list is a
        // no-op.
        if (stockNorms == null || stockNorms.isEmpty()) {
            return;
        }
        for (int i = 0; i < chartInfos.size(); i++) {
            XunStockNorm xunStockNorm = null;
            if (i < stockNorms.size()) {
                xunStockNorm = stockNorms.get(i);
            }
            IndicatorSetMapper.applyXunStockNorm(chartInfos.get(i), xunStockNorm);
        }
    }

    //按日期将资金数据从末尾对齐关联到图表数据
    public static void attachFunds(List<ChartItem> chartInfos, List<FundsInfo> stockNorms) {
        // Rows are matched from the end of both lists, not by date equality, so they need to be in
        // ascending date order with one row per chart day.
        if (stockNorms == null || stockNorms.isEmpty()) {
            return;
        }
        // lastIndex counts rows taken from the end, and boundaryIndex counts trailing items newer
        // than the newest row.
        int time;
        int lastIndex = 1;
        int boundaryIndex = 0;
        // Walks backward so the newest item pairs with the newest row it is allowed to take.
        for (int i = chartInfos.size() - 1; i >= 0; i--) {
            FundsInfo fundsInfo = null;
            time = Integer.parseInt(DateUtils.formatDate(chartInfos.get(i).getDate(), "yyyyMMdd"));
            // Items dated after the newest row's nTime (compared as yyyyMMdd integers) are skipped
            // with no mapper call at all.
            if (time > stockNorms.get(stockNorms.size() - 1).nTime) {
                boundaryIndex++;
                continue;
            }
            // With 5 items, 3 rows and the last item newer than every row: item 4 is skipped,
            // items 3, 2 and 1 take rows 2, 1 and 0, and item 0 gets null since 0 < 5 − (3 + 1).
            if (i >= (chartInfos.size() - (stockNorms.size() + boundaryIndex))) {
                fundsInfo = stockNorms.get(stockNorms.size() - lastIndex);
                lastIndex++;
            }
            IndicatorSetMapper.applyFundsInfoExtended(chartInfos.get(i), fundsInfo);
        }

    }

    //将指标数据逐条关联到图表数据
    public static void attachAuxG(List<ChartItem> chartInfos, List<QinStockNorm> stockNorms) {
        // Positional pairing again: item i takes row i, or null once the rows run out.
        if (stockNorms == null || stockNorms.isEmpty()) {
            return;
        }
        for (int i = 0; i < chartInfos.size(); i++) {
            QinStockNorm qinStockNorm = null;
            if (i < stockNorms.size()) {
                qinStockNorm = stockNorms.get(i);
            }
            IndicatorSetMapper.applyQinStockNorm(chartInfos.get(i), qinStockNorm);
        }
    }

    //将指标数据逐条关联到图表数据
    public static void attachAuxB(List<ChartItem> chartInfos, List<AllStockNorm> allStockNorms) {
        // An empty row list leaves the chart untouched; otherwise each item gets its same-index
        // row or null.
        if (allStockNorms == null || allStockNorms.isEmpty()) {
            return;
        }
        for (int i = 0; i < chartInfos.size(); i++) {
            AllStockNorm allStockNorm = null;
            if (i < allStockNorms.size()) {
                allStockNorm = allStockNorms.get(i);
            }
            IndicatorSetMapper.applyAllStockNorm(chartInfos.get(i), allStockNorm);
        }
    }

    //将指标数据逐条关联到图表数据
    public static void attachAuxD(List<ChartItem> chartInfos, List<LoginIndexNorm> loginIndexNorms) {
        // Index-aligned, with null passed for chart items beyond the end of the row list.
        if (loginIndexNorms == null || loginIndexNorms.isEmpty()) {
            return;
        }
        for (int i = 0; i < chartInfos.size(); i++) {
            LoginIndexNorm loginIndexNorm = null;
            if (i < loginIndexNorms.size()) {
                loginIndexNorm = loginIndexNorms.get(i);
            }
            IndicatorSetMapper.applyLoginIndexNorm(chartInfos.get(i), loginIndexNorm);
        }
    }


    //将指标数据及其前一条数据关联到图表数据
    public static void attachAuxA(List<ChartItem> chartInfos, List<AllIndexNorm> allIndexNorms) {
        // Each item receives its own row and the row before it, so the mapper can work from two
        // neighbouring rows.
        if (allIndexNorms == null || allIndexNorms.isEmpty()) {
            return;
        }
        for (int i = 0; i < chartInfos.size(); i++) {
            AllIndexNorm curject = null;
            if (i < allIndexNorms.size()) {
                curject = allIndexNorms.get(i);
            }
            ChartItem fill = chartInfos.get(i);
            // Item 0 has no earlier row, so null is passed as the previous row.
            if (i == 0) {
                IndicatorSetMapper.applyAllIndexNorm(fill, curject, null);
                continue;
            }
            // Beyond the row list both rows can be null: with 2 rows, item 3 gets null and null,
            // and item 2 gets null and row 1.
            AllIndexNorm dataset = i - 1 < allIndexNorms.size() ? allIndexNorms.get(i - 1) : null;
            IndicatorSetMapper.applyAllIndexNorm(fill, curject, dataset);
        }
    }

    //添加快照数据
    public static List<ChartItem> appendSnapShot(SnapShotInfo snapShotInfo, List<ChartItem> chartInfos, int klineType, String date) {
        // An empty date means the last chart item is updated in place; any other date means a new
        // item is appended at the end, dated by parsing that string with DateUtils.dateFormat.
        KChartInfo kChartInfo;
        if (TextUtils.isEmpty(date)) {
            kChartInfo = (KChartInfo) chartInfos.get(chartInfos.size() - 1);
        } else {
            kChartInfo = new KChartInfo();
            kChartInfo.setDate(DateUtils.parseDate(date, DateUtils.dateFormat));
        }
        //休市时最新价为0，用昨收价代替
        if (snapShotInfo.mLastPx == 0) {
            snapShotInfo.mLastPx = snapShotInfo.mPreClosePx;
        }
        // The ratio rescales live prices onto the stored series: a snapshot pre-close of 20
        // against a stored prior close of 10 gives ratio 2, so a live 21 is stored as 10.5.
        float ratio = 1f;
        if (chartInfos != null && chartInfos.size() != 0) {
            // When updating in place, the prior close comes from the second-to-last item, because
            // the last one is the bar being replaced; with a single item the ratio stays 1.
            if (TextUtils.isEmpty(date)) {
                if (chartInfos.size() != 1) {
                    ChartItem chartInfo = chartInfos.get(chartInfos.size() - 2);
                    ratio = snapShotInfo.mPreClosePx / chartInfo.getClose();
                }
            } else {
                ChartItem chartInfo = chartInfos.get(chartInfos.size() - 1);
                ratio = snapShotInfo.mPreClosePx / chartInfo.getClose();
            }
        }
        // Type 90 stores the snapshot prices unchanged; every other type divides them by the
        // ratio.
        if (klineType == 90) {
            kChartInfo.setClose(snapShotInfo.mLastPx);
        } else {
            kChartInfo.setClose(snapShotInfo.mLastPx / ratio);
        }
        // Zero open, high or low fall back to the pre-close, which is not divided by the ratio.
        if (snapShotInfo.mOpenPx == 0) {
            kChartInfo.setOpen(snapShotInfo.mPreClosePx);
        } else {
            if (klineType == 90) {
                kChartInfo.setOpen(snapShotInfo.mOpenPx);
            } else {
                kChartInfo.setOpen(snapShotInfo.mOpenPx / ratio);
            }
        }
        if (snapShotInfo.mHighPx == 0) {
            kChartInfo.setHigh(snapShotInfo.mPreClosePx);
        } else {
            if (klineType == 90) {
                kChartInfo.setHigh(snapShotInfo.mHighPx);
            } else {
                kChartInfo.setHigh(snapShotInfo.mHighPx / ratio);
            }
        }
        if (snapShotInfo.mLowPx == 0) {
            kChartInfo.setLow(snapShotInfo.mPreClosePx);
        } else {
            if (klineType == 90) {
                kChartInfo.setLow(snapShotInfo.mLowPx);
            } else {
                kChartInfo.setLow(snapShotInfo.mLowPx / ratio);
            }
        }
        if (klineType == 90) {
            kChartInfo.setRealPrice(snapShotInfo.mLastPx);
        } else {
            kChartInfo.setRealPrice(snapShotInfo.mLastPx / ratio);
        }
        // Snapshot volume is stored as given, with none of the /100 scaling used for kline bars.
        kChartInfo.setVolume((long)snapShotInfo.mLlVolume);
        //比较开盘价与现价的大小,确定涨或跌
        if (snapShotInfo.mOpenPx > snapShotInfo.mLastPx) {
            kChartInfo.setIsUpOrDown(TrendDirection.DOWN);
        } else if (snapShotInfo.mOpenPx < snapShotInfo.mLastPx) {
            kChartInfo.setIsUpOrDown(TrendDirection.UP);
        } else {
            // Both ties compare raw snapshot values, including a last price that was replaced by
            // the pre-close above.
            if (snapShotInfo.mOpenPx > snapShotInfo.mPreClosePx) {
                kChartInfo.setIsUpOrDown(TrendDirection.UP);
            } else if (snapShotInfo.mOpenPx < snapShotInfo.mPreClosePx) {
                kChartInfo.setIsUpOrDown(TrendDirection.DOWN);
            } else {
                kChartInfo.setIsUpOrDown(TrendDirection.FLAT);
            }
        }
        kChartInfo.setPreClosePrice(snapShotInfo.mPreClosePx);
        kChartInfo.setBusinessAmount((long)snapShotInfo.mLlVolume);
        kChartInfo.setBusinessBalance(snapShotInfo.mLlTurnover);
        // The change uses the ratio-adjusted price minus the unadjusted pre-close; a zero
        // pre-close sets the rate to 0 instead of dividing.
        kChartInfo.setPriceChange(kChartInfo.getRealPrice() - kChartInfo.getPreClosePrice());
        if(kChartInfo.getPreClosePrice()==0){
            kChartInfo.setPriceChangeRate(0);
        }else{
            kChartInfo.setPriceChangeRate((double) kChartInfo.getPriceChange() / (double) kChartInfo.getPreClosePrice());
        }

        // Indicators run on a short working list: under 60 items it holds the same item objects,
        // and from 60 up it holds the fresh copies made by lastSixtyBars.
        List<ChartItem> datas = new ArrayList<>();
        if (chartInfos.size() < 60) {
            datas.addAll(chartInfos);
        } else {
            datas.addAll(lastSixtyBars(chartInfos));
        }
        // In-place mode drops the stale last entry so the updated bar is the sole final item the
        // indicators see.
        if (TextUtils.isEmpty(date)) {
            datas.remove(datas.size() - 1);
        }
        datas.add(kChartInfo);

        // All seven indicator passes run over the working list, which ends with kChartInfo itself,
        // so whatever they store on items lands on that bar.
        IndicatorHelper.calcAuxA(datas);
        IndicatorHelper.calcAuxB(datas);
        IndicatorHelper.calcAuxC(datas);
        IndicatorHelper.calcAuxD(datas);
        IndicatorHelper.calcAuxE(datas);
        IndicatorHelper.calcAuxF(datas);
        IndicatorHelper.calcAuxG(datas);
        // Only append mode adds to the caller's list; in-place mode already changed its last
        // element directly. The caller's list is returned, not the working copy.
        if (!TextUtils.isEmpty(date)) {
            chartInfos.add(kChartInfo);
        }
        return chartInfos;
    }

    //快照新K线组
    public static Kline toKline(SnapShotInfo appSnapShotInfo, int nTime, List<Kline> klines, int klineType) {
        // Builds a scaled bar from a snapshot in the same way appendSnapShot builds a chart item,
        // including the zero-last-price substitution made on the caller's snapshot.
        Kline kline = new Kline();
        if (appSnapShotInfo.mLastPx == 0) {
            appSnapShotInfo.mLastPx = appSnapShotInfo.mPreClosePx;
        }
        // The ratio is the snapshot pre-close over the last bar's unscaled price: 10.2 against
        // 102000 / 10000 gives ratio 1.
        float ratio = 1f;
        if (klines != null && klines.size() != 0) {
            Kline finalKline = klines.get(klines.size() - 1);
            ratio = appSnapShotInfo.mPreClosePx / (finalKline.mLastPx * 1f / 10000f);
            // The new bar's pre-close is the last bar's scaled price; with no earlier bars it
            // stays unassigned and the ratio stays 1.
            kline.mPreClosePx = finalKline.mLastPx;
        }
        if (klineType == 90) {
            // Multiplying by 10000 and casting to int truncates toward zero rather than rounding.
            kline.mLastPx = (int) (appSnapShotInfo.mLastPx * 10000);
        } else {
            kline.mLastPx = (int) (appSnapShotInfo.mLastPx / ratio * 10000);
        }
        // Missing open, high or low fall back to the scaled pre-close, without the ratio.
        if (appSnapShotInfo.mOpenPx == 0) {
            kline.mOpenPx = (int) (appSnapShotInfo.mPreClosePx * 10000);
        } else{
            if (klineType == 90) {
                kline.mOpenPx = (int) (appSnapShotInfo.mOpenPx * 10000);
            } else {
                kline.mOpenPx = (int) (appSnapShotInfo.mOpenPx / ratio * 10000);
            }
        }
        if (appSnapShotInfo.mHighPx == 0) {
            kline.mHighPx = (int) (appSnapShotInfo.mPreClosePx * 10000);
        } else {
            if (klineType == 90) {
                kline.mHighPx = (int) (appSnapShotInfo.mHighPx * 10000);
            } else {
                kline.mHighPx = (int) (appSnapShotInfo.mHighPx / ratio * 10000);
            }
        }

        if (appSnapShotInfo.mLowPx == 0) {
            kline.mLowPx = (int) (appSnapShotInfo.mPreClosePx * 10000);
        } else {
            if (klineType == 90) {
                kline.mLowPx = (int) (appSnapShotInfo.mLowPx * 10000);
            } else {
                kline.mLowPx = (int) (appSnapShotInfo.mLowPx / ratio * 10000);
            }
        }

        // Volume and turnover are multiplied by 100, the reverse of the /100 the chart builders
        // apply; mTime is taken as passed.
        kline.mLlVolume = (long) (appSnapShotInfo.mLlVolume * 100);
        kline.mTime = nTime;
        kline.mSecurityID = appSnapShotInfo.mSecurityID;
        kline.mLlValue = (long) (appSnapShotInfo.mLlTurnover * 100);
        return kline;
    }

    /*================股票代码转化===================*/

    /**
     * 将标准股票代码转为数字代码
     * 000545.XSHE -> 200000545
     */
    public static int stockCodeToInt(String stockCode) {
        // The exchange suffix picks the prefix and the first six characters supply the digits:
        // "000545.XSHE" becomes "200000545" and then 200000545. Any other suffix gets prefix 800.
        String codeR;
        if (stockCode.contains("XSHE")) {
            codeR = "200" + stockCode.substring(0, 6);
        } else if (stockCode.contains("XSHG")) {
            codeR = "100" + stockCode.substring(0, 6);
        } else {
            codeR = "800" + stockCode.substring(0, 6);
        }
        // Inputs shorter than six characters make substring throw; a valid nine-digit result stays
        // far below the int limit.
        return Integer.parseInt(codeR);
    }


    /**
     * 将数字代码转为标准股票代码
     * 200000545 -> 000545.XSHE
     */

    public static String intToStockCode(int stockCode) {
        // Dividing by a million isolates the prefix: 200000545 / 1000 / 1000 = 200, and
        // substring(3) keeps the six digits with their leading zeros, "000545".
        int i = stockCode / 1000 / 1000;
        String stockCodeR;
        if (i == 200) {
            stockCodeR = String.valueOf(stockCode).substring(3) + ".XSHE";
        } else if (i == 100) {
            stockCodeR = String.valueOf(stockCode).substring(3) + ".XSHG";
        } else {
            // Every prefix other than 100 or 200, including 800, maps to ".BLOCK": 800123456
            // becomes "123456.BLOCK".
            stockCodeR = String.valueOf(stockCode).substring(3) + ".BLOCK";
        }
        return stockCodeR;
    }

    // 指数名称
    public static String indexNameOf(int nStockID) {
        // Exact id match against six fixed index ids; any other id gives an empty string.
        switch (nStockID) {
            //沪市
            case 100000001:
                return "上证指数";
            case 100000016:
                return "上证50";
            case 100000300:
                return "沪深300";
            //深市
            case 200399001:
                return "深证成指";
            case 200399005:
                return "中小板指";
            case 200399006:
                return "创业板指";
            default:
                return "";
        }
    }

    //判断本地缓存是否有重复选择的股票
    public static boolean isInLocalChoice(Context context, String selectStockCode) {
        // The watchlist is stored as a JSON array of SimpleStockInfo, and an empty string stands
        // for no watchlist.
        Gson gson = new Gson();
        String locaChoice = PreferenceUtils.getStringWithDefault(context, "localChoiceSelf", "");
        if (TextUtils.isEmpty(locaChoice)) {
            return false;
        }
        TypeToken<List<SimpleStockInfo>> typeToken = new TypeToken<List<SimpleStockInfo>>() {
        };
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // SimpleStockInfo objects rather than maps.
        List<SimpleStockInfo> list = gson.fromJson(locaChoice, typeToken.getType());
        if (list == null || list.size() == 0) {
            return false;
        }
        boolean isContain = false;
        // Matches on stock code text only and stops at the first hit.
        for (SimpleStockInfo choiceSelfGroupStockInfo : list) {
            if (choiceSelfGroupStockInfo.getStockCode().equals(selectStockCode)) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    //删除本地缓存股票
    public static void removeLocalChoice(Context context, SimpleStockInfo simpleStockInfo) {
        Gson gson = new Gson();
        // No emptiness check here; Gson returns null for empty input, and the null check below
        // then returns without writing anything.
        String local = PreferenceUtils.getStringWithDefault(context, "localChoiceSelf", "");

        TypeToken<List<SimpleStockInfo>> typeToken = new TypeToken<List<SimpleStockInfo>>() {
        };
        // The decoded list is a fresh copy, so nothing is stored until the save at the end.
        List<SimpleStockInfo> list = gson.fromJson(local, typeToken.getType());
        if (list == null) {
            return;
        }
        // Removes only the first entry with a matching code; any later duplicates stay.
        Iterator<SimpleStockInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            SimpleStockInfo choiceSelfGroupStockInfo = iterator.next();
            if (choiceSelfGroupStockInfo.getStockCode().equals(simpleStockInfo.getStockCode())) {
                iterator.remove();
                break;
            }
        }
        // An emptied list is saved as the empty-string sentinel rather than "[]", matching what
        // the readers check for.
        if (list == null || list.isEmpty()) {
            PreferenceUtils.saveString(context, "localChoiceSelf", "");
        } else {
            PreferenceUtils.saveString(context, "localChoiceSelf", gson.toJson(list));
        }
    }

    //添加到本地缓存股票到集合首部
    public static void addLocalChoiceFirst(Context context, SimpleStockInfo selectStockInfo) {
        // Reads, changes and rewrites the whole list, so two overlapping callers can overwrite
        // each other's change.
        Gson gson = new Gson();
        String local = PreferenceUtils.getStringWithDefault(context, "localChoiceSelf", "");
        List<SimpleStockInfo> list;
        if (TextUtils.isEmpty(local)) {
            list = new ArrayList<>();
        } else {
            TypeToken<List<SimpleStockInfo>> typeToken = new TypeToken<List<SimpleStockInfo>>() {
            };
            list = gson.fromJson(local, typeToken.getType());
        }
        // No duplicate check; the new entry goes to the front.
        list.add(0, selectStockInfo);
        // Caps the list at 70: with 70 stored, the insert makes 71 and the entry at index 70, the
        // oldest tail item, is dropped.
        if (list.size() > 70) {
            list.remove(list.size() - 1);
        }
        PreferenceUtils.saveString(context, "localChoiceSelf", gson.toJson(list));
    }

    //添加到本地缓存股票到集合尾部
    public static void addLocalChoiceLast(Context context, SimpleStockInfo selectStockInfo) {
        // Same read-modify-write as addLocalChoiceFirst, but the item goes to the tail.
        Gson gson = new Gson();
        String local = PreferenceUtils.getStringWithDefault(context, "localChoiceSelf", "");
        List<SimpleStockInfo> list;
        if (TextUtils.isEmpty(local)) {
            list = new ArrayList<>();
        } else {
            TypeToken<List<SimpleStockInfo>> typeToken = new TypeToken<List<SimpleStockInfo>>() {
            };
            list = gson.fromJson(local, typeToken.getType());
        }
        // No duplicate check before appending.
        list.add(selectStockInfo);
        // Enforces the same 70-entry cap by removing the final element.
        if (list.size() > 70) {
            list.remove(list.size() - 1);
        }
        PreferenceUtils.saveString(context, "localChoiceSelf", gson.toJson(list));
    }

    //获取缓存自选股集合
    public static List<ChoiceSelfGroupStockInfo> getLocalChoiceGroups(Context context) {
        // Returns a new list on every call; an empty or undecodable store gives an empty list
        // rather than null.
        Gson gson = new Gson();
        String local = PreferenceUtils.getStringWithDefault(context, "localChoiceSelf", "");
        if (TextUtils.isEmpty(local)) {
            return new ArrayList<>();
        }
        TypeToken<List<SimpleStockInfo>> typeToken = new TypeToken<List<SimpleStockInfo>>() {
        };
        // Decodes as SimpleStockInfo and converts afterwards, because that is the element type the
        // writers store.
        List<SimpleStockInfo> list = gson.fromJson(local, typeToken.getType());
        if (list == null) {
            return new ArrayList<>();
        } else {
            List<ChoiceSelfGroupStockInfo> choiceSelfGroupStockInfos = new ArrayList<>();
            // Only code and name carry over into each ChoiceSelfGroupStockInfo, in stored order.
            for (int i = 0; i < list.size(); i++) {
                SimpleStockInfo selectStockInfo = list.get(i);
                ChoiceSelfGroupStockInfo choiceSelfGroupStockInfo = new ChoiceSelfGroupStockInfo();
                choiceSelfGroupStockInfo.setStockCode(selectStockInfo.getStockCode());
                choiceSelfGroupStockInfo.setStockName(selectStockInfo.getStockName());
                choiceSelfGroupStockInfos.add(choiceSelfGroupStockInfo);
            }
            return choiceSelfGroupStockInfos;
        }
    }


    //删除本地缓存自选股集合
    public static void clearLocalChoice(Context context) {
        // Writes the same empty-string sentinel that removeLocalChoice uses for an emptied list.
        PreferenceUtils.saveString(context, "localChoiceSelf", "");
    }

    /**
     * 获取指标
     * */

    //获取指标类型
    public static ChartType[] getChartTypes(int chartKind, boolean isMainIndex, boolean isSubIndex) {
        // Unknown chart kinds leave this empty, and "".split(",") then gives one empty name, so
        // the result is a one-element array holding null.
        String chartNames = "";
        // isMainIndex picks between two parallel tables; within each branch, isSubIndex picks the
        // first name list and its absence picks the second.
        if (isMainIndex){
            if (chartKind == 90) {
                // A logged-in user for whom isBuyProduct is false gets the reduced set, checked
                // before VIP status is looked at.
                if (UserSession.getInstance().isLoggedIn() && !UserRepository.getInstance().isBuyProduct()) {
                    if(isSubIndex){
                        chartNames = "KAL,QSCY,QSX";
                    }else{
                        chartNames = "MACD,KDJ,RSI,BIAS,成交量,BHLN,DKJC";
                    }
                }else{
                    // VIP users get sets chosen by exact user id (7 or 9, 3, 4, any other), each
                    // with its own name lists.
                    if (UserSession.getInstance().isVip()){
                        // The user id is fetched from the session on every comparison instead of
                        // once.
                        if(UserSession.getInstance().getUserId() == 7 || UserSession.getInstance().getUserId() == 9){
                            if(isSubIndex){
                                chartNames = "KAL,QSCY,QSX";
                            }else{
                                chartNames = "MACD,KDJ,RSI,BIAS,成交量,BHLN,DXXL,ZLCM,DKJC";
                            }
                        }else if(UserSession.getInstance().getUserId() == 3){
                            if(isSubIndex){
                                chartNames = "KAL,QSCY,QSX";
                            }else{
                                chartNames = "MACD,KDJ,RSI,BIAS,成交量,ZLZJ,ZJSD,ZJDL,BHLN,ZLCM,DKJC,DXXL";
                            }
                        }else if(UserSession.getInstance().getUserId() == 4){
                            if(isSubIndex){
                                chartNames = "KAL,QSCY,QSX,DKD";
                            }else{
                                chartNames = "MACD,KDJ,RSI,BIAS,成交量,ZLZJ,SHZJ,JZJL,ZJSD,BHLN,ZLCM,DKJC,DXXL,ZJDL,SLBY,JGNL";
                            }
                        }else{
                            if(isSubIndex){
                                chartNames = "KAL,QSCY,QSX,DKD,NXTJ";
                            }else{
                                chartNames = "MACD,KDJ,RSI,BIAS,成交量,ZLZJ,SHZJ,JZJL,BHLN,ZLCM,DKJC,ZJSD,ZJDL,DXXL,SLBY,JGNL";
                            }
                        }
                    }else{
                        if(UserSession.getInstance().isLoggedIn()){
                            if(isSubIndex){
                                chartNames = "KAL,QSCY,QSX";
                            }else{
                                chartNames = "MACD,KDJ,RSI,BIAS,成交量,BHLN,DXXL,ZLCM,DKJC";
                            }
                        }else{
                            if(isSubIndex){
                                chartNames = "KAL";
                            }else{
                                chartNames = "MACD,KDJ,RSI,BIAS,成交量";
                            }
                        }
                    }
                }
            } else if (chartKind == 91 || chartKind == 92) {
                // Kinds 91 and 92 ignore the session entirely and always get the basic sets.
                if(isSubIndex){
                    chartNames = "KAL";
                }else{
                    chartNames = "MACD,KDJ,RSI,BIAS,成交量";
                }
            } else if (chartKind == 300) {
                if(UserSession.getInstance().isLoggedIn()){
                    if(isSubIndex){
                        chartNames = "MAL,MQK";
                    }else{
                        chartNames = "成交量";
                    }
                }else{
                    if(isSubIndex){
                        chartNames = "MAL";
                    }else{
                        chartNames = "成交量";
                    }
                }
            }
        }else{
            // The second table skips the purchase check and branches on VIP status first.
            if (chartKind == 90) {
                if (UserSession.getInstance().isVip()){
                    if(UserSession.getInstance().getUserId() == 7 || UserSession.getInstance().getUserId() == 9){
                        if(isSubIndex){
                            chartNames = "KAL,QSCY,QSX,DSCP";
                        }else{
                            chartNames = "MACD,KDJ,RSI,BIAS,成交量,BHLN,ZLCM";
                        }
                    }else if(UserSession.getInstance().getUserId() == 3){
                        if(isSubIndex){
                            chartNames = "KAL,QSCY,QSX,DSCP";
                        }else{
                            chartNames = "MACD,KDJ,RSI,BIAS,成交量,BHLN,ZLCM";
                        }
                    }else if(UserSession.getInstance().getUserId() == 4){
                        if(isSubIndex){
                            chartNames = "KAL,QSCY,QSX,DSCP";
                        }else{
                            chartNames = "MACD,KDJ,RSI,BIAS,成交量,BHLN,ZLCM,DNLJ,QSDY";
                        }
                    }else{
                        if(isSubIndex){
                            chartNames = "KAL,QSCY,QSX,DSCP";
                        }else{
                            chartNames = "MACD,KDJ,RSI,BIAS,成交量,BHLN,ZLCM,DNLJ,QSDY";
                        }
                    }
                }else{
                    if(UserSession.getInstance().isLoggedIn()){
                        if(isSubIndex){
                            chartNames = "KAL,QSCY,QSX,DSCP";
                        }else{
                            chartNames = "MACD,KDJ,RSI,BIAS,成交量,BHLN,ZLCM";
                        }
                    }else{
                        if(isSubIndex){
                            chartNames = "KAL";
                        }else{
                            chartNames = "MACD,KDJ,RSI,BIAS,成交量";
                        }
                    }
                }
            }else if(chartKind == 91 || chartKind == 92){
                if(isSubIndex){
                    chartNames = "KAL";
                }else{
                    chartNames = "MACD,KDJ,RSI,BIAS,成交量";
                }
            }else if(chartKind == 300){
                if(UserSession.getInstance().isLoggedIn()){
                    if(isSubIndex){
                        chartNames = "MAL,MQK";
                    }else{
                        chartNames = "成交量";
                    }
                }else{
                    if(isSubIndex){
                        chartNames = "MAL";
                    }else{
                        chartNames = "成交量";
                    }
                }
            }
        }

        // Each name becomes one enum slot in the same order, so the result's length equals the
        // name count.
        String[] charts = chartNames.split(",");
        ChartType[] chartTypes = new ChartType[charts.length];

        // Matching is exact and case-sensitive, and "成交量" maps to VOLUME; a name with no branch
        // leaves its slot null.
        for (int i = 0; i < charts.length; i++) {
            if ("成交量".equals(charts[i])) {
                chartTypes[i] = ChartType.VOLUME;
            } else if ("MACD".equals(charts[i])) {
                chartTypes[i] = ChartType.MACD;
            } else if ("KDJ".equals(charts[i])) {
                chartTypes[i] = ChartType.KDJ;
            } else if ("RSI".equals(charts[i])) {
                chartTypes[i] = ChartType.RSI;
            } else if ("BIAS".equals(charts[i])) {
                chartTypes[i] = ChartType.BIAS;
            } else if ("ZLTJ".equals(charts[i])) {
                chartTypes[i] = ChartType.ZLTJ;
            } else if ("LTSH".equals(charts[i])) {
                chartTypes[i] = ChartType.LTSH;
            } else if ("DTNL".equals(charts[i])) {
                chartTypes[i] = ChartType.DTNL;
            } else if ("HBLJK".equals(charts[i])) {
                chartTypes[i] = ChartType.HBLJK;
            } else if ("MAL".equals(charts[i])) {
                chartTypes[i] = ChartType.MAL;
            } else if ("MQK".equals(charts[i])) {
                chartTypes[i] = ChartType.MQK;
            } else if ("KAL".equals(charts[i])) {
                chartTypes[i] = ChartType.KAL;
            } else if ("KJA".equals(charts[i])) {
                chartTypes[i] = ChartType.KJA;
            } else if ("KDK".equals(charts[i])) {
                chartTypes[i] = ChartType.KDK;
            } else if ("QLCX".equals(charts[i])) {
                chartTypes[i] = ChartType.QLCX;
            } else if ("QLDX".equals(charts[i])) {
                chartTypes[i] = ChartType.QLDX;
            } else if ("HBLBD".equals(charts[i])) {
                chartTypes[i] = ChartType.HBLBD;
            } else if ("DSCP".equals(charts[i])) {
                chartTypes[i] = ChartType.DSCP;
            } else if ("BHLN".equals(charts[i])) {
                chartTypes[i] = ChartType.BHLN;
            } else if ("DXXL".equals(charts[i])) {
                chartTypes[i] = ChartType.DXXL;
            } else if ("QSCY".equals(charts[i])) {
                chartTypes[i] = ChartType.QSCY;
            } else if ("ZLCM".equals(charts[i])) {
                chartTypes[i] = ChartType.ZLCM;
            } else if ("ZJSD".equals(charts[i])) {
                chartTypes[i] = ChartType.ZJSD;
            } else if ("ZJDL".equals(charts[i])) {
                chartTypes[i] = ChartType.ZJDL;
            } else if ("DKJC".equals(charts[i])) {
                chartTypes[i] = ChartType.DKJC;
            } else if ("QSX".equals(charts[i])) {
                chartTypes[i] = ChartType.QSX;
            } else if ("ZLZJ".equals(charts[i])) {
                chartTypes[i] = ChartType.ZLZJ;
            } else if ("SHZJ".equals(charts[i])) {
                chartTypes[i] = ChartType.SHZJ;
            } else if ("JZJL".equals(charts[i])) {
                chartTypes[i] = ChartType.JZJL;
            } else if ("SLBY".equals(charts[i])) {
                chartTypes[i] = ChartType.SLBY;
            } else if ("JGNL".equals(charts[i])) {
                chartTypes[i] = ChartType.JGNL;
            } else if ("NXTJ".equals(charts[i])) {
                chartTypes[i] = ChartType.NXTJ;
            } else if ("DNLJ".equals(charts[i])) {
                chartTypes[i] = ChartType.DNLJ;
            } else if ("QSDY".equals(charts[i])) {
                chartTypes[i] = ChartType.QSDY;
            }else if ("DKD".equals(charts[i])) {
                chartTypes[i] = ChartType.DKD;
            }
        }
        return chartTypes;
    }

    /**
     * True for exactly nine types; every other type, and null, gives false.
     */
    public static boolean isMainIndicator(ChartType chartType) {
        if (chartType == ChartType.VOLUME) {
            return true;
        } else if (chartType == ChartType.MACD) {
            return true;
        } else if (chartType == ChartType.KDJ) {
            return true;
        } else if (chartType == ChartType.RSI) {
            return true;
        } else if (chartType == ChartType.BIAS) {
            return true;
        } else if (chartType == ChartType.KAL) {
            return true;
        } else if (chartType == ChartType.ZLZJ) {
            return true;
        } else if (chartType == ChartType.JZJL) {
            return true;
        } else if (chartType == ChartType.SHZJ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only thirteen types produce text; all others add nothing, their separator included. [QSCY,
     * MACD, BHLN] gives "QSCY,BHLN", but [QSCY, MACD] gives "QSCY," with a trailing comma.
     */
    public static String chartTypesToString(ChartType[] chartTypes) {
        StringBuffer stringBuffer = new StringBuffer();
        // Whether a comma follows depends on array position, not on whether anything printable
        // comes after.
        for (int i = 0; i < chartTypes.length; i++) {
            if (i < chartTypes.length - 1) {
                if (chartTypes[i] == ChartType.QSCY) {
                    stringBuffer.append("QSCY,");
                } else if (chartTypes[i] == ChartType.BHLN) {
                    stringBuffer.append("BHLN,");
                } else if (chartTypes[i] == ChartType.ZLCM) {
                    stringBuffer.append("ZLCM,");
                } else if (chartTypes[i] == ChartType.DSCP) {
                    stringBuffer.append("DSCP,");
                } else if (chartTypes[i] == ChartType.DKJC) {
                    stringBuffer.append("DKJC,");
                } else if (chartTypes[i] == ChartType.DXXL) {
                    stringBuffer.append("DXXL,");
                } else if (chartTypes[i] == ChartType.ZJSD) {
                    stringBuffer.append("ZJSD,");
                } else if (chartTypes[i] == ChartType.ZJDL) {
                    stringBuffer.append("ZJDL,");
                } else if (chartTypes[i] == ChartType.SLBY) {
                    stringBuffer.append("SLBY,");
                } else if (chartTypes[i] == ChartType.JGNL) {
                    stringBuffer.append("JGNL,");
                } else if (chartTypes[i] == ChartType.NXTJ) {
                    stringBuffer.append("NXTJ,");
                } else if (chartTypes[i] == ChartType.DNLJ) {
                    stringBuffer.append("DNLJ,");
                } else if (chartTypes[i] == ChartType.QSDY) {
                    stringBuffer.append("QSDY,");
                }
            } else {
                if (chartTypes[i] == ChartType.QSCY) {
                    stringBuffer.append("QSCY");
                } else if (chartTypes[i] == ChartType.BHLN) {
                    stringBuffer.append("BHLN");
                } else if (chartTypes[i] == ChartType.ZLCM) {
                    stringBuffer.append("ZLCM");
                } else if (chartTypes[i] == ChartType.DSCP) {
                    stringBuffer.append("DSCP");
                } else if (chartTypes[i] == ChartType.DKJC) {
                    stringBuffer.append("DKJC");
                } else if (chartTypes[i] == ChartType.DXXL) {
                    stringBuffer.append("DXXL");
                } else if (chartTypes[i] == ChartType.ZJSD) {
                    stringBuffer.append("ZJSD");
                } else if (chartTypes[i] == ChartType.ZJDL) {
                    stringBuffer.append("ZJDL");
                } else if (chartTypes[i] == ChartType.SLBY) {
                    stringBuffer.append("SLBY");
                } else if (chartTypes[i] == ChartType.JGNL) {
                    stringBuffer.append("JGNL");
                } else if (chartTypes[i] == ChartType.NXTJ) {
                    stringBuffer.append("NXTJ");
                } else if (chartTypes[i] == ChartType.DNLJ) {
                    stringBuffer.append("DNLJ");
                } else if (chartTypes[i] == ChartType.QSDY) {
                    stringBuffer.append("QSDY");
                }
            }
        }
        return stringBuffer.toString();
    }

    // 获取指标类型指标
    public static ChartType[] getChartTypesWithOverride(int chartKind, boolean isMainIndex, boolean isSubIndex,int fundSubPos) {
        // Only this exact combination, with fundSubPos not equal to 95, shortens the list to KAL
        // alone; every other input goes to getChartTypes unchanged.
        if(chartKind == 90 && isMainIndex && isSubIndex && fundSubPos != 95){
            ChartType[] chartTypes = new ChartType[1];
            chartTypes[0] = ChartType.KAL;
            return chartTypes;
        } else {
            return getChartTypes(chartKind, isMainIndex, isSubIndex);
        }
    }

    /**
     * Calling equals on the constant means a null argument returns "" instead of throwing;
     * unmapped types also return "".
     */
    public static String chartTypeLabel(ChartType chartType) {
        if(ChartType.VOLUME.equals(chartType)) {
            return "VOL";
        }else if(ChartType.MACD.equals(chartType)){
            return "MACD";
        }else if(ChartType.KDJ.equals(chartType)){
            return "KDJ";
        }else if (ChartType.RSI.equals(chartType)){
            return "RSI";
        }else if (ChartType.BIAS.equals(chartType)){
            return "BIAS";
        }else if (ChartType.MAL.equals(chartType)){
            return "分时线";
        }else if(ChartType.KAL.equals(chartType)){
            return "MA";
        }else if(ChartType.DSCP.equals(chartType)){
            return "大势操盘";
        }else if(ChartType.BHLN.equals(chartType)){
            return "冰火量能";
        }else if(ChartType.QSCY.equals(chartType)){
            return "趋势长盈-龙鳞判势";
        }else if(ChartType.DXXL.equals(chartType)){
            return "短线寻龙";
        }else if(ChartType.ZLCM.equals(chartType)){
            return "主力筹码";
        }else if(ChartType.ZJSD.equals(chartType)){
            return "资金深度";
        }else if(ChartType.ZJDL.equals(chartType)){
            return "资金动量";
        }else if(ChartType.DKJC.equals(chartType)){
            return "多空决策";
        }else if(ChartType.QSX.equals(chartType)){
            return "趋势线";
        }else if(ChartType.ZLZJ.equals(chartType)){
            return "主力资金";
        }else if(ChartType.SHZJ.equals(chartType)){
            return "散户资金";
        }else if(ChartType.JZJL.equals(chartType)){
            return "净资金流";
        }else if(ChartType.MQK.equals(chartType)){
            return "乾坤轨迹";
        }else if(ChartType.NXTJ.equals(chartType)){
            return "牛熊天玑";
        }else if(ChartType.SLBY.equals(chartType)){
            return "双龙博弈";
        }else if(ChartType.JGNL.equals(chartType)){
            return "机构能量";
        }else if(ChartType.DNLJ.equals(chartType)){
            return "动能临界";
        }else if(ChartType.QSDY.equals(chartType)){
            return "趋势大研";
        }else if(ChartType.DKD.equals(chartType)){
            return "DK点";
        }
        return "";
    }

    public static boolean isOverlayType(ChartType chartType){
        // True for these eight overlay types only; null and any other type give false.
        return ChartType.MAL.equals(chartType)
                || ChartType.KAL.equals(chartType)
                || ChartType.DSCP.equals(chartType)
                || ChartType.QSCY.equals(chartType)
                || ChartType.QSX.equals(chartType)
                || ChartType.MQK.equals(chartType)
                || ChartType.NXTJ.equals(chartType)
                || ChartType.DKD.equals(chartType);
    }
    /**
     * Rebuilds the list from the current session state on each call, so the index can shift after
     * login or VIP status changes.
     */
    public static int indexOfChartType(ChartType chartType, int chartKind, boolean isMainIndex, boolean isSubIndex) {
        ChartType[] chartTypes = getChartTypes(chartKind, isMainIndex, isSubIndex);
        for (int i = 0; i < chartTypes.length; i++) {
            if (chartType.equals(chartTypes[i])) {
                return i;
            }
        }
        // A missing type also returns 0, the same value as a match in the first slot; a null
        // chartType throws on the equals call.
        return 0;
    }

    /**
     * Null slots are passed to equals, which just returns false for them; not found also returns
     * 0.
     */
    public static int indexInChartTypes(ChartType chartType, ChartType[] chartTypes) {
        for (int i = 0; i < chartTypes.length; i++) {
            if (chartType.equals(chartTypes[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The key is chartKind_isMainIndex_klineType_type, e.g. 90, true, 95, 2 gives "90_true_95_2";
     * the application context is used, so no Context argument is needed.
     */
    public static int getSavedInt(int chartKind, boolean isMainIndex, int klineType, int type, int defaultValue) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(chartKind).append("_").append(isMainIndex).append("_").append(klineType).append("_").append(type);
        return PreferenceUtils.getIntWithDefault(NorvazaApplication.getAppContext(), stringBuffer.toString(), defaultValue);
    }

    /**
     * Builds the same key layout as getSavedInt, so a value written here is read back there.
     */
    public static void saveInt(int chartKind, boolean isMainIndex, int klineType, int type, int value) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(chartKind)
                .append("_")
                .append(isMainIndex)
                .append("_")
                .append(klineType)
                .append("_")
                .append(type);
        PreferenceUtils.saveInt(NorvazaApplication.getAppContext(), stringBuffer.toString(), value);
    }

    /**
     * Writes 5 × 3 × 3 × 2 = 90 keys unconditionally, overwriting any values already stored.
     */
    public static void initDefaultSettings(Context context) {
        int[] chartKinds = new int[5];
        chartKinds[0] = 90;
        chartKinds[1] = 91;
        chartKinds[2] = 92;
        chartKinds[3] = 93;
        chartKinds[4] = 94;
        int[] klineTypes = new int[3];
        klineTypes[0] = 95;
        klineTypes[1] = 96;
        klineTypes[2] = 90;
        int[] types = new int[3];
        types[0] = 0;
        types[1] = 1;
        types[2] = 2;
        boolean[] isMainIndexs = new boolean[2];
        isMainIndexs[0] = true;
        isMainIndexs[1] = false;
        // Keys here are built as chartKind_isMainIndex_type_klineType, e.g. "90_true_2_95".
        for (int i = 0; i < chartKinds.length; i++) {
            for (int j = 0; j < klineTypes.length; j++) {
                for (int k = 0; k < types.length; k++) {
                    for (int l = 0; l < isMainIndexs.length; l++) {
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(chartKinds[i]);
                        stringBuffer.append("_");
                        stringBuffer.append(isMainIndexs[l]);
                        stringBuffer.append("_");
                        stringBuffer.append(types[k]);
                        stringBuffer.append("_");
                        stringBuffer.append(klineTypes[j]);
                        // Types 0 and 1 default to 0, and type 2 defaults to 1.
                        if (types[k] != 2) {
                            PreferenceUtils.saveInt(context, stringBuffer.toString(), 0);
                        } else {
                            PreferenceUtils.saveInt(context, stringBuffer.toString(), 1);
                        }
                    }
                }
            }

        }
    }

    /**
     * Ids are stored as a comma-separated string, newest first because addSelfChoiceId prepends; a
     * non-numeric entry makes parseInt throw.
     */
    public static List<Integer> getSelfChoiceIds(Context context) {
        List<Integer> selfChoiceIds = new ArrayList<>();
        String selfChoiceList = PreferenceUtils.getStringWithDefault(context, "selfChoiceList", "");
        if (TextUtils.isEmpty(selfChoiceList)) {
            return selfChoiceIds;
        } else {
            // The preference is read a second time here rather than reusing the value already
            // read.
            String[] ids = PreferenceUtils.getStringWithDefault(context, "selfChoiceList", "").split(",");
            for (int i = 0; i < ids.length; i++) {
                selfChoiceIds.add(Integer.parseInt((ids[i])));
            }
        }
        return selfChoiceIds;
    }

    /**
     * No duplicate check; the new id is prepended.
     */
    public static void addSelfChoiceId(Context context, int selfStockId) {
        String selfChoiceList = PreferenceUtils.getStringWithDefault(context, "selfChoiceList", "");
        if (TextUtils.isEmpty(selfChoiceList)) {
            PreferenceUtils.saveString(context, "selfChoiceList", "" + selfStockId);
        } else {
            // Prepending keeps the newest first: "5" plus id 7 becomes "7,5".
            PreferenceUtils.saveString(context, "selfChoiceList", selfStockId + "," + selfChoiceList);
        }
    }

    /**
     * Removes every occurrence of the id, not only the first.
     */
    public static void removeSelfChoiceId(Context context, int selfStockId) {
        List<Integer> selfChoiceIds = getSelfChoiceIds(context);
        String result = "";
        for (int i = 0; i < selfChoiceIds.size(); i++) {
            // The Integer is unboxed for the comparison, so values are compared rather than object
            // identity.
            if (selfChoiceIds.get(i) != selfStockId) {
                result += selfChoiceIds.get(i) + ",";
            }
        }
        // Each kept id is followed by a comma that is trimmed before saving: [7, 5, 7] minus 7
        // builds "5," and saves "5"; nothing left saves "".
        if (TextUtils.isEmpty(result)) {
            PreferenceUtils.saveString(context, "selfChoiceList", "");
        } else {
            PreferenceUtils.saveString(context, "selfChoiceList", result.substring(0, result.length() - 1));
        }
    }

    //价格格式化，0显示为--
    public static String formatPrice(double price) {
        // Exactly zero shows as "--"; other values, negatives included, get two decimals, e.g. 3.5
        // gives "3.50".
        if (price == 0) {
            return "--";
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(price);
    }

    public static void adjustTextSize(double price, TextView textView) {
        // Width is judged on the two-decimal text: 12345.67 is eight characters and gets 12sp,
        // while 1234.56 is seven and gets 13sp.
        if (new DecimalFormat("0.00").format(price).length() > 7) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
    }

    /**
     * Returns detached copies of the last 60 items, for callers that recompute indicators without
     * touching the originals.
     */
    public static List<ChartItem> lastSixtyBars(List<ChartItem> kLineChartInfos) {
        // Below 60 items the result is an empty list, not the input, which is why appendSnapShot
        // copies the list itself in that case.
        if (kLineChartInfos.size() < 60) {
            return new ArrayList<>();
        }
        List<ChartItem> datas = new ArrayList();
        // Only price, open, high, low, close, volume, date and MA entries are carried into each
        // ChartData; all other fields start unset.
        for (int i = kLineChartInfos.size() - 60; i < kLineChartInfos.size(); i++) {
            ChartData chartData = new ChartData();
            chartData.setRealPrice(kLineChartInfos.get(i).getRealPrice());
            chartData.setClose(kLineChartInfos.get(i).getClose());
            chartData.setOpen(kLineChartInfos.get(i).getOpen());
            chartData.setHigh(kLineChartInfos.get(i).getHigh());
            chartData.setLow(kLineChartInfos.get(i).getLow());
            chartData.setVolume(kLineChartInfos.get(i).getVolume());
            chartData.setDate(kLineChartInfos.get(i).getDate());
            List<MaEntity> maList = new ArrayList<>();
            // MA entries are copied field by field into new objects, and the list is set only when
            // the source has one, so a null stays null.
            if (kLineChartInfos.get(i).getMaEntities() != null) {
                for(int j = 0; j < kLineChartInfos.get(i).getMaEntities().size(); j++){
                    MaEntity maEntity = new MaEntity();
                    maEntity.value = kLineChartInfos.get(i).getMaEntities().get(j).value;
                    maEntity.label = kLineChartInfos.get(i).getMaEntities().get(j).label;
                    maEntity.setPeriod(kLineChartInfos.get(i).getMaEntities().get(j).getPeriod());
                    maList.add(maEntity);
                }
                chartData.setMaEntities(maList);
            }
            datas.add(chartData);
        }
        return datas;
    }


}
