/*
 * Loads period K-line data for one stock and turns it into main and sub chart datasets for a chart
 * view. loadKlines resets all state, maps the period code to a page size and requests the bars
 * ending at the trading date. loadKlinesBefore requests the page ending on the day before a given
 * date. Each page is prepended to klineList, the indicators are recalculated over the whole list,
 * and the new datasets are merged in front of the existing ones by date. loadKlinesByPeriod
 * instead fetches day bars, may compress them to season or year bars, and replaces klineList.
 */
package com.norvaza.tlby.market.ui.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quarator.chartlib.bean.ChartBean;
import com.quarator.chartlib.data.ChartDataSet;
import com.stock.chart.model.BaseIndicator;
import com.stock.chart.model.indicator.BasicNormInfo;
import com.norvaza.kconfig.ChartType;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.bean.Kline;
import com.norvaza.security.bean.param.KLinePeriod;
import com.norvaza.security.request.Callback;
import com.norvaza.security.util.KLineUtils;
import com.norvaza.tlby.market.chart2.ChartBuilder;
import com.norvaza.tlby.market.indicator.StockIndicators;
import com.norvaza.tlby.market.ui.contract.ChartContract;
import com.norvaza.tlby.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class KlinePeriodPresenter implements ChartContract.ChartPresenter{

    private int stockCode;
    /**
     * The trading date parsed to an int. The first page requested by loadKlines ends at it.
     */
    private int lastDate;
    /**
     * Bars per request, set from the period code in loadKlines. For codes outside 300–304 it keeps
     * its earlier value, which is 0 before any match.
     */
    private int barCount;
    private int pendingCount;
    /**
     * Bars with older pages prepended in front. Indicators are always computed over this whole
     * list.
     */
    private List<BasicNormInfo> klineList = new ArrayList<>();
    /**
     * Chart datasets shown by the view. They are kept across pages so mergeChartData can refill
     * them in place.
     */
    private List<List<ChartDataSet>> mainChartData = new ArrayList<>();
    private List<List<ChartDataSet>> subChartData = new ArrayList<>();
    @NonNull
    ChartContract.ChartView2 view;
    /**
     * Period code sent to loadKline. loadKlines stores klineCount here and loadKlinesByPeriod
     * stores its period.
     */
    private int period;

    public KlinePeriodPresenter(@NonNull ChartContract.ChartView2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Main area draws KAL and the sub area draws volume then MACD. mergeChartData pairs old and
     * new datasets by position, so this order must stay stable between builds.
     */
    private ChartType[] mainIndicators = new ChartType[] {ChartType.KAL};
    private ChartType[] subIndicators = new ChartType[] {ChartType.VOLUME,ChartType.MACD};

    @Override
    public void loadKlines(int stockCode, int klineCount) {
        // 保存参数.
        this.stockCode = stockCode;
        this.period = klineCount;
        // 清空数据.
        klineList.clear();
        mainChartData.clear();
        subChartData.clear();
        // Maps period codes to page sizes: 300→25, 301→50, 302→100, 303→200 and 304→400 bars.
        if (klineCount == 300) {
            this.barCount = 25;
        } else if (klineCount == 301) {
            this.barCount = 50;
        } else if (klineCount == 302) {
            this.barCount = 100;
        } else if (klineCount == 303) {
            this.barCount = 200;
        } else if (klineCount == 304) {
            this.barCount = 400;
        }
        String tradingDate = ThreadedClient.getInstance(view.getContext()).getTradingDate();
        // parseInt throws NumberFormatException if the trading date contains anything but an
        // optional sign and digits.
        this.lastDate = Integer.parseInt(tradingDate);
        // 向服务器请求K线数据.
        requestKlines(lastDate);
    }

    private void requestKlines(int endDate) {
        // 向服务器请求K线数据.
        ThreadedClient.getInstance(view.getContext()).loadKline(this.stockCode,endDate, barCount, period, new Callback<List<Kline>>() {
            @Override
            public void onSuccess(List<Kline> klines) {
                super.onSuccess(klines);

                // An empty page after data already exists leaves everything unchanged. An empty
                // first page still goes on to applyIndicators with an empty list.
                if (klines.isEmpty() && !klineList.isEmpty()) {
                    return;
                }

                // 转换数据.
                List<BasicNormInfo> increase = StockIndicators.toBarsWithDate(klines, "yyyyMMdd HH:mm");
                // Inserting at index 0 puts the newly loaded, earlier page in front of the bars
                // already held.
                klineList.addAll(0, increase);
                applyIndicators(klines.size());

            }

            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                view.showError();
            }
        });
    }

    /**
     * Rebuilds the indicator series from the whole of klineList while holding the presenter lock,
     * then merges the results into the chart data and notifies the view. klines is the size of the
     * page just loaded.
     */
    private void applyIndicators(int klines) {
        synchronized (this) {
            List<List<BaseIndicator>> mainSeries;
            List<List<BaseIndicator>> subSeries;
            // Both branches compute the main and sub series over the full klineList.
            if (this.period == KLinePeriod.KLINE_PERIOD_SEASON || this.period == KLinePeriod.KLINE_PERIOD_YEAR) {
                // 主区.
                mainSeries = ChartBuilder.createIndicatorSeries(mainIndicators, klineList,this.stockCode);
                // 副区.
                subSeries = ChartBuilder.createIndicatorSeries(subIndicators, klineList,this.stockCode);
            } else {
                // 复制前 klines + 120 条数据, 指标仍按全部数据计算.
                List<BasicNormInfo> copy = new ArrayList<>();
                int max = klines + 120;
                for (int i = 0; i < klineList.size(); i++) {
                    if (i == max) {
                        break;
                    }
                    copy.add(klineList.get(i));
                }
                // 主区.
                mainSeries = ChartBuilder.createIndicatorSeries(mainIndicators, klineList,this.stockCode);
                // 副区.
                subSeries = ChartBuilder.createIndicatorSeries(subIndicators, klineList,this.stockCode);
            }

            // Passes the full bar list so the main chart drawables line up with every bar.
            buildChartData(mainSeries, subSeries, klineList);

            notifyView();
        }
    }

    private void notifyView() {
        // 主副区.
        view.showMainChart(mainChartData);
        view.showSubChart(subChartData);
    }

    /**
     * On the first build the new datasets are taken as they are. After that they are merged into
     * the existing lists in place, so the view keeps the same list objects.
     */
    private void buildChartData(List<List<BaseIndicator>> mainSeries, List<List<BaseIndicator>> subSeries, List<BasicNormInfo> klines) {
        List<List<ChartDataSet>> mainCharts = ChartBuilder.toChartDrawables(view.getContext(), mainSeries, klines);
        List<List<ChartDataSet>> subCharts = ChartBuilder.toSimpleChartDrawables(view.getContext(), subSeries);
        if (this.mainChartData.isEmpty()) {
            this.mainChartData.addAll(mainCharts);
        } else {
            mergeChartData(mainCharts, this.mainChartData);
        }

        if (this.subChartData.isEmpty()) {
            this.subChartData.addAll(subCharts);
        } else {
            mergeChartData(subCharts, this.subChartData);
        }
    }

    /**
     * For each dataset pair at the same position, keeps all new entries and then appends the old
     * entries dated after the last new one. For example, old dates D3,D4,D5 and new dates D1,D2,D3
     * give D1,D2,D3,D4,D5. newChartData must have at least as many lists and datasets as
     * chartData, and each new dataset needs an entry. The old ChartDataSet objects are refilled
     * rather than replaced.
     */
    private List<List<ChartDataSet>> mergeChartData(List<List<ChartDataSet>> newChartData, List<List<ChartDataSet>> chartData) {
        synchronized (this) {
            List<ChartDataSet> old;
            List<ChartDataSet> temp;

            for (int i = 0; i < chartData.size(); i++) {
                old = chartData.get(i);
                temp = newChartData.get(i);
                ChartDataSet oldCds;
                ChartDataSet newCds;
                List<ChartBean> oldCb;
                List<ChartBean> newCb;
                List<ChartBean> totalCb;

                int dayIndex;

                for (int j = 0; j < old.size(); j++) {
                    oldCds = old.get(j);
                    newCds = temp.get(j);
                    oldCb = oldCds.getEntries();
                    newCb = newCds.getEntries();
                    totalCb = new ArrayList<>();
                    totalCb.addAll(newCb);
                    String date = newCb.get(newCb.size() - 1).getDate();
                    dayIndex = findDateIndex(oldCb, date);
                    while (++dayIndex < oldCb.size()) {
                        totalCb.add(oldCb.get(dayIndex));
                    }
                    oldCds.getEntries().clear();
                    oldCds.getEntries().addAll(totalCb);
                }
            }
            return chartData;
        }
    }

    /**
     * Linear search for the first entry with this date. With no match it returns data.size(), so
     * the caller's ++index loop appends nothing. An empty or null date returns 0, so the caller
     * keeps the old entries from position 1 on.
     */
    private int findDateIndex(List<ChartBean> data, String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }

        int index = 0;
        while (index < data.size()) {
            if (date.equals(data.get(index).getDate())) {
                return index;
            }
            index++;
        }
        return index;
    }

    @Override
    public List<BasicNormInfo> getKlineList() {
        return klineList;
    }

    @Override
    public void loadKlinesBefore(String endDate) {
        int date = Integer.parseInt(previousDay(endDate));
        requestKlines(date);
    }

    @Override
    public void loadKlinesByPeriod(int stockCode, int period) {
        this.stockCode = stockCode;
        this.period = period;
        ThreadedClient.getInstance(view.getContext()).loadDayKline(stockCode, 90, new Callback<List<Kline>>() {
            @Override
            public void onSuccess(List<Kline> klineList) {
                super.onSuccess(klineList);

                List<Kline> klines;
                // 季线,
                if (period == 93) {
                    klines = KLineUtils.compressKlines(klineList, KLinePeriod.KLINE_PERIOD_SEASON);
                } else if (period == 94) {
                    // 年线.
                    klines = KLineUtils.compressKlines(klineList, KLinePeriod.KLINE_PERIOD_YEAR);
                } else {
                    klines = klineList;
                }

                // The callback parameter shadows the field, so the field has to be named through
                // KlinePeriodPresenter.this. Unlike requestKlines, this replaces the list rather
                // than prepending to it.
                KlinePeriodPresenter.this.klineList = StockIndicators.toBars(klines);
                applyIndicators(klines.size());
            }

            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                view.showError();
            }
        });
    }

    @Override
    public void release() {

    }

    /**
     * Parses with minutes but formats with DateUtils.DATE_FORMAT. Setting DAY_OF_MONTH to day - 1
     * relies on Calendar's default leniency, so day 1 of a month rolls back to the last day of the
     * previous month.
     */
    private String previousDay(String date) {

        Date l = DateUtils.parse(date, "yyyyMMdd HH:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(l);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, day - 1);

        return DateUtils.format(calendar.getTime(),DateUtils.DATE_FORMAT);
    }
}
