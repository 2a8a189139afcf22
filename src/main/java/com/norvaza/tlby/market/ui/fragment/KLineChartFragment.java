/*
 * Shows a stock's K-line chart in three panes (main, volume and MACD) and fetches its data through
 * a presenter. loadKLine clears the cached lists and asks for either the full series (types 93 and
 * 94) or a first page. The presenter then calls showMainData and showSubData, which move to the UI
 * thread and fill the charts. Scrolling close to the oldest loaded bar requests an older page, and
 * the loading flag holds back further requests until showSubData or onReload clears it. A
 * ReadyCompleteEvent marks data as ready and starts a load only while the fragment is visible to
 * the user.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarator.chartlib.chart.ChartView;
import com.quarator.chartlib.data.ChartDataSet;
import com.quarator.chartlib.data.ChartViewport;
import com.quarator.chartlib.listener.OnSelectedListener;
import com.quarator.chartlib.render.XAxisRenderer;
import com.stock.chart.model.indicator.BasicNormInfo;
import com.norvaza.security.event.MinKLineEvent;
import com.norvaza.security.event.ReadyCompleteEvent;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.ui.activity.MarketStockLandscapeActivity;
import com.norvaza.tlby.market.ui.contract.ChartContract;
import com.norvaza.tlby.market.ui.presenter.KlinePeriodPresenter;
import com.norvaza.tlby.market.widget.GestureImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KLineChartFragment extends BaseChartFragment<ChartContract.ChartPresenter> implements View.OnClickListener, ChartContract.ChartView2 {

    /**
     * Read from the arguments; it is sent to the presenter, passed to the landscape screen and
     * compared with the security ID of incoming minute K-line events.
     */
    private int stockCode;
    private String stockName;
    /**
     * Set only by setUserVisibleHint; loads from ReadyCompleteEvent and onReload go ahead only
     * while it is true.
     */
    private boolean visibleToUser;

    private ImageView entireOperateView;
    private GestureImageView zoomInView;
    private GestureImageView zoomOutView;
    private GestureImageView translateLeftView;
    private GestureImageView translateRightView;
    private ImageView landscapeView;
    private TextView fuQuanView;

    private boolean operateExpanded;
    /**
     * Becomes true on the first ReadyCompleteEvent and is never reset, so onReload loads nothing
     * before that event.
     */
    private boolean dataReady;
    /**
     * True from a requestMoreKLine call until showSubData or onReload clears it, so scroll
     * callbacks in between do not send the same page request again.
     */
    private boolean loading = false;

    /**
     * The main-chart list from the first response after loadKLine; for paged types, later pages do
     * not replace it; for full types every response does. applyDataVisibility reads it.
     */
    private List<List<ChartDataSet>> mainData;
    /**
     * Null until the first sub response after loadKLine; for paged types, a non-null value marks
     * later responses as older pages.
     */
    private List<List<ChartDataSet>> subData;

    @Override
    protected boolean isKLine() {
        return true;
    }

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((ChartContract.ChartPresenter) presenter);
    }

    public KLineChartFragment() {
        new KlinePeriodPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must have been set, as newInstance does; without them the bundle is null and
        // the next line throws.
        Bundle bundle = getArguments();
        stockCode = bundle.getInt("stockCode");
        stockName = bundle.getString("stockName");
        entireOperateView = (ImageView) view.findViewById(R.id.iv_entire_operate);
        zoomInView = (GestureImageView) view.findViewById(R.id.iv_zoom_in);
        zoomOutView = (GestureImageView) view.findViewById(R.id.iv_zoom_out);
        translateLeftView = (GestureImageView) view.findViewById(R.id.iv_translation_left);
        translateRightView = (GestureImageView) view.findViewById(R.id.iv_translation_right);
        landscapeView = (ImageView) view.findViewById(R.id.iv_landscape);

        fuQuanView = (TextView) view.findViewById(R.id.tv_fu_quan);
        fuQuanView.setVisibility(View.GONE);
    }

    @Override
    protected void initCharts() {
        super.initCharts();
        initChart(mainChart, 5, 2);
        initChart(volumeChart, 2, 2);
        initChart(macdChart, 2, 2);
        // Each pane can show between 30 and 200 bars, and 200 is also the width at which
        // onSelected switches to the all-bars display.
        setVisibleCountRange(mainChart);
        setVisibleCountRange(volumeChart);
        setVisibleCountRange(macdChart);
    }

    private void setVisibleCountRange(ChartView chartView) {
        ChartViewport viewport = chartView.getViewport();
        viewport.setMinVisibleCount(30);
        viewport.setMaxVisibleCount(200);
    }

    @Override
    protected void initChart(ChartView chartView, int size, int cols) {
        super.initChart(chartView, size, cols);
        XAxisRenderer xAxis = chartView.getXAxisRenderer();
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.color_text_light));
        xAxis.setTextSize(36);
        chartView.getYAxisRenderer().setTextColor(ContextCompat.getColor(context, R.color.color_text_light));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        chartGroup.setOnChartChangeListener(new OnSelectedListener() {
            @Override
            public void onSelected(final int startIndex, final int endIndex) {
                // Scroll callbacks that arrive before any bars are loaded are ignored.
                if (mainChart.getViewport().getDataCount() == 0) {
                    return;
                }
                refreshNormValues(endIndex);
                // Window width is endIndex - startIndex + 1, so for example start 10 and end 209
                // gives 200 bars and switches to the all-bars display.
                if (endIndex - startIndex + 1 >= 200) {
                    applyDataVisibility(true);
                } else {
                    applyDataVisibility(false);
                }
                // Near the start of paged data: request older bars
                if (startIndex < 200 && !loading &&
                        (kLineType != 93 && kLineType != 94)) {
                    // The flag is set before the request so that scroll events arriving before the
                    // reply cannot send it twice. The time of the first norm info is used as the
                    // anchor for the older page. Types 93 and 94 are left out because their full
                    // series is already loaded.
                    loading = true;
                    presenter.requestMoreKLine(presenter.getNormInfos().get(0).time);
                }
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
     * Switches only when the state has to change, using the visibility of the first data set in
     * the first group as the marker; an all-bars request returns early once that set is already
     * hidden.
     */
    private void applyDataVisibility(boolean visibleAll) {
        if (mainData == null || mainData.isEmpty()) {
            return;
        }
        if (visibleAll) {
            if (!mainData.get(0).get(0).isVisible()) {
                return;
            }
        } else {
            if (mainData.get(0).get(0).isVisible()) {
                return;
            }
        }
        setAllBarsSelected(visibleAll);
    }

    /**
     * In each group the last data set gets visibility equal to selected, and every other set gets
     * the opposite. For example, a group of three with selected true hides sets 0 and 1 and shows
     * set 2.
     */
    private void setAllBarsSelected(boolean selected) {
        for (int d = 0; d < mainData.size(); d++) {
            List<ChartDataSet> dataList = mainData.get(d);
            for (int s = 0; s < dataList.size(); s++) {
                ChartDataSet dataSet = dataList.get(s);
                if (s == dataList.size() - 1) {
                    if (selected) {
                        dataSet.setVisible(true);
                    } else {
                        dataSet.setVisible(false);
                    }
                } else {
                    if (selected) {
                        dataSet.setVisible(false);
                    } else {
                        dataSet.setVisible(true);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_entire_operate:
                toggleOperate();
                break;
            case R.id.iv_zoom_in:
                zoomIn();
                break;
            case R.id.iv_zoom_out:
                zoomOut();
                break;
            case R.id.iv_translation_right:
                translateRight();
                break;
            case R.id.iv_translation_left:
                translateLeft();
                break;
            case R.id.iv_landscape:
                openLandscape();
                break;
        }
    }

    private void toggleOperate() {
        // The first click expands, because operateExpanded starts false; the icon and the four
        // zoom and translate buttons change together.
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
        // zoomIn passes -4 and zoomOut passes +4; the sign and the step are all that differ
        // between the two buttons.
        chartGroup.zoom(-4);
    }

    private void zoomOut() {
        chartGroup.zoom(4);
    }

    private void translateRight() {
        chartGroup.translate(-1);
    }

    private void translateLeft() {
        chartGroup.translate(1);
    }

    private void openLandscape() {
        // Passes the current kLineType, so the landscape screen opens on the same period; request
        // code 100.
        Intent intent = new Intent(context, MarketStockLandscapeActivity.class);
        intent.putExtra("stockCode", stockCode);
        intent.putExtra("stockName", stockName);
        intent.putExtra("position", 5);
        intent.putExtra("kLineType", kLineType);
        startActivityForResult(intent, 100);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
    }

    @Override
    protected List<BasicNormInfo> getNormInfoList() {
        return presenter.getNormInfos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOasisStateChange(ReadyCompleteEvent event) {
        dataReady = true;
        if (visibleToUser) {
            loadKLine(kLineType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MinKLineEvent event) {
        // Assumes the event carries at least one K-line entry; events for other securities are
        // dropped.
        if (event.mKline.get(0).mSecurityID != stockCode) {
            return;
        }
        if (kLineType != 300 && kLineType != 301
                && kLineType != 302 && kLineType != 303) {
            int type = kLineType;
        }
    }

    public void loadKLine(int kLineType) {
        // Clearing both caches makes the next showMainData and showSubData treat their lists as a
        // first page and set up the charts fresh.
        mainData = null;
        subData = null;
        this.kLineType = kLineType;
        // Types 93 and 94 come in one full response; every other type comes in pages that are
        // extended through requestMoreKLine.
        if (kLineType == 93 || kLineType == 94) {
            presenter.requestFullKLine(stockCode, kLineType);
        } else {
            presenter.requestPagedKLine(stockCode, kLineType);
        }
    }

    @Override
    public void showMainData(final List<List<ChartDataSet>> mainList) {
        // A detached fragment has no activity; the result is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (kLineType == 93 || kLineType == 94) {
                    mainData = mainList;
                } else {
                    if (mainData == null) {
                        mainData = mainList;
                    }
                }
                // The chart always gets the newest list's first group, even when mainData keeps an
                // earlier list.
                setChartData(mainChart, mainList.get(0));
                setIndicatorLabel(1);
            }
        });
    }

    private void setIndicatorLabel(int size) {
        String value = "";
        View indicatorView = null;
        if (size == 1) {
            value = "MA";
            indicatorView = mainNormLayout.getChildAt(0);
        } else if (size == 2) {
            value = "VOL";
            indicatorView = volumeNormLayout.getChildAt(0);
        } else if (size == 3) {
            value = "MACD";
            indicatorView = macdNormLayout.getChildAt(0);
        }
        if (indicatorView == null) {
            return;
        }
        TextView nameView = (TextView) indicatorView.findViewById(R.id.tv_norm_name);
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(value);
    }

    @Override
    public void showSubData(final List<List<ChartDataSet>> subList) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For full types every response replaces the panes and refreshes the indicator
                // values from the MACD chart's last visible index.
                if (kLineType == 93 || kLineType == 94) {
                    subData = subList;
                    setChartData(volumeChart, subList.get(0));
                    setIndicatorLabel(2);
                    setChartData(macdChart, subList.get(1));
                    setIndicatorLabel(3);
                    refreshNormValues(macdChart.getViewport().getEndIndex());
                    loading = false;
                    loadingView.setVisibility(View.GONE);
                } else {
                    // A null subData marks the first page: both panes are filled and the loading
                    // view is hidden.
                    if (subData == null) {
                        subData = subList;
                        setChartData(volumeChart, subList.get(0));
                        setIndicatorLabel(2);
                        setChartData(macdChart, subList.get(1));
                        setIndicatorLabel(3);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        // Keep the visible window in place after older bars were prepended
                        int index = subList.get(0).get(0).getEntries().size() -
                                mainChart.getViewport().getDataCount();
                        chartGroup.setStartPosition(mainChart.getViewport().getStartIndex() + index);
                    }
                    // The chart is refreshed and values are taken from the MACD end index before
                    // loading is cleared, which then allows the next older-page request.
                    mainChart.refresh();
                    refreshNormValues(macdChart.getViewport().getEndIndex());
                    loading = false;
                }
            }
        });
    }

    @Override
    public void onReload() {
        // Clearing loading lets scrolling request pages again even when this reload does not run.
        loading = false;
        if (dataReady && visibleToUser) {
            loadKLine(kLineType);
        }
    }

    @Override
    public Context getHostContext() {
        return context;
    }

    public void attachPresenter(ChartContract.ChartPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Stores the arguments that onViewCreated reads back.
     */
    public static KLineChartFragment newInstance(int stockCode, String stockName) {
        KLineChartFragment fragment = new KLineChartFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("stockCode", stockCode);
        mBundle.putString("stockName", stockName);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
