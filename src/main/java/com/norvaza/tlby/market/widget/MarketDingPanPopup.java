/*
 * Builds a FrameLayout that inflates its own layout and shows up to 10 MonitorInfo records in two
 * lists: a small ticker list that a Handler steps forward every 2 seconds, and a panel list with a
 * footer whose rows open a stock detail screen. The isDingPan flag is saved under the "isDingPan"
 * preference key and read back by refresh(). It chooses whether records come from getMonitors or
 * from getMonitorsFor with the self-choice ids, and two icons switch it. refreshDingData() fills
 * both lists and their empty states from one fetch, while showDingPanel() and hideDingPanel()
 * slide the panel by animating its top padding and report progress to an optional listener. The
 * repeating Handler messages continue until releaseHandler() removes them.
 */
package com.norvaza.tlby.market.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvaza.common.utils.PreferenceUtils;
import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.common.widget.adapter.recycler.wrapper.HeaderFooterAdapter;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.bean.vo.MonitorInfo;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.adapter.DingpanAdapter;
import com.norvaza.tlby.market.chart2.ChartUtils;
import com.norvaza.tlby.market.ui.activity.DingDataActivity;
import com.norvaza.tlby.market.ui.activity.MarketStockDetailActivity;
import com.norvaza.tlby.market.ui.activity.SearchActivity;
import com.norvaza.tlby.widget.animation.AnimationType;
import com.norvaza.tlby.widget.animation.VarietyItemAnimator;

import java.util.ArrayList;
import java.util.List;

public class MarketDingPanPopup extends FrameLayout {
    /**
     * Message code for the timed ticker step; handleMessage advances the ticker only on this code
     * but reposts it after any message.
     */
    private static final int REFRESH_WHAT = 1001;

    private Context context;
    private RecyclerView dataRecycler;
    /**
     * Current source mode: true reads general monitors, false reads monitors for the self-choice
     * ids; refresh() overwrites it from preferences, with true as the default.
     */
    private boolean isDingPan;
    private LinearLayout noDataLayout;
    private ImageView noDataIcon, typeIcon, dingPanIcon, dzxIcon;
    private TextView noDataText,emptyText;
    private RecyclerView dingRecycler;
    /**
     * dingAdapter, created with the extra argument 1, backs the ticker list; dataAdapter backs the
     * panel list and is wrapped by footerAdapter, so its changes are announced through the
     * wrapper.
     */
    private DingpanAdapter dingAdapter, dataAdapter;
    private VarietyItemAnimator itemAnimator;
    private HeaderFooterAdapter footerAdapter;
    private View emptyView,emptyView2;
    private LinearLayout lookLayout;
    private LinearLayout dingOpenLayout;
    /**
     * May stay null, in which case the panel animations report no progress.
     */
    private DingWindowShowListener showListener;

