/*
 * Builds the multi-day minute price chart, the volume chart and the MACD chart for one security.
 * loadKlines fetches klines through ThreadedClient, splits them into per-day groups and keeps the
 * earlier days in groupedKlines; today's klines come either from that response or from setKlines.
 * A chart refresh only runs once both groupedKlines and latestKlines are set, so whichever arrives
 * second triggers it. refreshChart turns the klines into BasicNormInfo entries and rebuilds the
 * shared entries list under its lock. It then pushes the price, volume and MACD datasets, plus the
 * date labels, to the view.
 */
package com.norvaza.tlby.market.ui.presenter;

import androidx.annotation.NonNull;

import com.quarator.chartlib.bean.PolylinePoint;
import com.quarator.chartlib.data.ChartDataSet;
import com.stock.chart.IndicatorChartFactory;
import com.stock.chart.model.indicator.BasicNormInfo;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.bean.Kline;
import com.norvaza.security.request.Callback;
import com.norvaza.tlby.market.indicator.StockIndicators;
import com.norvaza.tlby.market.ui.contract.ChartContract.ChartPresenter;
import com.norvaza.tlby.market.ui.contract.ChartContract.ChartView2;
import com.norvaza.tlby.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 图表集合 Presenter
 */

public class KlinePresenter implements ChartPresenter {

    @NonNull
    ChartView2 view;

    /**
     * 当前交易日的K线柱
     */
    private List<Kline> latestKlines;

    /**
     * 之前交易日按天分组的K线柱
     */
    private List<List<Kline>> groupedKlines;

    /**
     * 图表数据集合
     */
    private List<BasicNormInfo> entries = new ArrayList<>();

