/*
 * Shows a monitor feed in two lists inside one fragment, with a toggle that picks which container
 * is visible and stores that choice in preferences. rvDing steps forward once every two seconds,
 * and rvData shows the same entries as a plain list. onResume builds both adapters, starts the
 * timed handler and loads data from ThreadedClient. Later MonitorEvent and ReadyCompleteEvent
 * reload the data, but only while outer code has marked the fragment visible through
 * setVisibleToUser. onPause stops the timer, and a tap on an item in either list opens the stock
 * detail screen.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.common.utils.PreferenceUtils;
import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.bean.vo.MonitorInfo;
import com.norvaza.security.event.MonitorEvent;
import com.norvaza.security.event.ReadyCompleteEvent;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.adapter.DingpanAdapter;
import com.norvaza.tlby.market.ui.activity.DingDataActivity;
import com.norvaza.tlby.market.ui.activity.MarketStockDetailActivity;
import com.norvaza.tlby.widget.animation.AnimationType;
import com.norvaza.tlby.widget.animation.VarietyItemAnimator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LookMarketFragment extends BaseFragment {
    @BindView(R.id.tv_contral)
    TextView tvContral;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rv_ding)
    RecyclerView rvDing;
    @BindView(R.id.ll_look)
    LinearLayout llLook;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.ll_ding_open)
    LinearLayout llDingOpen;
    private DingpanAdapter dingAdapter;
    private VarietyItemAnimator itemAnimator;
    private DingpanAdapter dataAdapter;

    private static final int REFRESH_MESSAGE = 1001;
    /**
     * Set only from outside through setVisibleToUser; while it is false, bus events are ignored
     * and data refreshes only on resume.
     */
    private boolean visibleToUser;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_look_market;
    }

    public static LookMarketFragment newInstance() {
        return new LookMarketFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The stored flag defaults to true, so on first run llDingOpen is shown with the "收起"
        // label and llLook is hidden; contral flips the same three views and rewrites this flag.
        if (PreferenceUtils.getBooleanWithDefault(context, "isOpenLookMarket", true)) {
            tvContral.setText("收起");
            llDingOpen.setVisibility(View.VISIBLE);
            llLook.setVisibility(View.GONE);
        } else {
            tvContral.setText("展开");
            llDingOpen.setVisibility(View.GONE);
            llLook.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume gives both lists new adapters with empty lists, and loadMonitorList at the
        // end of this method fills them.
        rvDing.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        dingAdapter = new DingpanAdapter(context, new ArrayList<>());
        rvDing.setAdapter(dingAdapter);

        itemAnimator = new VarietyItemAnimator();
        itemAnimator.setHideMovedView(true);
        //设置入场时的动画，可变长参数
        itemAnimator.setEnterAnimations(new AnimationType[]{AnimationType.BOTTOM_IN});
        //设置退场时的动画，可变长参数
        itemAnimator.setExitAnimations(new AnimationType[]{AnimationType.TOP_OUT});
        rvDing.setItemAnimator(itemAnimator);

        rvData.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        dataAdapter = new DingpanAdapter(context, new ArrayList<>());
        rvData.setAdapter(dataAdapter);

        // Pending messages are cleared first, so only one two-second chain runs even if onResume
        // repeats without a matching onPause.
        refreshHandler.removeMessages(REFRESH_MESSAGE);
        refreshHandler.sendEmptyMessageDelayed(REFRESH_MESSAGE, 2000);
        loadMonitorList();
    }

    public void loadMonitorList() {
        // One fetch serves both lists, so they show the same monitor entries; a null or empty
        // result puts each list into its own empty state.
        List<MonitorInfo> dingDatas = ThreadedClient.getInstance(context).getMonitors(5);
        showDingList(dingDatas);
        showDataList(dingDatas);
    }

    @Override
    public void onActivityCreated() {
        super.onActivityCreated();
        dataAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
                // Positions past the end of the adapter's current data are ignored instead of
                // failing on get.
                if (position >= dataAdapter.getDatas().size()) {
                    return;
                }
                MonitorInfo info = dataAdapter.getDatas().get(position);
                MarketStockDetailActivity.startActivity(context, info.stockName, info.mSecurityID);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
                return false;
            }
        });

        dingAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
                if (position >= dingAdapter.getDatas().size()) {
                    return;
                }
                MonitorInfo info = dingAdapter.getDatas().get(position);
                MarketStockDetailActivity.startActivity(context, info.stockName, info.mSecurityID);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
                return false;
            }
        });


    }

    @OnClick(R.id.iv_more)
    public void more() {
        DingDataActivity.startActivity(context);
    }

    private void showDingList(List<MonitorInfo> list) {
        // The binding nulls the view fields when it is cleared, so a load that arrives after that
        // returns without touching any views.
        if (tvEmpty == null) {
            return;
        }
        if (list == null || list.size() == 0) {
            tvEmpty.setText("暂无符合条件的数据");
            tvEmpty.setVisibility(View.VISIBLE);
            rvDing.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvDing.setVisibility(View.VISIBLE);
        }
        // Running item animations are finished before the data is swapped, so the enter and exit
        // animations of the last step don't play against the new list.
        if (itemAnimator != null && itemAnimator.isRunning()) {
            itemAnimator.endAnimations();
        }

        dingAdapter.setMonitorList(list);
    }

    // Advances the monitor list every two seconds and reschedules itself
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_MESSAGE) {
                dingAdapter.showNext();
            }
            // Rescheduling sits outside the what check, so the chain continues every 2000 ms until
            // onPause removes REFRESH_MESSAGE.
            refreshHandler.sendEmptyMessageDelayed(REFRESH_MESSAGE, 2000);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        refreshHandler.removeMessages(REFRESH_MESSAGE);
    }

    private void showDataList(List<MonitorInfo> list) {
        if (llNoData == null) {
            return;
        }
        // Null and empty lists both go to showNoData, which also sets an empty list on the adapter
        // so rows from an earlier load disappear.
        if (list == null || list.isEmpty()) {
            showNoData();
            return;
        } else {
            rvData.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
        dataAdapter.setDatas(list);
    }

    private void showNoData() {
        rvData.setVisibility(View.GONE);
        dataAdapter.setDatas(new ArrayList<>());
        llNoData.setVisibility(View.VISIBLE);
        ivNoData.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.wu_ce_lue));
        tvNoData.setText("暂无符合条件的数据");
        tvNoData.setTextColor(ContextCompat.getColor(context, R.color.color_text_deep));
    }

    @OnClick(R.id.tv_contral)
    public void contral() {
        // The current label holds the state: "展开" means collapsed, so a tap opens llDingOpen and
        // stores true, and any other label collapses and stores false. These labels must stay in
        // step with onViewCreated.
        if ("展开".equals(tvContral.getText().toString())) {
            tvContral.setText("收起");
            llDingOpen.setVisibility(View.VISIBLE);
            llLook.setVisibility(View.GONE);
            PreferenceUtils.putBoolean(context, "isOpenLookMarket", true);
        } else {
            tvContral.setText("展开");
            llDingOpen.setVisibility(View.GONE);
            llLook.setVisibility(View.VISIBLE);
            PreferenceUtils.putBoolean(context, "isOpenLookMarket", false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MonitorEvent event) {
        // Events are dropped while the fragment isn't visible; the next onResume reloads anyway.
        if (visibleToUser) {
            loadMonitorList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOasisStateChange(ReadyCompleteEvent event) {
        if (visibleToUser) {
            loadMonitorList();
        }
    }

    public void setVisibleToUser(boolean visibleToUser) {
        this.visibleToUser = visibleToUser;
    }
}
