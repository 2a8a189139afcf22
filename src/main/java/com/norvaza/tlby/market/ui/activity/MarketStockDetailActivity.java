/*
 * Drives a detail screen for one security. A numeric code and name come from intent extras or a
 * URI query, and that pair feeds two pagers of fragments, the push subscriptions and every
 * presenter request. Pushed snapshot and calc events arrive on the main thread through EventBus
 * and fill the price header. While a chart crosshair is shown, updateEnabled stops them from
 * overwriting the header, and ChartLongClickEvent writes the chart's values there instead.
 * Watchlist add, edit and delete share one GroupSelectDialog; groupOperation records which action
 * its result belongs to. Logged-in users go through the presenter, and logged-out users go through
 * ChartUtils local storage.
 */
package com.norvaza.tlby.market.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvoro.chart.util.DensityUtil;
import com.quarator.chartlib.format.NumberFormatter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.stock.chart.model.indicator.BasicNormInfo;
import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.common.utils.ToastUtils;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.bean.vo.SnapShotCalcInfo;
import com.norvaza.security.bean.vo.SnapShotInfo;
import com.norvaza.security.event.FundEvent;
import com.norvaza.security.event.ReadyCompleteEvent;
import com.norvaza.security.event.SnapShotEvent;
import com.norvaza.security.event.SnapShotExpandEvent;
import com.norvaza.tlby.Constants;
import com.norvaza.tlby.R;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.base.activity.CustomerActivity;
import com.norvaza.tlby.base.adapter.FragmentTabAdapter;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.bean.eventmodel.ChartLongClickEvent;
import com.norvaza.tlby.bean.eventmodel.CrossAxisChangeEvent;
import com.norvaza.tlby.market.bean.AppSnapShotInfo;
import com.norvaza.tlby.market.bean.event.AddGroupEvent;
import com.norvaza.tlby.market.bean.event.ChoiceRefreshEvent;
import com.norvaza.tlby.market.bean.event.LoginInEvent;
import com.norvaza.tlby.market.bean.event.LoginOutEvent;
import com.norvaza.tlby.market.bean.request.StockDetailRequest;
import com.norvaza.tlby.market.bean.request.StockGroupRequest;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.SimpleStockInfo;
import com.norvaza.tlby.market.chart.StockHandicapInfoPopup;
import com.norvaza.tlby.market.chart2.ChartUtils;
import com.norvaza.tlby.market.chart2.TextAutoFit;
import com.norvaza.tlby.market.ui.contract.IndexContract;
import com.norvaza.tlby.market.ui.presenter.StockGroupPresenter;
import com.norvaza.tlby.market.ui.fragment.ChartFragment;
import com.norvaza.tlby.market.ui.fragment.FiveDayChartFragment;
import com.norvaza.tlby.market.ui.fragment.MarketTapeFragment;
import com.norvaza.tlby.market.ui.fragment.MinuteChartFragment;
import com.norvaza.tlby.market.ui.fragment.StockDataFragment;
import com.norvaza.tlby.news.ui.fragment.MarketNewsFragment;
import com.norvaza.tlby.user.ui.login.activity.LoginActivity;
import com.norvaza.tlby.utils.ScreenUtils;
import com.norvaza.tlby.webview.WebViewActivity;
import com.norvaza.tlby.widget.GroupSelectDialog;
import com.norvaza.tlby.widget.NoScrollViewPager;
import com.norvaza.tlby.widget.PageSelectedListener;
import com.norvaza.tlby.widget.tablayout.VarietyTabLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mPresenter is assigned only in setPresenter. initTabs may call mPresenter.checkOptional, so
 * onCreate constructs the StockGroupPresenter with this view before it builds the tabs.
 */
public class MarketStockDetailActivity extends CustomerActivity<IndexContract.PlateDetailPresenter> implements IndexContract.PlateDetailView {

