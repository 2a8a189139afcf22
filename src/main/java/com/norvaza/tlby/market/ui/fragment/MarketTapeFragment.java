/*
 * Shows one security's tape statistics (price limits, amplitude, weibi, volume ratio, inner and
 * outer volume, PE, PB, share counts and values) beside two lists of monitor entries. The stock
 * code comes from the arguments that newInstance sets, and onViewCreated reads it along with the
 * saved list mode. bindListeners subscribes the client for that code, builds both adapters and
 * starts a 2-second handler loop that advances the compact list. initListeners dereferences both
 * adapters, so it relies on bindListeners having created them. EventBus events then refresh the
 * statistics for the matching code, and refresh the lists only while the fragment is visible.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvoro.chart.util.NumberFormatter;
import com.norvaza.common.utils.PreferenceUtils;
import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.security.bean.vo.MonitorInfo;
import com.norvaza.security.bean.vo.SecurityInfo;
import com.norvaza.security.bean.vo.SnapShotCalcInfo;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.event.MonitorEvent;
import com.norvaza.security.event.ReadyCompleteEvent;
import com.norvaza.security.event.SnapShotEvent;
import com.norvaza.security.event.SnapShotExpandEvent;
import com.norvaza.security.SecurityCache;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.tlby.market.adapter.DingpanAdapter;
import com.norvaza.tlby.market.chart2.ChartUtils;
import com.norvaza.tlby.market.ui.activity.DingDataActivity;
import com.norvaza.tlby.market.ui.activity.MarketStockDetailActivity;
import com.norvaza.tlby.market.ui.activity.SearchActivity;
import com.norvaza.tlby.widget.animation.AnimationType;
import com.norvaza.tlby.widget.animation.VarietyItemAnimator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketTapeFragment extends BaseFragment {

    /**
     * The handler loop uses this what code to decide whether to advance the compact list.
     */
    private final static int REFRESH_MSG_WHAT = 1001;

    @BindView(R.id.iv_dingpan)
    ImageView ivDingPan;
    @BindView(R.id.iv_dzx)
    ImageView ivDzx;
    @BindView(R.id.tv_zhang_ting)
    TextView tvZhangTing;
    @BindView(R.id.tv_die_ting)
    TextView tvDieTing;
    @BindView(R.id.tv_zhen_fu)
    TextView tvZhenFu;
    @BindView(R.id.tv_wei_bi)
    TextView tvWeiBi;
    @BindView(R.id.tv_liang_bi)
    TextView tvLiangBi;
    @BindView(R.id.tv_nei_pang)
    TextView tvNeiPang;
    @BindView(R.id.tv_wai_pang)
    TextView tvWaiPang;
    @BindView(R.id.tv_shi_ying)
    TextView tvShiYing;
    @BindView(R.id.tv_shi_jing_lv)
    TextView tvShiJingLv;
    @BindView(R.id.tv_jun_jia)
    TextView tvJunJia;
    @BindView(R.id.tv_circulate_stock)
    TextView tvCirculateStock;
    @BindView(R.id.tv_circulate_count)
    TextView tvCirculateCount;
    @BindView(R.id.tv_zong_gu_ben)
    TextView tvZongGuBen;
    @BindView(R.id.tv_zong_shi_zhi)
    TextView tvZongShiZhi;
    @BindView(R.id.rv_ding)
    RecyclerView rvDing;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.v_empty_2)
    View vEmpty2;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.iv_rise)
    ImageView ivRise;
    @BindView(R.id.ll_look)
    LinearLayout llLook;
    @BindView(R.id.iv_close_popup)
    ImageView ivClose2;
    @BindView(R.id.ll_ding_open)
    LinearLayout llDingOpen;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_more)
    TextView tvMore;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Read from the "stockCode" argument; every snapshot event for another code is ignored, and
     * the client subscriptions use it.
     */
    private int stockCode;
    /**
     * The compact list, built with an extra argument of 2 and advanced by refreshHandler; it has
     * no notion of which mode is active.
     */
    private DingpanAdapter dingAdapter;
    /**
     * The expanded list; its items are read back as MonitorInfo in the click handler, matching
     * what updateDataList passes to setDatas.
     */
    private DingpanAdapter dataAdapter;

    private VarietyItemAnimator itemAnimator;

    /**
     * True lists market-wide monitors and false lists the user's self-choice ids. It mirrors the
     * "isDingPan" preference, which defaults to true, and every refreshData reloads it from there.
     */
    private boolean dingPanMode;

    /**
     * Gates MonitorEvent refreshes. onResume (after the first call) and setUserVisibleHint set it,
     * and onPause clears it.
     */
    private boolean visibleToUser;

    /**
     * Lets the first onResume pass without refreshing, because the first load comes from the
     * global layout listener on rvData.
     */
    private boolean firstResume = true;

    /**
     * Each delivered message re-arms a new one 2000 ms later, whatever its what code. Once
     * bindListeners posts the first message at 2 s, the loop runs at 4 s, 6 s and so on until
     * onDestroy removes every pending message.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_MSG_WHAT) {

                dingAdapter.showNext();
            }
            // This re-arm is unconditional, so any stray message sent to this handler also keeps
            // the loop alive.
            refreshHandler.sendEmptyMessageDelayed(REFRESH_MSG_WHAT, 2000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tape_market;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ivRise.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.dp_xia));
        ivClose2.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.dp_shang));
        llLook.setBackground(null);
        flContainer.setBackground(null);
        // Needs the arguments bundle that newInstance creates; without it getArguments returns
        // null and the next line fails.
        Bundle args = getArguments();
        stockCode = args.getInt("stockCode");

        // The mode is read before refreshTypeIcons so the tab icons match the stored choice on
        // first display.
        dingPanMode = PreferenceUtils.getBooleanWithDefault(context, "isDingPan", true);

        refreshTypeIcons();
        refreshSecurityInfo();
    }

    /**
     * Fills the limit and share fields from SecurityCache, putting "--" in all six when there is
     * no cache or no info yet. A zero count or value also shows "--" instead of a formatted zero.
     * Share counts use formatLarge and money values use formatCompact. It runs once on view
     * creation and again on every matching SnapShotEvent, so the cache is re-read as snapshots
     * arrive.
     */
    private void refreshSecurityInfo() {
        SecurityCache cache = SecurityCache.getOrCreate(stockCode);
        SecurityInfo securityInfo = null;
        if (cache != null) {
            securityInfo = cache.getSecurityInfo();
        }
        if (securityInfo == null) {
            tvZhangTing.setText("--");
            tvDieTing.setText("--");
            tvCirculateStock.setText("--");
            tvCirculateCount.setText("--");
            tvZongGuBen.setText("--");
            tvZongShiZhi.setText("--");
            return;
        }

        tvZhangTing.setText(ChartUtils.formatPrice(securityInfo.mHighLimitPx));
        tvDieTing.setText(ChartUtils.formatPrice(securityInfo.mLowLimitPx));

        if (securityInfo.mLlCirculatingShares == 0) {
            tvCirculateStock.setText("--");
        } else {
            tvCirculateStock.setText(NumberFormatter.formatLarge(securityInfo.mLlCirculatingShares));
        }

        if (securityInfo.mLlCirculatingValue == 0) {
            tvCirculateCount.setText("--");
        } else {
            tvCirculateCount.setText(NumberFormatter.formatCompact(securityInfo.mLlCirculatingValue));
        }

        if (securityInfo.mLlTotalShares == 0) {
            tvZongGuBen.setText("--");
        } else {
            tvZongGuBen.setText(NumberFormatter.formatLarge(securityInfo.mLlTotalShares));
        }

        if (securityInfo.mLlTotalValue == 0) {
            tvZongShiZhi.setText("--");
        } else {
            tvZongShiZhi.setText(NumberFormatter.formatCompact(securityInfo.mLlTotalValue));
        }
    }

    @Override
    public void bindListeners() {
        super.bindListeners();

        // Uses the same code and the same {100, 102} pair that onDestroy and onOasisStateChange
        // pass to the client.
        ThreadedClient.getInstance(context).subscribe(stockCode, new int[]{100, 102});

        rvDing.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        dingAdapter = new DingpanAdapter(context, new ArrayList<>(), 2);
        rvDing.setAdapter(dingAdapter);


        // Items enter from the bottom and leave at the top, with moved views hidden, so each
        // showNext step animates as a vertical hand-off.
        itemAnimator = new VarietyItemAnimator();
        itemAnimator.setHideMovedView(true);
        itemAnimator.setEnterAnimations(new AnimationType[]{AnimationType.BOTTOM_IN});
        itemAnimator.setExitAnimations(new AnimationType[]{AnimationType.TOP_OUT});
        rvDing.setItemAnimator(itemAnimator);

        rvData.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        dataAdapter = new DingpanAdapter(context, new ArrayList<>());
        rvData.setAdapter(dataAdapter);

        // 刷新定盘屏
        refreshHandler.sendEmptyMessageDelayed(REFRESH_MSG_WHAT, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) drops every pending message for this handler, which
        // ends the 2-second loop.
        refreshHandler.removeCallbacksAndMessages(null);
        ThreadedClient.getInstance(context).subscribeCode(stockCode, new int[]{100, 102});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOasisStateChange(ReadyCompleteEvent event) {
        // When the client reports it is ready again, this makes the same calls as onDestroy and
        // then bindListeners, in that order, for this code.
        ThreadedClient.getInstance(context).subscribeCode(stockCode, new int[]{100, 102});

        ThreadedClient.getInstance(context).subscribe(stockCode, new int[]{100, 102});
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // A tap on any compact item ignores its position and opens the expanded panel.
        dingAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                lookMore();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // A one-shot listener: it removes itself on the first layout pass, so refreshData runs
        // once after rvData is first laid out. The null check covers views that are already
        // unbound.
        rvData.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (null != rvData) {
                    rvData.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                refreshData();
            }
        });


        dataAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the list last passed to setDatas, which holds only
                // MonitorInfo, so the cast matches the adapter data.
                MonitorInfo info = (MonitorInfo) dataAdapter.getDatas().get(position);
                MarketStockDetailActivity.startActivity(context, info.stockName, info.mSecurityID);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * The first resume only clears the flag and leaves visibleToUser false, so MonitorEvents are
     * ignored until setUserVisibleHint or a later resume marks the fragment visible. Each later
     * resume reloads both lists.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 懒加载处理
        if (firstResume) {
            firstResume = false;
            return ;
        }

        visibleToUser = true;
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleToUser = false;
    }

    /**
     * Only records visibility and does not reload; the next MonitorEvent or resume does the
     * refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
    }

    /**
     * Swaps the collapsed row for the expanded panel and reloads, so the panel never opens with
     * stale rows.
     */
    @OnClick(R.id.tv_more)
    public void lookMore() {
        llLook.setVisibility(View.GONE);
        llDingOpen.setVisibility(View.VISIBLE);

        refreshData();
    }

    /**
     * 刷新所有数据
     */
    private void refreshData() {
        // Re-reads the preference so both lists and the icons follow the stored mode. Both lists
        // get the same loaded list in one pass, which keeps them consistent.
        dingPanMode = PreferenceUtils.getBooleanWithDefault(context, "isDingPan", true);

        refreshTypeIcons();

        List<MonitorInfo> datas = loadMonitorList();
        updateDingList(datas);
        updateDataList(datas);
    }

    @OnClick(R.id.tv_all_ding)
    public void allDing() {
        DingDataActivity.startActivity(context);
    }

    /**
     * The reverse of lookMore: it hides the expanded panel, shows the collapsed row again and
     * reloads.
     */
    @OnClick(R.id.tv_close)
    public void openDing() {
        llLook.setVisibility(View.VISIBLE);
        llDingOpen.setVisibility(View.GONE);

        refreshData();
    }

    /**
     * Does nothing when already in this mode. Otherwise it persists the switch before refreshData
     * re-reads the preference, so the order of these steps matters.
     */
    @OnClick(R.id.ll_dingpan)
    public void dingPan() {
        if (dingPanMode) {
            return;
        }
        dingPanMode = true;
        PreferenceUtils.putBoolean(context, "isDingPan", dingPanMode);
        refreshData();
    }

    /**
     * The mirror of dingPan: it persists false first, because refreshData reloads the mode from
     * preferences.
     */
    @OnClick(R.id.ll_dzx)
    public void dingZX() {
        if (!dingPanMode) {
            return;
        }
        dingPanMode = false;
        PreferenceUtils.putBoolean(context, "isDingPan", dingPanMode);
        refreshData();
    }

    /**
     * The empty-view text only invites adding stocks in self-choice mode. In the other mode the
     * same view reads "no matching data", so a tap there is ignored.
     */
    @OnClick(R.id.tv_no_data)
    public void noSelfChoice() {
        if (dingPanMode) {
            return;
        }

        SearchActivity.startSearchActivity(context);
    }

    /**
     * 更新行情列表
     *
     * @param datas list data
     */
    private void updateDataList(List<MonitorInfo> datas) {
        if (null == rvData) {
            return;
        }
        // A null or empty list both lead to the empty view.
        if (datas == null || datas.isEmpty()) {
            showNoDataView();
            return;
        }

        rvData.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        dataAdapter.setDatas(datas); // 有数据，显示数据
    }

    /**
     * 显示无数据页面
     */
    private void showNoDataView() {
        // Clears the adapter so no stale rows survive behind the empty view. The first branch
        // covers the market-wide mode and a non-empty self-choice list; only an empty self-choice
        // list gets the add prompt with its trailing arrow.
        rvData.setVisibility(View.GONE);
        dataAdapter.setDatas(new ArrayList<>());
        llNoData.setVisibility(View.VISIBLE);

        Drawable drawable = null;
        if (dingPanMode || (ChartUtils.getSelfChoiceIds(context) != null && !ChartUtils.getSelfChoiceIds(context).isEmpty())) {
            ivNoData.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.wu_ce_lue));
            tvNoData.setText("暂无符合条件的数据");
            tvNoData.setTextColor(ContextCompat.getColor(context, R.color.color_text_deep));
        } else {
            ivNoData.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.no_add_stock));
            tvNoData.setText("无自选，立即添加");
            tvNoData.setTextColor(ContextCompat.getColor(context, R.color.color_666666));

            drawable = ContextCompat.getDrawable(context, R.mipmap.jiao_yi_more);
            // setCompoundDrawables draws with the bounds already set on the drawable, so the
            // bounds are set from its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        // In the first branch drawable stays null, which clears any arrow left over from an
        // earlier no-self-choice state.
        tvNoData.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 更新定档列表
     *
     * @param datas list data
     */
    private void updateDingList(List<MonitorInfo> datas) {
        if (null == tvEmpty) {
            return;
        }
        // The message tells "no self-choice stocks added" apart from "no matching data", using the
        // same test as showNoDataView.
        if (datas == null || datas.size() == 0) {

            if (!dingPanMode && (ChartUtils.getSelfChoiceIds(context) == null || ChartUtils.getSelfChoiceIds(context).isEmpty())) {
                tvEmpty.setText("未添加自选股");
            } else {
                tvEmpty.setText("暂无符合条件的数据");
            }

            tvEmpty.setVisibility(View.VISIBLE);
            rvDing.setVisibility(View.GONE);
            vEmpty2.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvDing.setVisibility(View.VISIBLE);
            vEmpty2.setVisibility(View.GONE);
        }

        // Finishes any running enter or exit animation before the list is replaced, so the
        // replacement starts after the previous step has completed.
        if (itemAnimator != null && itemAnimator.isRunning()) {
            itemAnimator.endAnimations();
        }

        // Runs even for a null or empty list, so the adapter is cleared along with the views.
        dingAdapter.setMonitorList(datas);
    }

    /**
     * 刷新图标
     */
    private void refreshTypeIcons() {
        // ivType shows the icon of the current mode. Of the two tab icons, the active mode gets
        // its full icon and the other gets its _nor variant.
        if (null == ivType) {
            return;
        }
        if (dingPanMode) {
            ivType.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.dp));

            ivDingPan.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.dp));
            ivDzx.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.dzx_nor));
        } else {
            ivType.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.dzx));

            ivDingPan.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.dp_nor));
            ivDzx.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.dzx));
        }
    }

    /**
     * 加载行情数据
     *
     * @return 行情列表
     */
    private List<MonitorInfo> loadMonitorList() {
        // Both branches request up to 5 entries; self-choice mode restricts the request to the
        // stored self-choice ids.
        if (dingPanMode) {
            // 定盘屏模式：使用 ThreadedClient.getMonitors() 获取行情数据
            return ThreadedClient.getInstance(context).getMonitors(5);
        } else {
            // 自选股模式：使用 ThreadedClient.getMonitorsFor() 获取指定 ID 的行情数据
            return ThreadedClient.getInstance(context).getMonitorsFor(ChartUtils.getSelfChoiceIds(context), 5);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MonitorEvent event) {
        // Updates that arrive while hidden are dropped; a later resume reloads the lists anyway.
        if (!visibleToUser) {
            return;
        }

        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTapeInfo(SnapShotEvent event) {
        // Snapshots are filtered by stock code, so only this fragment's security updates the
        // average price and the cached info.
        if (event.mSnapShot.mSecurityID != stockCode) {
            return;
        }
        tvJunJia.setText(ChartUtils.formatPrice(event.mSnapShot.mAveragePx));
        refreshSecurityInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTapeExpandInfo(SnapShotExpandEvent event) {
        if (event.mSnapshotCalc.mSecurityID != stockCode) {
            return;
        }

        SnapShotCalcInfo snapshotCalc = event.mSnapshotCalc;
        if (snapshotCalc.mPxAmplitude == 0) {
            tvZhenFu.setText("--");
        } else {
            // The amplitude is a fraction scaled to a percent, for example 0.0345 becomes "3.45%",
            // while exactly zero shows "--".
            tvZhenFu.setText(new DecimalFormat("0.00").format(snapshotCalc.mPxAmplitude * 100) + "%");
        }

        // Unlike amplitude, a zero weibi is still shown, as "0.00%". Its sign picks the colour:
        // for example -0.125 shows "-12.50%" in market_green.
        tvWeiBi.setText(new DecimalFormat("0.00").format(snapshotCalc.mWeibi * 100) + "%");

        if (snapshotCalc.mWeibi > 0.0f) {
            tvWeiBi.setTextColor(ContextCompat.getColor(context, R.color.market_red));
        } else if (snapshotCalc.mWeibi < 0.0f) {
            tvWeiBi.setTextColor(ContextCompat.getColor(context, R.color.market_green));
        } else {
            tvWeiBi.setTextColor(ContextCompat.getColor(context, R.color.color_text_light));
        }

        tvLiangBi.setText(ChartUtils.formatPrice(snapshotCalc.mLiangbi));

        if (snapshotCalc.mLlInnerVolume == 0) {
            tvNeiPang.setText("--");
        } else {
            // Long division by 100 truncates the remainder, for example 12345 becomes 123; zero
            // shows "--" instead.
            tvNeiPang.setText(NumberFormatter.formatNumber(snapshotCalc.mLlInnerVolume / 100L));
        }

        if (snapshotCalc.mLlOuterVolume == 0) {
            tvWaiPang.setText("--");
        } else {
            tvWaiPang.setText(NumberFormatter.formatNumber(snapshotCalc.mLlOuterVolume / 100L));
        }


        tvShiYing.setText(ChartUtils.formatPrice(snapshotCalc.mPE));
        tvShiJingLv.setText(ChartUtils.formatPrice(snapshotCalc.mPB));
    }

    /**
     * Stores the code under the same "stockCode" key that onViewCreated reads.
     */
    public static MarketTapeFragment newInstance(int stockCode) {
        MarketTapeFragment chipFragment = new MarketTapeFragment();
        Bundle args = new Bundle();
        args.putInt("stockCode", stockCode);
        chipFragment.setArguments(args);
        return chipFragment;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }
}
