/*
 * Declares the contract between a kline chart view, which has main and sub chart areas, and its
 * presenter. The presenter takes a security id and period, and it reacts to onResume and release,
 * live snapshot and funds updates, date changes, adjust-type refreshes and load-more requests. It
 * answers through the view's chart methods. The same pair also carries the stock-number query,
 * save and unlock-upgrade calls, whose results come back through showUserStockNums,
 * showDataStockNum and onUpgradeSuccess.
 */
package com.norvaza.tlby.market.ui.contract;

import android.content.Context;

import com.norvaza.common.mvp.BaseView;
import com.norvaza.security.bean.vo.FundsInfo;
import com.norvaza.security.bean.vo.SnapShotInfo;
import com.norvaza.tlby.user.bean.request.DataStockNumRequest;
import com.norvaza.tlby.user.bean.request.SaveStockNumRequest;
import com.norvaza.tlby.user.bean.request.StockNumRequest;
import com.norvaza.tlby.user.bean.response.DataStockNumInfo;
import com.norvaza.tlby.user.bean.response.UnlockUpgradeInfo;
import com.norvaza.tlby.user.bean.response.UserStockNumInfo;
import com.quarator.chartlib.data.ChartDataSet;
import com.stock.chart.model.indicator.BasicNormInfo;

import java.util.List;

public interface ChartContract2 {

    interface View2 extends BaseView<Presenter> {

        /**
         * The outer list has one entry per chart, and each inner list holds that chart's data
         * sets.
         */
        void showMainCharts(List<List<ChartDataSet>> charts);

        void showSubCharts(List<List<ChartDataSet>> charts);

        void refreshCharts(List<List<ChartDataSet>> mainChartData, List<List<ChartDataSet>> subChartData);

        void updateCharts(List<List<ChartDataSet>> mainChart, List<List<ChartDataSet>> subChart);

        void onPushDate(String pushDate);

        void onDataRefreshed();

        Context getViewContext();

        void showUserStockNums(List<UserStockNumInfo> data);

        void showDataStockNum(DataStockNumInfo dataStockNumInfo);

        void onUpgradeSuccess(String msg);
    }

    interface Presenter {

        void release();

        void setStockAndPeriod(int securityId, int period);

        void loadPeriod(int securityId, int period);

        void onResume();

        void onSnapshot(SnapShotInfo snapShotInfo);

        void onFunds(FundsInfo fundsInfo);

        void onDateChanged(String date);

        List<BasicNormInfo> getCurrentBars();

        void refreshAdjustType();

        void loadMore(int securityId);

        void queryStockNums(StockNumRequest stockNumRequest);

        void queryDataStockNums(DataStockNumRequest dataStockNumRequest);

        void saveStockNums(SaveStockNumRequest saveStockNumRequest);

        void unlockUpgrade(UnlockUpgradeInfo unlockUpgradeInfo);

        void onRefresh();
    }
}