    @BindView(R.id.tv_stock_code)
    TextView tvStockCode;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tv_price_change_2)
    TextView tvPriceChange2;
    @BindView(R.id.tv_price_change_rate_2)
    TextView tvPriceChangeRate2;
    @BindView(R.id.tv_turnoverRatio)
    TextView tvTurnoverRatio;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_all_hand)
    TextView tvAllHand;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.tv_hightest)
    TextView tvHightest;
    @BindView(R.id.tv_today_open)
    TextView tvTodayOpen;
    @BindView(R.id.tv_price_change)
    TextView tvPriceChange;
    @BindView(R.id.tv_price_change_rate)
    TextView tvPriceChangeRate;
    @BindView(R.id.tv_new_price)
    TextView tvNewPrice;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.tv_shangz_price)
    TextView tvShangzPrice;
    @BindView(R.id.tv_shangz_change)
    TextView tvShangzChange;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.fl_chart)
    FrameLayout flChart;
    @BindView(R.id.kchart_tablayout)
    VarietyTabLayout kchartTablayout;
    @BindView(R.id.kchart_viewpager)
    ViewPager kchartViewpager;

    @BindView(R.id.v_chart_devider)
    View vChartDevider;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tv_money_bottom)
    TextView tvMoneyBottom;
    @BindView(R.id.v_bottom_devider)
    View mVBottomDevider;
    /**
     * Built lazily by createChoicePopup on the first add() while the stock is already selected.
     * While it is showing, dispatchTouchEvent swallows every touch to the activity.
     */
    private PopupWindow choicePopup;
    private Context context;
    /**
     * Holds -1 until initIntentData runs. Each pushed event is compared with it through
     * mSecurityID or nSecurityID, and ChartUtils.intToStockCode turns it into the string form used
     * in requests and URLs.
     */
    private int stockCode;
    private String stockName;

    /**
     * Set to true once a FundEvent for this stock arrives, in getTodayFundData.
     */
    private boolean fundDataReceived;


    private MinuteChartFragment minuteChartFragment;
    private ChartFragment dailyChartFragment;
    private ChartFragment weeklyChartFragment;
    private ChartFragment monthlyChartFragment;
    private GroupSelectDialog groupDialog;


    /**
     * The latest snapshot for this stock, or null before the first SnapShotEvent. open() hands it
     * to a new handicap popup.
     */
    private SnapShotInfo snapShotInfo;
    /**
     * The latest calc info for this stock, or null before the first SnapShotExpandEvent that
     * arrives while updateEnabled is true.
     */
    private SnapShotCalcInfo snapShotCalcInfo;
    /**
     * Set to false while a chart's cross axis is shown (CrossAxisChangeEvent.isShow). During that
     * time snapshot views are not redrawn and calc events are dropped.
     */
    private boolean updateEnabled = true;

    /**
     * Set to 0 before an add, 1 before a delete and 2 before an edit, always before the dialog is
     * shown, so onGroupsSelected knows which branch to take.
     */
    private int groupOperation = 0;

    /**
     * Replaced whole by getGroupListSuccess. updateStockGroups removes the selected groups from
     * this list in place, so afterwards it holds only the unselected ones until the next load.
     */
    private List<ChoiceSelfGroupBean> selfGroups = new ArrayList<>();
    /**
     * Non-null only while the popup is open; its dismiss listener clears it. The snapshot and calc
     * handlers push fresh data into it only while it exists.
     */
    private StockHandicapInfoPopup stockDetailPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_detail_market;
    }

    /**
     * The order matters. context must be set before initTabs, because initGroupDialog builds the
     * dialog with it. initIntentData must run before initTabs, because every fragment is built
     * from stockCode and stockName.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setLightTextMode();
        new StockGroupPresenter(this);
        context = this;
        initIntentData();
        initTabs();
        initAppBarLayout();
    }

    /**
     * Keeps the header in step with the collapsing app bar and lets the bar itself be dragged.
     */
    private void initAppBarLayout() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the bar is fully expanded, which shows the code. Any
                // collapse at all, even one pixel, swaps in the compact price and rate.
                if (verticalOffset == 0) {
                    tvStockCode.setVisibility(View.VISIBLE);
                    tvPriceChange2.setVisibility(View.GONE);
                    tvPriceChangeRate2.setVisibility(View.GONE);
                }
                else {
                    tvStockCode.setVisibility(View.GONE);
                    tvPriceChange2.setVisibility(View.VISIBLE);
                    tvPriceChangeRate2.setVisibility(View.VISIBLE);

                }
            }
        });
        // Requires the app bar's CoordinatorLayout params to carry an AppBarLayout.Behavior; the
        // cast and the setDragCallback call depend on it.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();

        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                // Returning true always lets a touch on the app bar drag it, whatever the scroll
                // state of the content.
                return true;
            }
        });
    }

    /**
     * Intent extras come first. The -1 default marks a launch with no stockCode extra, and then
     * the code and name are read from the data URI's stockCode and androidStockName query
     * parameters. With no URI the activity finishes.
     */
    private void initIntentData() {
        stockName = getIntent().getStringExtra("stockName");
        stockCode = getIntent().getIntExtra("stockCode", -1);
        if (stockCode == -1) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String stockCodeString = uri.getQueryParameter("stockCode");
                stockCode = ChartUtils.stockCodeToInt(stockCodeString);
                stockName = uri.getQueryParameter("androidStockName");

            } else {
                finish();
                return;
            }
        }
        tvTitle.setText(stockName);
        // Drops the first three decimal digits of the code, so the code needs at least four
        // digits. For example 123456789 shows as "456789".
        String tvstockcode = String.valueOf(stockCode).substring(3);
        tvStockCode.setText(tvstockcode);

        updateBottomVisibility();
    }

    /**
     * Logged-out users see neither the bottom money row nor its divider. It runs again on every
     * login or logout event through refreshBottomBar.
     */
    private void updateBottomVisibility() {
        if (!UserSession.getInstance().isLoggedIn()) {
            mVBottomDevider.setVisibility(View.GONE);
            tvMoneyBottom.setVisibility(View.GONE);
        } else {
            mVBottomDevider.setVisibility(View.VISIBLE);
            tvMoneyBottom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the chart pager (minute, five-day, and three ChartFragments created with 90, 91 and
     * 92) and the info pager (tape, three news fragments with types 0 to 2, and a data page). Then
     * it sets the add button's first state and creates the group dialog.
     */
    private void initTabs() {
        String[] chartTitls = new String[]{"分时", "五日", "日K", "周K", "月K"};

        List<Fragment> chartFragments = new ArrayList<>();
        minuteChartFragment = MinuteChartFragment.newInstance(stockCode, stockName);

        chartFragments.add(minuteChartFragment);
        chartFragments.add(FiveDayChartFragment.newInstance(stockCode, stockName));

        dailyChartFragment = ChartFragment.newInstance(stockCode, 90, stockName);
        weeklyChartFragment = ChartFragment.newInstance(stockCode, 91, stockName);
        monthlyChartFragment = ChartFragment.newInstance(stockCode, 92, stockName);
        chartFragments.add(dailyChartFragment);
        chartFragments.add(weeklyChartFragment);
        chartFragments.add(monthlyChartFragment);
        List<String> mChartTitles = Arrays.asList(chartTitls);
        kchartViewpager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), chartFragments, mChartTitles));
        // A limit equal to the page count keeps all five chart fragments alive, so switching tabs
        // does not rebuild them.
        kchartViewpager.setOffscreenPageLimit(chartTitls.length);
        kchartViewpager.setCurrentItem(0);
        kchartTablayout.setupWithViewPager(kchartViewpager);
        kchartTablayout.setTabMode(TabLayout.MODE_FIXED);
        kchartTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        kchartTablayout.setSmoothScrollingEnabled(false);

        List<String> titles = Arrays.asList("盘口", "新闻", "公告", "研报", "简况");
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(MarketTapeFragment.newInstance(stockCode));
        fragments.add(MarketNewsFragment.newInstance(0, ChartUtils.intToStockCode(stockCode)));
        fragments.add(MarketNewsFragment.newInstance(1, ChartUtils.intToStockCode(stockCode)));
        fragments.add(MarketNewsFragment.newInstance(2, ChartUtils.intToStockCode(stockCode)));
        // The data page loads the FIND_DATA_LIST_URL constant with the string stock code appended.
        fragments.add(StockDataFragment.newInstance(Constants.FIND_DATA_LIST_URL + ChartUtils.intToStockCode(stockCode)));
        viewpager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
        viewpager.setOffscreenPageLimit(titles.size());
        viewpager.setCurrentItem(0);
        // The starting height of 462dp matches the page-0 case of the listener below, because
        // setCurrentItem(0) does not fire onPageSelected.
        ViewGroup.LayoutParams layoutParams = flChart.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(this, 462.0F);
        flChart.setLayoutParams(layoutParams);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewpager);
        // Logged in, the server answers later through isOptional. Logged out, the local choice
        // list decides at once.
        if (UserSession.getInstance().isLoggedIn()) {
            mPresenter.checkOptional(new StockDetailRequest(ChartUtils.intToStockCode(stockCode)));
        } else {
            if (ChartUtils.isInLocalChoice(this, ChartUtils.intToStockCode(stockCode))) {
                updateAddButton(true);
            } else {
                updateAddButton(false);
            }
        }
        // chart area height depends on the selected chart page
        kchartViewpager.addOnPageChangeListener(new PageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 uses 462dp, page 1 uses 427dp, and pages 2 to 4 all use 517dp. Converted
                // with density 3, page 1 is 1281px.
                if (position == 0) {
                    ViewGroup.LayoutParams layoutParams = flChart.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(MarketStockDetailActivity.this, 462.0F);
                    flChart.setLayoutParams(layoutParams);
                } else if (position == 1) {
                    ViewGroup.LayoutParams layoutParams = flChart.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(MarketStockDetailActivity.this, 427.0F);
                    flChart.setLayoutParams(layoutParams);

                } else {
                    ViewGroup.LayoutParams layoutParams = flChart.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(MarketStockDetailActivity.this, 517.0F);
                    flChart.setLayoutParams(layoutParams);
                }
            }
        });
        // Creates a new dialog on every call. onNewIntent calls initTabs again, which replaces the
        // dialog and its listener.
        initGroupDialog();
    }

    /**
     * Mirrors the add button's state. add() uses it to choose between the edit/delete popup and
     * the add dialog, and commitSuccess uses it to gate its toast.
     */
    private boolean selfSelected;

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so setBounds to the minimum size
     * is required or the top icon has empty bounds. The method also keeps selfSelected in step
     * with the label.
     */
    private void updateAddButton(boolean selected) {
        Drawable drawable;
        if (selected) {
            tvAdd.setText("设自选");
            drawable = ContextCompat.getDrawable(this, R.mipmap.setting_choice_self_icon);
            selfSelected = true;
        } else {
            tvAdd.setText("加自选");
            drawable = ContextCompat.getDrawable(this, R.mipmap.jia_stock_icon);
            selfSelected = false;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvAdd.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void setPresenter(IndexContract.PlateDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }


    /**
     * Shows the delete toast only when the button is already unselected, meaning the commit
     * followed a removal.
     */
    @Override
    public void commitSuccess() {
        if (!selfSelected) {
            ToastUtils.showShortToast(this, "删除自选股成功");
        }
    }

    @Override
    public void toast(String s) {
        ToastUtils.showShortToast(this, s);
    }

    /**
     * Only the exact string "1" marks the stock as selected; any other value, including null,
     * shows it as unselected.
     */
    @Override
    public void isOptional(String s) {
        if ("1".equals(s)) {
            updateAddButton(true);
        } else {
            updateAddButton(false);
        }
    }

    /**
     * Loads the user's group list. The reply goes to getGroupListSuccess, which then asks which of
     * those groups hold this stock.
     */
    private void requestToken(){
        mPresenter.loadGroups(new TokenRequest());
    }

    /**
     * The reply goes to stockGetGroupInfoSuccess, which checks the matching groups in the dialog.
     */
    private void requestStockGroup() {
        StockGroupRequest request = new StockGroupRequest();
        request.stockCode = ChartUtils.intToStockCode(stockCode);
        mPresenter.loadGroupStocks(request);
    }

    /**
     * After a group is created or edited, an AddGroupEvent is posted for other screens and the
     * group list is reloaded, so the dialog shows the change.
     */
    @Override
    public void groupAddOrEditSuccess(String groupName, String groupID) {
        ToastUtils.showToast(context, "新建分组完成");
        EventBusHelper.post(new AddGroupEvent(groupID));
        requestToken();
    }

    /**
     * Second step of the chain loadGroups → loadGroupStocks. The dialog gets the plain list first
     * and then has its membership marks applied.
     */
    @Override
    public void getGroupListSuccess(List<ChoiceSelfGroupBean> list) {
        selfGroups = list;
        groupDialog.setGroups(list);
        requestStockGroup();
    }

    @Override
    public void deleteStockByGroupSuccess() {
        ToastUtils.showToastWithDuration(context, "自选删除完成", 3000);
    }

    @Override
    public void stockGetGroupInfoSuccess(List<ChoiceSelfGroupBean> list) {
        groupDialog.markCheckedGroups(list);
    }

    /**
     * Only the logged-in add/edit path gets here, and the button is set to selected after the
     * server confirms.
     */
    @Override
    public void addOrEditGroupSuccess() {
        updateAddButton(true);
        ToastUtils.showShortToast(context, "已添加自选分组");
    }

    @Override
    protected void onResume() {
        // The stock gets six push data types. The index code 100000001 gets only type 100, which
        // feeds updateShangzhengInfo through getTapeInfo.
        super.onResume();
        // push data types for the stock and for the Shanghai index
        ThreadedClient.getInstance(this).subscribe(stockCode, new int[]{100, 102, 120, 110, 130, 132});
        ThreadedClient.getInstance(this).subscribe(100000001, new int[]{100});
    }

    /**
     * Calls subscribeCode with exactly the same codes and type arrays that onResume passed to
     * subscribe, so the two stay paired.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ThreadedClient.getInstance(this).subscribeCode(stockCode, new int[]{100, 102, 120, 110, 130, 132});
        ThreadedClient.getInstance(this).subscribeCode(100000001, new int[]{100});
    }

    /**
     * When returning to this screen, membership is re-queried from the server only for logged-in
     * users. The logged-out button keeps its last state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (UserSession.getInstance().isLoggedIn()) {
            mPresenter.checkOptional(new StockDetailRequest(ChartUtils.intToStockCode(stockCode)));
        }
    }

    /**
     * Bound to both the open icon and the bottom bar. The popup starts with whatever snapshot and
     * calc info is held, which may still be null, and is anchored under tvPriceChangeRate.
     */
    @OnClick({R.id.iv_open, R.id.ll_bottom})
    public void open() {
        stockDetailPopup = new StockHandicapInfoPopup(this, stockCode);
        stockDetailPopup.bindCalcInfo(snapShotCalcInfo);
        stockDetailPopup.bindSnapShotInfo(snapShotInfo);
        ScreenUtils.showPopupCompat(stockDetailPopup, tvPriceChangeRate, 0, 0);
        stockDetailPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                stockDetailPopup = null;
            }
        });
    }

    @OnClick(R.id.tv_add)
    @RequiresApi(api = 19)
    public void add() {
       // If the stock is already selected, the tap toggles the edit/delete popup; otherwise it
       // opens the group dialog to add the stock.
       if (selfSelected){
           if (choicePopup == null) {
            createChoicePopup();
        }
        if (choicePopup.isShowing()) {
            choicePopup.dismiss();
        } else {
            // Offsets are -5dp horizontally and -145dp vertically, rounded from density. At
            // density 3 that is -15px and -435px. The gravity overload of showAsDropDown is the
            // reason for the API 19 requirement.
            choicePopup.showAsDropDown(tvAdd, -Math.round(5.0F * this.getResources().getDisplayMetrics().density), Math.round(-145.0F * this.getResources().getDisplayMetrics().density),  Gravity.BOTTOM   | Gravity.END );
        }
    }

       else {
           // Logged-out users skip the group load, so the dialog shows whatever groups it already
           // holds.
           if (UserSession.getInstance().isLoggedIn()) {
               requestToken();
           }

           // groupOperation must be set before show(), because the dialog's callback reads it when
           // the user confirms.
           groupOperation = 0;
           groupDialog.show();
           groupDialog.setMode(2);
       }

    }

    /**
     * Width is 135dp in pixels; -2 is ViewGroup.LayoutParams.WRAP_CONTENT for the height.
     */
    private void createChoicePopup() {
       View view = LayoutInflater.from(context).inflate(R.layout.setting_choice_self_dialog, null);
        choicePopup = new PopupWindow(view, Math.round(135.0F * getResources().getDisplayMetrics().density), -2);
        choicePopup.setOutsideTouchable(true);

         // Edit needs a login. Logged-in users get the group dialog in edit mode (operation 2,
         // mode 0) after a fresh group load, and logged-out users are sent to the login screen.
         view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choicePopup.dismiss();
                if (UserSession.getInstance().isLoggedIn()) {
                   requestToken();
                    groupOperation = 2;
                    groupDialog.show();
                    groupDialog.setMode(0);
                }
                else {
                    choicePopup.dismiss();
                    LoginActivity.startLoginActivity(context);
                }
            }
        });
        // Logged-in users pick the groups to remove from in the dialog (operation 1, mode 1).
        // Logged-out users lose the stock locally at once, and a ChoiceRefreshEvent naming the
        // group "默认" tells other screens to refresh.
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                choicePopup.dismiss();
                if (UserSession.getInstance().isLoggedIn()) {
                    requestToken();
                    groupOperation = 1;
                    groupDialog.show();
                    groupDialog.setMode(1);
                } else {
                    updateAddButton(false);
                    SimpleStockInfo info = new SimpleStockInfo(stockName, ChartUtils.intToStockCode(stockCode));
                    ChartUtils.removeLocalChoice(MarketStockDetailActivity.this, info);
                    ToastUtils.showToastWithDuration(context, "自选删除完成", 3000);
                    ChoiceRefreshEvent event = new ChoiceRefreshEvent();
                    event.groupID = new String[]{"默认"};
                    EventBusHelper.post(event);
                }
            }
        });
    }
    /**
     * One listener serves every dialog use. onGroupsSelected branches on groupOperation, and
     * onGroupSelected turns a created or edited group into a createOrEditGroup request.
     */
    private void initGroupDialog() {
        groupDialog = new GroupSelectDialog(context);
        groupDialog.setOnGroupSelectedListener(new GroupSelectDialog.OnGroupSelectedListener() {
            @Override
            public void onGroupsSelected(List<ChoiceSelfGroupBean> list) {
                if (groupOperation == 0) {
                    //adding
                    if (UserSession.getInstance().isLoggedIn()) {
                        // Logged-in adds send the whole selection to the server. The button
                        // changes only when addOrEditGroupSuccess arrives.
                        updateStockGroups(list);
                    } else {
                        // When the local choice group list has exactly 70 entries, the add is
                        // refused and the button is reset to unselected.
                        if (ChartUtils.getLocalChoiceGroups(context).size() == 70) {
                            ToastUtils.showShortToast(MarketStockDetailActivity.this.context, "该自选分组已满，请新建分组");
                            updateAddButton(false);
                        } else {
                            // Only the first selected group's name is stored, so the selection
                            // must hold at least one group or get(0) throws.
                            SimpleStockInfo info = new SimpleStockInfo(stockName, ChartUtils.intToStockCode(stockCode), list.get(0).getGroupName());
                            ChartUtils.addLocalChoiceFirst(context, info);
                            ChoiceRefreshEvent event = new ChoiceRefreshEvent();
                            event.groupID = new String[]{"默认"};
                            EventBusHelper.post(event);
                            ToastUtils.showToastWithDuration(context, "已添加到自选分组", 3000);
                            updateAddButton(true);
                        }
                    }
                } else if (groupOperation == 1) {
                    //deleting
                    updateAddButton(false);
                    // The button is switched off before the server call. The commitSuccess toast
                    // relies on selfSelected already being false.
                    deleteStockFromGroups(list);
                } else if (groupOperation == 2) {
                    //更新
                    updateAddButton(true);
                    // On edit, the button is set to selected first. Logged out, the stock is added
                    // again locally under the first selected group's name.
                    if (UserSession.getInstance().isLoggedIn()) {
                        updateStockGroups(list);
                    } else {
                        SimpleStockInfo info = new SimpleStockInfo(stockName, ChartUtils.intToStockCode(stockCode), list.get(0).getGroupName());
                        ChartUtils.addLocalChoiceFirst(context, info);

                    }
                }
            }

            @Override
            public void onGroupSelected(ChoiceSelfGroupBean groupInfo) {
                StockGroupRequest request = new StockGroupRequest();
                // The id is copied only when non-empty, so a group without one goes out with no
                // groupId.
                if (!TextUtils.isEmpty(groupInfo.getId())) {
                    request.groupId = groupInfo.getId();
                }
                request.groupName = groupInfo.getGroupName();
                // Only a group named exactly "默认" is sent with defaultGroup "0"; every other name
                // gets "1".
                if (groupInfo.getGroupName().equals("默认")) {
                    request.defaultGroup = "0";
                } else {
                    request.defaultGroup = "1";
                }
                mPresenter.createOrEditGroup(request);


            }
        });
    }

    /**
     * Sends the selected ids as groups to add and every other known group as groups to remove. For
     * example, with selfGroups [A, B, C] and selection [A, B], addGroupStr is "A,B" and
     * delGroupIdStr is "C". removeAll matches by ChoiceSelfGroupBean.equals and changes selfGroups
     * itself.
     */
    private void updateStockGroups(List<ChoiceSelfGroupBean> list) {
        StockGroupRequest request = new StockGroupRequest();
        String groupIDs = "";
        for (ChoiceSelfGroupBean bean : list) {
            if (TextUtils.isEmpty(groupIDs)) {
                groupIDs = bean.getId();
            } else {
                groupIDs = groupIDs + "," + bean.getId();
            }
        }
        selfGroups.removeAll(list);
        String deleteIDs = "";
        for (ChoiceSelfGroupBean bean : selfGroups) {
            if (TextUtils.isEmpty(deleteIDs)) {
                deleteIDs = bean.getId();
            } else {
                deleteIDs = deleteIDs + "," + bean.getId();
            }
        }
        request.addGroupStr = groupIDs;
        request.delGroupIdStr = deleteIDs;
        request.stockCode = ChartUtils.intToStockCode(stockCode);
        mPresenter.addOrEditGroup(request);
    }

    /**
     * Joins the selected group ids with commas, for example [A, C] gives "A,C", and asks the
     * presenter to remove this stock from those groups.
     */
    private void deleteStockFromGroups(List<ChoiceSelfGroupBean> list) {
        StockGroupRequest request = new StockGroupRequest();
        String groupIDs = "";
        for (ChoiceSelfGroupBean bean : list) {
            if (TextUtils.isEmpty(groupIDs)) {
                groupIDs = bean.getId();
            } else {
                groupIDs = groupIDs + "," + bean.getId();
            }
        }
        request.groupIdStr = groupIDs;
        request.stockCode = ChartUtils.intToStockCode(stockCode);
        mPresenter.deleteGroupStocks(request);
    }


    /**
     * While the choice popup is showing, returning false without calling super means no view in
     * the activity receives the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (choicePopup != null && choicePopup.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @OnClick(R.id.iv_search)
    public void search() {
        SearchActivity.startSearchActivity(this);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * A tap on the turnover value opens DingDataActivity; no stock code is passed.
     */
    @OnClick(R.id.tv_money)
    public void goLookMarket() {
        DingDataActivity.startActivity(this);

    }

    /**
     * Opens the FUND_URL page for this stock's string code in a web view.
     */
    @OnClick({R.id.rl_group_detail})
    public void goMoneyPage() {
        WebViewActivity.startWebViewActivity(this, Constants.FUND_URL + ChartUtils.intToStockCode(stockCode));
    }

    /**
     * Opens the FINANCE_LIST_URL page for this stock's string code in a web view.
     */
    @OnClick(R.id.rl_finance_page)
    public void goFinancePage() {
        WebViewActivity.startWebViewActivity(this, Constants.FINANCE_LIST_URL + ChartUtils.intToStockCode(stockCode));
    }

    @OnClick(R.id.tv_shangz_price)
    public void shangz() {
        // Opens the index screen for code 100000001, the same code onResume subscribes to.
        IndexActivity.startActivity(this, "上证指数", 100000001);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //所有需要从获取Intent中的数据的，都要加这句。代表从Intent中获取数据。所有的get都是
        //get上一个Intent的值。
        setIntent(intent);
        // Resets the bar to offset 0, which fully expands it, so the new stock's header starts
        // expanded before the views are rebuilt.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
        }
        // Rebuilds from the new intent in the same order as onCreate. Both pagers get new adapters
        // and fragments, and the group dialog is replaced.
        initIntentData();
        initTabs();
        initAppBarLayout();
        // The divider is hidden and then shown again, so it ends up visible.
        hideChartDivider();
        vChartDevider.setVisibility(View.VISIBLE);
    }

    private void hideChartDivider() {
        vChartDevider.setVisibility(View.GONE);
    }

    //----------------------------------------行情信息计算
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTapeInfo(SnapShotEvent event) {
        // The index update runs before the stock filter and ignores updateEnabled. If this screen
        // shows code 100000001 itself, both the index row and the main header are updated from the
        // same event.
        if (event.mSnapShot.mSecurityID == 100000001) {
            updateShangzhengInfo(event.mSnapShot);
        }

        if (event.mSnapShot.mSecurityID != stockCode) {
            return;
        }

        // The snapshot is stored even while updateEnabled is false, so an open popup and a later
        // open() still get the newest data.
        snapShotInfo = event.mSnapShot;
        if (stockDetailPopup != null) {
            stockDetailPopup.bindSnapShotInfo(snapShotInfo);
            stockDetailPopup.bindSecurityInfo();
        }

        if (updateEnabled) {
            updateSnapShotView(snapShotInfo);
        }
    }

    /**
     * When the cross axis hides, nothing is redrawn; the header keeps the chart's values until the
     * next snapshot event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CrossAxisChangeEvent event) {
        updateEnabled = !event.isShow;
    }

    /**
     * Shows the values of the long-pressed chart point. A closePx of 0 falls back to preClosePx.
     * The rate is a fraction, so 0.0123 shows as "1.23%". The three price fields are colored by
     * the sign of priceChange. Only K-line charts also fill open, high, low, volume and amount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChartLongClickEvent event) {
        BasicNormInfo info = event.info;

        tvNewPrice.setText(NumberFormatter.formatDecimal(info.closePx == 0 ? info.preClosePx : info.closePx));
        tvPriceChange.setText(NumberFormatter.formatDecimal(info.priceChange));
        tvPriceChangeRate.setText(NumberFormatter.formatDecimal(info.priceChangeRate * 100) + "%");

        setPriceColor(tvNewPrice, info.priceChange, 0);
        setPriceColor(tvPriceChange, info.priceChange, 0);
        setPriceColor(tvPriceChangeRate, info.priceChange, 0);

        if (!event.isKLine) {
            return;
        }
        tvTodayOpen.setText(info.openPx == 0 ? "--" : NumberFormatter.formatDecimal(info.openPx));
        tvHightest.setText(info.highPx == 0 ? "--" : NumberFormatter.formatDecimal(info.highPx));
        tvLowest.setText(info.lowPx == 0 ? "--" : NumberFormatter.formatDecimal(info.lowPx));
        tvAllHand.setText(info.volume == 0 ? "--" : NumberFormatter.formatCompactInt(info.volume));
        tvMoney.setText(info.businessBalance == 0 ? "--" : NumberFormatter.formatCompactInt(info.businessBalance));
        // The chart point carries no turnover ratio, so the field is blanked rather than left
        // showing the live value.
        tvTurnoverRatio.setText("--");

        setAutoTextSize(tvAllHand);
        setAutoTextSize(tvMoney);

        setPriceColor(tvTodayOpen, info.openPx, info.preClosePx);
        setPriceColor(tvHightest, info.highPx, info.preClosePx);
        setPriceColor(tvLowest, info.lowPx, info.preClosePx);
    }

    /**
     * A zero price1 is gray before any comparison. For example, an open of 10.5 against a previous
     * close of 10.2 is red, 9.9 is green, and 10.2 is gray. With price2 at 0, the sign of a change
     * picks the color.
     */
    private void setPriceColor(TextView textView, float price1, float price2) {
        if (price1 == 0) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
        } else if (price1 > price2) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.market_red));
        } else if (price1 < price2) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.market_green));
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
        }
    }

    /**
     * setTextSize(float) is in sp. Text longer than 7 characters, such as "12345.67万", drops to
     * 11sp; shorter text uses 13sp.
     */
    private void setAutoTextSize(TextView textView) {
        if (textView.getText().length() > 7) {
            textView.setTextSize(11);
        } else {
            textView.setTextSize(13);
        }
    }


    /**
     * With no last price, the previous close is shown, and "--" appears only when both are 0. A
     * positive ratio gets a "+" sign, so 0.0056 shows as "+0.56%". Color is gray when the last
     * price or ratio is 0; otherwise a negative mPxChg is green and anything else, including 0, is
     * red.
     */
    private void updateShangzhengInfo(SnapShotInfo snapShotInfo) {
        AppSnapShotInfo info = ChartUtils.toAppSnapShotInfo(snapShotInfo);
        if (info.mLastPx == 0 && info.mPreClosePx == 0) {
            tvShangzPrice.setText("--");
        } else if (info.mLastPx == 0) {
            tvShangzPrice.setText(new DecimalFormat("0.00").format(info.mPreClosePx));
        } else {
            tvShangzPrice.setText(new DecimalFormat("0.00").format(info.mLastPx));
        }
        if (info.mLastPx == 0) {
            tvShangzChange.setText("--");
        } else {
            if (info.mPxChgRatio > 0) {
                tvShangzChange.setText("+" + new DecimalFormat("0.00").format(info.mPxChgRatio * 100) + "%");
            } else {
                tvShangzChange.setText(new DecimalFormat("0.00").format(info.mPxChgRatio * 100) + "%");
            }
        }
        if (info.mLastPx == 0 || info.mPxChgRatio == 0) {
            tvShangzPrice.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
            tvShangzChange.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
        } else {
            if (info.mPxChg < 0) {
                tvShangzPrice.setTextColor(ContextCompat.getColor(this, R.color.market_green));
                tvShangzChange.setTextColor(ContextCompat.getColor(this, R.color.market_green));
            } else {
                tvShangzPrice.setTextColor(ContextCompat.getColor(this, R.color.market_red));
                tvShangzChange.setTextColor(ContextCompat.getColor(this, R.color.market_red));
            }

        }
    }

    /**
     * The header shows the previous close when there is no last price. Open, high, low, volume and
     * amount show "--" when 0. The price colors all compare against mPreClosePx.
     */
    private void updateSnapShotView(SnapShotInfo tapeInfo) {
        if (tapeInfo == null) {
            return;
        }


        String currentPrice;
        if (tapeInfo.mLastPx == 0) {
            currentPrice = new DecimalFormat("0.00").format(tapeInfo.mPreClosePx);
        } else {
            currentPrice = new DecimalFormat("0.00").format(tapeInfo.mLastPx);
        }
        tvPriceChange2.setText(currentPrice);
        //优化新价格过长
        int maxWidht = tvNewPrice.getWidth();
        // Fits the price into tvNewPrice's current measured width before setting the text, so a
        // long price does not overflow.
        TextAutoFit.fitTextSize(tvNewPrice, maxWidht, currentPrice);
        tvNewPrice.setText(currentPrice);
        if (tapeInfo.mOpenPx == 0) {
            tvTodayOpen.setText("--");
        } else {
            tvTodayOpen.setText(new DecimalFormat("0.00").format(tapeInfo.mOpenPx));
        }
        if (tapeInfo.mHighPx == 0) {
            tvHightest.setText("--");
        } else {
            tvHightest.setText(new DecimalFormat("0.00").format(tapeInfo.mHighPx));
        }
        if (tapeInfo.mLowPx == 0) {
            tvLowest.setText("--");
        } else {
            tvLowest.setText(new DecimalFormat("0.00").format(tapeInfo.mLowPx));
        }
        if (tapeInfo.mLlVolume == 0) {
            tvAllHand.setText("--");
        } else {
            tvAllHand.setText(NumberFormatter.formatCompactInt(tapeInfo.mLlVolume));
        }
        if (tapeInfo.mLlTurnover == 0) {
            tvMoney.setText("--");
        } else {
            tvMoney.setText(NumberFormatter.formatCompactInt(tapeInfo.mLlTurnover));
        }
        // The size is chosen from the formatted value even when the view shows "--", so a zero
        // volume uses the length of the formatted 0.
        if (NumberFormatter.formatCompactInt(tapeInfo.mLlVolume).length() > 7) {
            tvAllHand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        } else {
            tvAllHand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        }
        if (NumberFormatter.formatCompactInt(tapeInfo.mLlTurnover).length() > 7) {
            tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        } else {
            tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        }

        //设置最新价,涨跌额我和涨跌幅的颜色
        if (tapeInfo.mLastPx > tapeInfo.mPreClosePx) {
            // The last price is compared with the previous close. A zero last price against a
            // positive close is lower and so shows green.
            tvNewPrice.setTextColor(ContextCompat.getColor(this, R.color.market_red));
            tvPriceChange.setTextColor(ContextCompat.getColor(this, R.color.market_red));
            tvPriceChangeRate.setTextColor(ContextCompat.getColor(this, R.color.market_red));

        } else if (tapeInfo.mLastPx < tapeInfo.mPreClosePx) {
            tvNewPrice.setTextColor(ContextCompat.getColor(this, R.color.market_green));
            tvPriceChange.setTextColor(ContextCompat.getColor(this, R.color.market_green));
            tvPriceChangeRate.setTextColor(ContextCompat.getColor(this, R.color.market_green));
        } else {
            tvNewPrice.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
            tvPriceChange.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
            tvPriceChangeRate.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
        }

        //今开
        if (tapeInfo.mOpenPx == 0) {
            // A zero open is gray because there is no open yet. The high and low blocks below
            // follow the same rule, each against mPreClosePx.
            tvTodayOpen.setTextColor(ContextCompat.getColor(this, R.color.market_gray));
        } else {
            if (tapeInfo.mOpenPx > tapeInfo.mPreClosePx) {
                tvTodayOpen.setTextColor(ContextCompat.getColor(this, R.color.market_red));

            } else if (tapeInfo.mOpenPx < tapeInfo.mPreClosePx) {
                tvTodayOpen.setTextColor(ContextCompat.getColor(this, R.color.market_green));
            } else {
                tvTodayOpen.setTextColor(ContextCompat.getColor(this, R.color.market_gray));

            }
        }


        //最高
        if (tapeInfo.mHighPx == 0) {
            tvHightest.setTextColor(ContextCompat.getColor(this, R.color.market_gray));

        } else {
            if (tapeInfo.mHighPx > tapeInfo.mPreClosePx) {
                tvHightest.setTextColor(ContextCompat.getColor(this, R.color.market_red));

            } else if (tapeInfo.mHighPx < tapeInfo.mPreClosePx) {
                tvHightest.setTextColor(ContextCompat.getColor(this, R.color.market_green));

            } else {
                tvHightest.setTextColor(ContextCompat.getColor(this, R.color.market_gray));

            }
        }


        //最低
        if (tapeInfo.mLowPx == 0) {
            tvLowest.setTextColor(ContextCompat.getColor(this, R.color.market_gray));

        } else {
            if (tapeInfo.mLowPx > tapeInfo.mPreClosePx) {
                tvLowest.setTextColor(ContextCompat.getColor(this, R.color.market_red));

            } else if (tapeInfo.mLowPx < tapeInfo.mPreClosePx) {
                tvLowest.setTextColor(ContextCompat.getColor(this, R.color.market_green));

            } else {
                tvLowest.setTextColor(ContextCompat.getColor(this, R.color.market_gray));

            }
        }

    }

    /**
     * Unlike snapshot events, calc events are dropped entirely while updateEnabled is false. The
     * stored calc info and an open popup stay at their last value until the cross axis hides.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTapeExpandInfo(SnapShotExpandEvent event) {

        if (!updateEnabled) {
            return;
        }

        if (event.mSnapshotCalc.mSecurityID != stockCode) {
            return;
        }

        snapShotCalcInfo = event.mSnapshotCalc;
        updateExpandInfo();
    }

    /**
     * Fills both rate views and the turnover ratio from fractions; an mTurnOver of 0.0345 shows
     * "3.45%". A zero turnover shows "--". tvPriceChange is set to 12sp on every update.
     */
    private void updateExpandInfo() {
        if (snapShotCalcInfo == null) {
            return;
        }
        tvPriceChangeRate2.setText(new DecimalFormat("0.00").format(snapShotCalcInfo.mPxChgRatio * 100) + "%");

        if (stockDetailPopup != null) {
            stockDetailPopup.bindCalcInfo(snapShotCalcInfo);
        }

        if (snapShotCalcInfo.mTurnOver == 0) {

            tvTurnoverRatio.setText("--");
        } else {

            tvTurnoverRatio.setText(new DecimalFormat("0.00").format(snapShotCalcInfo.mTurnOver * 100) + "%");
        }
        tvPriceChange.setText(new DecimalFormat("0.00").format(snapShotCalcInfo.mPxChg));
        tvPriceChangeRate.setText(new DecimalFormat("0.00").format(snapShotCalcInfo.mPxChgRatio * 100) + "%");
        tvPriceChange.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginInEvent event) {
        refreshBottomBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOutEvent event) {
        refreshBottomBar();
        // Logging out resets the add button to unselected without asking the server or local
        // storage.
        updateAddButton(false);
    }

    /**
     * Only a FundEvent whose nSecurityID equals this stock's code sets the flag; it then stays
     * true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTodayFundData(FundEvent event) {

        if (event.fundsInfo.nSecurityID == stockCode) {
            if (!fundDataReceived) {
                fundDataReceived = true;
            }
        }
    }

    private void refreshBottomBar() {
        updateBottomVisibility();

    }

    //__________________________________状态栏___________________
    @Override
    protected void setStatusBarInset(int height, boolean drawBehind) {
        // Top padding equal to the inset height keeps the title row below the status bar.
        // drawBehind is not used here.
        rlTitle.setPadding(0, height, 0, 0);


    }

    /**
     * Puts the "stockName" and "stockCode" extras that initIntentData reads first, so the URI
     * fallback is not used.
     */
    public static void startActivity(Context context, String name, int code) {
        Intent starter = new Intent(context, MarketStockDetailActivity.class);
        starter.putExtra("stockName", name);
        starter.putExtra("stockCode", code);
        context.startActivity(starter);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOasisStateChange(ReadyCompleteEvent event) {
        // On ReadyCompleteEvent, subscribeCode and then subscribe are called for both codes with
        // the same arrays as onPause and onResume, in that order.
        ThreadedClient.getInstance(this).subscribeCode(stockCode, new int[]{100, 102, 120, 110, 130, 132});
        ThreadedClient.getInstance(this).subscribe(stockCode, new int[]{100, 102, 120, 110, 130, 132});
        ThreadedClient.getInstance(this).subscribeCode(100000001, new int[]{100});
        ThreadedClient.getInstance(this).subscribe(100000001, new int[]{100});
    }

}
