/*
 * Combines an intraday chart (MinuteView) with a tabbed pager holding a five-level quote page and
 * a trade-details page, plus an indicator legend row. initViews inflates the layout, links the
 * tabs to the pager, and gives the chart an adapter backed by minuteData, which setMinuteDatas
 * refills in place. Most public methods forward directly to the chart, the five-level view or the
 * trade-details view. Chart callbacks for the selected item and for a main-indicator change both
 * refresh the legend through refreshMaEntity. Clicking the average label notifies the registered
 * listener only when more than one main indicator exists.
 */
package com.norvaza.tlby.market.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zalvoro.chart.adapter.ListDataAdapter;
import com.zalvoro.chart.bean.ChartItem;
import com.zalvoro.chart.bean.DepthQuote;
import com.zalvoro.chart.bean.TradeSignal;
import com.zalvoro.chart.listener.OnChartTypeListener;
import com.zalvoro.chart.listener.OnVisibilityListener;
import com.zalvoro.chart.view.FiveLevelView;
import com.zalvoro.chart.view.MinuteView;
import com.zalvoro.chart.view.ScaleAndScrollView;
import com.zalvoro.chart.view.TradeDetailsView;
import com.zalvoro.chart.widget.MAFlowLayout;
import com.norvaza.kconfig.ChartType;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.ViewPagerAdapter;
import com.norvaza.tlby.widget.tablayout.VarietyTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MinuteTradeView extends FrameLayout {
    MinuteView minuteView;
    ViewPager viewPager;
    VarietyTabLayout tabLayout;
    //五档
    FiveLevelView fiveLevelView;
    //明细
    TradeDetailsView tradeDetailsView;

    MAFlowLayout maFlowLayout;
    TextView averageView;

    //五档容器
    private LinearLayout fiveLevelContainer;
    private View dividerView;
    private ListDataAdapter adapter;

    //为true时不根据分时图调整五档底部间距
    private boolean fiveLevelLocation;

    /**
     * The adapter wraps this same list, so it is cleared and refilled rather than replaced.
     * getMinuteData returns the live list.
     */
    private List<ChartItem> minuteData = new ArrayList<>();

    public interface OnMainNormNameClickListener {
        void onMainNormNameClick();
    }

    /**
     * This listener may stay null, in which case average-label clicks are ignored.
     */
    OnMainNormNameClickListener mainNormNameListener;

    public MinuteTradeView(@NonNull Context context) {
        this(context, null);
    }

    public MinuteTradeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinuteTradeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        // The layout is inflated without attaching and then added to fill this frame.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.chart_minute_trade, this, false),
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        minuteView = (MinuteView) findViewById(R.id.minuteview);
        viewPager = (ViewPager) findViewById(R.id.viewpager_trade);
        tabLayout = (VarietyTabLayout) findViewById(R.id.tablayout_trade);
        fiveLevelContainer = (LinearLayout) findViewById(R.id.ll_five_trade);
        dividerView = findViewById(R.id.v_devider);
        maFlowLayout = (MAFlowLayout) findViewById(R.id.ma_flow_layout);
        averageView = (TextView) findViewById(R.id.tv_average);

        // The tab titles must stay in the same order as the pages built in createPagerViews:
        // five-level first, then details.
        List<String> tabs = new ArrayList<String>() {{
            add("五档");
            add("明细");
        }};
        tabLayout.setTabMode(1);
        tabLayout.setTabGravity(0);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSmoothScrollingEnabled(false);
        // createPagerViews also assigns fiveLevelView and tradeDetailsView. Every method that
        // forwards to them relies on this line having run.
        viewPager.setAdapter(new ViewPagerAdapter(createPagerViews(), tabs, getContext()));
        viewPager.setCurrentItem(0);
        adapter = new ListDataAdapter<>(minuteData);
        minuteView.setAdapter(adapter);

        // This one-shot listener removes itself on its first callback. It pads the five-level
        // container's bottom by the chart height times the chart's bottom ratio; for example,
        // height 400 and ratio 0.2 give 80px.
        minuteView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                minuteView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!fiveLevelLocation) {
                    fiveLevelContainer.setPadding(0, 0, 0, (int) (minuteView.getHeight() * minuteView.getBottomRatio()));
                }
            }
        });
        minuteView.setOnItemChangeListener(new ScaleAndScrollView.OnItemChangeListener() {
            @Override
            public void onItemChanged(ChartItem targetEntity) {
                refreshMaEntity(targetEntity);
            }
        });

        minuteView.setOnMainNormChangeListener(new OnChartTypeListener() {
            @Override
            public void onChartTypeChanged(ChartType type, ChartItem data) {
                refreshMaEntity(data);
            }
        });

        averageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With one main indicator or none, the click does nothing.
                if (minuteView.getMainNormCount() <= 1) {
                    return;
                }
                if (mainNormNameListener != null) {
                    mainNormNameListener.onMainNormNameClick();
                }
            }
        });
    }

    public void refreshMaEntity(ChartItem targetEntity) {
        // The legend is rebuilt for the given item using the chart's current main indicator type.
        maFlowLayout.setMaData(targetEntity, minuteView.getCurrentMainNormType(), false);
        minuteView.getCurrentMainNormType();
        updateMainNormArrow();
    }

    public void updateMainNormArrow() {
        Drawable drawable = null;

        // The arrow is shown only when there is more than one main indicator, and passing null
        // removes it. setBounds is required because setCompoundDrawables draws using the
        // drawable's own bounds.
        if (minuteView.getMainNormCount() > 1) {
            drawable = ContextCompat.getDrawable(getContext(), R.mipmap.jiao);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        averageView.setCompoundDrawables(null, null, drawable, null);
    }

    private List<View> createPagerViews() {
        List<View> list = new ArrayList<>();

        fiveLevelView = new FiveLevelView(getContext());
        tradeDetailsView = new TradeDetailsView(getContext());

        list.add(fiveLevelView);
        list.add(tradeDetailsView);

        return list;
    }

    public void setMinuteDatas(List<ChartItem> data) {
        // A null list is treated as empty, which clears the chart's data.
        data = data == null ? new ArrayList<ChartItem>() : data;
        minuteData.clear();
        minuteData.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化明细数据
     */
    public void setTradeDetailsDatas(List<TradeSignal> details) {
        tradeDetailsView.setDatas(details);
    }

    /**
     * 增加明细数据
     */
    public void addTradeDetailDatas(List<TradeSignal> details) {
        // New trade records are prepended to the details list.
        tradeDetailsView.prependDatas(details);
    }

    public void setTradeDetailData(List<TradeSignal> trades) {
        tradeDetailsView.setData(trades);
    }

    /**
     * Passes the depth quote together with the previous close to the five-level page.
     */
    public void updateFiveLevel(DepthQuote respMDQ, float mPreClosePrice) {
        fiveLevelView.bindPrices(respMDQ, mPreClosePrice);
    }


    public void setChildTypes(ChartType... types) {
        minuteView.setChildTypes(types);
    }

    public void setChild2Types(ChartType... types) {
        minuteView.setChild2Types(types);
    }

    public void setChartPadding(int left, int top, int right, int bottom) {
        minuteView.setPadding(left, top, right, bottom);
    }

    public void setMainShowInnerText(boolean showInnerText) {
        minuteView.setMainShowInnerText(showInnerText);
    }

    /**
     * The previous close goes to both the chart and the details page.
     */
    public void setPreClosePrice(float mPreClosePrice) {
        minuteView.setPreClosePrice(mPreClosePrice);
        tradeDetailsView.setPreClosePrice(mPreClosePrice);
    }

    public void setPriceRange(float higherLimitPrice, float lowerLimitPrice) {
        minuteView.setPriceLimits(higherLimitPrice, lowerLimitPrice);
    }

    public void setTradeDetailRefresh(TradeDetailsView.OnTradeDetailRefreshListener refresh) {
        tradeDetailsView.setOnTradeDetailRefreshListener(refresh);
    }

    public void hideFiveLevelView() {
        fiveLevelContainer.setVisibility(GONE);
    }

    public void clearTradeDetails() {
        // This only scrolls the details list to its last entry; no records are removed here.
        tradeDetailsView.scrollToLast();
    }

    public List<TradeSignal> getTradeDetailDatas() {
        return tradeDetailsView.getDatas();
    }

    public void setOnItemChangeListener(ScaleAndScrollView.OnItemChangeListener onItemChangeListener) {
        minuteView.setOnItemChangeListener(onItemChangeListener);
    }

    public void setOnMainNormChangeListener(OnChartTypeListener listener) {
        minuteView.setOnMainNormChangeListener(listener);
    }

    public void setTextMargin(float marginDp) {
        minuteView.setTextMargin(marginDp);
    }

    public void setChartMargins(float rightTextWidth, float topRatio, float bottomRatio, float leftRatio) {
        minuteView.setRatios4(rightTextWidth, topRatio, bottomRatio, leftRatio);
    }

    public void setChartScales(float highLowAtY, float highLow2Y, float highLow3Y, float mainNormHeightRatio, float childNormHeightRatio, float child2NormHeightRatio) {
        minuteView.setRatios6(highLowAtY, highLow2Y, highLow3Y, mainNormHeightRatio, childNormHeightRatio, child2NormHeightRatio);
    }

    public TradeDetailsView getTradeDetailView() {
        return tradeDetailsView;
    }

    public void setOnCrossAxisChangeListener(OnVisibilityListener onVisibilityListener) {
        minuteView.setOnCrossAxisChangeListener(onVisibilityListener);
    }

    public List<ChartItem> getMinuteData() {
        return minuteData;
    }

    /**
     * Setting this to true keeps the five-level container's bottom padding unchanged. It is
     * effective only before the chart's first layout.
     */
    public void setFiveLevelLocation(boolean fiveLevelLocation) {
        this.fiveLevelLocation = fiveLevelLocation;
    }

    public void hideDivider() {
        dividerView.setVisibility(GONE);
    }

    /**
     * This behaves the same as refreshMaEntity.
     */
    public void setMaEntity(ChartItem item) {
        refreshMaEntity(item);
    }

    public void setMainNorm(ChartType[] types) {
        minuteView.setMainNorm(types);
    }

    public ChartType getCurrentMainNormType() {
        return minuteView.getCurrentMainNormType();
    }

    public void setCurrMainNormType(ChartType type) {
        minuteView.setCurrentMainNormType(type);
    }

    public ChartType getCurrentNormType() {
        return minuteView.getCurrentNormType();
    }

    public void setCurrentNormType(ChartType type) {
        minuteView.setCurrentNormType(type);
    }

    /**
     * Registers the callback that the average-label click handler invokes.
     */
    public void setOnClickMainNormNameListener(OnMainNormNameClickListener onClickMainNormNameListener) {
        this.mainNormNameListener = onClickMainNormNameListener;
    }
}
