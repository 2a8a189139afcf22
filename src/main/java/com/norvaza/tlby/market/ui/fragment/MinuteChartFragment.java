/*
 * Shows an intraday price chart for one security, with volume and MACD charts below it and a
 * two-page pager of five-level quotes and trade details. newInstance stores the security code and
 * name as arguments, and onViewCreated reads them back. onResume subscribes to the market-data
 * client; event-bus handlers drop any event for another security and pass the rest to the
 * presenter or straight to the pager views. The presenter returns the processed series through
 * updateMinuteData, updateVolumeData and updateMacdData, which move the work onto the UI thread.
 * klineLists holds the alternative main-chart series, and chartIndex, saved through ChartUtils,
 * picks which one is drawn.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvoro.chart.view.FiveLevelView;
import com.zalvoro.chart.view.TradeDetailsView;
import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.data.ChartDataSet;
import com.quarator.chartlib.render.AxisRenderer;
import com.quarator.chartlib.render.XAxisRenderer;
import com.quarator.chartlib.render.YAxisRenderer;
import com.quarator.chartlib.view.ChartView;
import com.stock.chart.model.indicator.BasicNormInfo;
import com.norvaza.kconfig.ChartType;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.event.MinKLineEvent;
import com.norvaza.security.event.QuoteEntityEvent;
import com.norvaza.security.event.ReadyCompleteEvent;
import com.norvaza.security.event.TradeRecordEvent;
import com.norvaza.tlby.R;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.base.adapter.ViewPagerAdapter;
import com.norvaza.tlby.bean.eventmodel.NormStateUpdateEvent;
import com.norvaza.tlby.market.chart.ChartTypePopup;
import com.norvaza.tlby.market.chart2.ChartBuilder;
import com.norvaza.tlby.market.chart2.ChartUtils;
import com.norvaza.tlby.market.ui.activity.MarketStockLandscapeActivity;
import com.norvaza.tlby.market.ui.contract.KlineDataContract;
import com.norvaza.tlby.market.ui.presenter.KlineDataPresenter;
import com.norvaza.tlby.user.ui.login.activity.LoginActivity;
import com.norvaza.tlby.utils.IntentUtils;
import com.norvaza.tlby.utils.UrlRouter;
import com.norvaza.tlby.webview.WebViewActivity;
import com.norvaza.tlby.widget.tablayout.VarietyTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分时、分时乾坤
 */
