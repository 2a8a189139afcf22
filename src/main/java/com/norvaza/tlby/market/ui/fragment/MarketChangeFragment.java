/*
 * Shows market breadth, meaning the counts of rising, flat and falling stocks, as a distribution
 * bar chart, an up/down ratio bar and text counts. The int passed to newInstance picks the mode.
 * Type 1 shows every panel and has no collapse toggle, while other types show a collapsible chart
 * whose open or closed state is kept in preferences. onResume reads an UpDownInfo snapshot from
 * ThreadedClient and fills the views, and UpDownEvent pushes later snapshots, which are applied
 * only while setVisibleToUser has marked the fragment visible. Both paths write the same fields
 * into the same views.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.common.utils.PreferenceUtils;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.bean.vo.UpDownInfo;
import com.norvaza.security.event.UpDownEvent;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.ui.activity.MarketStrengthActivity;
import com.norvaza.tlby.market.widget.MarketUpDownRatioView;
import com.norvaza.tlby.market.widget.MarketVaryDistributionColumnarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketChangeFragment extends BaseFragment {
    @BindView(R.id.mvdcv_data)
    MarketVaryDistributionColumnarView mvdcvData;
    @BindView(R.id.tv_rise_count)
    TextView tvRiseCount;
    @BindView(R.id.tv_drop_count)
    TextView tvDropCount;
    @BindView(R.id.tv_contral)
    TextView tvContral;
    @BindView(R.id.mudrv_ratio)
    MarketUpDownRatioView mudrvRatio;
    @BindView(R.id.iv_more_rise_drop)
    ImageView ivMoreRiseDrop;
    @BindView(R.id.v_devider)
    View vDevider;
    @BindView(R.id.tv_down_count)
    TextView tvDownCount;
    @BindView(R.id.tv_flat_count)
    TextView tvFlatCount;
    @BindView(R.id.tv_up_count)
    TextView tvUpCount;
    @BindView(R.id.ll_info_one)
    LinearLayout llInfoOne;
    @BindView(R.id.tv_down_limit_count)
    TextView tvDownLimitCount;
    @BindView(R.id.tv_up_limit_count)
    TextView tvUpLimitCount;
    @BindView(R.id.ll_info_two)
    LinearLayout llInfoTwo;
    /**
     * Read from the "type" argument in onViewCreated; only the value 1 changes behavior.
     */
    private int fragmentType;

    private boolean visibleToUser;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_change;
    }

    public static MarketChangeFragment newInstance(int type) {
        MarketChangeFragment fragment = new MarketChangeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getArguments is used without a null check, so the fragment has to be created through
        // newInstance.
        fragmentType = getArguments().getInt("type");
        // Type 1 forces the chart and both info rows visible and hides the more button, the
        // divider and the toggle, so the preference below is never read.
        if (fragmentType == 1) {
            ivMoreRiseDrop.setVisibility(View.GONE);
            tvContral.setVisibility(View.GONE);
            vDevider.setVisibility(View.GONE);
            mvdcvData.setVisibility(View.VISIBLE);
            llInfoOne.setVisibility(View.VISIBLE);
            llInfoTwo.setVisibility(View.VISIBLE);
        } else {
            // Other types leave llInfoOne and llInfoTwo as the layout sets them, and show the
            // chart by default until the user collapses it.
            if (PreferenceUtils.getBooleanWithDefault(context, "isOpenRiseAndDrop", true)) {
                tvContral.setText("收起");
                mvdcvData.setVisibility(View.VISIBLE);
            } else {
                tvContral.setText("展开");
                mvdcvData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @OnClick(R.id.iv_more_rise_drop)
    public void more() {
        MarketStrengthActivity.startActivity(context);
    }

    @OnClick(R.id.tv_contral)
    public void contral() {
        // The label holds the state: "展开" means the chart is hidden, so a tap shows it and stores
        // true.
        if ("展开".equals(tvContral.getText().toString())) {
            tvContral.setText("收起");
            mvdcvData.setVisibility(View.VISIBLE);
            PreferenceUtils.putBoolean(context, "isOpenRiseAndDrop", true);
        } else {
            tvContral.setText("展开");
            mvdcvData.setVisibility(View.GONE);
            PreferenceUtils.putBoolean(context, "isOpenRiseAndDrop", false);
        }
    }


    /**
     * Returns exactly eleven bars, running from upLimit at index 0 through equal0 at index 5 to
     * downLimit at index 10. Indexes 0 to 4 get trend 1, index 5 gets 0 and indexes 6 to 10 get
     * -1. For example, index 3 takes up2To5 with the label "5-2%" and trend 1. up must be
     * non-null, since every branch reads from it.
     */
    public List<MarketVaryDistributionColumnarView.BarItem> buildDistributionList(UpDownInfo up) {
        List<MarketVaryDistributionColumnarView.BarItem> list = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            MarketVaryDistributionColumnarView.BarItem item = new MarketVaryDistributionColumnarView.BarItem();
            if (i == 10) {
                item.value = up.downLimit;
                item.label = "跌停";
            } else if (i == 9) {
                item.value = up.down7ToLimit;
                item.label = ">7%";
            } else if (i == 8) {
                item.value = up.down5To7;
                item.label = "5-7%";
            } else if (i == 7) {
                item.value = up.down2To5;
                item.label = "2-5%";
            } else if (i == 6) {
                item.value = up.down0To2;
                item.label = "0-2%";
            } else if (i == 5) {
                item.value = up.equal0;
                item.label = "平";
            } else if (i == 4) {
                item.value = up.up0To2;
                // Labels on the rising side put the larger bound first, so they mirror the falling
                // side around the flat bar.
                item.label = "2-0%";
            } else if (i == 3) {
                item.value = up.up2To5;
                item.label = "5-2%";
            } else if (i == 2) {
                item.value = up.up5To7;
                item.label = "7-5%";
            } else if (i == 1) {
                item.value = up.up7ToLimit;
                item.label = ">7%";
            } else if (i == 0) {
                item.value = up.upLimit;
                item.label = "涨停";
            }

            if (i < 5) {
                item.trend = 1;
            } else if (i == 5) {
                item.trend = 0;
            } else {
                item.trend = -1;
            }
            list.add(item);
        }
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpDownEvent event) {
        // Events without a snapshot are ignored and the last shown values stay on screen.
        if (event.upDownInfo == null) {
            return;
        }
        // A hidden fragment skips the update; onResume calls loadData, which catches up from the
        // client.
        if (visibleToUser) {
            mvdcvData.setData(buildDistributionList(event.upDownInfo));
            mudrvRatio.setCounts(event.upDownInfo.upCount, event.upDownInfo.equalCount, event.upDownInfo.downCount);
            // Adding "" turns the int into text; setText given a bare int would read it as a
            // string resource id.
            tvRiseCount.setText("" + event.upDownInfo.upCount);
            tvDropCount.setText("" + event.upDownInfo.downCount);
            tvUpCount.setText(event.upDownInfo.upCount + "家");
            tvDownCount.setText(event.upDownInfo.downCount + "家");
            tvFlatCount.setText(event.upDownInfo.equalCount + "家");
            tvUpLimitCount.setText(event.upDownInfo.upLimit + "家");
            tvDownLimitCount.setText(event.upDownInfo.downLimit + "家");
        }
    }

    /**
     * Runs on every resume whatever the value of visibleToUser, and a null snapshot leaves the
     * views as they are. Its view updates must keep matching those in onEvent.
     */
    public void loadData() {
        UpDownInfo info = queryUpDownInfo();
        if (info != null) {
            mvdcvData.setData(buildDistributionList(info));
            mudrvRatio.setCounts(info.upCount, info.equalCount, info.downCount);
            tvRiseCount.setText("" + info.upCount);
            tvDropCount.setText("" + info.downCount);
            tvUpCount.setText(info.upCount + "家");
            tvDownCount.setText(info.downCount + "家");
            tvFlatCount.setText(info.equalCount + "家");
            tvUpLimitCount.setText(info.upLimit + "家");
            tvDownLimitCount.setText(info.downLimit + "家");
        }
    }

    private UpDownInfo queryUpDownInfo() {
        UpDownInfo info = ThreadedClient.getInstance(context).getUpDownInfo();
        return info;
    }

    public void setVisibleToUser(boolean visibleToUser) {
        this.visibleToUser = visibleToUser;
    }
}
