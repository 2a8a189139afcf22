/*
 * Declares the two sides of a chart screen. ChartView2 receives minute, volume and MACD data sets
 * and category labels, and it provides a Context. ChartPresenter loads klines by code, accepts
 * kline lists with an isFu flag and exposes BasicNormInfo entries, with unsubscribe as its
 * teardown call.
 */
package com.norvaza.tlby.market.ui.contract;

import android.content.Context;

import com.norvaza.common.mvp.BaseView;
import com.norvaza.security.bean.Kline;
import com.quarator.chartlib.data.ChartDataSet;
import com.stock.chart.model.indicator.BasicNormInfo;

import java.util.List;

public interface ChartContract {

    interface ChartView2 extends BaseView<ChartPresenter> {

        void showMinuteData(List<ChartDataSet> dataSets, float preClose);

        void showVolumeData(List<ChartDataSet> dataSets);

        void showMacdData(List<ChartDataSet> dataSets);

        void setChartLabels(String[] categories);

        Context getHostContext();
    }

    interface ChartPresenter {

        void unsubscribe();

        void loadKlines(int code);

        void setKlines(List<Kline> klines, boolean isFu);

        List<BasicNormInfo> getEntries();
    }
}