public class MinuteChartFragment extends BaseChartFragment<KlineDataContract.KlineDataPresenterContract>
        implements KlineDataContract.KlineDataView {


    VarietyTabLayout tabLayout;
    FiveLevelView fiveLevelView;
    TradeDetailsView tradeDetailsView;

    LinearLayout llFiveTrade;
    ViewPager vpFiveTrade;


    @BindView(R.id.iv_masking_top)
    ImageView ivMaskingTop;
    @BindView(R.id.iv_wenhao_top)
    ImageView ivWenHaoTop;
    @BindView(R.id.iv_landscape_1)
    ImageView iv_landscape_1;

    @BindView(R.id.ll_norm_advertise_top)
    LinearLayout llNormAdvertiseTop;

    /**
     * Only read when building the chart-type popup, where it controls whether the left arrow
     * shows.
     */
    protected boolean isLandscapeMode = false;

    /**
     * 所有K线数据
     */
    private List<List<ChartDataSet>> klineLists;

    /**
     * Indexes both klineLists and the ChartType array returned by ChartUtils, so the two must stay
     * in the same order.
     */
    private int chartIndex;
    /**
     * Compared against each incoming event's security id, so that events for other securities are
     * ignored.
     */
    private int stockCode;

    private boolean isIndexStock;
    /**
     * A price already divided by 10000. It stays 0 until the first minute-line event arrives, and
     * both the chart base value and the five-level view read it.
     */
    private float preClosePrice;


    private String stockName;

    @Override
    public void setPresenter(KlineDataContract.KlineDataPresenterContract presenter) {
        bindPresenter(presenter);
    }

    /**
     * The presenter instance is not kept here. The fragment's presenter field is set only through
     * setPresenter and bindPresenter.
     */
    public MinuteChartFragment() {
        new KlineDataPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_minute;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llFiveTrade = (LinearLayout) view.findViewById(R.id.ll_five_trade);
        vpFiveTrade = (ViewPager) view.findViewById(R.id.vp_five_trade);
        tabLayout = (VarietyTabLayout) view.findViewById(R.id.tl_five_trade);
        // Every ChartUtils call passes this period as part of its key, so it must be set before
        // the saved index is read below.
        period = 300;
        // The arguments must come from newInstance. Without them getArguments returns null and
        // this line throws.
        stockCode = getArguments().getInt("stockCode");
        stockName = getArguments().getString("stockName");
        // The integer division keeps the digits above the sixth: for example 800123456 / 1000000 =
        // 800, so that code gives false even when it is tradable.
        isIndexStock = ThreadedClient.isTradableSecurity(stockCode) && stockCode / 1000000 != 800;

        // Must run after the three findViewById calls above, because initTabs uses those views.
        initTabs();

        // 读取保存的图表类型
        if (!isIndexStock) {
            chartIndex = ChartUtils.getSavedInt(period, isIndexStock, 0, 90, 0);
            // The saved value is read and then replaced, so this branch always starts on the first
            // series.
            chartIndex = 0;
        } else {
            chartIndex = ChartUtils.getSavedInt(period, isIndexStock, 0, 90, 0);
        }
    }

    /**
     * subIndex 0 asks ChartUtils for the main-chart list. An index beyond that array's length
     * throws.
     */
    private ChartType getChartType(int index, int subIndex) {
        ChartType[] chartTypes = ChartUtils.getChartTypesWithOverride(period, isIndexStock,
                subIndex == 0, 90);
        return chartTypes[index];
    }

    @SuppressLint("WrongConstant")
    private void initTabs() {
        if (!isIndexStock) {
            llFiveTrade.setVisibility(View.GONE);
        }

        List<String> tabTitles = new ArrayList<String>() {
            {
                add("五档");
                add("明细");
            }
        };
        // The tab mode is passed as a raw int, which is why the lint warning is suppressed on the
        // method.
        tabLayout.setTabMode(1);
        tabLayout.setupWithViewPager(vpFiveTrade);
        tabLayout.setSmoothScrollingEnabled(false);
        // The page order from createPages must match the title order above.
        vpFiveTrade.setAdapter(new ViewPagerAdapter(createPages(), tabTitles, context));
        vpFiveTrade.setCurrentItem(0);
    }

    /**
     * Keeps both page views in fields so that the event handlers can update them later.
     */
    private List<View> createPages() {
        List<View> list = new ArrayList<View>();

        fiveLevelView = new FiveLevelView(this.context);
        tradeDetailsView = new TradeDetailsView(this.context);

        list.add(fiveLevelView);
        list.add(tradeDetailsView);
        return list;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    protected void onLazyLoadDone() {
    }

    @Override
    protected void initCharts() {
        super.initCharts();
        // The two numbers are passed unchanged to the base class as the main and sub label counts.
        setupChartStyle(mainChart, 5, 5);
        setupChartStyle(volumeChart, 2, 2);
        setupChartStyle(macdChart, 2, 2);

        setupChartRange(mainChart);
        setupChartRange(volumeChart);
        setupChartRange(macdChart);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription is renewed on every resume. onDestroy and onOasisStateChange call
        // subscribeCode with the same code and the same type array.
        ThreadedClient.getInstance(this.context).subscribe(Integer.valueOf(stockCode), new int[]{120, 110, 130});
    }

    @Override
    protected void setupChartStyle(ChartView chartView, int mainLabelCount, int subLabelCount) {
        super.setupChartStyle(chartView, mainLabelCount, subLabelCount);

        XAxisRenderer xAxis = chartView.getXAxisRenderer();
        // Three fixed labels mark the session times, regardless of how many data points there are.
        xAxis.setLabels(new String[]{"09:30", "11:30/13:00", "15:00"});
        xAxis.setTextSize(36);
        xAxis.setLabelColor(ContextCompat.getColor(context, R.color.color_text_light));
        xAxis.setLabelPosition(AxisRenderer.LabelPosition.ON_LINE);


        YAxisRenderer yAxis = chartView.getYAxisRenderer();
        yAxis.setLabelAlignment(AxisRenderer.LabelAlignment.BOTH_INSIDE);
        yAxis.setSkipGridIndexes(new int[]{2});
        yAxis.setSkipPercentIndexes(1, 2, 3);
        yAxis.setSkipLabelIndexes(1, 3);
        yAxis.setReversed(false);
        yAxis.setRiseColor(ContextCompat.getColor(context, R.color.market_red));
        yAxis.setLabelColor(ContextCompat.getColor(context, R.color.color_text_light));
        yAxis.setFallColor(ContextCompat.getColor(context, R.color.market_green));
    }

    private void setupChartRange(ChartView chart) {
        ChartContext context = chart.getChartContext();
        // Visible count, maximum visible count and total count are all fixed at 241, so the chart
        // shows every slot at once and cannot scroll or zoom.
        context.setVisibleCount(241);
        context.setMaxVisibleCount(241);
        context.setCount(241);
        context.setTickSize(0.01f);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // Child 0 of mainTitleLayout is the same title item that updateChartTitle(1) fills in.
        mainChart.setOnChartClickListener(view -> onChartClick(view));
        mainTitleLayout.getChildAt(0).setOnClickListener(v -> onChartMenuClick(v));
    }

    /**
     * Does nothing until the first series arrive. For an isIndexStock security it cycles through
     * the series: with 3 lists, index 2 wraps to 0 and index 1 goes to 2. Otherwise it always
     * resets to 0.
     */
    private void onChartClick(View v) {
        if (klineLists == null || klineLists.isEmpty()) {
            return;
        }

        if (!isIndexStock) {
            chartIndex = 0;
        } else {
            // 循环切换
            if (chartIndex == klineLists.size() - 1) {
                chartIndex = 0;
            } else {
                chartIndex++;
            }
        }

        refreshChart();
        onLazyLoadDone();
    }

    /**
     * 分时图标，选项列表
     */
    private void onChartMenuClick(View v) {
        showChartMenu(chartIndex, 0);
    }

    /**
     * A user who is not logged in is sent to login and no popup opens.
     */
    private void showChartMenu(int chartIndex, int subChartIndex) {
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.startLoginActivity(context);
            return;
        }

        // The popup is configured for this page's period, for the main or sub chart, and for
        // landscape mode before it is shown.
        ChartTypePopup chartTypePopup = new ChartTypePopup(context)
                .setMainChartTitle(subChartIndex == 0)
                .setSpecialMode(isIndexStock)
                .setLeftArrowVisible(isLandscapeMode)
                .setPageType(period)
                .updateItemVisibility();
        chartTypePopup.showAtLocation(iv_landscape_1, Gravity.BOTTOM, 0, 0);

        chartTypePopup.focusChart(getChartType(chartIndex, 0));
        chartTypePopup.setListener(new ChartTypePopup.ChartTypeListener() {
            @Override
            public void onChartTypeSelected(ChartType chartType) {
                // This local variable hides the field, which is why the assignment below goes
                // through MinuteChartFragment.this.
                int chartIndex = ChartUtils.indexOfChartType(chartType, period, isIndexStock,
                        subChartIndex == 0);
                // Only a main-chart choice changes the drawn series. The menu opened from the
                // title always passes 0.
                if (subChartIndex == 0) {
                    MinuteChartFragment.this.chartIndex = chartIndex;
                    refreshChart();
                }
            }

            @Override
            public void onChartTypesChanged(List<ChartType> orderChartTypes) {
                ChartType[] newChartTypes = new ChartType[orderChartTypes.size()];
            }
        });
    }

    /**
     * Returns early until data has arrived. The index is saved before drawing, so the choice is
     * kept even if get() below throws when the index is out of range.
     */
    private void refreshChart() {
        if (klineLists == null || klineLists.size() == 0) {
            return;
        }

        ChartUtils.saveInt(period, isIndexStock, 0, 90, chartIndex);

        List<ChartDataSet> lineList = klineLists.get(chartIndex);
        mainChart.getChartContext().setDataSets(toDataSetArray(lineList));
        mainChart.refresh();
        // The indicator values shown are those of the last data point.
        updateNormDataViews(mainChart.getChartContext().getLastIndex());
        updateChartTitle(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThreadedClient.getInstance(context).subscribeCode(stockCode, new int[]{120, 110, 130});
    }

    @Override
    public void updateMinuteData(final List<List<ChartDataSet>> lists) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                klineLists = lists;
                // The base value is set before the data, so the chart measures against
                // preClosePrice as it stands when this runnable runs.
                mainChart.getChartContext().setBaseValue(preClosePrice);
                // Draws the series directly rather than through refreshChart, so the index is not
                // saved here.
                setChartData(mainChart, lists.get(chartIndex));

                updateChartTitle(1);
            }
        });
    }

    @Override
    public void updateVolumeData(final List<ChartDataSet> lineList) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setChartData(volumeChart, lineList);
                updateChartTitle(2);
            }
        });
    }

    @Override
    public void updateMacdData(final List<ChartDataSet> lineList) {
        if (getActivity() == null) {
            return;
        }
        // Posts to mainView instead of the activity. The loading view is hidden only when the MACD
        // data has been drawn.
        mainView.post(() -> showMacdChart(lineList));
    }

    private void showMacdChart(List lineList) {
        setChartData(macdChart, lineList);
        updateNormDataViews(mainChart.getChartContext().getLastIndex());
        updateChartTitle(3);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 1, 2 and 3 select the main, volume and MACD titles, and any other value returns without
     * change. Only the main title gets the dropdown icon; the others pass null, which clears any
     * icon.
     */
    private void updateChartTitle(int index) {
        Drawable drawable = null;
        View itemView = null;
        String title = "";
        if (index == 1) {
            // Index 0 is labelled as the plain line and any other index as the alternative series.
            title = chartIndex == 0 ? "分时线" : "分时乾坤";
            drawable = ContextCompat.getDrawable(context, R.mipmap.jiao);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            itemView = mainTitleLayout.getChildAt(0);
        } else if (index == 2) {
            title = "VOL";
            itemView = volumeTitleLayout.getChildAt(0);
        } else if (index == 3) {
            title = "MACD";
            itemView = macdTitleLayout.getChildAt(0);
        }

        if (itemView == null) {
            return;
        }

        TextView tvNormName = itemView.findViewById(R.id.tv_norm_name);
        tvNormName.setCompoundDrawables(null, null, drawable, null);
        tvNormName.setVisibility(View.VISIBLE);
        tvNormName.setText(title);
        tvNormName.requestLayout();
    }

    @Override
    protected List<BasicNormInfo> getAdapterData() {
        return presenter.getKlineList();
    }

    /**
     * 分钟k线信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMinuteInfo(MinKLineEvent event) {
        // Only the first record's security id is checked; the whole list is then treated as
        // belonging to that security.
        if (event.mKline.get(0).mSecurityID != stockCode) {
            return;
        }
        // 记录
        preClosePrice = event.mKline.get(0).mPreClosePx / 10000f;

        // 处理分时数据
        presenter.loadKlines(event.mKline, isIndexStock);
    }


    /**
     * 五档信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFiveLevelInfo(QuoteEntityEvent quoteEntityEvent) {

        if (quoteEntityEvent.mQuoteInfo.mSecurityID != stockCode) {
            return;
        }

        // The previous close serves as the reference price, so quotes that arrive before any
        // minute-line event are compared against 0.
        fiveLevelView.bindPrices(ChartBuilder.convertFiveQuote(quoteEntityEvent.mQuoteInfo), preClosePrice);
    }


    /**
     * 明细信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTradeDetailInfo(TradeRecordEvent tradeRecordEvent) {
        // The empty check comes first so that get(0) is never called on an empty list.
        if (tradeRecordEvent.mTradeRecords.size() == 0 || tradeRecordEvent.mTradeRecords.get(0).mSecurityID != stockCode) {
            return;
        }
        tradeDetailsView.setDatas(ChartBuilder.convertTradeRecords(tradeRecordEvent.mTradeRecords));
    }

    public void bindPresenter(KlineDataContract.KlineDataPresenterContract klineDataPresenterContract) {
        presenter = klineDataPresenterContract;
    }

    @Subscribe
    public void onEvent(NormStateUpdateEvent event) {
    }

    @OnClick({R.id.iv_landscape_1})
    public void goLand() {
        // The landscape activity gets the same code and name, plus page position 0. The result
        // comes back under request code 100.
        Intent intentLandSpace = new Intent(context, MarketStockLandscapeActivity.class);
        intentLandSpace.putExtra("stockCode", stockCode);
        intentLandSpace.putExtra("stockName", stockName);
        intentLandSpace.putExtra("position", 0);
        startActivityForResult(intentLandSpace, 100);
    }


    /**
     * 顶部关闭按钮点击
     */
    @OnClick({R.id.iv_masking_top})
    public void closeMaskingTop() {
        selectChartType(chartIndex, 0);
    }

    private void selectChartType(int index, int mainChartIndex) {
        ChartType chartType = getChartType(index, mainChartIndex);
    }

    /**
     * 顶部问号点击
     */
    @OnClick(R.id.iv_wenhao_top)
    public void wenhaoTop() {
        selectChartIndex(chartIndex, 0);
    }


    private void selectChartIndex(int chartIndex, int mainChartIndex) {
        ChartType chartType = getChartType(chartIndex, mainChartIndex);
    }


    private void openLink(String link) {
        // Links that UrlRouter recognises are converted to intent URLs. Every other link opens in
        // the in-app web view.
        if (UrlRouter.isKnownLink(link)) {
            UrlRouter.openLink(context, IntentUtils.toIntentUrl(link));
        } else {
            WebViewActivity.startWebViewActivity(context, link);
        }
    }


    // 连接就绪后重新订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOasisStateChange(ReadyCompleteEvent event) {

        // After a reconnect, subscribeCode and then subscribe are called with the same code and
        // type array that onResume uses.
        ThreadedClient.getInstance(context).subscribeCode(stockCode, new int[]{120, 110, 130});
        ThreadedClient.getInstance(context).subscribe(Integer.valueOf(stockCode), new int[]{120, 110, 130});

    }

    public void setChartType(ChartType chartType) {
        // Looks up the index in the main-chart list. refreshChart then saves and draws it.
        chartIndex = ChartUtils.indexOfChartType(chartType, period, isIndexStock, true);
        refreshChart();
    }

    public void resetChart() {
        // Unlike onViewCreated, this does not force index 0 for a security that is not
        // isIndexStock, so a saved non-zero index is used as it is.
        chartIndex = ChartUtils.getSavedInt(period, isIndexStock, 0, 90, 0);
        refreshChart();
    }

    /**
     * The argument keys must match the ones onViewCreated reads.
     */
    public static MinuteChartFragment newInstance(int stockCode, String stockName) {
        MinuteChartFragment fragment = new MinuteChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("stockCode", stockCode);
        bundle.putString("stockName", stockName);
        fragment.setArguments(bundle);
        return fragment;
    }
}
