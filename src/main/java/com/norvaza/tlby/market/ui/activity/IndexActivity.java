/*
 * Shows a detail screen for one security identified by an integer code: a header of price fields,
 * five chart pages in a view pager, a monitor list, and a button that adds, edits or removes the
 * stock from watch-list groups. Live data arrives as EventBus events. Snapshot and
 * expanded-snapshot events are filtered by stockCode and repaint the header only while
 * updateEnabled is true; chart cross-axis and visibility callbacks switch this flag off and on.
 * Chart long-click events repaint the same header from the touched bar. For a logged-in user,
 * group handling runs through the presenter: loadGroups answers in getGroupListSuccess, which then
 * asks for the groups holding this stock so the dialog can tick them, and the dialog's selection
 * goes back as add, edit or delete requests according to choiceAction. When logged out, the same
 * button edits a local watch list through ChartUtils instead.
 */
package com.norvaza.tlby.market.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvoro.chart.listener.OnVisibilityListener;
import com.zalvoro.chart.util.DensityUtil;
import com.zalvoro.chart.util.NumberFormatter;
import com.stock.chart.model.indicator.BasicNormInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.norvaza.kconfig.ChartType;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.bean.vo.MonitorInfo;
import com.norvaza.security.bean.vo.SnapShotCalcInfo;
import com.norvaza.security.bean.vo.SnapShotInfo;
import com.norvaza.security.event.MinKLineEvent;
import com.norvaza.security.event.MonitorEvent;
import com.norvaza.security.event.ReadyCompleteEvent;
import com.norvaza.security.event.SnapShotEvent;
import com.norvaza.security.event.SnapShotExpandEvent;
import com.norvaza.tlby.R;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.base.activity.CustomerActivity;
import com.norvaza.tlby.base.adapter.FragmentTabAdapter;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.bean.eventmodel.ChartLongClickEvent;
import com.norvaza.tlby.bean.eventmodel.CrossAxisChangeEvent;
import com.norvaza.tlby.market.adapter.MonitorDataAdapter;
import com.norvaza.tlby.market.bean.event.AddGroupEvent;
import com.norvaza.tlby.market.bean.event.ChoiceRefreshEvent;
import com.norvaza.tlby.market.bean.event.LoginInEvent;
import com.norvaza.tlby.market.bean.event.LoginOutEvent;
import com.norvaza.tlby.market.bean.request.StockDetailRequest;
import com.norvaza.tlby.market.bean.request.StockGroupRequest;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.SimpleStockInfo;
import com.norvaza.tlby.market.chart2.ChartUtils;
import com.norvaza.tlby.market.chart2.TextAutoFit;
import com.norvaza.tlby.market.ui.contract.IndexContract;
import com.norvaza.tlby.market.ui.presenter.StockGroupPresenter;
import com.norvaza.tlby.market.ui.fragment.ChartFragment;
import com.norvaza.tlby.market.ui.fragment.FiveDayChartFragment;
import com.norvaza.tlby.market.ui.fragment.MinuteChartFragment;
import com.norvaza.tlby.market.widget.KChartMAView;
import com.norvaza.tlby.user.ui.login.activity.LoginActivity;
import com.norvaza.tlby.widget.GroupSelectDialog;
import com.norvaza.tlby.widget.NoScrollViewPager;
import com.norvaza.tlby.widget.PageSelectedListener;
import com.norvaza.tlby.widget.tablayout.VarietyTabLayout;
import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.common.utils.ToastUtils;
import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view callbacks and as the visibility listener whose onShow and onHide
 * pause and resume header repainting.
 */