    public KlinePresenter(@NonNull ChartView2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadKlines(final int codes) {
        // The date argument is today's integer from getTodayDate; 5 and 300 are passed unchanged
        // to loadKline.
        ThreadedClient.getInstance(view.getHostContext()).loadKline(codes, getTodayDate(), 5, 300, new Callback<List<Kline>>() {
            @Override
            public void onSuccess(List<Kline> klines) {
                super.onSuccess(klines);
                // An empty response still sets groupedKlines to an empty list, so a later
                // setKlines can refresh with today's data alone.
                if (klines.isEmpty()) {
                    groupedKlines = new ArrayList<>();
                    return;
                }

                // mTime is in seconds, so it is scaled to milliseconds, formatted, reformatted to
                // the compact date pattern and parsed to an int for comparison with the trading
                // date.
                final long lastKlineTime = klines.get(klines.size() - 1).mTime * 1000L;
                Date date = DateUtils.toDate(lastKlineTime);
                String dateFull = DateUtils.format(date, DateUtils.DATE_TIME_PATTERN);
                String dateCompact = DateUtils.reformat(dateFull, DateUtils.COMPACT_DATE_PATTERN);
                int lastKlineDate = Integer.parseInt(dateCompact);
                int currentTradingDate = Integer.parseInt(ThreadedClient.getInstance(view.getHostContext()).getTradingDate());

                List<List<Kline>> groupedKlines = groupByDay(klines);

                // When the last kline falls on the current trading date, the last group becomes
                // today's klines and the rest are earlier days. Otherwise every group is an
                // earlier day, and if there are five, the oldest is dropped to leave four.
                if (lastKlineDate == currentTradingDate) {
                    // 当前交易日的数据
                    latestKlines = groupedKlines.remove(groupedKlines.size() - 1);
                    KlinePresenter.this.groupedKlines = groupedKlines;

                } else {
                    if (groupedKlines.size() == 5) {
                        groupedKlines.remove(0);
                    }
                    KlinePresenter.this.groupedKlines = groupedKlines;
                }
                // Without today's klines, either from this response or from an earlier setKlines,
                // there is nothing to draw yet.
                if (latestKlines == null) {
                    return;
                }
                refreshChart(ThreadedClient.isTradableSecurity(codes));
            }

            @Override
            public void onError(int code, String msg) {
                // Each error re-issues the same request for the same code.
                super.onError(code, msg);
                // 失败了就再次重试
                loadKlines(codes);
            }
        });
    }

    /**
     * Groups consecutive klines that share a compact date, so the input must be in time order:
     * dates d1, d1, d2 give [[k0, k1], [k2]]. lastDate starts at -1 so the first kline opens a
     * group; null input returns null.
     */
    private List<List<Kline>> groupByDay(List<Kline> klines) {
        if (klines == null) {
            return null;
        }

        ArrayList<List<Kline>> ret = new ArrayList<>();
        int lastDate = -1;
        List<Kline> currentTradingDate = null;
        for (int i = 0; i < klines.size(); i++) {
            Kline kline = klines.get(i);
            long kTime = kline.mTime * 1000L;
            Date date = DateUtils.toDate(kTime);
            String dateFull = DateUtils.format(date, DateUtils.DATE_TIME_PATTERN);
            String dateCompact = DateUtils.reformat(dateFull, DateUtils.COMPACT_DATE_PATTERN);
            int currentDate = Integer.parseInt(dateCompact);
            if (currentDate == lastDate) {
                currentTradingDate.add(kline);
            } else {
                currentTradingDate = new ArrayList<>();
                currentTradingDate.add(kline);
                ret.add(currentTradingDate);
                lastDate = currentDate;
            }
        }
        return ret;
    }

    @Override
    public void setKlines(final List<Kline> klines, final boolean isFu) {
        // Building the charts runs on a new thread, off the caller's thread; the entries lock
        // guards the rebuild.
        new Thread() {
            @Override
            public void run() {
                super.run();
                KlinePresenter.this.latestKlines = klines;
                // Earlier days must be loaded first; loadKlines refreshes once they arrive if
                // latestKlines is already set.
                if (groupedKlines == null) {
                    return;
                }
                refreshChart(isFu);
            }
        }.start();

    }

    /**
     * Returns the live list, not a copy, which refreshChart clears and refills while holding its
     * lock; readers should hold the same lock.
     */
    @Override
    public List<BasicNormInfo> getEntries() {
        return entries;
    }

    private void refreshChart(final boolean isFu) {

        // preClose comes from the last kline of groupedKlines.get(0). With no earlier days it
        // comes from today's first kline, where a positive mLastPx overrides a positive
        // mPreClosePx. It stays -1 when neither is positive. Prices are divided by 10000, e.g.
        // 123450 becomes 12.345.
        float preClose = -1;
        if (!groupedKlines.isEmpty()) {
            List<Kline> klines = groupedKlines.get(0);
            Kline kline = klines.get(klines.size() - 1);
            preClose = kline.mLastPx / 10000f;
        } else if (!latestKlines.isEmpty()) {
            Kline kline = latestKlines.get(0);
            if (kline.mPreClosePx > 0) {
                preClose = kline.mPreClosePx / 10000f;
            }
            if (kline.mLastPx > 0) {
                preClose = kline.mLastPx / 10000f;
            }
        }

        List<List<BasicNormInfo>> barsList = new ArrayList<>();
        for (int i = 0; i < groupedKlines.size(); i++) {
            // Every earlier day is converted with the same preClose.
            List<BasicNormInfo> bars = StockIndicators.toBarsWithPrevClose(groupedKlines.get(i), preClose);
            barsList.add(bars);
        }

        String tradingDate = ThreadedClient.getInstance(view.getHostContext()).getTradingDate();
        List<BasicNormInfo> latestItems = StockIndicators.toMinuteBars(latestKlines, tradingDate);

        // Entries hold the earlier days in order, followed by today, so each earlier day's last
        // bar sits at the running sum of day sizes minus one.
        synchronized (entries) {
            entries.clear();
            for (int i = 0; i < barsList.size(); i++) {
                List<BasicNormInfo> oneDayBars = barsList.get(i);
                entries.addAll(oneDayBars);
            }
            entries.addAll(latestItems);

            // ui update
            updateDateLabels();

            // main charts
            List<ChartDataSet> priceCharts;

            if (isFu) {
                priceCharts = IndicatorChartFactory.buildPriceAverageChart(StockIndicators.calcAveragePriceByDay(entries));
            } else {
                priceCharts = IndicatorChartFactory.buildPriceChart(StockIndicators.calcAveragePriceByDay(entries));
            }

            for (int i = 0; i < priceCharts.size(); i++) {
                List list = priceCharts.get(i).getPoints();
                // start accumulates day sizes: days of 240 and 240 bars give indexes 239 and 479.
                // Only earlier days are hidden, so today's last point stays visible. This relies
                // on each dataset having one point per entry.
                int start = -1;
                // 隐藏每个交易日的最后一个点
                for (int k = 0; k < barsList.size(); k++) {
                    start = start + barsList.get(k).size();
                    PolylinePoint point = (PolylinePoint) list.get(start);
                    point.setVisible(false);
                }
            }

            List<ChartDataSet> volCharts = IndicatorChartFactory.buildVolumeTrendChart(StockIndicators.calcCloseChangeDirection(entries));
            List<ChartDataSet> indCharts = IndicatorChartFactory.buildMacdChart(view.getHostContext(), StockIndicators.calcMacd(entries, true));

            // update charts
            view.showMinuteData(priceCharts, preClose);
            view.showVolumeData(volCharts);
            view.showMacdData(indCharts);
        }

    }

    private void updateDateLabels() {
        // Holds up to five labels. A new label is stored each time an entry's date differs from
        // the one before it, and unused slots stay null.
        String[] timeLabels = new String[5];
        String date = "";
        int timeIndex = 0;
        for (int i = 0; i < entries.size(); i++) {
            String time = entries.get(i).name;
            String dateFull = DateUtils.reformat(time, DateUtils.DATE_TIME_PATTERN);
            String dateCompact = DateUtils.reformat(dateFull, DateUtils.DATE_PATTERN);

            if (!date.equals(dateCompact)) {
                date = dateCompact;

                timeLabels[timeIndex] = dateCompact;
                timeIndex++;
            }
        }

        view.setChartLabels(timeLabels);
    }


    /**
     * Nothing to release here, since the kline requests use ThreadedClient callbacks, not
     * subscriptions.
     */
    @Override
    public void unsubscribe() {
    }

    public int getTodayDate() {
        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is zero-based, hence the +1; the result is year*10000 + month*100 + day
        // as one integer.
        int todayDate = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get
                (Calendar.DAY_OF_MONTH);
        return todayDate;
    }
}
