/*
 * Shows one security's candlestick chart as four stacked charts and keeps them in step with a
 * presenter reached through ChartContract2: one main chart and three sub-charts, each showing one
 * chart type chosen from a list. The presenter loads bars and delivers ready-built data-set lists
 * through showMainCharts, showSubCharts, refreshCharts and updateCharts, which cache them in
 * mainChartData and subChartData. Tapping a chart or picking from ChartTypePopup moves
 * index1..index4 into those caches, redraws that chart, stores the position through ChartUtils and
 * posts a NormChangeEvent. EventBus events for login, readiness, adjustment-type changes,
 * snapshots and funds trigger reloads or are forwarded to the presenter. Non-VIP users on
 * kLineType 90 also get per-chart unlock counters fetched and spent through the presenter.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarator.chartlib.bean.ChartPoint;
import com.quarator.chartlib.charts.StockChart;
import com.quarator.chartlib.view.ChartView;
import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.data.ChartDataSet;
import com.quarator.chartlib.listener.OnChartClickListener;
import com.quarator.chartlib.listener.OnSelectedListener;
import com.quarator.chartlib.render.XAxisRenderer;
import com.stock.chart.IndicatorChartFactory;
import com.stock.chart.model.indicator.BasicNormInfo;
import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.common.utils.PreferenceUtils;
import com.norvaza.kconfig.ChartType;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.event.FundEvent;
import com.norvaza.security.event.ReadyCompleteEvent;
import com.norvaza.security.event.SnapShotEvent;
import com.norvaza.tlby.R;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.bean.eventmodel.FuQuanChangeEvent;
import com.norvaza.tlby.bean.eventmodel.NormChangeEvent;
import com.norvaza.tlby.bean.eventmodel.NormStateUpdateEvent;
import com.norvaza.tlby.bean.eventmodel.NormVIPStateUpdateEvent;
import com.norvaza.tlby.market.bean.event.LoginInEvent;
import com.norvaza.tlby.market.chart.ChartTypePopup;
import com.norvaza.tlby.market.chart2.ChartBuilder;
import com.norvaza.tlby.market.chart2.ChartListBuilder;
import com.norvaza.tlby.market.chart2.ChartUtils;
import com.norvaza.tlby.market.ui.activity.MarketStockLandscapeActivity;
import com.norvaza.tlby.market.ui.contract.ChartContract2;
import com.norvaza.tlby.market.ui.presenter.KLinePresenter;
import com.norvaza.tlby.market.widget.GestureImageView;
import com.norvaza.tlby.market.widget.NormDataView;
import com.norvaza.tlby.user.bean.request.DataStockNumRequest;
import com.norvaza.tlby.user.bean.request.SaveStockNumRequest;
import com.norvaza.tlby.user.bean.response.DataStockNumInfo;
import com.norvaza.tlby.user.bean.response.UnlockUpgradeInfo;
import com.norvaza.tlby.user.bean.response.UserStockNumInfo;
import com.norvaza.tlby.user.cache.UserRepository;
import com.norvaza.tlby.user.ui.login.activity.LoginActivity;
import com.norvaza.tlby.utils.IntentUtils;
import com.norvaza.tlby.utils.UrlRouter;
import com.norvaza.tlby.webview.WebViewActivity;
import com.norvaza.tlby.widget.UpgradeDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that owns the four chart views (inherited from BaseChartFragment) and acts as
 * ChartContract2.View2 for the presenter; it also handles clicks on its own toolbar and unlock
 * views through onClick.
 */
public class ChartFragment extends BaseChartFragment<ChartContract2.Presenter> implements View.OnClickListener, ChartContract2.View2 {

    /**
     * 指数 / 股票
     */
    protected boolean isIndexStock;
    /**
     * Position of the main chart's type within the main-chart type list; -1 until
     * restoreChartIndexes replaces it with a stored value (default 0).
     */
    protected int index1 = -1;
    /**
     * Positions of the three sub-charts within the shared sub-chart type list; restoreChartIndexes
     * falls back to 0, 1 and 2 respectively, so the three start on different types.
     */
    private int index2 = -1;
    protected int index3 = -1;
    protected int index4 = -1;
    /**
     * Guards against overlapping data requests: set when a load or page-back request goes out,
     * cleared in showSubCharts and onDataRefreshed, and checked in requestChartDataIfNeeded and
     * the scroll listener.
     */
    private boolean loadingRequested = false;
    /**
     * Both flags must be true before onDataRefreshed re-requests data; readyComplete is set only
     * by the ReadyCompleteEvent handler and visibleToUser by setUserVisibleHint.
     */
    private boolean visibleToUser;
    private boolean readyComplete;
    /**
     * Static, so every ChartFragment instance shares one adjustment type; it is reloaded from the
     * "fuquan" preference (default 95) in initListeners and on each FuQuanChangeEvent.
     */
    protected static int fuQuanType = 95;

    /**
     * Remaining unlocks for each chart slot as last reported by showDataStockNum; zero makes an
     * unlock click open the upgrade dialog instead of spending an unlock.
     */
    private int remainingUnlock1 = 0;
    private int remainingUnlock2 = 0;
    private int remainingUnlock3 = 0;
    private int remainingUnlock4 = 0;

    private ImageView entireOperateView;
    private boolean operateExpanded;
    private GestureImageView zoomInView;
    private GestureImageView zoomOutView;
    private GestureImageView translateLeftView;
    private GestureImageView translateRightView;
    private ImageView landscapeView;
    private TextView fuQuanView;
    /**
     * Read from the fragment arguments in onViewCreated; the last six digits of its decimal form
     * are what the unlock requests and target records compare.
     */
    private int stockCode;
    private String stockName;
    private boolean landscape;
    /**
     * Created lazily on the first unlock click with no unlocks left and then reused; its version
     * field is overwritten with the clicked slot's keyword before each show.
     */
    private UpgradeDialog unlockDialog;

    /**
     * 是否是vip
     */
    private boolean isVip = false;

    boolean showLeftArrow = false;

    /**
     * Slot (0 main, 1..3 sub-charts) whose chart was tapped last; refreshUnlockButtons only
     * re-checks that one slot.
     */
    private int clickedNormIndex = 0;
    /**
     * ChartType names of the types currently shown in each slot; showDataStockNum matches response
     * keywords against them, and keyword1 can be replaced by "QSCY" in refreshUnlockButtons.
     */
    private String keyword1;
    private String keyword2;
    private String keyword3;
    private String keyword4;

    @Override
    public void setPresenter(ChartContract2.Presenter presenter) {
        // The only place the presenter field is assigned, through bindPresenter.
        bindPresenter((ChartContract2.Presenter) presenter);
    }

    private UpgradeDialog.UpgradeListener unlockListener;

    public ChartFragment() {
        // The new presenter is not kept here; this fragment's presenter field is set only when
        // setPresenter is called with it.
        new KLinePresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 获取传递过来的参数
        stockCode = getArguments().getInt("stockCode");
        stockName = getArguments().getString("stockName");
        // A code counts as an index/stock here when ThreadedClient accepts it and its millions
        // part is not 800; for example 800123456 / 1000000 = 800, so such a code gives false even
        // if tradable.
        isIndexStock = ThreadedClient.isTradableSecurity(stockCode) && stockCode / 1000000 != 800;
        kLineType = getArguments().getInt("kLineType");
        landscape = getArguments().getBoolean("isLandscape", false);

        entireOperateView = view.findViewById(R.id.iv_entire_operate);
        zoomInView = view.findViewById(R.id.iv_zoom_in);
        zoomOutView = view.findViewById(R.id.iv_zoom_out);
        translateLeftView = view.findViewById(R.id.iv_translation_left);
        translateRightView = view.findViewById(R.id.iv_translation_right);
        landscapeView = view.findViewById(R.id.iv_landscape);
        fuQuanView = view.findViewById(R.id.tv_fu_quan);
        // Only codes with isIndexStock true can switch adjustment type, so the toggle label is
        // hidden for the rest; onEvent(FuQuanChangeEvent) ignores them for the same reason.
        if (!isIndexStock) {
            fuQuanView.setVisibility(View.GONE);
        }

        // The unlock rows are ButterKnife-bound fields, so binding must already have run before
        // this point; clicks land in onClick's ll_unlock cases.
        llUnlock1.setOnClickListener(this);
        llUnlock2.setOnClickListener(this);
        llUnlock3.setOnClickListener(this);
        llUnlock4.setOnClickListener(this);

    }

