/*
 * Pairs a kline view with a presenter that takes a kline list plus an isNumber flag and feeds the
 * view minute, volume and MACD chart data. The view supplies a Context, getKlineList returns
 * BasicNormInfo bars, and release is the teardown call.
 */
package com.norvaza.tlby.market.ui.contract;

import android.content.Context;

import com.norvaza.common.mvp.BaseView;
import com.norvaza.security.bean.Kline;
import com.quarator.chartlib.data.ChartDataSet;
import com.stock.chart.model.indicator.BasicNormInfo;

import java.util.List;

public interface KlineDataContract {

    interface KlineDataView extends BaseView<KlineDataPresenterContract> {

        void updateMinuteData(List<List<ChartDataSet>> lists);

        void updateVolumeData(List<ChartDataSet> lineList);

        void updateMacdData(List<ChartDataSet> lineList);

        Context getContext();
    }

    interface KlineDataPresenterContract {

        void loadKlines(List<Kline> klines, boolean isNumber);

        void release();

        List<BasicNormInfo> getKlineList();
    }
}
