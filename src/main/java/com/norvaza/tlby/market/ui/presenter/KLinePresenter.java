/*
 * Presents a K-line chart for one security: it loads bar history, keeps separate bar and chart
 * lists for adjust types 95, 96 and 90, and turns them into main and simple chart datasets for the
 * view. Bars come from ThreadedClient through fetchKlines or loadDayKline, and a live snapshot
 * adds today's bar. buildCharts then either builds indicators locally or, for the daily period,
 * queries extra series through StockQuery, and applyChartResults creates or merges the datasets
 * before pushToView shows them. After the first full build, funds updates and later snapshots only
 * patch the last chart point through rebuildCharts and trimCharts, and only while the last bar is
 * today. adjustType picks the series that every getter and push works on, and building, merging
 * and rebuilding synchronize on the presenter because callbacks and the threads started in
 * onSnapshot and onFunds touch the same lists.
 */
package com.norvaza.tlby.market.ui.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quarator.chartlib.data.ChartDataSet;
import com.quarator.chartlib.bean.ChartBean;
import com.stock.chart.model.BaseIndicator;
import com.stock.chart.model.indicator.BasicNormInfo;
import com.norvaza.common.utils.ParamUtils;
import com.norvaza.common.utils.PreferenceUtils;
import com.norvaza.kconfig.ChartType;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.bean.Kline;
import com.norvaza.security.bean.param.KLinePeriod;
import com.norvaza.security.bean.vo.FundsInfo;
import com.norvaza.security.bean.vo.SnapShotInfo;
import com.norvaza.security.request.Callback;
import com.norvaza.security.norm.AllIndexNorm;
import com.norvaza.security.norm.AllStockNorm;
import com.norvaza.security.norm.LoginIndexNorm;
import com.norvaza.security.norm.LoginStockNorm;
import com.norvaza.security.quote.SortQuery;
import com.norvaza.security.quote.StockQuery;
import com.norvaza.security.util.KLineUtils;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.NorvazaApplication;
import com.norvaza.tlby.api.proxy.UserApiProxy;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.market.chart2.ChartBuilder;
import com.norvaza.tlby.market.chart2.ChartUtils;
import com.norvaza.tlby.market.indicator.StockIndicators;
import com.norvaza.tlby.market.ui.contract.ChartContract2;
import com.norvaza.tlby.user.bean.request.DataStockNumRequest;
import com.norvaza.tlby.user.bean.request.SaveStockNumRequest;
import com.norvaza.tlby.user.bean.request.StockNumRequest;
import com.norvaza.tlby.user.bean.response.DataStockNumInfo;
import com.norvaza.tlby.user.bean.response.UnlockUpgradeInfo;
import com.norvaza.tlby.user.bean.response.UserStockNumInfo;
import com.norvaza.tlby.user.cache.UserRepository;
import com.norvaza.tlby.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class KLinePresenter implements ChartContract2.Presenter{
    @NonNull ChartContract2.View2 view;

    /**
     * Security being charted; isForwardAdjusted derives from it whether the 95 and 96 series are
     * loaded at all.
     */
    private int securityId;
    /**
     * Chart period: 90 takes the daily path in buildCharts (at most 620 bars plus remote series),
     * 91 and 92 are compressed by week and month in loadPeriod, and any other value builds
     * indicators locally.
     */
    private int periodType;
    /**
     * Selects the series in use: 95 maps to forwardBars and the forward chart lists, 96 to the
     * backward lists, and anything else to the plain lists, in getCurrentBars, getForwardCharts,
     * getBackwardCharts and refreshCharts. getAdjustType re-reads it from preferences in several
     * entry points.
     */
    private int adjustType;
    /**
     * 最新交易日期
     */
    private int todayDate;

    /**
     * 最后一根K线是否为当天
     */
    private boolean latestBarIsToday;

    /**
     * 前复权，不复权数据源
     */
    private List<BasicNormInfo> forwardBars = new ArrayList<>();
    /**
     * Bars for adjust type 96. In all three lists the last element is treated as the newest bar:
     * fetchKlines puts older pages in front and appendSnapshotBar puts today's bar at the end.
     */
    private List<BasicNormInfo> backwardBars = new ArrayList<>();
    private List<BasicNormInfo> plainBars = new ArrayList<>();

    /**
     * 前复权、不复权图表信息
     */
    private List<List<ChartDataSet>> forwardCharts = new ArrayList<>();
    /**
     * Main chart groups per adjust type, built with toChartDrawables; merges and trims edit the
     * entries of these datasets in place rather than replacing the lists.
     */
    private List<List<ChartDataSet>> backwardCharts = new ArrayList<>();
    private List<List<ChartDataSet>> plainCharts = new ArrayList<>();
    /**
     * The flag lists hold the simple drawables; getBackwardCharts returns the one matching
     * adjustType and pushToView sends it to showSubCharts.
     */
    private List<List<ChartDataSet>> forwardFlagCharts = new ArrayList<>();
    private List<List<ChartDataSet>> backwardFlagCharts = new ArrayList<>();
    private List<List<ChartDataSet>> plainFlagCharts = new ArrayList<>();
    /**
     * 资金流向数据源
     */
    private List<FundsInfo> fundsList = new ArrayList<>();
    /**
     * Last live funds record from onFunds, already stamped with todayDate; loadFunds puts it back
     * at the end of a freshly loaded page.
     */
    private FundsInfo latestFunds;
    /**
     * Set by pushToView; until then rebuildCharts updates the lists without calling
     * view.refreshCharts.
     */
    private boolean viewLoaded = false;
    /**
     * Latest live snapshot. While it is null, fetchKlines stores bars but builds no charts, and
     * the first onSnapshot builds them.
     */
    private SnapShotInfo snapShotInfo;

    /**
     * Holds the subscriptions of the four indicator-setting requests so that release can cancel
     * them.
     */
    private CompositeSubscription disposables;
    private UserApiProxy stockService;

    /**
     * Registers itself with the view and seeds todayDate; view.getViewContext is already called
     * here to reach ThreadedClient.
     */
    public KLinePresenter(@NonNull ChartContract2.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
        disposables = new CompositeSubscription();
        stockService = UserApiProxy.getInstance();
        todayDate = readTodayDate();
    }
    @Override
    public void release() {
        // clear unsubscribes every request added to disposables and leaves the composite usable
        // for later queries. ThreadedClient, StockQuery and SortQuery callbacks are not in it and
        // still run.
        disposables.clear();
    }

    @Override
    public void setStockAndPeriod(int securityId, int period) {
        this.securityId = securityId;
        this.periodType = period;
        // Adjust type is re-read before the fetch so the fetched series is the one getCurrentBars
        // returns.
        adjustType = getAdjustType();
        // The trading date is refreshed because fetchKlines compares the requested date with
        // todayDate to decide whether the snapshot bar belongs to that page.
        todayDate = Integer.parseInt(ThreadedClient.getInstance(view.getViewContext()).getTradingDate());
        // Only forward-adjusted securities use the stored adjust type; others load only the plain
        // series, matching getAdjustType returning 90 for them.
        if(isForwardAdjusted()) {
            if(adjustType == 95) {
                fetchKlines(95, todayDate, forwardBars);
            } else if(adjustType == 96) {
                fetchKlines(96, todayDate, backwardBars);
            } else {
                fetchKlines(90, todayDate, plainBars);
            }
        } else {
            fetchKlines(90, todayDate, plainBars);
        }
    }

    /**
     * 默认前复权
     */
    private int getAdjustType() {
        if(isForwardAdjusted()) {
            // The preference falls back to 95 when unset; a stored value other than 95 or 96
            // selects the plain lists in the getters.
            return PreferenceUtils.getIntWithDefault(view.getViewContext(),
                    "fuquan", 95);
        }
        return 90;
    }

    @Override
    public void loadPeriod(int securityId, int period) {
        this.securityId = securityId;
        this.adjustType = getAdjustType();
        this.periodType = period;

        // If charts already exist for the current adjust type they are pushed as they are, without
        // a reload.
        if(!getForwardCharts().isEmpty()) {
            pushToView();
        } else {
            // loadDayKline returns daily bars for the adjust type; longer periods are derived from
            // them locally below.
            ThreadedClient.getInstance(view.getViewContext()).loadDayKline(securityId, adjustType, new Callback<List<Kline>>() {
                @Override
                public void onSuccess(List<Kline> data) {
                    super.onSuccess(data);
                    List<Kline> bars = data;

                    // With no history at all, a single bar built from the global snapshot is added
                    // so there is something to chart; the returned list itself is extended.
                    if(NorvazaApplication.mSnapShotInfo != null && bars.size() <= 0) {
                        bars.addAll(buildSnapshotKline(NorvazaApplication.mSnapShotInfo));
                    }

                    // Weekly (91) and monthly (92) bars are compressed from the daily list; other
                    // periods keep the daily bars unchanged.
                    if(periodType == 91) {
                        bars = KLineUtils.compressKlines(bars, KLinePeriod.KLINE_PERIOD_WEEK);
                    } else if(periodType == 92) {
                        bars = KLineUtils.compressKlines(bars, KLinePeriod.KLINE_PERIOD_MONTH);
                    }

                    // The converted list replaces the stored series outright, unlike fetchKlines,
                    // which prepends pages.
                    if(adjustType == 95) {
                        forwardBars = StockIndicators.toBars(bars);
                    } else if(adjustType == 96) {
                        backwardBars = StockIndicators.toBars(bars);
                    } else {
                        plainBars = StockIndicators.toBars(bars);
                    }
                    refreshCharts(adjustType);
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    super.onError(errCode, errMsg);
                    // On failure the view is only told the refresh finished; the existing chart
                    // lists stay as they were.
                    view.onDataRefreshed();
                }
            });
        }
    }

    @Override
    public void onResume() {
        // Re-reads the adjust type before choosing which chart lists to hand to the view.
        adjustType = getAdjustType();
        view.updateCharts(getForwardCharts(), getBackwardCharts());
    }

    private void fetchKlines(int adjustType, int date, List<BasicNormInfo> bars) {
        // Requests up to 500 bars ending at date; the same callback serves the first load (date
        // equal to todayDate) and older pages from onDateChanged.
        ThreadedClient.getInstance(view.getViewContext()).loadKline(securityId, date, 500, adjustType, new Callback<List<Kline>>() {
            @Override
            public void onSuccess(List<Kline> data) {
                super.onSuccess(data);
                // An empty page for today with a snapshot present: today's bar then comes only
                // from the snapshot.
                if(snapShotInfo != null & date == todayDate && data.size() <= 0) {
                    // 本地无数据时用快照数据补充
                    List<Kline> list = buildSnapshotKline(snapShotInfo);
                    if(snapShotInfo != null && date == todayDate) {
                        bars.addAll(StockIndicators.toBars(list));
                        // appendSnapshotBar drops the converted bar just added, since its date is
                        // todayDate, and rebuilds it with the adjust factor; if the snapshot has
                        // no open price it returns early and the converted bar stays.
                        appendSnapshotBar(adjustType, bars);
                    }

                    if(snapShotInfo != null) {
                        refreshCharts(adjustType);
                    }
                } else {
                    onResponse(data);
                }
            }

            private void onResponse(List<Kline> data) {
                // New bars go in front because an older page ends before the bars already held; an
                // empty page on a non-empty list means no more history, so nothing changes and no
                // chart is rebuilt.
                if(!data.isEmpty() || bars.isEmpty()) {
                    // 加载更多K线
                    bars.addAll(0, StockIndicators.toBars(data));
                    // Only the page ending today gets the live bar at its end; older pages only
                    // add history in front.
                    if(snapShotInfo != null & date == todayDate) {
                        // 将快照数据当做最后一根K线
                        appendSnapshotBar(adjustType, bars);
                    }

                    // Without a snapshot the bars wait; onSnapshot builds the charts once it
                    // arrives.
                    if(snapShotInfo != null) {
                        refreshCharts(adjustType);
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                // Failures reach the view only for the plain series or today's page, so paging
                // errors of the 95 and 96 series are silent while the plain fetch that
                // onDateChanged issues alongside them reports its own.
                if(adjustType == 90 || date == todayDate) {
                    view.onDataRefreshed();
                }
            }
        });
    }

    private List<Kline> buildSnapshotKline(SnapShotInfo snapShotInfo) {
        List<Kline> bars = new ArrayList<>();
        if(snapShotInfo != null) {
            // Converted as a plain (90) bar dated todayDate; its mTime is then overwritten with
            // the trading date read again from ThreadedClient.
            Kline kline = ChartUtils.toKline(snapShotInfo, todayDate, null, 90);
            kline.mTime = Integer.parseInt(ThreadedClient.getInstance(view.getViewContext()).getTradingDate());
            bars.add(kline);
        }
        return bars;
    }

    private synchronized void appendSnapshotBar(int adjustType, List<BasicNormInfo> bars) {
        // Nothing is appended without a snapshot, without an open price, or before any history
        // exists, since the adjust factor needs a previous close.
        if(snapShotInfo == null || snapShotInfo.mOpenPx == 0 || bars.isEmpty() ) {
            return;
        }

        // Bar names hold the date as digits; a bar already dated today is dropped so repeated
        // snapshots replace today's bar instead of adding another.
        int barDate = Integer.parseInt(bars.get(bars.size() - 1).name);
        if(barDate == todayDate) {
            bars.remove(bars.size() - 1);
        }

        BasicNormInfo bar = new BasicNormInfo();
        bar.name = String.valueOf(todayDate);
        // A missing last price falls back to the previous close; this writes into the shared
        // snapshot object, so later calls see it too.
        if (snapShotInfo.mLastPx == 0) {
            snapShotInfo.mLastPx = snapShotInfo.mPreClosePx;
        }
        // factor relates the raw previous close to the series' last close after today's bar was
        // removed. Example: previous close 10.0 and adjusted last close 5.0 give factor 2, so a
        // raw last price of 10.4 becomes 5.2 in that series.
        float factor = 1;
        if(bars != null && bars.size() != 0){
            BasicNormInfo info = bars.get(bars.size() - 1);
            factor = snapShotInfo.mPreClosePx / info.closePx;
        }
        // The plain series keeps raw prices; the adjusted series divide them by factor.
        if(adjustType == 90) {
            bar.closePx = snapShotInfo.mLastPx;
        } else {
            bar.closePx = snapShotInfo.mLastPx / factor;
        }
        // A zero open, high or low falls back to the raw previous close, not divided by factor.
        if (snapShotInfo.mOpenPx == 0) {
            bar.openPx = snapShotInfo.mPreClosePx;
        } else {
            if(adjustType == 90) {
                bar.openPx = snapShotInfo.mOpenPx;
            } else {
                bar.openPx = snapShotInfo.mOpenPx / factor;
            }
        }
        if (snapShotInfo.mHighPx == 0) {
            bar.highPx = snapShotInfo.mPreClosePx;
        } else {
            if(adjustType == 90) {
                bar.highPx = snapShotInfo.mHighPx;
            } else {
                bar.highPx = snapShotInfo.mHighPx / factor;
            }
        }
        if (snapShotInfo.mLowPx == 0) {
            bar.lowPx = snapShotInfo.mPreClosePx;
        } else {
            if(adjustType == 90) {
                bar.lowPx = snapShotInfo.mLowPx;
            } else {
                bar.lowPx = snapShotInfo.mLowPx / factor;
            }
        }
        // Turnover is divided by factor for every adjust type, the plain one included; zero stays
        // zero.
        if (snapShotInfo.mLlTurnover == 0) {
            bar.businessBalance = snapShotInfo.mLlTurnover;
        } else {
            bar.businessBalance = snapShotInfo.mLlTurnover / factor;
        }

        // Volume is copied without scaling.
        bar.volume = (long)snapShotInfo.mLlVolume;

        // Change and rate use raw prices and are skipped when the previous close is 0 to avoid
        // dividing by zero. Example: last 10.4 and previous close 10.0 give change 0.4 and rate
        // 0.04.
        if(snapShotInfo.mPreClosePx != 0) {
            bar.priceChange = snapShotInfo.mLastPx - snapShotInfo.mPreClosePx;
            bar.priceChangeRate = bar.priceChange / snapShotInfo.mPreClosePx;
        }
        bars.add(bar);
    }

    public void refreshCharts(int adjustType) {
        // Each adjust type rebuilds only its own bar and chart lists; the type is passed on so the
        // build paths can tell whether the result is the series on screen.
        if(adjustType == 95) {
            buildCharts(forwardBars, forwardCharts, forwardFlagCharts, 95);
        } else if(adjustType == 96) {
            buildCharts(backwardBars, backwardCharts, backwardFlagCharts, 96);
        } else {
            buildCharts(plainBars, plainCharts, plainFlagCharts, 90);
        }
    }

    private void pushToView() {
        view.showMainCharts(getForwardCharts());
        view.showSubCharts(getBackwardCharts());
        // From here on rebuildCharts also hands live updates to the view.
        viewLoaded = true;
    }

    private void buildCharts(List<BasicNormInfo> dataSource, List<List<ChartDataSet>> mChartDataSet,
                             List<List<ChartDataSet>> mFlagChartDataSet, int mAdjustType) {
        synchronized (this) {
            // The daily period needs remote series. Only the first 620 entries of the list are
            // charted, while dataSource is passed on whole so latestBarIsToday still looks at the
            // real last bar.
            if (periodType == 90) {
                List<BasicNormInfo> bars = new ArrayList<>();
                for (int i = 0; i < dataSource.size(); i++) {
                    if (i == 620) {
                        //日线最多取620根数据
                        break;
                    }
                    bars.add(dataSource.get(i));
                }

                dispatchCharts(bars, mChartDataSet, mFlagChartDataSet, dataSource, mAdjustType);
            } else {
                // Other periods build indicators and funds series synchronously from the whole bar
                // list.
                ChartType[] types = ChartUtils.getChartTypes(periodType, ThreadedClient.isTradableSecurity(securityId), true);
                ChartType[] simples = ChartUtils.getChartTypes(periodType, ThreadedClient.isTradableSecurity(securityId), false);
                List<List<BaseIndicator>> allIndicatorList = ChartBuilder.createIndicatorSeriesWithFunds(types, dataSource, fundsList, securityId);
                List<List<BaseIndicator>> simpleList = ChartBuilder.createIndicatorSeriesWithFunds(simples, dataSource, fundsList, securityId);

                applyChartResults(dataSource, mChartDataSet, mFlagChartDataSet,
                        allIndicatorList, simpleList, dataSource);

                // Only the series matching the current adjust type is pushed; the others are kept
                // for a later switch.
                if (adjustType == mAdjustType) {
                    pushToView();
                }
            }
        }
    }

    private void dispatchCharts(List<BasicNormInfo> bars, List<List<ChartDataSet>> mChartDataSet,
                                List<List<ChartDataSet>> mFlagChartDataSet, List<BasicNormInfo> dataSource, int adjustType) {
        // Forward-adjusted securities query per-stock fields; others choose between the market and
        // topic queries by session state.
        if(isForwardAdjusted()){
            fetchChartsWithTicks(bars, mChartDataSet, mFlagChartDataSet, dataSource, adjustType);
        } else {
            // Non-VIP logged-in users and user ids 9, 3 and 7 get the market series; all other
            // users get the topic series.
            if((!UserSession.getInstance().isVip() && UserSession.getInstance().isLoggedIn())
                    || UserSession.getInstance().getUserId() == 9 ||
                    UserSession.getInstance().getUserId() == 3 ||
                    UserSession.getInstance().getUserId() == 7) {
                fetchMarketCharts(bars,mChartDataSet,mFlagChartDataSet,dataSource, adjustType);
            } else {
                fetchTopicCharts(bars,mChartDataSet,mFlagChartDataSet,dataSource, adjustType);
            }
        }
    }

    private void fetchChartsWithTicks(List<BasicNormInfo> dataSource, List<List<ChartDataSet>> mChartDataSet,
                                      List<List<ChartDataSet>> mFlagChartDataSet, List<BasicNormInfo> tmpdataSource, int adjustType){
        // An empty list sends no request and leaves the chart lists and view unchanged.
        if (dataSource.size() == 0) return;

        // The query covers the same range as the bars: it ends at the last bar's date and asks for
        // one row per bar.
        int endDate = Integer.parseInt(dataSource.get(dataSource.size() - 1).name);
        int pageSize = dataSource.size();
        StockQuery.queryFields(NorvazaApplication.getAppContext(),securityId, endDate, pageSize, new Callback<List<LoginStockNorm>>() {
            @Override
            public void onSuccess(List<LoginStockNorm> snapshots) {
                super.onSuccess(snapshots);
                // Without the purchased product, or with it for non-VIP logged-in users and user
                // ids 9 and 7, the field series are built here; all other users go on to a second
                // block query.
                if(!UserRepository.getInstance().isBuyProduct()) {
                    ChartType[] types = ChartUtils.getChartTypes(periodType, ThreadedClient.isTradableSecurity(securityId), true);
                    ChartType[] simples = ChartUtils.getChartTypes(periodType, ThreadedClient.isTradableSecurity(securityId), false);
                    List<List<BaseIndicator>> allIndicatorList = ChartBuilder.createIndicatorSeriesWithFunds(types, dataSource,fundsList,securityId);
                    ChartBuilder.buildSeriesList(types, allIndicatorList, dataSource, snapshots);
                    List<List<BaseIndicator>> simpleList = ChartBuilder.createIndicatorSeriesWithFunds(simples, dataSource,fundsList,securityId);
                    ChartBuilder.buildSeriesList(simples, simpleList, dataSource, snapshots);

                    applyChartResults(dataSource, mChartDataSet, mFlagChartDataSet, allIndicatorList,
                            simpleList, tmpdataSource);
                    if(KLinePresenter.this.adjustType == adjustType) {
                        pushToView();
                    }
                } else {
                    if((!UserSession.getInstance().isVip() && UserSession.getInstance().isLoggedIn())
                            || UserSession.getInstance().getUserId() == 9 ||
                            UserSession.getInstance().getUserId() == 7) {
                        ChartType[] types = ChartUtils.getChartTypes(periodType, ThreadedClient.isTradableSecurity(securityId), true);
                        ChartType[] simples = ChartUtils.getChartTypes(periodType, ThreadedClient.isTradableSecurity(securityId), false);
                        List<List<BaseIndicator>> allIndicatorList = ChartBuilder.createIndicatorSeriesWithFunds(types, dataSource,fundsList,securityId);
                        ChartBuilder.buildSeriesList(types, allIndicatorList, dataSource, snapshots);
                        List<List<BaseIndicator>> simpleList = ChartBuilder.createIndicatorSeriesWithFunds(simples, dataSource,fundsList,securityId);
                        ChartBuilder.buildSeriesList(simples, simpleList, dataSource, snapshots);

                        applyChartResults(dataSource, mChartDataSet, mFlagChartDataSet, allIndicatorList,
                                simpleList, tmpdataSource);
                        if(KLinePresenter.this.adjustType == adjustType) {
                            pushToView();
                        }
                    } else {
                        // fetchBlockCharts pushes to the view without checking the adjust type.
                        fetchBlockCharts(snapshots, dataSource, mChartDataSet, mFlagChartDataSet, tmpdataSource);
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Errors are only passed to the base callback, so the chart lists keep their
                // previous contents.
                super.onError(errCode, errMsg);
            }
        });
    }

    private void fetchBlockCharts(List<LoginStockNorm> snapshots, List<BasicNormInfo> dataSource,
                                  List<List<ChartDataSet>> mChartDataSet, List<List<ChartDataSet>> mFlagChartDataSet, List<BasicNormInfo> tmpdataSource){
        if (dataSource.size() == 0) return;

        int endDate = Integer.parseInt(dataSource.get(dataSource.size() - 1).name);
        int pageSize = dataSource.size();
        StockQuery.queryBlocks(NorvazaApplication.getAppContext(),securityId, endDate, pageSize,
                new Callback<List<AllStockNorm>>() {
                    @Override
                    public void onSuccess(List<AllStockNorm> data) {
                        super.onSuccess(data);
                        ChartType[] types = ChartUtils.getChartTypes(periodType, ThreadedClient.isTradableSecurity(securityId), true);
                        ChartType[] simples = ChartUtils.getChartTypes(periodType, ThreadedClient.isTradableSecurity(securityId), false);
                        List<List<BaseIndicator>> allIndicatorList = ChartBuilder.createIndicatorSeriesWithFunds(types, dataSource,fundsList,securityId);
                        // appendDerivedSeries combines the block rows with the field rows from the
                        // first query before drawables are made.
                        ChartBuilder.appendDerivedSeries(types, allIndicatorList, dataSource, data, snapshots);
                        List<List<BaseIndicator>> simpleList = ChartBuilder.createIndicatorSeriesWithFunds(simples, dataSource,fundsList,securityId);
                        ChartBuilder.appendDerivedSeries(simples, simpleList, dataSource, data, snapshots);

                        applyChartResults(dataSource, mChartDataSet, mFlagChartDataSet, allIndicatorList,
                                simpleList, tmpdataSource);

                        pushToView();

                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        super.onError(errCode, errMsg);
                    }
                });
    }

    private void fetchTopicCharts(List<BasicNormInfo> dataSource, List<List<ChartDataSet>> mChartDataSet,
                                  List<List<ChartDataSet>> mFlagChartDataSet, List<BasicNormInfo> tmpdataSource, int adjustType){
        if (dataSource.size() == 0) return;

        // Same range rule as the other queries: end at the last bar's date, one row per bar.
        int endDate = Integer.parseInt(dataSource.get(dataSource.size() - 1).name);
        int pageSize = dataSource.size();
        StockQuery.queryTopics(view.getViewContext(), securityId, endDate, pageSize,
                new Callback<List<AllIndexNorm>>() {
                    @Override
                    public void onSuccess(List<AllIndexNorm> data) {
                        super.onSuccess(data);
                        ChartType[] types = ChartUtils.getChartTypes(periodType, ThreadedClient.isTradableSecurity(securityId), true);
                        ChartType[] simples = ChartUtils.getChartTypes(periodType, ThreadedClient.isTradableSecurity(securityId), false);
                        List<List<BaseIndicator>> allIndicatorList = ChartBuilder.createIndicatorSeriesWithFunds(types, dataSource,fundsList,securityId);
                        ChartBuilder.appendTrendSeries(types, allIndicatorList, dataSource, data);
                        List<List<BaseIndicator>> simpleList = ChartBuilder.createIndicatorSeriesWithFunds(simples, dataSource,fundsList,securityId);
                        ChartBuilder.appendTrendSeries(simples, simpleList, dataSource, data);

                        applyChartResults(dataSource, mChartDataSet, mFlagChartDataSet, allIndicatorList,
                                simpleList, tmpdataSource);

                        // Pushed only if the adjust type did not change while the request ran.
                        if(KLinePresenter.this.adjustType == adjustType) {
                            pushToView();
                        }

                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        super.onError(errCode, errMsg);
                    }
                });
    }

    public void fetchMarketCharts(List<BasicNormInfo> dataSource, List<List<ChartDataSet>> mChartDataSet,
                                  List<List<ChartDataSet>> mFlagChartDataSet, List<BasicNormInfo> tmpdataSource, int adjustType){
        if (dataSource.size() == 0) return;

        int endDate = Integer.parseInt(dataSource.get(dataSource.size() - 1).name);
        int pageSize = dataSource.size();
        StockQuery.queryMarkets(view.getViewContext(), securityId, endDate, pageSize, new Callback<List<LoginIndexNorm>>() {
            @Override
            public void onSuccess(List<LoginIndexNorm> data) {
                super.onSuccess(data);
                ChartType[] types = ChartUtils.getChartTypes(periodType, ThreadedClient.isTradableSecurity(securityId), true);
                ChartType[] simples = ChartUtils.getChartTypes(periodType, ThreadedClient.isTradableSecurity(securityId), false);
                List<List<BaseIndicator>> allIndicatorList = ChartBuilder.createIndicatorSeriesWithFunds(types, dataSource,fundsList,securityId);
                // appendAuxSeries adds the market rows to both indicator lists before drawables
                // are made.
                ChartBuilder.appendAuxSeries(types, allIndicatorList, dataSource, data);
                List<List<BaseIndicator>> simpleList = ChartBuilder.createIndicatorSeriesWithFunds(simples, dataSource,fundsList,securityId);
                ChartBuilder.appendAuxSeries(simples, simpleList, dataSource, data);

                applyChartResults(dataSource, mChartDataSet, mFlagChartDataSet, allIndicatorList,
                        simpleList, tmpdataSource);

                if(KLinePresenter.this.adjustType == adjustType) {
                    pushToView();
                }

            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
            }
        });
    }

    private void applyChartResults(List<BasicNormInfo> dataSource, List<List<ChartDataSet>> chartsDataSet,
                                   List<List<ChartDataSet>> flagChartDataSet, List<List<BaseIndicator>> allIndicatorList,
                                   List<List<BaseIndicator>> simpleList, List<BasicNormInfo> tmpDataSource){
        // Main drawables are built from the indicators and the bars, the simple ones from the
        // indicators alone.
        List<List<ChartDataSet>> mListAllDrawables = ChartBuilder.toChartDrawables(view.getViewContext(), allIndicatorList, dataSource);
        List<List<ChartDataSet>> mListSimpleDrawables = ChartBuilder.toSimpleChartDrawables(view.getViewContext(), simpleList);
        // The first build fills the empty list; later builds merge into the existing datasets, so
        // the list objects already given to the view through pushToView stay the same.
        if(chartsDataSet.isEmpty()) {
            chartsDataSet.addAll(mListAllDrawables);
        } else {
            mergeCharts(mListAllDrawables, chartsDataSet);
        }
        if(flagChartDataSet.isEmpty()) {
            flagChartDataSet.addAll(mListSimpleDrawables);
        } else {
            mergeCharts(mListSimpleDrawables, flagChartDataSet);
        }
        // latestBarIsToday is read from the full series, not the truncated one, and decides
        // whether live snapshots and funds patch the charts in place.
        if(!tmpDataSource.isEmpty()) {
            latestBarIsToday = Integer.parseInt(tmpDataSource.get(tmpDataSource.size() - 1).name) == todayDate;
        }
    }

    /**
     * 将更多的数据合并到已有的数据,并返回已有(老)的数据
     * @param dataSet 更多的数据
     * @param chartsDataSet 已有的数据
     */
    private List<List<ChartDataSet>> mergeCharts(List<List<ChartDataSet>> dataSet, List<List<ChartDataSet>> chartsDataSet) {
        synchronized (this) {
            // Both inputs need the same group and dataset layout: the loops run over the existing
            // lists and index the fresh ones at the same positions.
            for(int i = 0; i < chartsDataSet.size(); i++) {
                List<ChartDataSet> charts = chartsDataSet.get(i);
                List<ChartDataSet> chartDrawables2 = dataSet.get(i);

                for(int m = 0; m < charts.size(); m++) {
                    ChartDataSet chartDrawable = charts.get(m);
                    ChartDataSet chartDrawable2 = chartDrawables2.get(m);

                    List list1 = chartDrawable.getEntries();
                    List list2 = chartDrawable2.getEntries();

                    List combinedList = new ArrayList<>();
                    // Fresh entries come first, then the existing entries later than the last
                    // fresh date. Example: existing dates D3..D7 and fresh D1..D5: D5 sits at
                    // index 2, so D6 and D7 are appended, giving D1..D7.
                    combinedList.addAll(list2);

                    ChartBean sample = (ChartBean) list2.get(list2.size() - 1);
                    // If the last fresh date is not among the existing entries, indexOfTime
                    // returns the size and no existing entry is kept; an empty date returns 0,
                    // keeping all but the first.
                    int index = indexOfTime(list1, sample.getDate());
                    while (++index < list1.size()) {
                        combinedList.add(list1.get(index));
                    }

                    // Entries are replaced inside the existing dataset objects rather than
                    // swapping datasets.
                    chartDrawable.getEntries().clear();
                    chartDrawable.getEntries().addAll(combinedList);
                }
            }
        }

        return chartsDataSet;
    }

    private int indexOfTime(List<ChartBean> bars, String time) {
        // An empty or null date maps to index 0.
        if(TextUtils.isEmpty(time)) {
            return 0;
        }
        int i = 0;
        // Linear search by date string; when nothing matches, the result is bars.size().
        while(i < bars.size() && !time.equals(bars.get(i).getDate())) {
            i++;
        }
        return i;
    }

    @Override
    public void onSnapshot(SnapShotInfo snapShotInfo) {
        // Also stored on the application so loadPeriod can build a bar from it.
        NorvazaApplication.mSnapShotInfo = snapShotInfo;
        final boolean barsWaited = this.snapShotInfo == null; // day bars that came first wait for it (fetchKlines)
        this.snapShotInfo = snapShotInfo;
        // With no bars yet, the snapshot is only kept; fetchKlines uses it when its page arrives.
        if (getCurrentBars().isEmpty()) {
            return;
        }

        // When the last bar is today, only the current series gets today's bar refreshed;
        // otherwise today's bar is added to each series this security uses.
        if(latestBarIsToday) {
            appendSnapshotBar(adjustType, getCurrentBars());
        } else {
            if (isForwardAdjusted()) {
                appendSnapshotBar(95, forwardBars);
                appendSnapshotBar(96, backwardBars);
            }
            appendSnapshotBar(90, plainBars);
        }

        // Chart work runs on a new thread. The first snapshot triggers a full build of the current
        // series; later ones only patch the last point, and only while latestBarIsToday, which
        // only applyChartResults sets.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (barsWaited) {
                    refreshCharts(adjustType);
                } else {
                    reloadIfReady();
                }
            }
        }.start();
    }

    @Override
    public synchronized void onFunds(FundsInfo fundsInfo) {
        // Null records and records whose isData() is true are ignored; only the other live records
        // go into the list.
        if(fundsInfo == null) {
            return;
        }
        if(fundsInfo.isData()) {
            return;
        }
        // Live records are dated todayDate so they can replace today's entry.
        fundsInfo.nTime = todayDate;

        latestFunds = fundsInfo;
        // A record for the same day as the last entry replaces it; otherwise it is appended as a
        // new day.
        if (fundsList != null && fundsList.size() > 0) {
            int lastIndex = fundsList.size() - 1;
            FundsInfo info = fundsList.get(lastIndex);
            if (info.nTime == todayDate) {
                fundsList.remove(lastIndex);
                fundsList.add(lastIndex, fundsInfo);
            } else {
                fundsList.add(fundsInfo);
            }
        } else {
            fundsList.add(fundsInfo);
        }

        // The redraw runs on a new thread and only happens while the last bar is today.
        new Thread() {
            @Override
            public void run() {
                super.run();
                reloadIfReady();
            }
        }.start();
    }

    private void reloadIfReady() {
        if(latestBarIsToday) {
            rebuildCharts();
        }
    }

    private void rebuildCharts() {
        synchronized (this) {
            // Nothing to patch before any bars exist.
            if (getCurrentBars().size() == 0) {
                return;
            }

            // 只用最近60根K线重新计算
            List<BasicNormInfo> bars = new ArrayList<>();
            // Only the last 60 bars are recomputed. Example: 500 bars give start 440, so bars 440
            // to 499 are used; 40 bars give start 0.
            int start = 0;
            if (getCurrentBars().size() > 60) {
                start = getCurrentBars().size() - 60;
            }

            for(int i = start; i < getCurrentBars().size(); i++) {
                bars.add(getCurrentBars().get(i));
            }

            ChartType[] types = visibleChartTypes(true);
            ChartType[] simples = visibleChartTypes(false);
            List<List<BaseIndicator>> allIndicatorList = ChartBuilder.createIndicatorSeriesWithFunds(types, bars,fundsList,securityId);
            List<List<ChartDataSet>> chartDrawables = ChartBuilder.toChartDrawables(view.getViewContext(), allIndicatorList, bars);
            // Only the last entry of each existing main dataset is replaced, so earlier points
            // keep the values from the full build.
            trimCharts(chartDrawables, getForwardCharts(), types.length);

            List<List<BaseIndicator>> simpleIndictorList = ChartBuilder.createIndicatorSeriesWithFunds(simples, bars, fundsList,securityId);
            List<List<ChartDataSet>> SimpleChartDrawables = ChartBuilder.toSimpleChartDrawables(view.getViewContext(), simpleIndictorList);
            trimCharts(SimpleChartDrawables, getBackwardCharts(), simples.length);

            // Until pushToView has run once, the lists are updated without telling the view.
            if(viewLoaded) {
                view.refreshCharts(getForwardCharts(), getBackwardCharts());
            }
        }
    }

    private ChartType[] visibleChartTypes(boolean computeMa) {
        List<ChartType> result = new ArrayList<>();
        // Both type lists are fetched with the adjust-type override, one is chosen by computeMa,
        // and only main-indicator types are kept, in their original order.
        ChartType[] types =  ChartUtils.getChartTypesWithOverride(periodType,
                ThreadedClient.isTradableSecurity(securityId), computeMa, adjustType);
        ChartType[] simples =  ChartUtils.getChartTypesWithOverride(periodType,
                ThreadedClient.isTradableSecurity(securityId), false, adjustType);
        types = computeMa ? types : simples;

        for(ChartType chartType : types) {
            if(ChartUtils.isMainIndicator(chartType)) {
                result.add(chartType);
            }
        }

        ChartType[] array = new ChartType[result.size()];
        result.toArray(array);
        return array;
    }

    private List<List<ChartDataSet>> trimCharts(List<List<ChartDataSet>> freshCharts, List<List<ChartDataSet>> existCharts, int length) {
        // Before the first full build there is nothing to patch, so the fresh charts are
        // discarded.
        if(existCharts.isEmpty()) {
            return existCharts;
        }
        // length is the number of main types, so only the leading groups are patched; the existing
        // list needs at least that many groups and each fresh dataset at least one entry.
        for(int i = 0; i < length; i++) {
            List<ChartDataSet> charts = existCharts.get(i);
            List<ChartDataSet> chartDrawables2 = freshCharts.get(i);

            for(int m = 0; m < charts.size(); m++) {
                ChartDataSet chartDrawable = charts.get(m);
                ChartDataSet chartDrawable2 = chartDrawables2.get(m);

                List list1 = chartDrawable.getEntries();
                List list2 = chartDrawable2.getEntries();

                // The last existing point is swapped for the last fresh point, so the entry count
                // stays the same.
                list1.remove(list1.size() - 1);
                list1.add(list2.get(list2.size() - 1));
            }
        }
        return existCharts;
    }

    @Override
    public void onDateChanged(String date) {
        // Loads the page ending the day before the given date; onResponse prepends the result to
        // each series.
        int endDate = Integer.parseInt(previousDate(date));

        // Forward-adjusted securities also page the 95 and 96 series and the funds history; the
        // plain series is paged in every case.
        if(isForwardAdjusted()) {
            fetchKlines(95, endDate, forwardBars);
            fetchKlines(96, endDate, backwardBars);
            loadFunds(securityId, endDate, 500);
        }
        fetchKlines(90, endDate, plainBars);
    }

    private boolean isForwardAdjusted() {
        // Integer division keeps the leading digits: 800123456 / 1000000 = 800, so such ids count
        // as not forward-adjusted even when tradable.
        return ThreadedClient.isTradableSecurity(securityId) && (securityId / 1000000) != 800;
    }

    private String previousDate(String s) {
        Date date = DateUtils.parse(s, DateUtils.dateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A lenient Calendar rolls day 0 back to the last day of the previous month, so the first
        // of a month still yields the day before.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        return DateUtils.format(calendar.getTime(), DateUtils.dateFormat);
    }

    /**
     * Returns the main chart list matching adjustType: forward for 95, backward for 96, plain
     * otherwise.
     */
    private List<List<ChartDataSet>> getForwardCharts() {
        if(adjustType == 95) {
            return forwardCharts;
        }
        if(adjustType == 96) {
            return backwardCharts;
        }
        return plainCharts;
    }

    /**
     * Returns the flag chart list matching adjustType, with the same mapping.
     */
    private List<List<ChartDataSet>> getBackwardCharts() {
        if(adjustType == 95) {
            return forwardFlagCharts;
        }
        if(adjustType == 96) {
            return backwardFlagCharts;
        }
        return plainFlagCharts;
    }

    @Override
    public List<BasicNormInfo> getCurrentBars() {
        if(adjustType == 95) {
            return forwardBars;
        }
        if(adjustType == 96) {
            return backwardBars;
        }
        return plainBars;
    }

    @Override
    public void refreshAdjustType() {
        // Only re-reads the preference; no chart is rebuilt here.
        this.adjustType = getAdjustType();
    }

    @Override
    public void loadMore(int securityId) {

        // Loads 500 funds rows ending today for the given id rather than the stored securityId;
        // the result triggers rebuildCharts.
        loadFunds(securityId, todayDate, 500);
    }

    /**
     * 指标列表展示
     * @param stockNumRequest
     */
    @Override
    public void queryStockNums(StockNumRequest stockNumRequest) {
        // The result goes to view.showUserStockNums; failures are only logged.
        Subscription subscription = stockService.getUserStockNums(ParamUtils.toParams(stockNumRequest))
                .subscribe(new BaseObserver<List<UserStockNumInfo>>() {
                    @Override
                    public void onSuccess(final List<UserStockNumInfo> userStockNumInfos) {
                        view.showUserStockNums(userStockNumInfos);
                    }

                    @Override
                    public void onFailure(String message, int errno) {
                        Log.e("获取指标列表错误", "onFails: "+message );
                    }
                });
        // Added so release cancels it if the presenter is released first.
        disposables.add(subscription);
    }

    @Override
    public void queryDataStockNums(DataStockNumRequest dataStockNumRequest) {
        Subscription subscription = stockService.getDataStockNum(ParamUtils.toParams(dataStockNumRequest))
                .subscribe(new BaseObserver<DataStockNumInfo>() {
                    @Override
                    public void onSuccess(DataStockNumInfo userStockNumInfos) {
                        Log.e("===========", "onSuccess " );
                        view.showDataStockNum(userStockNumInfos);
                    }

                    @Override
                    public void onFailure(String message, int errno) {
                        Log.e("===========", "onFails: "+message );
                    }
                });
        disposables.add(subscription);
    }

    /**
     * 多指标选择后保存
     * @param saveStockNumRequest
     */
    @Override
    public void saveStockNums(SaveStockNumRequest saveStockNumRequest) {
        Subscription subscription = stockService.saveStockNums(ParamUtils.toParams(saveStockNumRequest))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object userStockNumInfos) {
                        view.onPushDate("成功");
                    }

                    @Override
                    public void onFailure(String message, int errno) {
                        Log.e("submit", "onFails: "+message );
                    }
                });
        disposables.add(subscription);
    }

    /**
     * 上传解锁升级信息
     * @param unlockUpgradeInfo
     */
    @Override
    public void unlockUpgrade(UnlockUpgradeInfo unlockUpgradeInfo) {
        Subscription subscription = stockService.unlockUpgrade(ParamUtils.toParams(unlockUpgradeInfo))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object dataStockNumInfo) {
                        view.onUpgradeSuccess("dataStockNumInfo");
                    }

                    @Override
                    public void onFailure(String message, int errno) {
                        Log.e("cuowo", "onFails: "+message );
                    }
                });
        disposables.add(subscription);
    }

    @Override
    public void onRefresh() {
        // The adjust type and trading date are refreshed first, since the push checks and the
        // snapshot bar compare against them.
        adjustType = getAdjustType();
        todayDate = Integer.parseInt(ThreadedClient.getInstance(view.getViewContext()).getTradingDate());

        // Forward-adjusted securities rebuild all three series; only the current one is pushed by
        // the build paths that check the adjust type.
        if(isForwardAdjusted()) {
            refreshCharts(95);
            refreshCharts(96);
            refreshCharts(90);
        } else {
            refreshCharts(adjustType);
        }
    }

    private void loadFunds(final int securityId, int endDate, final int pageSize) {
        // Asks for pageSize rows ending at endDate; how the page is merged depends on what is
        // already held.
        SortQuery.queryFunds(view.getViewContext(), securityId, endDate,
                pageSize, new Callback<List<FundsInfo>>() {
                    @Override
                    public void onSuccess(List<FundsInfo> data) {
                        super.onSuccess(data);
                        // First load: the page replaces the list, and the live record, if any,
                        // replaces the last entry when that is today's or is appended after it.
                        if (fundsList.size() <= 0) {
                            if(data != null && data.size() > 0) {
                                fundsList.clear();
                                fundsList.addAll(data);
                                if(latestFunds != null) {
                                    int index = fundsList.size() - 1;
                                    FundsInfo info = fundsList.get(index);
                                    if (info.nTime == todayDate) {
                                        latestFunds.nTime = todayDate;
                                        fundsList.set(index, latestFunds);
                                    } else {
                                        latestFunds.nTime = todayDate;
                                        fundsList.add(latestFunds);
                                    }
                                }
                            } else if(latestFunds != null) {
                                fundsList.add(latestFunds);
                            }
                        } else if (!data.isEmpty() && fundsList.get(fundsList.size() - 1).nTime == data.get(data.size() - 1).nTime) {
                            fundsList.clear();
                            fundsList.addAll(data);
                        } else {
                            // 加载更多数据
                            fundsList.addAll(0, data);
                        }
                        // rebuildCharts then patches the last chart point with the new funds.
                        rebuildCharts();
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        super.onError(errCode, errMsg);
                        // A failure retries at once with the same arguments.
                        loadFunds(securityId, endDate, pageSize);
                    }
                });
    }

    private int readTodayDate() {
        // Parses the trading date string as an int; bar names and funds nTime values are compared
        // against this number.
        return Integer.parseInt(ThreadedClient.getInstance(view.getViewContext()).getTradingDate());
    }
}