    @Override
    protected void initCharts() {
        // Lets the base class build the charts before each one is styled and given its visible-bar
        // range; the same two steps are applied to all four charts.
        super.initCharts();

        setupChartStyle(mainChart, 5, 2);
        setupChartStyle(volumeChart, 2, 2);
        setupChartStyle(macdChart, 2, 2);
        setupChartStyle(fourthChart, 2, 2);

        configureNormAxis(mainChart);
        configureNormAxis(volumeChart);
        configureNormAxis(macdChart);
        configureNormAxis(fourthChart);
    }

    @Override
    protected void setupChartStyle(ChartView chart, int basePart, int part) {
        super.setupChartStyle(chart, basePart, part);
        XAxisRenderer xAxisRenderer = chart.getXAxisRenderer();
        xAxisRenderer.setLabelColor(ContextCompat.getColor(context, R.color.color_text_light));
        xAxisRenderer.setLabelSize(36);
        chart.getYAxisRenderer().setLabelColor(ContextCompat.getColor(context, R.color.color_text_light));
    }

    /**
     * Limits how many bars a chart can show at once to between 30 and 200, which bounds zoomIn and
     * zoomOut.
     */
    private void configureNormAxis(StockChart chart) {
        ChartContext chartContext = chart.getChartContext();

        int minBarCount = 30;
        int maxBarCount = 200;

        chartContext.setMinVisibleCount(minBarCount);
        chartContext.setMaxVisibleCount(maxBarCount);
    }

    @Override
    public void initListeners() {
        // Order matters: the adjustment type is loaded first because restoreChartIndexes keys
        // stored positions by it, and the positions must be restored before
        // requestChartDataIfNeeded indexes type arrays with them, since -1 would be out of range.
        super.initListeners();

        // 获取复权类型
        fuQuanType = PreferenceUtils.getIntWithDefault(context, "fuquan", 95);
        refreshFuQuanLabel();

        // 订阅股票实时报价
        ThreadedClient.getInstance(context).subscribe(stockCode, new int[]{100, 132});

        // Turns index1..index4 from -1 into stored positions before anything indexes with them.
        refreshChartIndexes();

        // isVip must be set before requestChartDataIfNeeded, which skips the unlock-count queries
        // for VIP users.
        if (UserRepository.getInstance().isBuyProduct()) {
            isVip = true;
        } else {
            isVip = false;
        }

        requestChartDataIfNeeded();

        // Used by UpgradeDialog when it is created in onClick; it hands the dialog's date string
        // to requestUnlockUpgrade.
        unlockListener = date -> {
            requestUnlockUpgrade(date);
        };

    }

    /**
     * Wraps the date in an UnlockUpgradeInfo and sends it to the presenter; the outcome comes back
     * through onUpgradeSuccess.
     */
    private void requestUnlockUpgrade(String date) {
        UnlockUpgradeInfo unlockUpgradeInfo = new UnlockUpgradeInfo(date);
        presenter.unlockUpgrade(unlockUpgradeInfo);
    }

    /**
     * Re-checks the unlock row for the slot just tapped (clickedNormIndex) after its chart type
     * changed. Logged-out users lose all four rows. Logged-in non-VIP users on kLineType 90 see
     * the row only if the new type's label is in that slot's list, and a count query is sent.
     * Other logged-in non-VIP users lose all rows, and VIP users see no change.
     */
    private void refreshUnlockButtons() {
        if (UserSession.getInstance().isLoggedIn()) {
            if (!isVip) {
                if (kLineType == 90) {
                    ChartType[] chartTypes1 = ChartUtils.getChartTypes(kLineType, isIndexStock, true);
                    ChartType[] chartTypes2 = ChartUtils.getChartTypes(kLineType, isIndexStock, false);
                    // Positions index the plain getChartTypes lists, so they must already be
                    // valid; the tap handlers only wrap them within the cached data size.
                    ChartType normName1 = chartTypes1[index1];
                    ChartType normName2 = chartTypes2[index2];
                    ChartType normName3 = chartTypes2[index3];
                    ChartType normName4 = chartTypes2[index4];
                    String currentNorm1 = ChartUtils.chartTypeLabel(normName1);
                    String currentNorm2 = ChartUtils.chartTypeLabel(normName2);
                    String currentNorm3 = ChartUtils.chartTypeLabel(normName3);
                    String currentNorm4 = ChartUtils.chartTypeLabel(normName4);
                    if (clickedNormIndex == 0) {
                        keyword1 = normName1.name();
                        // Both main-chart labels map to the single keyword "QSCY", so they share
                        // one counter; the "5" text is a placeholder until showDataStockNum writes
                        // the real count.
                        if (currentNorm1.equals("趋势长盈-龙鳞判势") || currentNorm1.equals("趋势线")) {
                            keyword1 = "QSCY";
                            tvUnlockNum1.setText("剩余5次解锁");
                            DataStockNumRequest dataStockNumRequest = new DataStockNumRequest(keyword1);
                            presenter.queryDataStockNums(dataStockNumRequest);
                        } else {
                            llUnlock1.setVisibility(View.GONE);
                        }
                    }
                    if (clickedNormIndex == 1) {
                        keyword2 = normName2.name();
                        // Sub-charts share one list of four unlockable labels; the same check is
                        // repeated for slots 2 and 3 with their own keyword and row.
                        if (currentNorm2.equals("冰火量能") || currentNorm2.equals("多空决策") || currentNorm2.equals("主力筹码") || currentNorm2.equals("短线寻龙")) {
                            tvUnlockNum2.setText("剩余5次解锁");
                            DataStockNumRequest dataStockNumRequest = new DataStockNumRequest(keyword2);
                            presenter.queryDataStockNums(dataStockNumRequest);
                        } else {
                            llUnlock2.setVisibility(View.GONE);
                        }
                    }
                    if (clickedNormIndex == 2) {
                        keyword3 = normName3.name();
                        if (currentNorm3.equals("冰火量能") || currentNorm3.equals("多空决策") || currentNorm3.equals("主力筹码") || currentNorm3.equals("短线寻龙")) {
                            tvUnlockNum3.setText("剩余5次解锁");
                            DataStockNumRequest dataStockNumRequest = new DataStockNumRequest(keyword3);
                            presenter.queryDataStockNums(dataStockNumRequest);
                        } else {
                            llUnlock3.setVisibility(View.GONE);
                        }
                    }
                    if (clickedNormIndex == 3) {
                        keyword4 = normName4.name();
                        if (currentNorm4.equals("冰火量能") || currentNorm4.equals("多空决策") || currentNorm4.equals("主力筹码") || currentNorm4.equals("短线寻龙")) {
                            tvUnlockNum4.setText("剩余5次解锁");
                            DataStockNumRequest dataStockNumRequest = new DataStockNumRequest(keyword4);
                            presenter.queryDataStockNums(dataStockNumRequest);
                        } else {
                            llUnlock4.setVisibility(View.GONE);
                        }
                    }
                } else {
                    llUnlock1.setVisibility(View.GONE);
                    llUnlock2.setVisibility(View.GONE);
                    llUnlock3.setVisibility(View.GONE);
                    llUnlock4.setVisibility(View.GONE);
                }
            }
        } else {
            llUnlock1.setVisibility(View.GONE);
            llUnlock2.setVisibility(View.GONE);
            llUnlock3.setVisibility(View.GONE);
            llUnlock4.setVisibility(View.GONE);
        }

    }