public class IndexActivity extends CustomerActivity<IndexContract.PlateDetailPresenter> implements OnVisibilityListener, IndexContract.PlateDetailView {
    @BindView(value = R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(value = R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(value = R.id.fl_chart)
    FrameLayout flChart;
    @BindView(value = R.id.iv_back)
    ImageView ivBack;
    @BindView(value = R.id.iv_search)
    ImageView ivSearch;
    @BindView(value = R.id.kchart_tablayout)
    VarietyTabLayout kchartTablayout;
    @BindView(value = R.id.kchart_viewpager)
    NoScrollViewPager kchartViewpager;
    @BindView(value = R.id.ll_add)
    LinearLayout llAdd;
    @BindView(value = R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(value = R.id.rv_content)
    RecyclerView rvContent;
    @BindView(value = R.id.tv_add)
    TextView tvAdd;
    @BindView(value = R.id.tv_all_hand)
    TextView tvAllHand;
    @BindView(value = R.id.tv_hightest)
    TextView tvHightest;
    @BindView(value = R.id.tv_lowest)
    TextView tvLowest;
    @BindView(value = R.id.tv_money)
    TextView tvMoney;
    @BindView(value = R.id.tv_new_price)
    TextView tvNewPrice;
    @BindView(value = R.id.tv_price_change)
    TextView tvPriceChange;
    @BindView(value = R.id.tv_price_change_2)
    TextView tvPriceChange2;
    @BindView(value = R.id.tv_price_change_rate)
    TextView tvPriceChangeRate;
    @BindView(value = R.id.tv_price_change_rate_2)
    TextView tvPriceChangeRate2;
    @BindView(value = R.id.tv_stock_code)
    TextView tvStockCode;
    @BindView(value = R.id.tv_title)
    TextView tvTitle;
    @BindView(value = R.id.tv_today_open)
    TextView tvTodayOpen;
    @BindView(value = R.id.tv_turnoverRatio)
    TextView tvTurnoverRatio;
    @BindView(value = R.id.v_chart_devider)
    View vChartDevider;
    /**
     * Built at the end of initData and shared by the add button and both popup actions;
     * choiceAction tells its listener which request to send.
     */
    private GroupSelectDialog groupDialog;
    private MinuteChartFragment minuteFragment;
    private ChartFragment dailyChartFragment;
    private ChartFragment weeklyChartFragment;
    private ChartFragment monthlyChartFragment;
    private MonitorDataAdapter monitorAdapter;
    private String stockName;
    /**
     * Integer security code from the intent. Every snapshot, expand and K-line event is compared
     * with it, and ChartUtils.intToStockCode converts it for server and local watch-list requests.
     */
    private int stockCode;
    /**
     * True between onResume and onPause; MonitorEvent refreshes the list only while it is set.
     */
    private boolean resumed;
    /**
     * Whether the stock counts as in the watch list; it chooses between the edit/delete popup and
     * the add dialog in addChoiceSelf. refreshAddButton must follow every change so the button
     * label stays in step.
     */
    private boolean selfSelected;
    private PopupWindow choicePopup;
    private View popupView;
    private float preClosePx;
    /**
     * Latest snapshot for this stock; stored even while repainting is paused so onHide can redraw
     * from it.
     */
    private SnapShotInfo snapShotInfo;
    private SnapShotCalcInfo snapShotCalcInfo;
    /**
     * False while a chart cross-axis or overlay is shown, so live data does not overwrite the
     * values a chart long-press has put into the header.
     */
    private boolean updateEnabled = true;
    private int choiceAction = 0; // 0 添加自选 1 删除自选 2 设自选
    /**
     * Holds the groups from the last getGroupListSuccess. updateStockGroups removes the selected
     * ones from it in place, and each logged-in dialog flow first calls requestToken to reload it.
     */
    private List<ChoiceSelfGroupBean> selfGroups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLightTextMode();
        // The presenter is only constructed here, and mPresenter is assigned in setPresenter.
        // initData needs it already set when the user is logged in, so this must stay before
        // initData.
        new StockGroupPresenter(this);
        // initData creates monitorAdapter, which initListeners uses, so the two calls must keep
        // this order.
        initData();
        initListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets initData read the new stock's extras instead of those
        // that first started the screen.
        setIntent(intent);

        // Rebuilds every chart fragment, adapter and the group dialog for the new stock code.
        initData();
        initListeners();
    }

    private void initListeners() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset zero means the app bar is fully expanded, so the code line is shown; any
                // collapse swaps it for the compact change and rate fields.
                if (verticalOffset == 0) {
                    tvStockCode.setVisibility(View.VISIBLE);
                    tvPriceChange2.setVisibility(View.GONE);
                    tvPriceChangeRate2.setVisibility(View.GONE);
                } else {
                    tvStockCode.setVisibility(View.GONE);
                    tvPriceChange2.setVisibility(View.VISIBLE);
                    tvPriceChangeRate2.setVisibility(View.VISIBLE);
                }
            }
        });

        monitorAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // Position indexes the adapter's current data list, which onResume and
                // MonitorEvent replace wholesale.
                MonitorInfo monitorInfo = (MonitorInfo) monitorAdapter.getDatas().get(position);
                MarketStockDetailActivity.startActivity(IndexActivity.this, monitorInfo.stockName,
                        monitorInfo.mSecurityID);
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChartLongClickEvent event) {

        // Fills the header from the bar under a chart long-press; isKLine selects the fuller set
        // of fields used for candle charts.
        updateStockDetail(event.info, event.isKLine);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CrossAxisChangeEvent event) {
        // Pauses live repainting while the cross axis is shown and re-enables it when hidden;
        // unlike onHide, this does not redraw the stored snapshot.
        updateEnabled = !event.isShow;
    }

    private void updateStockDetail(BasicNormInfo info, boolean isKLine) {

        tvPriceChange.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvPriceChange.setText(new DecimalFormat("0.00").format(info.getPriceChange()));
        // The rate is a fraction, so 0.01234 becomes 1.234, and DecimalFormat "0.00" gives
        // "1.23%".
        tvPriceChangeRate.setText(new DecimalFormat("0.00").format(info.getPriceChangeRate() * 100) + "%");
        tvPriceChange.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        ChartUtils.adjustTextSize(info.getHighPx(), tvHightest);
        ChartUtils.adjustTextSize(info.getOpenPx(), tvTodayOpen);
        ChartUtils.adjustTextSize(info.getLowPx(), tvLowest);

        // For time-share charts only the price and its two change fields are recoloured. High,
        // open and low are passed to ChartUtils.adjustTextSize above but get no new text.
        if (!isKLine) {
            tvNewPrice.setText(new DecimalFormat("0.00").format(info.getClosePx()));

            // Colour compares the bar's close with its previous close: higher is red, lower is
            // green, equal is gray. For example, a close of 10.50 against 10.20 turns all three
            // fields red.
            if (info.getClosePx() > info.getPreClosePx()) {
                tvNewPrice.setTextColor(ContextCompat.getColor(this, R.color.market_red));
                tvPriceChange.setTextColor(ContextCompat.getColor(this, R.color.market_red));
                tvPriceChangeRate.setTextColor(ContextCompat.getColor(this, R.color.market_red));
            } else if (info.getClosePx() < info.getPreClosePx()) {
                tvNewPrice.setTextColor(ContextCompat.getColor(this, R.color.market_green));
                tvPriceChange.setTextColor(ContextCompat.getColor(this, R.color.market_green));
                tvPriceChangeRate.setTextColor(ContextCompat.getColor(this, R.color.market_green));
            } else {
                tvNewPrice.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
                tvPriceChange.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
                tvPriceChangeRate.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
            }
        } else {
            tvTodayOpen.setText(new DecimalFormat("0.00").format(info.getOpenPx()));
            tvHightest.setText(new DecimalFormat("0.00").format(info.getHighPx()));
            tvLowest.setText(new DecimalFormat("0.00").format(info.getLowPx()));
            // Candle bars carry no turnover ratio here, so a dash is shown.
            tvTurnoverRatio.setText("--");
            // A zero volume shows a dash instead of a formatted zero.
            tvAllHand.setText(info.volume == 0L ? "--" : NumberFormatter.formatNumber(info.volume));
            tvMoney.setText(NumberFormatter.formatLarge(info.getBusinessBalance()));

            // The font size steps down from 13sp to 11sp when the formatted business amount
            // divided by 100 is longer than seven characters; the money field uses the same test
            // on the business balance.
            if (NumberFormatter.formatNumber(info.getBusinessAmount() / 100).length() > 7) {
                tvAllHand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            } else {
                tvAllHand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
            if (NumberFormatter.formatNumber(info.getBusinessBalance()).length() > 7) {
                tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            } else {
                tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }

            tvNewPrice.setText(new DecimalFormat("0.00").format(info.getClosePx()));

            if (info.getClosePx() > info.getPreClosePx()) {
                tvNewPrice.setTextColor(ContextCompat.getColor(this, R.color.market_red));
                tvPriceChange.setTextColor(ContextCompat.getColor(this, R.color.market_red));
                tvPriceChangeRate.setTextColor(ContextCompat.getColor(this, R.color.market_red));
            } else if (info.getClosePx() < info.getPreClosePx()) {
                tvNewPrice.setTextColor(ContextCompat.getColor(this, R.color.market_green));
                tvPriceChange.setTextColor(ContextCompat.getColor(this, R.color.market_green));
                tvPriceChangeRate.setTextColor(ContextCompat.getColor(this, R.color.market_green));
            } else {
                tvNewPrice.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
                tvPriceChange.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
                tvPriceChangeRate.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
            }

            // Open, high and low are each coloured against the previous close with the same red,
            // green, gray rule.
            if (info.getOpenPx() > info.getPreClosePx()) {
                tvTodayOpen.setTextColor(ContextCompat.getColor(this, R.color.market_red));
            } else if (info.getOpenPx() < info.getPreClosePx()) {
                tvTodayOpen.setTextColor(ContextCompat.getColor(this, R.color.market_green));
            } else {
                tvTodayOpen.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
            }

            if (info.getHighPx() > info.getPreClosePx()) {
                tvHightest.setTextColor(ContextCompat.getColor(this, R.color.market_red));
            } else if (info.getHighPx() < info.getPreClosePx()) {
                tvHightest.setTextColor(ContextCompat.getColor(this, R.color.market_green));
            } else {
                tvHightest.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
            }

            if (info.getLowPx() > info.getPreClosePx()) {
                tvLowest.setTextColor(ContextCompat.getColor(this, R.color.market_red));
            } else if (info.getLowPx() < info.getPreClosePx()) {
                tvLowest.setTextColor(ContextCompat.getColor(this, R.color.market_green));
            } else {
                tvLowest.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
            }
        }
    }

    private void initData() {
        stockName = getIntent().getStringExtra("stockName");
        // A missing extra yields -1, which sends the code to the data URI path below.
        stockCode = getIntent().getIntExtra("stockCode", -1);

        // Deep-link path: the intent must then carry a data URI whose stockCode query is a decimal
        // integer, or parsing throws. The stockName from the URI overrides the extra.
        if (stockCode == -1) {
            Uri uri = getIntent().getData();
            stockCode = Integer.parseInt(uri.getQueryParameter("stockCode"));
            stockName = uri.getQueryParameter("stockName");
        }

        tvTitle.setText(stockName);
        // Drops the first three digits of the code; the code must have at least three digits or
        // substring throws.
        tvStockCode.setText(String.valueOf(stockCode).substring(3));

        // Initial state comes from ChartUtils' self-choice ids; the login check below replaces it.
        selfSelected = ChartUtils.getSelfChoiceIds(IndexActivity.this).contains(stockCode);
        refreshAddButton();

        // Tab titles in order are time-share, five-day, daily, weekly and monthly. Their positions
        // match the fragment list built below and the height switch in the page listener.
        String[] chartTabs = {"分时", "五日", "日K", "周K", "月K"};
        List<Fragment> fragments = new ArrayList<>();
        minuteFragment = MinuteChartFragment.newInstance(stockCode, stockName);
        fragments.add(minuteFragment);
        fragments.add(FiveDayChartFragment.newInstance(stockCode, stockName));
        // The three candle pages share ChartFragment and differ only by the number passed as the
        // second argument.
        dailyChartFragment = ChartFragment.newInstance(stockCode, 90, stockName);
        weeklyChartFragment = ChartFragment.newInstance(stockCode, 91, stockName);
        monthlyChartFragment = ChartFragment.newInstance(stockCode, 92, stockName);
        fragments.add(dailyChartFragment);
        fragments.add(weeklyChartFragment);
        fragments.add(monthlyChartFragment);

        kchartViewpager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, Arrays.asList(chartTabs)));
        // Keeping all five pages alive means none is recreated on tab switches.
        kchartViewpager.setOffscreenPageLimit(chartTabs.length);
        kchartViewpager.setCurrentItem(0);

        ViewGroup.LayoutParams layoutParams = flChart.getLayoutParams();
        // 462dp matches the height the page listener sets for page 0, the initially selected page.
        layoutParams.height = DensityUtil.dp2px(this, 462);
        flChart.setLayoutParams(layoutParams);

        kchartTablayout.setupWithViewPager(kchartViewpager);
        kchartTablayout.setTabMode(1);
        kchartTablayout.setTabGravity(0);
        kchartTablayout.setSmoothScrollingEnabled(false);

        monitorAdapter = new MonitorDataAdapter(this, new ArrayList<MonitorInfo>());
        rvContent.setAdapter(monitorAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // When logged in, the server answers through isOptional; when logged out, the local watch
        // list decides at once.
        if (UserSession.getInstance().isLoggedIn()) {
            StockDetailRequest request = new StockDetailRequest(ChartUtils.intToStockCode(stockCode));
            mPresenter.checkOptional(request);
        } else {
            if (ChartUtils.isInLocalChoice(this, ChartUtils.intToStockCode(stockCode))) {
                selfSelected = true;
                refreshAddButton();
            } else {
                selfSelected = false;
                refreshAddButton();
            }
        }


        kchartViewpager.addOnPageChangeListener(new PageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // Time-share gets 462dp, five-day gets 427dp, and every candle page from position
                // 2 on gets 517dp.
                if (position == 0) {
                    ViewGroup.LayoutParams layoutParams = flChart.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(IndexActivity.this, 462);
                    flChart.setLayoutParams(layoutParams);
                } else if (position == 1) {
                    ViewGroup.LayoutParams layoutParams = flChart.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(IndexActivity.this, 427);
                    flChart.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = flChart.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(IndexActivity.this, 517);
                    flChart.setLayoutParams(layoutParams);
                }
            }
        });

        initGroupDialog();
    }

    private void refreshAddButton() {
        Drawable drawable;
        // Label and icon follow selfSelected; reassigning it inside the branches leaves its value
        // unchanged.
        if (selfSelected) {
            tvAdd.setText("设自选");
            drawable = ContextCompat.getDrawable(this, R.mipmap.setting_choice_self_icon);
            selfSelected = true;
        } else {
            tvAdd.setText("添加自选");
            drawable = ContextCompat.getDrawable(this, R.mipmap.jia_icon);
            selfSelected = false;
        }

        // Compound drawables need bounds set before setCompoundDrawables, otherwise they are not
        // drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvAdd.setCompoundDrawables(drawable, null, null, null);
    }

    @OnClick(value = R.id.ll_add)
    public void addChoiceSelf() {
        // Already in the list: toggle the edit/delete popup, which is created on first use.
        if (selfSelected) {
            if (choicePopup == null) {
                createChoicePopup();
            }

            if (choicePopup.isShowing()) {
                choicePopup.dismiss();
            } else {
                int[] location = new int[2];
                //意思是获取自身在屏幕上的坐标
                tvAdd.getLocationOnScreen(location);
                // Screen width is in pixels. The x offset centres the 135dp popup: at width 1080px
                // and density 3, the popup is 405px wide and the offset is 540 - 202 = 338. The y
                // offset of -145dp (-435px there) places it above the anchor instead of below.
                int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
                //根据屏幕宽度和控制条宽度，定位控制条的摆放位置
                choicePopup.showAsDropDown(llAdd, screenWidth / 2 - Math.round(135 * (getResources().getDisplayMetrics().density)) / 2, Math.round(-145 * (getResources().getDisplayMetrics().density)));
            }
        } else {

            // Logged in: reload the groups so the dialog lists them. Logged out: the dialog still
            // opens, and its listener saves locally.
            if (UserSession.getInstance().isLoggedIn()) {
                requestToken();
            }

            // Every path here calls setMode after show; add uses mode 2, edit uses 0 and delete
            // uses 1.
            choiceAction = 0;
            groupDialog.show();
            groupDialog.setMode(2);
        }
    }

    private void createChoicePopup() {
        popupView = LayoutInflater.from(this).inflate(R.layout.setting_choice_self_dialog, null);
        // Width is 135dp scaled by density and height wraps content. Focusable true, together with
        // setOutsideTouchable and a non-null background, lets a touch outside dismiss it.
        choicePopup = new PopupWindow(popupView, Math.round(135 * (getResources().getDisplayMetrics().density)),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        choicePopup.setOutsideTouchable(true);
        choicePopup.setBackgroundDrawable(new BitmapDrawable());

        //获取控制条的实际宽度和高度
        popupView.measure(0, 0);

        popupView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choicePopup.dismiss();
                // The edit path sets choiceAction before the login check, so it is 2 even when the
                // login screen opens instead.
                choiceAction = 2;

                if (UserSession.getInstance().isLoggedIn()) {
                    requestToken();
                    groupDialog.show();
                    groupDialog.setMode(0);
                } else {
                    choicePopup.dismiss();
                    LoginActivity.startLoginActivity(IndexActivity.this);
                }
            }
        });

        popupView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                choicePopup.dismiss();

                // Logged in: the groups to delete from are chosen in the dialog. Logged out: the
                // stock is removed from the local list at once.
                if (UserSession.getInstance().isLoggedIn()) {
                    requestToken();
                    choiceAction = 1;
                    groupDialog.show();
                    groupDialog.setMode(1);
                } else {
                    selfSelected = false;
                    refreshAddButton();

                    SimpleStockInfo simpleStockInfo = new SimpleStockInfo(stockName,
                            ChartUtils.intToStockCode(stockCode));
                    ChartUtils.removeLocalChoice(IndexActivity.this, simpleStockInfo);
                    ToastUtils.showToastWithDuration(IndexActivity.this, "自选删除完成", 3000);

                    ChoiceRefreshEvent event = new ChoiceRefreshEvent();
                    // Local entries are refreshed under the group named "默认", the same name
                    // onGroupSelected marks with defaultGroup "0".
                    event.groupID = new String[]{"默认"};

                    EventBusHelper.post(event);
                }
            }
        });
    }

    private void initGroupDialog() {
        groupDialog = new GroupSelectDialog(this);
        groupDialog.setOnGroupSelectedListener(new GroupSelectDialog.OnGroupSelectedListener() {
            @Override
            public void onGroupsSelected(List<ChoiceSelfGroupBean> groups) {
                if (choiceAction == 0) { // 加自选
                    selfSelected = true;
                    refreshAddButton();

                    if (UserSession.getInstance().isLoggedIn()) {
                        updateStockGroups(groups);
                    } else {

                        // Logged-out adds stop with a "group full" toast when the local group list
                        // holds exactly 70 entries.
                        if (ChartUtils.getLocalChoiceGroups(IndexActivity.this).size() == 70) {
                            ToastUtils.showShortToast(IndexActivity.this, "该自选分组已满，请新建分组");
                        } else {
                            // Only the first selected group names the local entry, so the
                            // selection must hold at least one group.
                            SimpleStockInfo simpleStockInfo = new SimpleStockInfo(stockName,
                                    ChartUtils.intToStockCode(stockCode), groups.get(0).getGroupName());
                            ChartUtils.addLocalChoiceFirst(IndexActivity.this, simpleStockInfo);

                            ChoiceRefreshEvent event = new ChoiceRefreshEvent();
                            event.groupID = new String[]{"默认"};

                            EventBusHelper.post(event);

                            ToastUtils.showToastWithDuration(IndexActivity.this, "已添加到自选分组", 3000);
                        }

                    }
                } else if (choiceAction == 1) { // 删自选
                    selfSelected = false;
                    refreshAddButton();
                    // Deletion sends only the chosen group ids; selfGroups is not touched.
                    removeStockFromGroups(groups);
                } else if (choiceAction == 2) { // 设自选
                    selfSelected = true;
                    refreshAddButton();

                    if (UserSession.getInstance().isLoggedIn()) {
                        updateStockGroups(groups);
                    } else {
                        // Unlike the add path, the local edit skips the 70-entry check and posts
                        // no refresh event or toast.
                        SimpleStockInfo simpleStockInfo = new SimpleStockInfo(stockName,
                                ChartUtils.intToStockCode(stockCode), groups.get(0).getGroupName());
                        ChartUtils.addLocalChoiceFirst(IndexActivity.this, simpleStockInfo);

                    }
                }
            }

            @Override
            public void onGroupSelected(ChoiceSelfGroupBean groups) {
                StockGroupRequest request = new StockGroupRequest();

                // A group with an empty id is sent without groupId, leaving that field unset in
                // the request.
                if (!TextUtils.isEmpty(groups.getId())) {
                    request.groupId = groups.getId();
                }

                request.groupName = groups.getGroupName();
                // The group named "默认" is flagged with defaultGroup "0", and every other name with
                // "1".
                if (groups.getGroupName().equals("默认")) {
                    request.defaultGroup = "0";
                } else {
                    request.defaultGroup = "1";
                }

                mPresenter.createOrEditGroup(request);
            }
        });
    }

    /**
     * Loads the user's group list with an empty TokenRequest. The answer reaches
     * getGroupListSuccess, which chains into requestStockGroup.
     */
    private void requestToken() {
        TokenRequest tokenRequest = new TokenRequest();
        mPresenter.loadGroups(tokenRequest);
    }

    private void requestStockGroup() {

        // Asks which groups already hold this stock; stockGetGroupInfoSuccess ticks them in the
        // dialog.
        StockGroupRequest groupRequest = new StockGroupRequest();
        groupRequest.stockCode = ChartUtils.intToStockCode(stockCode);
        mPresenter.loadGroupStocks(groupRequest);
    }

    /**
     * Builds comma-joined id lists. With known groups A, B and C and A and C selected (and
     * removeAll matching the selected beans), addGroupStr is "A,C" and delGroupIdStr is "B", so
     * unticked groups drop the stock.
     */
    private void updateStockGroups(List<ChoiceSelfGroupBean> groups) {
        StockGroupRequest groupRequest = new StockGroupRequest();

        String addGroupStr = "";
        for (ChoiceSelfGroupBean group : groups) {
            // The empty check lets the first id start the string without a leading comma.
            if (TextUtils.isEmpty(addGroupStr)) {
                addGroupStr = group.getId();
            } else {
                addGroupStr += "," + group.getId();
            }
        }

        // Removes from the shared list in place, so what remains is the previously known groups
        // that were not selected.
        selfGroups.removeAll(groups);
        String removeGroupStr = "";
        for (ChoiceSelfGroupBean selfGroup : selfGroups) {
            if (TextUtils.isEmpty(removeGroupStr)) {
                removeGroupStr = selfGroup.getId();
            } else {
                removeGroupStr += "," + selfGroup.getId();
            }
        }

        groupRequest.addGroupStr = addGroupStr;
        groupRequest.delGroupIdStr = removeGroupStr;
        groupRequest.stockCode = ChartUtils.intToStockCode(stockCode);

        mPresenter.addOrEditGroup(groupRequest);
    }

    private void removeStockFromGroups(List<ChoiceSelfGroupBean> groups) {
        StockGroupRequest groupRequest = new StockGroupRequest();

        String groupStr = "";
        for (ChoiceSelfGroupBean group : groups) {
            if (TextUtils.isEmpty(groupStr)) {
                groupStr = group.getId();
            } else {
                groupStr += "," + group.getId();
            }
        }

        // For example, groups with ids 3 and 7 give groupIdStr "3,7".
        groupRequest.groupIdStr = groupStr;
        groupRequest.stockCode = ChartUtils.intToStockCode(stockCode);

        mPresenter.deleteGroupStocks(groupRequest);
    }

    @OnClick(value = R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(value = R.id.iv_search)
    public void search() {
        SearchActivity.startSearchActivity(this);
    }

    @Override
    public void setPresenter(IndexContract.PlateDetailPresenter presenter) {
        // The only assignment of mPresenter in this class; onCreate relies on it running during
        // presenter construction.
        mPresenter = presenter;
    }

    @Override
    public void toast(String message) {
        ToastUtils.showShortToast(this, message);
    }

    @Override
    public void isOptional(String result) {
        // Only the exact string "1" marks the stock as in the list; null or any other answer
        // clears it.
        if ("1".equals(result)) {
            selfSelected = true;
            //设自选
            refreshAddButton();
        } else {
            selfSelected = false;
            refreshAddButton();
        }
    }

    @Override
    public void groupAddOrEditSuccess(String groupName, String groupId) {
        ToastUtils.showToast(this, "新建分组完成");

        // 刷新分组
        EventBusHelper.post(new AddGroupEvent(groupId));
        // Reloading the groups refreshes the dialog and, through getGroupListSuccess, re-queries
        // this stock's groups.
        mPresenter.loadGroups(new TokenRequest());
    }

    @Override
    public void getGroupListSuccess(List<ChoiceSelfGroupBean> data) {
        // Keeps the presenter's list object itself, which updateStockGroups later edits in place.
        selfGroups = data;
        groupDialog.setGroups(data);

        requestStockGroup();
    }

    @Override
    public void deleteStockByGroupSuccess() {
        ToastUtils.showToastWithDuration(this, "自选删除完成", 3000);
    }

    @Override
    public void stockGetGroupInfoSuccess(List<ChoiceSelfGroupBean> groups) {
        groupDialog.markCheckedGroups(groups);
    }

    @Override
    public void addOrEditGroupSuccess() {
        ToastUtils.showShortToast(this, "已添加自选分组");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTapeInfo(SnapShotEvent event) {
        // Snapshots for other securities share the event stream and are dropped.
        if (event.mSnapShot.mSecurityID != stockCode) {
            return;
        }

        // Stored before the updateEnabled check, so a paused header can be redrawn by onHide.
        snapShotInfo = event.mSnapShot;
        preClosePx = snapShotInfo.mPreClosePx;

        if (updateEnabled)
            updateSnapShotView();
    }

    private void updateSnapShotView() {

        // There is nothing to draw until the first matching snapshot arrives, for example when
        // onHide fires first.
        if (snapShotInfo == null) {
            return;
        }

        // No last trade yet: the previous close is shown as the price, and further down all three
        // change fields turn gray.
        if (snapShotInfo.mLastPx == 0f) {
            tvNewPrice.setText(new DecimalFormat("0.00").format(snapShotInfo.mPreClosePx));
            tvPriceChange2.setText(new DecimalFormat("0.00").format(snapShotInfo.mPreClosePx));
        } else {
            tvNewPrice.setText(new DecimalFormat("0.00").format(snapShotInfo.mLastPx));
            tvPriceChange2.setText(new DecimalFormat("0.00").format(snapShotInfo.mLastPx));
        }

        if (snapShotInfo.mOpenPx == 0f) {
            tvTodayOpen.setText("--");
        } else {
            // Each price resets to 13sp before TextAutoFit fits it to the view's current width;
            // before layout, getWidth returns 0.
            String text = new DecimalFormat("0.00").format(snapShotInfo.mOpenPx);
            tvTodayOpen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            TextAutoFit.fitTextSize(tvTodayOpen, tvTodayOpen.getWidth(), text);
            tvTodayOpen.setText(text);
        }

        if (snapShotInfo.mHighPx == 0f) {
            tvHightest.setText("--");
        } else {
            String text = new DecimalFormat("0.00").format(snapShotInfo.mHighPx);
            tvHightest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            TextAutoFit.fitTextSize(tvHightest, tvHightest.getWidth(), text);
            tvHightest.setText(text);
        }

        if (snapShotInfo.mLowPx == 0f) {
            tvLowest.setText("--");
        } else {
            String text = new DecimalFormat("0.00").format(snapShotInfo.mLowPx);
            tvLowest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            TextAutoFit.fitTextSize(tvLowest, tvLowest.getWidth(), text);
            tvLowest.setText(text);
        }

        // A zero volume or turnover shows a dash rather than a formatted zero. Turnover keeps
        // whatever text size was set earlier.
        if (snapShotInfo.mLlVolume == 0f) {
            tvAllHand.setText("--");
        } else {
            String text = NumberFormatter.formatNumber(snapShotInfo.mLlVolume);
            tvAllHand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvAllHand.setText(text);
        }

        if (snapShotInfo.mLlTurnover == 0f) {
            tvMoney.setText("--");
        } else {
            String text = NumberFormatter.formatNumber(snapShotInfo.mLlTurnover);
            tvMoney.setText(text);
        }

        tvPriceChange.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // Colour uses the last price against the previous close; a zero last price is gray even
        // when the previous close is nonzero.
        if (snapShotInfo.mLastPx == 0f || snapShotInfo.mLastPx == snapShotInfo.mPreClosePx) {
            tvNewPrice.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
            tvPriceChange.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
            tvPriceChangeRate.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
        } else if (snapShotInfo.mLastPx > snapShotInfo.mPreClosePx) {
            tvNewPrice.setTextColor(ContextCompat.getColor(this, R.color.market_red));
            tvPriceChange.setTextColor(ContextCompat.getColor(this, R.color.market_red));
            tvPriceChangeRate.setTextColor(ContextCompat.getColor(this, R.color.market_red));
        } else if (snapShotInfo.mLastPx < snapShotInfo.mPreClosePx) {
            tvNewPrice.setTextColor(ContextCompat.getColor(this, R.color.market_green));
            tvPriceChange.setTextColor(ContextCompat.getColor(this, R.color.market_green));
            tvPriceChangeRate.setTextColor(ContextCompat.getColor(this, R.color.market_green));
        }

        // A zero open, high or low means no value yet and stays gray; otherwise the red, green,
        // gray rule against the previous close applies.
        if (snapShotInfo.mOpenPx == 0f) {
            tvTodayOpen.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
        } else if (snapShotInfo.mOpenPx > snapShotInfo.mPreClosePx) {
            tvTodayOpen.setTextColor(ContextCompat.getColor(this, R.color.market_red));
        } else if (snapShotInfo.mOpenPx < snapShotInfo.mPreClosePx) {
            tvTodayOpen.setTextColor(ContextCompat.getColor(this, R.color.market_green));
        } else {
            tvTodayOpen.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
        }

        if (snapShotInfo.mHighPx == 0f) {
            tvHightest.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
        } else if (snapShotInfo.mHighPx > snapShotInfo.mPreClosePx) {
            tvHightest.setTextColor(ContextCompat.getColor(this, R.color.market_red));
        } else if (snapShotInfo.mHighPx < snapShotInfo.mPreClosePx) {
            tvHightest.setTextColor(ContextCompat.getColor(this, R.color.market_green));
        } else {
            tvHightest.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
        }

        if (snapShotInfo.mLowPx == 0f) {
            tvLowest.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
        } else if (snapShotInfo.mLowPx > snapShotInfo.mPreClosePx) {
            tvLowest.setTextColor(ContextCompat.getColor(this, R.color.market_red));
        } else if (snapShotInfo.mLowPx < snapShotInfo.mPreClosePx) {
            tvLowest.setTextColor(ContextCompat.getColor(this, R.color.market_green));
        } else {
            tvLowest.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTapeExpandInfo(SnapShotExpandEvent event) {

        // Unlike snapshots, expanded data arriving while paused is dropped rather than stored, so
        // onHide redraws the last one received before the pause.
        if (!updateEnabled) {
            return;
        }

        if (event.mSnapshotCalc.mSecurityID != stockCode) {
            return;
        }

        snapShotCalcInfo = event.mSnapshotCalc;
        updateExpandInfo();
    }

    private void updateExpandInfo() {
        if (snapShotCalcInfo == null) {
            return;
        }

        // Ratios are fractions: an mPxChgRatio of 0.0215 shows as "2.15%" in both the header and
        // the collapsed bar.
        tvPriceChangeRate2.setText(new DecimalFormat("0.00").format(snapShotCalcInfo.mPxChgRatio * 100) + "%");
        tvTurnoverRatio.setText(new DecimalFormat("0.00").format(snapShotCalcInfo.mTurnOver * 100) + "%");
        // Price change and rate come from this event, not from the snapshot, so they update only
        // when expanded data arrives.
        tvPriceChange.setText(new DecimalFormat("0.00").format(snapShotCalcInfo.mPxChg));
        tvPriceChangeRate.setText(new DecimalFormat("0.00").format(snapShotCalcInfo.mPxChgRatio * 100) + "%");
        tvPriceChange.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMinuteInfo(MinKLineEvent event) {
        // Checks only the first bar's code, so the list must be non-empty.
        if (event.mKline.get(0).mSecurityID != stockCode) {
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginInEvent event) {
        refreshBottomBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOutEvent event) {
        refreshBottomBar();
        // After logout the button falls back to the add state.
        selfSelected = false;
        refreshAddButton();
    }

    private void refreshBottomBar() {
    }

    /**
     * Expects at least three chart types: the first sets the main type, the second the child type
     * and the third the current type.
     */
    private void setChartTypes(KChartMAView view, ChartType... chartTypes) {
        view.setCurrMainNormType(chartTypes[0]);
        view.setChild2NormType(chartTypes[1]);
        view.setCurrentNormType(chartTypes[2]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Subscribes this code for three data type numbers while the screen is visible, then fills
        // the list from the client's monitors.
        ThreadedClient.getInstance(this).subscribe(Integer.valueOf(stockCode),
                new int[]{100, 102, 120});
        resumed = true;

        monitorAdapter.setDatas(ThreadedClient.getInstance(this).getMonitors(-1));
    }

    @Override
    protected void onPause() {
        super.onPause();

        ThreadedClient.getInstance(this).subscribeCode(stockCode,
                new int[]{100, 102, 120});
        // Cleared so that MonitorEvent stops refreshing the list while paused.
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onShow() {
        // Pauses repainting while a chart overlay is shown; incoming snapshots are still stored.
        updateEnabled = false;
    }

    @Override
    public void onHide() {
        // Re-enables repainting and redraws from the stored snapshot and expanded data; both calls
        // return early if their data is still null.
        updateEnabled = true;

        updateSnapShotView();
        updateExpandInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode & 0xffff) == 100 && data != null) {   // ChartFragment 所发的请求码带 fragment 序号
            // A missing position extra selects page 0, the time-share chart.
            int position = data.getIntExtra("position", 0);
            kchartViewpager.setCurrentItem(position);
        }
    }

    @Override
    public void commitSuccess() {
        // Shows the toast only when the stock is now out of the list.
        if (!selfSelected) {
            ToastUtils.showShortToast(this, "删除自选股成功");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MonitorEvent event) {
        if (resumed) {
            // Reloads the whole monitor list, but only while resumed.
            monitorAdapter.setDatas(ThreadedClient.getInstance(this).getMonitors(-1));
        }
    }

    @Override
    protected void setStatusBarInset(int statusBarSize, boolean hasNavBar) {
        // Pushes the title bar below the status bar by the status bar's height.
        rlTitle.setPadding(0, statusBarSize, 0, 0);
    }

    /**
     * Starts the screen with the extras initData reads first. initData drops the code's first
     * three digits, so the code needs at least three.
     */
    public static void startActivity(Context context, String stockName, int stockCode) {
        Intent intent = new Intent(context, IndexActivity.class);
        intent.putExtra("stockName", stockName);
        intent.putExtra("stockCode", stockCode);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOasisStateChange(ReadyCompleteEvent event) {
        // After a ready event, subscribeCode and subscribe are both issued again for the same code
        // and type numbers, listed in a different order from onPause and onResume.
        ThreadedClient.getInstance(this).subscribeCode(stockCode,
                new int[]{102, 100, 120});
        ThreadedClient.getInstance(this).subscribe(Integer.valueOf(stockCode),
                new int[]{102, 100, 120});
    }
}