    /**
     * Everything is inflated and wired at once, so the first fetch and the 2-second ticker loop
     * start as soon as the view is built.
     */
    public MarketDingPanPopup(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated with a null parent, so layout attributes on the root of popup_ding_pan are not
        // applied; addView then gives it default FrameLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_ding_pan, null);
        this.addView(view);

        noDataLayout = view.findViewById(R.id.ll_no_data);
        noDataIcon = view.findViewById(R.id.iv_no_data);
        noDataText = view.findViewById(R.id.tv_no_data);
        dataRecycler = view.findViewById(R.id.rv_data);
        typeIcon = view.findViewById(R.id.iv_type);
        emptyText = view.findViewById(R.id.tv_empty);
        dingRecycler = view.findViewById(R.id.rv_ding);
        emptyView = view.findViewById(R.id.v_empty);
        emptyView2 = view.findViewById(R.id.v_empty_2);
        dingPanIcon = view.findViewById(R.id.iv_dingpan);
        dzxIcon = view.findViewById(R.id.iv_dzx);
        lookLayout = view.findViewById(R.id.ll_look);
        dingOpenLayout = view.findViewById(R.id.ll_ding_open);


        dataRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        dataAdapter = new DingpanAdapter(context, new ArrayList<MonitorInfo>());
        footerAdapter = new HeaderFooterAdapter(dataAdapter);
        // Adds a single footer row after the data rows.
        footerAdapter.addFooterView(View.inflate(context, R.layout.layout_footer_ding, null));
        dataRecycler.setAdapter(footerAdapter);

        dingRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        dingAdapter = new DingpanAdapter(context, new ArrayList<>(), 1);
        dingRecycler.setAdapter(dingAdapter);

        // Entering ticker rows slide in from the bottom and leaving rows go out at the top, with
        // moved views hidden.
        itemAnimator = new VarietyItemAnimator();
        itemAnimator.setHideMovedView(true);
        itemAnimator.setEnterAnimations(new AnimationType[]{AnimationType.BOTTOM_IN});
        itemAnimator.setExitAnimations(new AnimationType[]{AnimationType.TOP_OUT});
        dingRecycler.setItemAnimator(itemAnimator);

        // Loads the mode and data before the first timed step, so showNext() first acts on a
        // filled adapter.
        refresh();

        // Starts the self-reposting loop; the first step runs after 2000 ms.
        refreshHandler.sendEmptyMessageDelayed(REFRESH_WHAT, 2000);

        dingPanIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the mode that is already active is ignored, so nothing is saved or
                // fetched again.
                if (isDingPan) return;
                isDingPan = true;
                // Saved before refresh() because refresh() rereads the flag from preferences; in
                // the reverse order the old mode would be restored.
                PreferenceUtils.putBoolean(context, "isDingPan", isDingPan);
                refresh();
            }
        });
        dzxIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the handler above, switching the mode to false.
                if (!isDingPan) return;
                isDingPan = false;
                PreferenceUtils.putBoolean(context, "isDingPan", isDingPan);
                refresh();
            }
        });

        view.findViewById(R.id.iv_close_popup).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDingPanel();
            }
        });

        // A tap on emptyView2 collapses the panel, the same as the close icon.
        emptyView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDingPanel();
            }
        });

        lookLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDingPanel();
            }
        });

        view.findViewById(R.id.tv_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DingDataActivity.startActivity(context);
            }
        });

        // Search opens only in the false mode, the only mode in which showNoData can show the add
        // prompt with its arrow icon.
        noDataText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDingPan) return;
                SearchActivity.startSearchActivity(context);
            }
        });

        view.findViewById(R.id.tv_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DingDataActivity.startActivity(context);
            }
        });

        // Any ticker row tap opens the panel; the position is not used.
        dingAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                showDingPanel();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        dataAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes dataAdapter's own list, and the detail screen gets that
                // record's stock name and mSecurityID.
                MonitorInfo monitorInfo = dataAdapter.getDatas().get(position);
                MarketStockDetailActivity.startActivity(context,monitorInfo.stockName, monitorInfo.mSecurityID);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Rereads the mode, defaulting to true when nothing is saved, repaints the three icons, then
     * reloads both lists.
     */
    public void refresh() {
        isDingPan = PreferenceUtils.getBooleanWithDefault(context, "isDingPan", true);
        updateTypeIcons();

        refreshDingData();
    }

    /**
     * typeIcon always shows the active mode; of the two toggle icons the active one gets its
     * normal image and the other its _nor image.
     */
    private void updateTypeIcons() {
        if (isDingPan) {
            typeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.dp));
            dingPanIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.dp));
            dzxIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.dzx_nor));
        } else {
            typeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.dzx));
            dingPanIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.dp_nor));
            dzxIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.dzx));
        }
    }

    /**
     * Fetches once and gives the same list to both adapters, so panel and ticker match. Example: a
     * fetch of 3 records shows 3 panel rows plus the footer and hides emptyText, while null or an
     * empty list routes the panel to showNoData and shows emptyText in place of the ticker.
     */
    public void refreshDingData() {
        List<MonitorInfo> monitorList = getDingData();

        if (monitorList != null && !monitorList.isEmpty()) {
            dataRecycler.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            dataAdapter.setDatas(monitorList);
            footerAdapter.notifyDataSetChanged();
        } else {
            showNoData();
        }

        if (monitorList == null || monitorList.size() == 0) {
            // The empty message depends on the cause: the false mode with a null or empty
            // self-choice id list gets a different text than an ordinary empty result.
            if(!isDingPan && (ChartUtils.getSelfChoiceIds(context) == null ||ChartUtils.getSelfChoiceIds(context).isEmpty())){
                emptyText.setText("未添加自选股");
            }else{
                emptyText.setText("暂无符合条件的数据");
            }
            emptyText.setVisibility(View.VISIBLE);
            dingRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
            dingRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // Any running row animation is ended before the list is replaced, so the swap starts from
        // settled rows.
        if (itemAnimator != null && itemAnimator.isRunning()) {
            itemAnimator.endAnimations();
        }
        // The ticker adapter receives the list even when it is null or empty, after the visibility
        // switch above.
        dingAdapter.setMonitorList(monitorList);
    }

    private void showNoData() {
        dataRecycler.setVisibility(View.GONE);
        // Stale rows are dropped even though the list is hidden, so the adapter matches the empty
        // result.
        dataAdapter.setDatas(new ArrayList<MonitorInfo>());
        footerAdapter.notifyDataSetChanged();
        noDataLayout.setVisibility(View.VISIBLE);

        // Stays null outside the add-prompt case, which clears any arrow left by an earlier call.
        Drawable right = null;
        if (!isDingPan && (ChartUtils.getSelfChoiceIds(context) == null ||ChartUtils.getSelfChoiceIds(context).isEmpty())) {
            noDataIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.no_add_stock));
            noDataText.setText("无自选，立即添加");
            noDataText.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
            right = ContextCompat.getDrawable(context, R.mipmap.jiao_yi_more);
            // setCompoundDrawables needs explicit bounds; here they are the drawable's minimum
            // size.
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        } else {
            noDataIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.wu_ce_lue));
            noDataText.setText("暂无符合条件的数据");
            noDataText.setTextColor(ContextCompat.getColor(context, R.color.color_text_deep));
        }

        noDataText.setCompoundDrawables(null, null, right, null);
    }

    // Advances the ding list every 2 seconds
    Handler refreshHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message is rescheduled below, but only REFRESH_WHAT advances the ticker.
            if(msg.what == REFRESH_WHAT){
                dingAdapter.showNext();
            }

            // Each handled message schedules the next one, which keeps the loop alive until
            // releaseHandler() removes it.
            refreshHandler.sendEmptyMessageDelayed(REFRESH_WHAT, 2000);

        }
    };

    /**
     * Both modes cap the result at 10 records; the false mode passes the current self-choice ids,
     * which may be null or empty.
     */
    private List<MonitorInfo> getDingData() {
        if (isDingPan) {
            return ThreadedClient.getInstance(context).getMonitors(10);
        } else {
            return ThreadedClient.getInstance(context).getMonitorsFor(ChartUtils.getSelfChoiceIds(context), 10);
        }
    }

    /**
     * Expands the panel. It scrolls the list to the top and shows the layout with top padding
     * equal to its height, then animates that padding from full height to 0 over 500 ms. The
     * listener gets 1 - progress, rising from 0 to 1; for example, halfway through, a 400 px
     * layout has 200 px padding and the listener sees 0.5.
     */
    public void showDingPanel() {
        dataRecycler.scrollToPosition(0);
        dingOpenLayout.setPadding(0, dingOpenLayout.getHeight(), 0, 0);
        dingOpenLayout.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float progress = (Float) animation.getAnimatedValue();
                dingOpenLayout.setPadding(0, (int) (progress * dingOpenLayout.getHeight()), 0, 0);
                if(showListener != null){
                    showListener.onShow(1 - progress);
                }
            }
        });
        animator.start();
    }

    /**
     * Reverse of showDingPanel: the padding grows from 0 to the full height and the listener sees
     * 1 falling to 0. The layout is set GONE when the animation ends or is cancelled.
     */
    public void hideDingPanel() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1);
        animator.setDuration(500);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float progress = (Float) animation.getAnimatedValue();
                dingOpenLayout.setPadding(0, (int) (progress * dingOpenLayout.getHeight()), 0, 0);
                if(showListener != null){
                    showListener.onShow(1 - progress);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dingOpenLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                dingOpenLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Stops the 2-second loop for good; afterwards refreshHandler is null, and a second call does
     * nothing.
     */
    public void releaseHandler(){
        if(refreshHandler != null){
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
    }

    public void setOnDingWindowShowListener(DingWindowShowListener listener){
        this.showListener = listener;
    }

    /**
     * Receives the panel's open fraction, from 0 when closed to 1 when fully open, on each
     * animation frame.
     */
    public interface DingWindowShowListener{
        void onShow(float progress);
    }
}