    /**
     * Indirection over restoreChartIndexes, shared by initListeners, the VIP-state event and the
     * adjustment-type event.
     */
    private void refreshChartIndexes() {
        restoreChartIndexes();
    }

    /**
     * A VIP-state change only re-runs the position restore; the charts are not redrawn here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NormVIPStateUpdateEvent event) {
        refreshChartIndexes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginInEvent event) {
        // Clearing and nulling both caches makes the next showMainCharts/showSubCharts on
        // kLineType 90 take the first-load branch again instead of treating the new data as a
        // top-up.
        if (mainChartData != null) {
            mainChartData.clear();
            mainChartData = null;
        }
        if (subChartData != null) {
            subChartData.clear();
            subChartData = null;
        }
        presenter.onRefresh();

    }

    /**
     * Looks up the type shown at a position using the adjustment-aware list; index 0 selects the
     * main-chart list. A position past the end falls back to the first type, for example position
     * 5 in a 3-entry list returns entry 0.
     */
    private ChartType chartTypeAt(int chartIndex, int index) {
        ChartType[] chartTypes = ChartUtils.getChartTypesWithOverride(kLineType, isIndexStock, index == 0, fuQuanType);

        if (chartTypes.length <= chartIndex) {
            return chartTypes[0];
        }

        return chartTypes[chartIndex];
    }

