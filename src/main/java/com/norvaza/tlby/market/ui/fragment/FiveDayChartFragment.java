/*
 * Shows a multi-day minute chart for one security as three stacked charts, a price line, volume
 * and MACD, each pinned to 1205 bars. newInstance stores the code and name in the arguments,
 * onViewCreated copies them into fields, and onResume then subscribes through ThreadedClient and
 * asks the presenter to load klines, so the arguments must be read before the first resume. The
 * presenter answers through showMinuteData, showVolumeData, showMacdData and setChartLabels, and
 * the three show methods move their work onto the UI thread. Live MinKLineEvent updates for this
 * security go back into the presenter, and ReadyCompleteEvent repeats the subscription and the
 * reload.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarator.chartlib.data.ChartContext;
import com.quarator.chartlib.data.ChartDataSet;
import com.quarator.chartlib.render.AxisRenderer;
import com.quarator.chartlib.render.XAxisRenderer;
import com.quarator.chartlib.render.YAxisRenderer;
import com.quarator.chartlib.view.ChartView;
import com.stock.chart.model.indicator.BasicNormInfo;
import com.zalvoro.chart.util.DensityUtil;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.event.MinKLineEvent;
import com.norvaza.security.event.ReadyCompleteEvent;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.ui.activity.MarketStockLandscapeActivity;
import com.norvaza.tlby.market.ui.contract.ChartContract.ChartPresenter;
import com.norvaza.tlby.market.ui.contract.ChartContract.ChartView2;
import com.norvaza.tlby.market.ui.presenter.KlinePresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FiveDayChartFragment extends BaseChartFragment<ChartPresenter> implements ChartView2 {


    @BindView(R.id.iv_landscape_1)
    ImageView ivLandscape1;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;

    /**
     * Zero until onViewCreated reads the stockCode argument; every subscription, load, event
     * filter and landscape launch keys off this value.
     */
    private int securityCode;
    private String securityName;

    @Override
    public void setPresenter(ChartPresenter presenter) {
        attachPresenter(presenter);
    }

    /**
     * Fragments need a public no-argument constructor, so the arguments come from newInstance
     * instead. The KlinePresenter is given this fragment as its view, and the presenter field
     * itself is only set through setPresenter or attachPresenter.
     */
    public FiveDayChartFragment() {
        // the presenter attaches itself through setPresenter
        new KlinePresenter(this);
    }

    @Override
    protected void initCharts() {
        super.initCharts();
        // The main chart gets 5 and 6 as its line counts and volume and MACD get 2 and 2;
        // configureChart then fixes each chart's bar count.
        setupChartStyle(mainChart, 5, 6);
        setupChartStyle(volumeChart, 2, 2);
        setupChartStyle(macdChart, 2, 2);
        configureChart(mainChart);
        configureChart(volumeChart);
        configureChart(macdChart);
    }

    @Override
    protected void setupChartStyle(ChartView chartView, int topLines, int bottomLines) {
        super.setupChartStyle(chartView, topLines, bottomLines);
        // Runs after the base styling, so any of these axis settings that the base class also
        // applies are overridden here.
        YAxisRenderer yAxisRenderer = chartView.getYAxisRenderer();
        yAxisRenderer.setLabelAlignment(AxisRenderer
                .LabelAlignment.BOTH_INSIDE);
        yAxisRenderer.setHighlightIndexes(new int[]{2});
        yAxisRenderer.setSkipPercentIndexes(1, 2, 3);
        yAxisRenderer.setSkipLabelIndexes(1, 3);
        yAxisRenderer.setUpColor(ContextCompat.getColor(context, R.color.market_red));
        yAxisRenderer.setNeutralColor(ContextCompat.getColor(context, R.color.color_text_light));
        yAxisRenderer.setDownColor(ContextCompat.getColor(context, R.color.market_green));
    }


    @Override
    public void onResume() {
        super.onResume();
        ThreadedClient.getInstance(context).subscribe(Integer.valueOf(securityCode), new int[]{120});
        presenter.loadKlines(securityCode);
        // A new listener is queued on every resume, and the height change only happens after the
        // next layout pass.
        adjustChartHeight();
    }

    protected void adjustChartHeight() {
        chartContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first callback, so each call to adjustChartHeight resizes the
                // container once rather than on every layout.
                chartContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ConstraintLayout.LayoutParams
                        layoutParams = (ConstraintLayout.LayoutParams) chartContainer.getLayoutParams();
                // 220 dp is turned into pixels for the current screen density before being stored
                // in the layout params.
                layoutParams.height = DensityUtil.dpToPx(context, 220.0F);

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        ThreadedClient.getInstance(context).subscribeCode(securityCode, new int[]{120});
    }

    /**
     * 图表固定显示 1205 条数据
     */
    private void configureChart(ChartView chart) {
        // The max, min and visible bar counts are all 1205, which leaves the chart context a
        // single allowed bar count.
        ChartContext mctx;
        mctx = chart.getChartContext();

        mctx.setMaxBars(1205);
        mctx.setMinBars(1205);
        mctx.setVisibleBars(1205);
    }

    /**
     * Position 1 names the main chart, 2 volume and 3 MACD; for example, position 2 writes VOL
     * into the tv_norm_name view of volumeTitleLayout's first child. Any other position, or a
     * title layout with no child at index 0, leaves normNameFrame null and nothing is changed.
     */
    private void setChartTitle(int position) {
        String name = "";
        View normNameFrame = null;
        if (position == 1) {
            name = "分时线";
            normNameFrame = mainTitleLayout.getChildAt(0);
        } else if (position == 2) {
            name = "VOL";
            normNameFrame = volumeTitleLayout.getChildAt(0);
        } else if (position == 3) {
            name = "MACD";
            normNameFrame = macdTitleLayout.getChildAt(0);
        }
        if (normNameFrame == null) {
            return;
        }
        TextView tvNormName = (TextView) normNameFrame.findViewById(R.id.tv_norm_name);
        tvNormName.setVisibility(View.VISIBLE);
        tvNormName.setText(name);
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public boolean isEventEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_five_day;
    }

    @Override
    public boolean keepAlive() {
        return false;
    }

    @Override
    protected List<BasicNormInfo> getAdapterData() {
        return ((ChartPresenter) presenter).getEntries();
    }


    @Override
    public Context getHostContext() {
        return context;
    }


    @Override
    public void showMinuteData(final List<ChartDataSet> dataSets, final float preClose) {
        // A detached fragment has no activity to post to, so the data set is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The previous close is set before the data, so the chart context already holds
                // the reference price when the new data set is applied.
                mainChart.getChartContext().setPreClosePrice(preClose);
                setChartData(mainChart, dataSets);
                // Passes the bar limit configured for this chart, 1205, on to the base class.
                updateMaxBars(mainChart.getChartContext().getMaxBars());
                setChartTitle(1);
            }
        });
    }

    @Override
    public void showVolumeData(final List<ChartDataSet> dataSets) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setChartData(volumeChart, dataSets);
                updateMaxBars(volumeChart.getChartContext().getMaxBars());
                setChartTitle(2);
            }
        });
    }

    @Override
    public void showMacdData(final List<ChartDataSet> dataSets) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setChartData(macdChart, dataSets);
                updateMaxBars(macdChart.getChartContext().getMaxBars());
                setChartTitle(3);
                // normDataView3 is hidden once the MACD data has been drawn.
                normDataView3.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setChartLabels(String[] categories) {
        // All three charts receive the same category array, so their x axes line up.
        applyXAxisLabels(mainChart, categories);
        applyXAxisLabels(volumeChart, categories);
        applyXAxisLabels(macdChart, categories);
    }

    protected void applyXAxisLabels(ChartView chart, String[] categories) {
        XAxisRenderer xAxisRenderer = chart.getXAxisRenderer();
        xAxisRenderer.setLabels(categories);
        xAxisRenderer.setTextSize(36);
        xAxisRenderer.setTextColor(ContextCompat.getColor(context, R.color.color_text_light));
        xAxisRenderer.setLabelPosition(AxisRenderer.LabelPosition.ON_SPACE);
    }

    @OnClick(R.id.iv_landscape_1)
    public void goLandscape() {
        Intent intent = new Intent(context, MarketStockLandscapeActivity.class);
        // The extras reuse the argument key names stockCode and stockName, and position 1 and
        // request code 100 are sent with them.
        intent.putExtra("stockCode", securityCode);
        intent.putExtra("stockName", securityName);
        intent.putExtra("position", 1);
        startActivityForResult(intent, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMinuteInfo(MinKLineEvent event) {
        // Events for other securities are ignored; the check reads the first element, so mKline
        // must hold at least one entry.
        if(event.mKline.get(0).mSecurityID!=securityCode){
            return;
        }
        ((ChartPresenter) presenter).setKlines(event.mKline, ThreadedClient.isTradableSecurity(securityCode));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOasisStateChange(ReadyCompleteEvent readyCompleteEvent) {
        // Repeats the onPause call and then the onResume subscription and load, in that order, for
        // the current security.
        ThreadedClient.getInstance(context).subscribeCode(securityCode, new int[]{120});
        ThreadedClient.getInstance(context).subscribe(Integer.valueOf(securityCode), new int[]{120});
        presenter.loadKlines(securityCode);
    }

    public void attachPresenter(ChartPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds the fragment with its arguments; onViewCreated reads stockCode and stockName from
     * them, so a fragment made with the bare constructor has no arguments to read.
     */
    public static FiveDayChartFragment newInstance(int securityCode, String securityName) {
        FiveDayChartFragment fragment = new FiveDayChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("stockCode", securityCode);
        bundle.putString("stockName", securityName);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read after super.onViewCreated and before any resume uses
        // securityCode.
        securityCode = getArguments().getInt("stockCode");
        securityName = getArguments().getString("stockName");
        mainTitleLayout.setVisibility(View.GONE);
        llOperation.setVisibility(View.GONE);
        ivLandscape1.setVisibility(View.VISIBLE);
    }
}
