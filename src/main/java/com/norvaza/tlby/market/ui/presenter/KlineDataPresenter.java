/*
 * Turns a list of minute bars into chart data on a background thread. The klines are converted
 * using the trading date from ThreadedClient, then the datasets for price or average price, T
 * decision, volume trend and MACD are built and pushed to the view. The converted bars stay in
 * klineList, where getKlineList() reads them.
 */
package com.norvaza.tlby.market.ui.presenter;

import androidx.annotation.NonNull;

import com.quarator.chartlib.data.ChartDataSet;
import com.stock.chart.IndicatorChartFactory;
import com.stock.chart.model.indicator.BasicNormInfo;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.bean.Kline;
import com.norvaza.tlby.market.indicator.StockIndicators;
import com.norvaza.tlby.market.ui.contract.KlineDataContract;

import java.util.ArrayList;
import java.util.List;

/**
 * K线数据处理类.
 */
public class KlineDataPresenter implements KlineDataContract.KlineDataPresenterContract {

    @NonNull
    KlineDataContract.KlineDataView view;
    /**
     * Written by the worker thread in loadKlines. It is null until the first run has converted
     * data.
     */
    private List<BasicNormInfo> klineList;

    public KlineDataPresenter(@NonNull KlineDataContract.KlineDataView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadKlines(final List<Kline> klines, final boolean isNumber) {
        // 开一个线程进行计算.
        new Thread(){
            @Override
            public void run() {
                super.run();
                String tradingDate = ThreadedClient.getInstance(view.getContext()).getTradingDate();
                // The raw klines and the trading date together produce the bar list that every
                // indicator below reads.
                klineList = StockIndicators.toMinuteBars(klines,tradingDate);

                // 主指标图
                List<List<ChartDataSet>> mainChartData = new ArrayList<>();
                // isNumber picks the average-price chart or the price chart. Both are built from
                // the same calcAveragePriceByDay series.
                if (isNumber){
                    // 均线.
                    mainChartData.add(IndicatorChartFactory.buildPriceAverageChart(StockIndicators.calcAveragePriceByDay(klineList)));
                }else {
                    // 价格.
                    mainChartData.add(IndicatorChartFactory.buildPriceChart(StockIndicators.calcAveragePriceByDay(klineList)));
                }

                // T决策.
                mainChartData.add(IndicatorChartFactory.buildTDecisionChart(StockIndicators.calcRegressionChannel(klineList)));

                // 子指标图.
                // vol. 交易量折线图.
                List<ChartDataSet> volList = IndicatorChartFactory.buildVolumeTrendChart(StockIndicators.calcCloseChangeDirection(klineList));
                // macd.
                List<ChartDataSet> macdSet = IndicatorChartFactory.buildMacdChart(view.getContext(),StockIndicators.calcMacd(klineList, true));

                // show charts.
                view.updateMinuteData(mainChartData);
                view.updateVolumeData(volList);
                view.updateMacdData(macdSet);
            }
        }.start();
    }

    @Override
    public void release(){
    }

    @Override
    public List<BasicNormInfo> getKlineList() {
        return this.klineList;
    }
}