    /**
     * Starts the first load only when the presenter holds no bars and no request is pending:
     * loadMore fetches base data, then kLineType 90 uses setStockAndPeriod and other types use
     * loadPeriod. Separately, on each call a non-VIP user on kLineType 90 gets unlock counts for
     * all four slots.
     */
    private void requestChartDataIfNeeded() {
        if (((ChartContract2.Presenter) presenter).getCurrentBars().isEmpty()
                && !loadingRequested) {

            // Set before the requests so repeated calls during the same load are ignored until
            // showSubCharts or onDataRefreshed clears it.
            loadingRequested = true;
            // 获取基础数据
            presenter.loadMore(stockCode);

            // 获取K线数据
            if (kLineType == 90) {
                presenter.setStockAndPeriod(stockCode, kLineType);
            } else {
                presenter.loadPeriod(stockCode, kLineType);
            }

        }

        if (!isVip) {

            if (kLineType == 90) {
                ChartType[] chartTypes1 = ChartUtils.getChartTypes(kLineType, isIndexStock, true);
                ChartType[] chartTypes2 = ChartUtils.getChartTypes(kLineType, isIndexStock, false);
                // Out-of-range positions are pulled back to the same defaults restoreChartIndexes
                // uses (0, 0, 1, 2) before being used as array indexes.
                if (index1 >= chartTypes1.length) {
                    index1 = 0;
                }
                ChartType normName1 = chartTypes1[index1];

                if (index2 >= chartTypes2.length) {
                    index2 = 0;
                }
                ChartType normName2 = chartTypes2[index2];

                if (index3 >= chartTypes2.length) {
                    index3 = 1;
                }
                ChartType normName3 = chartTypes2[index3];

                if (index4 >= chartTypes2.length) {
                    index4 = 2;
                }
                ChartType normName4 = chartTypes2[index4];
                // Stored so showDataStockNum can tell which slot each of the four responses
                // belongs to; two slots with the same type get the same keyword and both match one
                // response.
                keyword1 = normName1.name();
                keyword2 = normName2.name();
                keyword3 = normName3.name();
                keyword4 = normName4.name();
                Log.e("========", "  keywords1:" + keyword1 + "  keywords2:" + keyword2 + "  keywords3:" + keyword3);
                DataStockNumRequest dataStockNumRequest1 = new DataStockNumRequest(keyword1);
                DataStockNumRequest dataStockNumRequest2 = new DataStockNumRequest(keyword2);
                DataStockNumRequest dataStockNumRequest3 = new DataStockNumRequest(keyword3);
                DataStockNumRequest dataStockNumRequest4 = new DataStockNumRequest(keyword4);
                presenter.queryDataStockNums(dataStockNumRequest1);
                presenter.queryDataStockNums(dataStockNumRequest2);
                presenter.queryDataStockNums(dataStockNumRequest3);
                presenter.queryDataStockNums(dataStockNumRequest4);
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // 指标滑动
        chartContainer.setOnChartChangeListener(new OnSelectedListener() {
            // Runs when the visible window moves to bars start..end. It refreshes the value
            // readouts at end, switches the bar marks at a window of 200 bars (for example 20..219
            // is 200 bars), and may ask for older data.
            @Override
            public void onSelected(int start, int end) {
                if (mainChart.getChartContext().getDataCount() == 0) {
                    return;
                }
                updateNormDataViews(end);

                if (end - start + 1 >= 200) {
                    updateBarMarks(true);
                } else {
                    updateBarMarks(false);
                }

                // Paging back needs at least 7 loaded bars, a window starting before bar 200 and
                // no pending request; the first bar's name is the date the presenter loads from.
                if (((ChartContract2.Presenter) presenter).getCurrentBars().size() < 7
                        || start >= 200 || loadingRequested) {
                    return;
                }

                loadingRequested = true;

                presenter.onDateChanged(((ChartContract2.Presenter) presenter).getCurrentBars().get(0).name);
            }
        });

        mainChart.setOnChartClickListener(new OnChartClickListener() {

            // Tapping the main chart cycles index1 through the cached main data: with 3 entries it
            // goes 0, 1, 2, 0. On kLineType 90 only adjustment type 95 cycles; any other type pins
            // index1 to 0.
            @Override
            public void onChartClick(View v) {
                if (mainChartData == null || mainChartData.isEmpty()) {
                    return;
                }

                if (kLineType == 90) {
                    if (fuQuanType == 95) {
                        if (index1 >= mainChartData.size() - 1) {
                            index1 = 0;
                        } else {
                            index1++;
                        }
                    } else {
                        index1 = 0;
                    }
                } else {
                    if (index1 >= mainChartData.size() - 1) {
                        index1 = 0;
                    } else {
                        index1++;
                    }
                }


                refreshMainChart();
                onChartRefresh(1, 2);
                clickedNormIndex = 0;
                refreshUnlockButtons();

            }

        });

        volumeChart.setOnChartClickListener(new OnChartClickListener() {

            @Override
            public void onChartClick(View v) {
                if (subChartData == null || subChartData.isEmpty()) {
                    return;
                }

                // Same wrap-around as the main chart, but over subChartData, which all three
                // sub-charts share; index3 and index4 below use the same rule.
                if (index2 >= subChartData.size() - 1) {
                    index2 = 0;
                } else {
                    index2++;
                }

                Log.d("ChartFragment", subChartData.size() + "|" + index2);
                refreshSubChart();
                onChartRefresh(2, 2);
                clickedNormIndex = 1;
                refreshUnlockButtons();
            }

        });

        macdChart.setOnChartClickListener(new OnChartClickListener() {

            @Override
            public void onChartClick(View v) {
                if (subChartData == null || subChartData.isEmpty()) {
                    return;
                }

                if (index3 >= subChartData.size() - 1) {
                    index3 = 0;
                } else {
                    index3++;
                }

                refreshThirdChart();
                onChartRefresh(3, 2);
                clickedNormIndex = 2;
                refreshUnlockButtons();

            }

        });

        fourthChart.setOnChartClickListener(new OnChartClickListener() {

            @Override
            public void onChartClick(View v) {
                if (subChartData == null || subChartData.isEmpty()) {
                    return;
                }

                if (index4 >= subChartData.size() - 1) {
                    index4 = 0;
                } else {
                    index4++;
                }

                refreshFourthChart();
                onChartRefresh(4, 2);
                clickedNormIndex = 3;
                refreshUnlockButtons();

            }

        });

        mainTitleLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The main title opens the type picker only while the toggle reads "前复权" and
                // kLineType is 90; the sub-chart titles below always open it for their slot.
                onChartRefresh(4, 1);
                if (fuQuanView.getText().toString().equals("前复权")) {
                    // 只有复权状态下能修改
                    if (kLineType == 90) {
                        showNormPicker(index1, 0);
                    }
                }
            }

        });
        volumeTitleLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onChartRefresh(5, 1);
                showNormPicker(index2, 1);
            }

        });
        macdTitleLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onChartRefresh(6, 1);
                showNormPicker(index3, 2);
            }

        });
        fourthTitleLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onChartRefresh(7, 1);
                showNormPicker(index4, 3);
            }

        });

        entireOperateView.setOnClickListener(this);
        zoomInView.setOnClickListener(this);
        zoomOutView.setOnClickListener(this);
        translateLeftView.setOnClickListener(this);
        translateRightView.setOnClickListener(this);
        landscapeView.setOnClickListener(this);
        fuQuanView.setOnClickListener(this);

    }

    /**
     * Applies a type list edited in the popup to the main chart: index1 becomes the position of
     * the list's last type and the main data sets are rebuilt from the presenter's bars. The list
     * must not be empty, since its last element is read.
     */
    protected void applyChartTypes(List<ChartType> types) {
        if (mainChartData != null && !mainChartData.isEmpty()) {
            ChartType[] chartTypes = ChartUtils.getChartTypes(kLineType, isIndexStock, true);
            index1 = ChartUtils.indexInChartTypes(types.get(types.size() - 1), chartTypes);
            List<ChartDataSet> chartDataList = ChartListBuilder.buildChartData(context, mainChartData, ((ChartContract2.Presenter) presenter).getCurrentBars(), ChartUtils.getChartTypes(kLineType, isIndexStock, true), types);
            mainChart.getChartContext().setDataSets(toDataSetArray(chartDataList));

            saveChartIndex(0, index1);

            mainChart.refresh();
            updateNormDataViews(mainChart.getChartContext().getEndPosition());

            // 显示指标名称
            refreshNormName(1);
            // 发送指标改变的事件
            EventBusHelper.post(new NormChangeEvent(chartTypeAt(index1, 0)));
        }
    }

    /**
     * Shows mainChartData[index1] on the main chart, stores index1, updates readouts and title and
     * posts the change. For QSX and DKD a K-line data set built from the current bars is put in
     * front for this draw.
     */
    protected void refreshMainChart() {
        if (mainChartData == null || mainChartData.isEmpty()) {
            return;
        }

        saveChartIndex(0, index1);
        List<ChartDataSet> chartDataList;

        ChartType[] chartTypes = ChartUtils.getChartTypes(kLineType, isIndexStock, true);
        // 趋势线 多空线 需要画K 线图的数据
        if (chartTypes[index1] == ChartType.QSX || chartTypes[index1] == ChartType.DKD) {
            // 生成K 线图表
            ChartDataSet klineChart = IndicatorChartFactory.buildKlineChart(context, ((ChartContract2.Presenter) presenter).getCurrentBars());

            chartDataList = mainChartData.get(index1);
            chartDataList.add(0, klineChart);
            mainChart.getChartContext().setDataSets(toDataSetArray(chartDataList));
            mainChart.refresh();

            updateNormDataViews(mainChart.getChartContext().getEndPosition());

            // 显示指标名称
            refreshNormName(1);
            // 发送指标改变的事件
            EventBusHelper.post(new NormChangeEvent(chartTypeAt(index1, 0)));

            // Takes the K-line set back out so the cached list keeps its original contents and the
            // next switch to this type does not add a second one.
            chartDataList.remove(0);
        } else {
            chartDataList = mainChartData.get(index1);
            mainChart.getChartContext().setDataSets(toDataSetArray(chartDataList));
            mainChart.refresh();

            updateNormDataViews(mainChart.getChartContext().getEndPosition());

            // 显示指标名称
            refreshNormName(1);
            // 发送指标改变的事件
            EventBusHelper.post(new NormChangeEvent(chartTypeAt(index1, 0)));
        }
    }

    /**
     * Shows subChartData[index2] on the volume chart and stores the choice; the readouts follow
     * the main chart's end position so all four charts show the same bar.
     */
    private void refreshSubChart() {
        if (subChartData == null || subChartData.isEmpty()) {
            return;
        }

        saveChartIndex(1, index2);

        List<ChartDataSet> chartDataList = subChartData.get(index2);
        volumeChart.getChartContext().setDataSets(toDataSetArray(chartDataList));
        volumeChart.refresh();

        updateNormDataViews(mainChart.getChartContext().getEndPosition());

        // 显示指标名称
        refreshNormName(2);
        // 发送指标改变的事件
        EventBusHelper.post(new NormChangeEvent(chartTypeAt(index2, 1)));

    }

    /**
     * Same steps as refreshSubChart for the third chart, using index3 and stored slot 2.
     */
    protected void refreshThirdChart() {
        if (subChartData == null || subChartData.isEmpty()) {
            return;
        }

        saveChartIndex(2, index3);

        List<ChartDataSet> chartDataList = subChartData.get(index3);
        macdChart.getChartContext().setDataSets(toDataSetArray(chartDataList));
        macdChart.refresh();

        updateNormDataViews(mainChart.getChartContext().getEndPosition());

        // 显示指标名称
        refreshNormName(3);
        // 发送指标改变的事件
        EventBusHelper.post(new NormChangeEvent(chartTypeAt(index3, 2)));
    }

    /**
     * Same steps for the fourth chart with index4 and stored slot 3, except that the readouts use
     * this chart's own end position.
     */
    protected void refreshFourthChart() {
        if (subChartData == null || subChartData.isEmpty()) {
            return;
        }

        saveChartIndex(3, index4);

        List<ChartDataSet> chartDataList = subChartData.get(index4);
        fourthChart.getChartContext().setDataSets(toDataSetArray(chartDataList));
        fourthChart.refresh();
        updateNormDataViews(fourthChart.getChartContext().getEndPosition());

        // 显示指标名称
        refreshNormName(4);
        // 发送指标改变的事件
        EventBusHelper.post(new NormChangeEvent(chartTypeAt(index4, 3)));
    }

    /**
     * Picker for one slot (index 0 main, 1..3 sub-charts); chartIndex is that slot's current
     * position, used to highlight its type. Logged-out users are sent to login instead. A chosen
     * type is mapped back to a position in the slot's list and that chart is redrawn.
     */
    private void showNormPicker(int chartIndex, int index) {

        // 非登录状态跳转到登录界面
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.startLoginActivity(context);
            return;
        }

        ChartTypePopup pop = new ChartTypePopup(context)
                .setMainChartTitle(index == 0)
                .setSpecialMode(isIndexStock)
                .setLeftArrowVisible(showLeftArrow)
                .setPageType(kLineType)
                .updateItemVisibility();
        pop.showAtLocation(landscapeView, Gravity.BOTTOM, 0, 0);
        pop.focusChart(chartTypeAt(chartIndex, index));
        pop.setListener(new ChartTypePopup.ChartTypeListener() {
            @Override
            public void onChartTypeSelected(ChartType type) {
                // This chartIndex shadows the parameter: it is the new type's position in the list
                // for this slot, as given by ChartUtils.indexOfChartType.
                int chartIndex = indexOfChartType(type, index);

                if (index == 0) {
                    index1 = chartIndex;
                    refreshMainChart();
                } else if (index == 1) {
                    index2 = chartIndex;
                    refreshSubChart();
                } else if (index == 2) {
                    index3 = chartIndex;
                    refreshThirdChart();
                } else {
                    index4 = chartIndex;
                    refreshFourthChart();
                }
            }

            @Override
            public void onChartTypesChanged(List<ChartType> types) {
                // Only the main slot accepts a changed type list; sub-chart edits are ignored
                // here.
                if (index == 0) {
                    applyChartTypes(types);
                }
            }

        });

    }

    private int indexOfChartType(ChartType type, int contextIndex) {
        return ChartUtils.indexOfChartType(type, kLineType, isIndexStock, contextIndex == 0);
    }

    /**
     * seq is the slot number 0..3; the value is stored per kLineType, isIndexStock and fuQuanType,
     * so each adjustment type keeps its own choices.
     */
    private void saveChartIndex(int seq, int index) {
        ChartUtils.saveInt(kLineType, isIndexStock, seq, fuQuanType, index);
    }

    // 当前Fragment可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Kept for onReadyComplete and onDataRefreshed, which only request data while the fragment
        // is visible.
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-subscribes quotes on every resume with the same two field codes used in
        // initListeners.
        ThreadedClient.getInstance(context).subscribeCode(stockCode, new int[]{100, 132});
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Toolbar buttons, the adjustment toggle and the four unlock rows all route through this
        // switch.
        switch (v.getId()) {
            case R.id.iv_entire_operate:
                toggleOperateBar();
                break;
            case R.id.iv_zoom_in:
                zoomIn();
                break;
            case R.id.iv_zoom_out:
                zoomOut();
                break;
            case R.id.iv_translation_left:
                translateLeft();
                break;
            case R.id.iv_translation_right:
                translateRight();
                break;
            case R.id.iv_landscape:
                openLandscape();
                break;
            case R.id.tv_fu_quan:
                toggleFuQuan();
                break;
            case R.id.ll_unlock1:

                // With no unlocks left, the shared dialog is shown for this slot's keyword.
                // Otherwise the row is hidden and one unlock is spent for this stock. The code
                // needs at least six digits; for example 12345678 sends "345678", while shorter
                // codes make substring throw.
                if (remainingUnlock1 == 0) {
                    if (unlockDialog == null) {
                        unlockDialog = new UpgradeDialog(context, unlockListener);
                    }
                    unlockDialog.version = keyword1;
                    unlockDialog.show();
                } else {
                    llUnlock1.setVisibility(View.GONE);

                    // 调用解锁接口
                    String stockCodeAll = String.valueOf(stockCode);
                    String currentStockCode = stockCodeAll.substring(stockCodeAll.length() - 6, stockCodeAll.length());
                    SaveStockNumRequest saveStockNumRequest = new SaveStockNumRequest(keyword1, currentStockCode, "");
                    presenter.saveStockNums(saveStockNumRequest);
                }
                break;


            case R.id.ll_unlock2:
                if (remainingUnlock2 == 0) {
                    if (unlockDialog == null) {
                        unlockDialog = new UpgradeDialog(context, unlockListener);
                    }
                    unlockDialog.version = keyword2;
                    unlockDialog.show();
                } else {
                    // Sub-chart slots with the same keyword share one counter, so spending it also
                    // hides those rows; slot 1 is not compared with the sub-chart slots.
                    if (keyword2.equals(keyword3)) {
                        llUnlock3.setVisibility(View.GONE);
                    }
                    if (keyword4.equals(keyword2)) {
                        llUnlock4.setVisibility(View.GONE);
                    }
                    llUnlock2.setVisibility(View.GONE);

                    // 调用解锁接口
                    String stockCodeAll = String.valueOf(stockCode);
                    String currentStockCode = stockCodeAll.substring(stockCodeAll.length() - 6, stockCodeAll.length());
                    SaveStockNumRequest saveStockNumRequest = new SaveStockNumRequest(keyword2, currentStockCode, "");
                    presenter.saveStockNums(saveStockNumRequest);
                }
                break;


            case R.id.ll_unlock3:

                if (remainingUnlock3 == 0) {
                    if (unlockDialog == null) {
                        unlockDialog = new UpgradeDialog(context, unlockListener);
                    }
                    unlockDialog.version = keyword3;
                    unlockDialog.show();
                } else {
                    if (keyword2.equals(keyword3)) {
                        llUnlock2.setVisibility(View.GONE);
                    }
                    if (keyword4.equals(keyword3)) {
                        llUnlock4.setVisibility(View.GONE);
                    }

                    llUnlock3.setVisibility(View.GONE);
                    // 调用解锁接口
                    String stockCodeAll = String.valueOf(stockCode);
                    String currentStockCode = stockCodeAll.substring(stockCodeAll.length() - 6, stockCodeAll.length());
                    SaveStockNumRequest saveStockNumRequest = new SaveStockNumRequest(keyword3, currentStockCode, "");
                    presenter.saveStockNums(saveStockNumRequest);

                }
                break;
            case R.id.ll_unlock4:
                if (remainingUnlock4 == 0) {
                    if (unlockDialog == null) {
                        unlockDialog = new UpgradeDialog(context, unlockListener);
                    }
                    unlockDialog.version = keyword4;
                    unlockDialog.show();
                } else {

                    if (keyword2.equals(keyword4)) {
                        llUnlock2.setVisibility(View.GONE);
                    }
                    if (keyword3.equals(keyword4)) {
                        llUnlock3.setVisibility(View.GONE);
                    }

                    llUnlock4.setVisibility(View.GONE);
                    // 调用解锁接口
                    String stockCodeAll = String.valueOf(stockCode);
                    String currentStockCode = stockCodeAll.substring(stockCodeAll.length() - 6, stockCodeAll.length());
                    SaveStockNumRequest saveStockNumRequest = new SaveStockNumRequest(keyword4, currentStockCode, "");
                    presenter.saveStockNums(saveStockNumRequest);

                }
                break;
            default:
                break;
        }
    }

    private void toggleFuQuan() {
        // Cycles 95 to 90 to 96 and back to 95; any other value is left as is but still saved. The
        // event posted here also reaches this fragment, which reloads the value and redraws.
        if (fuQuanType == 90) {
            fuQuanType = 96;
        } else if (fuQuanType == 95) {
            fuQuanType = 90;
        } else if (fuQuanType == 96) {
            fuQuanType = 95;
        }
        PreferenceUtils.putInt(context, "fuquan", fuQuanType);
        EventBusHelper.post(new FuQuanChangeEvent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 横屏跳转
        if (requestCode == 100) {
            // 100 is the request code openLandscape uses. With resultRefreshing set,
            // restoreChartIndexes reads the stored positions instead of overwriting them with this
            // screen's older ones; the flag is cleared right after.
            resultRefreshing = true;
            reloadCharts();
            requestChartDataIfNeeded();
            resultRefreshing = false;
        }
    }

    /**
     * Each call flips operateExpanded and shows or hides the zoom and scroll buttons together,
     * changing the toggle icon.
     */
    private void toggleOperateBar() {
        operateExpanded = !operateExpanded;
        if (operateExpanded) {
            entireOperateView.setImageResource(R.mipmap.shou_qi);
            zoomInView.setVisibility(View.VISIBLE);
            zoomOutView.setVisibility(View.VISIBLE);
            translateLeftView.setVisibility(View.VISIBLE);
            translateRightView.setVisibility(View.VISIBLE);
        } else {
            entireOperateView.setImageResource(R.mipmap.zhankai);
            zoomInView.setVisibility(View.GONE);
            zoomOutView.setVisibility(View.GONE);
            translateLeftView.setVisibility(View.GONE);
            translateRightView.setVisibility(View.GONE);
        }
    }

    private void zoomIn() {
        // The signs passed to zoom and scroll are the only difference between each pair of
        // buttons; how far each step moves is decided by chartContainer.
        chartContainer.zoom(-4);
    }

    private void zoomOut() {
        chartContainer.zoom(4);
    }

    private void translateRight() {
        chartContainer.scroll(-1);
    }

    private void translateLeft() {
        chartContainer.scroll(1);
    }

    private void openLandscape() {
        // Launched for a result with code 100 so onActivityResult can reload positions when the
        // landscape screen closes.
        onChartRefresh(8, 0);

        Intent intent = new Intent(context, MarketStockLandscapeActivity.class);
        intent.putExtra("stockCode", stockCode);
        intent.putExtra("stockName", stockName);
        intent.putExtra("kLineType", kLineType);
        startActivityForResult(intent, 100);
    }

    // - 标记变化处理
    private void updateBarMarks(boolean forMinuteView) {
        // Switches the marks only when the current state differs, read from the first data set of
        // the first main entry: unflagged means marks are already set for forMinuteView true,
        // flagged means set for false.
        if (mainChartData == null || mainChartData.isEmpty()) {
            return;
        }

        if (forMinuteView) {
            if (!mainChartData.get(0).get(0).isFlagged()) {
                return;
            }
        } else {
            if (mainChartData.get(0).get(0).isFlagged()) {
                return;
            }
        }

        setBarMarks(forMinuteView);

    }

    /**
     * Across every cached main-chart entry, the last data set gets forMinute as its flag and every
     * other set the opposite, so exactly one kind of set is marked at a time.
     */
    private void setBarMarks(boolean forMinute) {
        for (int i = 0; i < mainChartData.size(); ++i) {
            List<ChartDataSet> dataSetList = mainChartData.get(i);

            for (int j = 0; j < dataSetList.size(); ++j) {
                ChartDataSet dataSet = dataSetList.get(j);
                if (j == dataSetList.size() - 1) {
                    if (forMinute) {
                        dataSet.setFlagged(true);
                    } else {
                        dataSet.setFlagged(false);
                    }
                } else {
                    if (forMinute) {
                        dataSet.setFlagged(false);
                    } else {
                        dataSet.setFlagged(true);
                    }
                }

            }

        }
    }

    /**
     * Outer list holds one entry per main-chart type position (indexed by index1); each inner list
     * is the set of data sets drawn together for that type.
     */
    private List<List<ChartDataSet>> mainChartData;

    /**
     * Called by the presenter, possibly off the UI thread, so the work is posted to it; null
     * activity or empty charts are ignored. On kLineType 90 only the first delivery after the
     * cache is cleared is applied; later ones are left to showSubCharts' top-up handling.
     */
    @Override
    public void showMainCharts(List<List<ChartDataSet>> charts) {
        if (getActivity() == null || charts.isEmpty()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (kLineType != 90) {
                    mainChartData = charts;
                    // Positions at or past the new list size fall back to 0; for example index1 =
                    // 4 with 3 entries becomes 0.
                    if (charts.size() <= index1) {
                        index1 = 0;
                    }
                    setChartData(mainChart, charts.get(index1));
                    refreshNormName(1);
                } else {
                    if (mainChartData == null) {
                        mainChartData = charts;
                        if (charts.size() <= index1) {
                            index1 = 0;
                        }
                        ChartType[] chartTypes = ChartUtils.getChartTypes(kLineType, isIndexStock, true);
                        // 趋势线 多空线 需要画K 线图的数据
                        if (chartTypes[index1] == ChartType.QSX || chartTypes[index1] == ChartType.DKD) {

                            // 生成K 线图表
                            ChartDataSet klineChart = IndicatorChartFactory.buildKlineChart(context, ((ChartContract2.Presenter) presenter).getCurrentBars());
                            // Same temporary K-line prepend and removal as in refreshMainChart, so
                            // the cached list is left unchanged.
                            List<ChartDataSet> chartDataList = mainChartData.get(index1);
                            chartDataList.add(0, klineChart);
                            setChartData(mainChart, chartDataList);
                            refreshNormName(1);

                            chartDataList.remove(0);
                        } else {
                            setChartData(mainChart, charts.get(index1));
                            refreshNormName(1);
                        }


                    }
                }
            }
        });

    }

    /**
     * One shared list for the three sub-charts; index2, index3 and index4 each choose an entry
     * from it.
     */
    private List<List<ChartDataSet>> subChartData;

    @Override
    public void showSubCharts(List<List<ChartDataSet>> charts) {
        if (getActivity() == null || charts.isEmpty()) {
            return;
        }

        // Out-of-range positions fall back to 0, 1 and 2 so the three sub-charts start on
        // different entries when enough exist.
        if (charts.size() <= index2) {
            index2 = 0;
        }

        if (charts.size() <= index3) {
            index3 = 1;
        }

        if (charts.size() <= index4) {
            index4 = 2;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);

                // Other kLineTypes always replace the cache and redraw, then clear
                // loadingRequested and return early. On kLineType 90 the first delivery fills the
                // cache, and later ones are treated as older data added in front.
                if (kLineType != 90) {
                    subChartData = charts;
                    setChartData(volumeChart, charts.get(index2));
                    refreshNormName(2);

                    setChartData(macdChart, charts.get(index3));
                    refreshNormName(3);

                    setChartData(fourthChart, charts.get(index4));
                    refreshNormName(4);
                    updateNormDataViews(fourthChart.getChartContext().getEndPosition());
                    loadingRequested = false;
                    loadingView.setVisibility(View.GONE);
                    return;
                } else {
                    if (subChartData == null) {
                        subChartData = charts;
                        setChartData(volumeChart, charts.get(index2));
                        refreshNormName(2);

                        setChartData(macdChart, charts.get(index3));
                        refreshNormName(3);

                        setChartData(fourthChart, charts.get(index4));
                        refreshNormName(4);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        // 补充的数据
                        if (mainChart.getChartContext().getDataCount() >= mainChart.getChartContext().getStartPosition() + 500) {
                            // Moves the window forward by 500 bars so the bars on screen stay the
                            // same after data is added in front; for example start 100 with 700
                            // bars moves to 600, but 650 bars leaves it at 100.
                            chartContainer.setStartPosition(mainChart.getChartContext().getStartPosition() + 500);
                        }
                    }
                }
                Log.d("ChartFragment_Second", subChartData.size() + "|" + index2);
                mainChart.refresh();
                updateNormDataViews(macdChart.getChartContext().getEndPosition());
                // Clearing the flag here lets the scroll listener ask for the next page of older
                // data.
                loadingRequested = false;
            }
        });

    }

    /**
     * Replaces both caches and redraws on the UI thread; the main chart is only refreshed with its
     * existing data sets, while the three sub-charts are rebound from the new cache.
     */
    @Override
    public void refreshCharts(List<List<ChartDataSet>> mainChartData, List<List<ChartDataSet>> subChartData) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChartFragment.this.mainChartData = mainChartData;
                ChartFragment.this.subChartData = subChartData;
                mainChart.refresh();
                refreshSubChart();
                refreshThirdChart();
                refreshFourthChart();
            }
        });
    }

    /**
     * The parameters hide the chart fields of the same names, hence this.mainChart and
     * this.volumeChart. Data sets are bound immediately, assuming the current positions are within
     * both lists; refreshCharts then redraws on the UI thread.
     */
    @Override
    public void updateCharts(List<List<ChartDataSet>> mainChart, List<List<ChartDataSet>> volumeChart) {
        if (mainChart.size() == 0 || volumeChart.size() == 0) {
            return;
        }
        subChartData = volumeChart;
        mainChartData = mainChart;

        bindNormData(this.mainChart, mainChartData.get(index1));
        bindNormData(this.volumeChart, subChartData.get(index2));
        bindNormData(macdChart, subChartData.get(index3));
        bindNormData(fourthChart, subChartData.get(index4));

        refreshCharts(mainChart, volumeChart);

        updateNormDataViews(fourthChart.getChartContext().getEndPosition());
    }


    @Override
    public void onPushDate(String pushDate) {
    }

    /**
     * Always clears the pending flag, but asks for data again only after the ready event has
     * arrived and while the fragment is visible.
     */
    @Override
    public void onDataRefreshed() {
        loadingRequested = false;

        if (!readyComplete || !visibleToUser) {
            return;
        }

        // 调用接口
        requestChartDataIfNeeded();
    }

    /**
     * Replaces the data sets without calling refresh; callers redraw afterwards.
     */
    private void bindNormData(StockChart chart, List<ChartDataSet> dataSetList) {
        chart.getChartContext().setDataSets(toDataSetArray(dataSetList));
    }

    // - 指标名称更新
    private void refreshNormName(int chartIndex) {
        // Sets the title text of chart slot 1..4 to the name of its current type; other values
        // change nothing. The arrow drawable needs bounds because setCompoundDrawables uses them
        // as given. The main title gets it only on kLineType 90, otherwise null removes it.
        String name = "";
        ChartType[] mainChartTypes = ChartUtils.getChartTypesWithOverride(kLineType,
                ThreadedClient.isTradableSecurity(stockCode),
                true, fuQuanType);
        ChartType[] subChartTypes = ChartUtils.getChartTypesWithOverride(kLineType,
                ThreadedClient.isTradableSecurity(stockCode),
                false, fuQuanType);
        View normView = null;
        Drawable drawTop = null;

        if (chartIndex == 1) {
            name = ChartBuilder.getChartName(mainChartTypes[index1]);
            normView = mainTitleLayout.getChildAt(0);
            // 形态的箭头 不切换指标 不展示
            if (kLineType == 90) {
                drawTop = ContextCompat.getDrawable(context, R.mipmap.jiao);
                drawTop.setBounds(0, 0, drawTop.getMinimumWidth(), drawTop.getMinimumHeight());
            }
        } else if (chartIndex == 2) {
            name = ChartBuilder.getChartName(subChartTypes[index2]);
            normView = volumeTitleLayout.getChildAt(0);
            drawTop = ContextCompat.getDrawable(context, R.mipmap.jiao);
            drawTop.setBounds(0, 0, drawTop.getMinimumWidth(), drawTop.getMinimumHeight());
        } else if (chartIndex == 3) {
            name = ChartBuilder.getChartName(subChartTypes[index3]);
            normView = macdTitleLayout.getChildAt(0);
            drawTop = ContextCompat.getDrawable(context, R.mipmap.jiao);
            drawTop.setBounds(0, 0, drawTop.getMinimumWidth(), drawTop.getMinimumHeight());
        } else if (chartIndex == 4) {
            name = ChartBuilder.getChartName(subChartTypes[index4]);
            normView = fourthTitleLayout.getChildAt(0);
            drawTop = ContextCompat.getDrawable(context, R.mipmap.jiao);
            drawTop.setBounds(0, 0, drawTop.getMinimumWidth(), drawTop.getMinimumHeight());

        }

        if (normView == null) {
            return;
        }

        TextView nameText = normView.findViewById(R.id.tv_norm_name);
        nameText.setCompoundDrawables(null, null, drawTop, null);
        nameText.setVisibility(View.VISIBLE);
        nameText.setText(name);
    }

    @Override
    protected List<BasicNormInfo> getAdapterData() {
        // Base-class data comes straight from the presenter's current bars, so empty means nothing
        // has loaded yet.
        return ((ChartContract2.Presenter) presenter).getCurrentBars();
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    @Override
    public void showUserStockNums(List<UserStockNumInfo> data) {
        Log.e("", "");
    }

    /**
     * Handles one keyword's count: remaining = stockNum - useStockNum, with negatives clamped, for
     * example 5 - 7 gives 0. Every slot whose keyword matches gets the count and a visible row.
     * Rows are then hidden again if a target record holds this stock's last six digits.
     */
    @Override
    public void showDataStockNum(DataStockNumInfo dataStockNumInfo) {
        int remainingNum = dataStockNumInfo.getStockNum() - dataStockNumInfo.getUseStockNum();
        if (remainingNum < 0) {
            remainingNum = 0;
        }
        String keywords = dataStockNumInfo.getKeywords();
        if (keywords.equals(keyword1)) {
            remainingUnlock1 = remainingNum;
            tvUnlockNum1.setText("剩余" + remainingUnlock1 + "次解锁");
            llUnlock1.setVisibility(View.VISIBLE);
        }
        if (keywords.equals(keyword2)) {
            remainingUnlock2 = remainingNum;
            tvUnlockNum2.setText("剩余" + remainingUnlock2 + "次解锁");
            llUnlock2.setVisibility(View.VISIBLE);
        }
        if (keywords.equals(keyword3)) {
            remainingUnlock3 = remainingNum;
            tvUnlockNum3.setText("剩余" + remainingUnlock3 + "次解锁");
            llUnlock3.setVisibility(View.VISIBLE);
        }
        if (keywords.equals(keyword4)) {
            remainingUnlock4 = remainingNum;
            tvUnlockNum4.setText("剩余" + remainingUnlock4 + "次解锁");
            llUnlock4.setVisibility(View.VISIBLE);
        }

        List<DataStockNumInfo.TargetRecordsBean> targetRecordsBeanList = dataStockNumInfo.getTargetRecords();
        String stockCodeAll = String.valueOf(stockCode);
        String currentStockCode = stockCodeAll.substring(stockCodeAll.length() - 6, stockCodeAll.length());
        for (DataStockNumInfo.TargetRecordsBean targetRecordsBean : targetRecordsBeanList) {
            String currentUnlockStockCode = targetRecordsBean.getStockCode();

            if (keywords.equals(keyword1)) {
                if (currentUnlockStockCode.equals(currentStockCode)) {
                    llUnlock1.setVisibility(View.GONE);
                }
            }
            if (keywords.equals(keyword2)) {
                if (currentUnlockStockCode.equals(currentStockCode)) {
                    llUnlock2.setVisibility(View.GONE);
                }
            }
            if (keywords.equals(keyword3)) {
                if (currentUnlockStockCode.equals(currentStockCode)) {
                    llUnlock3.setVisibility(View.GONE);
                }
            }
            if (keywords.equals(keyword4)) {
                if (currentUnlockStockCode.equals(currentStockCode)) {
                    llUnlock4.setVisibility(View.GONE);
                }
            }

        }

    }

    @Override
    public void onUpgradeSuccess(String msg) {
        Log.e("TAG", "升级成功");
    }

    public void bindPresenter(ChartContract2.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears the fragment down.
        presenter.release();
        super.onDestroy();
    }

    // 订阅股票实时报价
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOasisStateChange(ReadyCompleteEvent event) {
        // Subscribes to quotes again with a single field code once the connection reports ready,
        // then records readiness; data is only requested if the fragment is visible.
        ThreadedClient.getInstance(context).subscribeCode(stockCode, new int[]{100});

        // 订阅股票实时报价
        ThreadedClient.getInstance(context).subscribe(stockCode, new int[]{100});

        readyComplete = true;
        if (!visibleToUser) {
            return;
        }

        requestChartDataIfNeeded();
    }

    @Subscribe
    public void onEvent(NormStateUpdateEvent event) {
    }

    @Subscribe
    public void onEvent(FuQuanChangeEvent event) {
        // Non-index codes never show the adjustment toggle, so they ignore the change.
        if (!isIndexStock) {
            return;
        }

        fuQuanType = PreferenceUtils.getIntWithDefault(context, "fuquan", 95);

        // Positions are stored per adjustment type, so they are restored for the new type before
        // the titles and label are redrawn.
        refreshChartIndexes();

        refreshNormName(1);
        refreshNormName(2);
        refreshNormName(3);
        refreshNormName(4);
        refreshFuQuanLabel();
        presenter.refreshAdjustType();

        // With no bars yet, a full load is started and the loading view shown; otherwise the
        // presenter's onResume handles the reload.
        if (getAdapterData().isEmpty()) {
            requestChartDataIfNeeded();
            loadingView.setVisibility(View.VISIBLE);
        } else {
            presenter.onResume();
        }
    }

    private void refreshFuQuanLabel() {
        // Maps the three adjustment values toggleFuQuan cycles through to their labels; any other
        // value leaves the text unchanged.
        if (fuQuanType == 90) {
            fuQuanView.setText("不复权");
        } else if (fuQuanType == 95) {
            fuQuanView.setText("前复权");
        } else if (fuQuanType == 96) {
            fuQuanView.setText("后复权");
        }
    }

    // 微观 - 盘口展示
    @Subscribe
    public void getTapeInfo(SnapShotEvent snapShotEvent) {
        // Snapshots for other securities are dropped, and only kLineType 90 passes them to the
        // presenter; the fund handler below follows the same rule.
        if (snapShotEvent.mSnapShot.mSecurityID != stockCode) {
            return;
        }
        if (kLineType == 90) {
            presenter.onSnapshot(snapShotEvent.mSnapShot);
        }
    }

    // 微观 - 资金流向
    @Subscribe
    public void getTapeInfo(FundEvent fundEvent) {
        if (fundEvent.fundsInfo.nSecurityID != stockCode) {
            return;
        }
        if (kLineType == 90) {
            presenter.onFunds(fundEvent.fundsInfo);
        }
    }

    private void setLastPoint(NormDataView normDataView, ChartPoint[] points, float value) {
        if (points.length > 0) {
            ChartPoint point = points[points.length - 1];
            point.value = value;
            normDataView.setPoint(points.length - 1, point);
        }
    }

    @BindView(R.id.iv_masking_top)
    ImageView ivMaskingTop;
    @BindView(R.id.ll_norm_advertise_top)
    LinearLayout llNormAdvertiseTop;
    @BindView(R.id.iv_wenhao_top)
    ImageView ivWenHaoTop;
    @BindView(R.id.iv_masking_middle)
    ImageView ivMaskingMiddle;
    @BindView(R.id.ll_norm_advertise_middle)
    LinearLayout llNormAdvertiseMiddle;
    @BindView(R.id.iv_wenhao_middle)
    ImageView ivWenHaoMiddle;
    @BindView(R.id.iv_masking_bottom)
    ImageView ivMaskingBottom;
    @BindView(R.id.ll_norm_advertise_bottom)
    LinearLayout llNormAdvertiseBottom;
    @BindView(R.id.iv_wenhao_bottom)
    ImageView ivWenHaoBottom;
    @BindView(R.id.ll_unlock1)
    LinearLayout llUnlock1;
    @BindView(R.id.tv_unlock_num1)
    TextView tvUnlockNum1;
    @BindView(R.id.ll_unlock2)
    LinearLayout llUnlock2;
    @BindView(R.id.tv_unlock_num2)
    TextView tvUnlockNum2;
    @BindView(R.id.ll_unlock3)
    LinearLayout llUnlock3;
    @BindView(R.id.tv_unlock_num3)
    TextView tvUnlockNum3;
    @BindView(R.id.ll_unlock4)
    LinearLayout llUnlock4;
    @BindView(R.id.tv_unlock_num4)
    TextView tvUnlockNum4;

    @OnClick(R.id.iv_masking_top)
    public void closeMaskingTop() {
        hideNormHelp(index1, 0);
    }

    @OnClick(R.id.iv_masking_middle)
    public void closeMaskingMiddle() {
        hideNormHelp(index2, 1);
    }

    @OnClick(R.id.iv_masking_bottom)
    public void closeMaskingBottom() {
        hideNormHelp(index3, 2);
    }

    @OnClick(R.id.iv_wenhao_top)
    public void wenhaoTop() {
        showNormHelp(index1, 0);
    }

    @OnClick(R.id.iv_wenhao_middle)
    public void wenhaoMiddle() {
        showNormHelp(index2, 1);
    }


    @OnClick(R.id.iv_wenhao_bottom)
    public void wenhaoBottom() {
        showNormHelp(index3, 2);
    }

    private void showNormHelp(int index, int contextIndex) {
        chartTypeAt(index, contextIndex);
    }

    private void hideNormHelp(int index, int contextIndex) {
        chartTypeAt(index, contextIndex);
    }

    private void openUrl(String url) {
        if (UrlRouter.isKnownLink(url)) {
            UrlRouter.openLink(context, IntentUtils.toUrl(url));
        } else {
            WebViewActivity.startWebViewActivity(context, url);
        }
    }

    protected boolean resultRefreshing;

    /**
     * For each slot, an in-range position is either replaced by the stored one (while
     * resultRefreshing) or saved as the stored one. An out-of-range position, including the
     * initial -1, is read from storage with defaults 0, 0, 1 and 2.
     */
    private void restoreChartIndexes() {
        ChartType[] mainChartTypes = ChartUtils.getChartTypesWithOverride(kLineType,
                ThreadedClient.isTradableSecurity(stockCode),
                true, fuQuanType);
        ChartType[] subChartTypes = ChartUtils.getChartTypesWithOverride(kLineType,
                ThreadedClient.isTradableSecurity(stockCode),
                false, fuQuanType);

        // 第一个视图
        if (mainChartTypes.length > index1 && index1 >= 0) {
            if (resultRefreshing) {
                index1 = ChartUtils.getSavedInt(kLineType, isIndexStock, 0, fuQuanType, 0);
            } else {
                ChartUtils.saveInt(kLineType, isIndexStock, 0, fuQuanType, index1);
            }
        } else {
            index1 = ChartUtils.getSavedInt(kLineType, isIndexStock, 0, fuQuanType, 0);
        }

        // 第二个视图
        if (subChartTypes.length > index2 && index2 >= 0) {
            if (resultRefreshing) {
                index2 = ChartUtils.getSavedInt(kLineType, isIndexStock, 1, fuQuanType, 0);
            } else {
                ChartUtils.saveInt(kLineType, isIndexStock, 1, fuQuanType, index2);
            }
        } else {
            index2 = ChartUtils.getSavedInt(kLineType, isIndexStock, 1, fuQuanType, 0);
        }

        // 第三个视图
        if (subChartTypes.length > index3 && index3 >= 0) {
            if (resultRefreshing) {
                index3 = ChartUtils.getSavedInt(kLineType, isIndexStock, 2, fuQuanType, 1);
            } else {
                ChartUtils.saveInt(kLineType, isIndexStock, 2, fuQuanType, index3);
            }
        } else {
            index3 = ChartUtils.getSavedInt(kLineType, isIndexStock, 2, fuQuanType, 1);
        }

        // 第四个视图
        if (subChartTypes.length > index4 && index4 >= 0) {
            if (resultRefreshing) {
                index4 = ChartUtils.getSavedInt(kLineType, isIndexStock, 3, fuQuanType, 2);
            } else {
                ChartUtils.saveInt(kLineType, isIndexStock, 3, fuQuanType, index4);
            }
        } else {
            index4 = ChartUtils.getSavedInt(kLineType, isIndexStock, 3, fuQuanType, 2);
        }
    }


    /**
     * Restores positions, then redraws all four charts from the cached data; each refresh returns
     * early if its cache is empty.
     */
    public void reloadCharts() {
        restoreChartIndexes();
        refreshMainChart();
        refreshSubChart();
        refreshThirdChart();
        refreshFourthChart();
    }

    public int getFuQuanType() {
        return fuQuanType;
    }

    /**
     * Preferred constructor path: it fills the arguments that onViewCreated reads, leaving
     * isLandscape unset so it defaults to false.
     */
    public static ChartFragment newInstance(int stockCode, int kLineType, String stockName) {
        ChartFragment fragment = new ChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("stockCode", stockCode);
        bundle.putString("stockName", stockName);
        bundle.putInt("kLineType", kLineType);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected void onChartRefresh(int refreshChartIndex, int dataType) {
        if (isIndexStock) {
            boolean isLandscape = landscape;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart;
    }

    public boolean useButterKnife() {
        return true;
    }


}
