/*
 * Shows two four-column grids of plate rankings for one plate type, 16 entries each, fetched with
 * SortQuery: one grid uses sort style 0 and the other style 1. onViewCreated fills both grids with
 * placeholders, and onActivityCreated adds click handlers that open the plate detail screen.
 * loadPlateData sends both queries and swaps each adapter's rows when a non-empty answer arrives.
 * While the fragment is visible, a handler repeats loadPlateData every 5 seconds. A
 * PlateSortStyleChangeEvent replaces the shared sortType used by the queries, the adapters and the
 * "more" buttons.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvaza.tlby.base.fragment.BaseFragment;
import com.zalvoro.chart.util.DensityUtil;
import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.quote.SortQuery;
import com.norvaza.security.bean.vo.SortBlockInfo;
import com.norvaza.security.bean.vo.SortInfo;
import com.norvaza.security.request.Callback;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.adapter.MoneyLikeStockAdapter;
import com.norvaza.tlby.market.bean.event.PlateSortStyleChangeEvent;
import com.norvaza.tlby.market.ui.activity.PlateDetailActivity;
import com.norvaza.tlby.market.ui.activity.PlateSortActivity;
import com.norvaza.tlby.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 板块排行
 */
public class PlateListFragment extends BaseFragment {

    @BindView(R.id.rv_plate_sort_desc)
    RecyclerView rvPlateSortDesc;

    @BindView(R.id.rv_plate_sort_asc)
    RecyclerView rvPlateSortAsc;

    private MoneyLikeStockAdapter descAdapter;
    private MoneyLikeStockAdapter ascAdapter;

    /**
     * Sort key sent with every query and passed on by descMore and ascMore. It starts at 2026, the
     * same value both adapters get in onViewCreated, and is replaced by PlateSortStyleChangeEvent.
     */
    private int sortType = 2026;

    private int plateType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plate_list;
    }

    @Override
    public void onViewCreated(View mRootView, Bundle savedInstanceState) {
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance or otherwise given arguments; 132 is used when plateType is absent.
        plateType = getArguments().getInt("plateType", 132);

        // 16 placeholder items until the first response arrives
        List<SortBlockInfo> descData = new ArrayList<>();
        // Sixteen entries fill four rows of the 4-column grid, matching the 16 rows each query
        // asks for.
        for (int i = 0; i < 16; i++) {
            descData.add(new SortBlockInfo());
        }
        rvPlateSortDesc.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        descAdapter = new MoneyLikeStockAdapter(context, descData);
        descAdapter.setLeadUp(true);
        descAdapter.setSortType(2026);
        rvPlateSortDesc.setAdapter(descAdapter);
        rvPlateSortDesc.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dpToPx(context, 2.0f), DensityUtil.dpToPx(context, 2.0f), 4));

        List<SortBlockInfo> ascData = new ArrayList<>();
        // The asc grid starts with the same placeholder objects in its own ArrayList, so clearing
        // one adapter's rows later leaves the other's intact.
        ascData.addAll(descData);
        rvPlateSortAsc.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        ascAdapter = new MoneyLikeStockAdapter(context, ascData);
        ascAdapter.setLeadUp(false);
        ascAdapter.setSortType(2026);
        rvPlateSortAsc.setAdapter(ascAdapter);
        rvPlateSortAsc.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dpToPx(context, 2.0f), DensityUtil.dpToPx(context, 2.0f), 4));
    }

    @Override
    public boolean isAutoLoad() {
        return true;
    }

    @Override
    public void onActivityCreated() {
        super.onActivityCreated();

        descAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(final View v, final RecyclerView.ViewHolder holder, final int position) {
                // position indexes the adapter's current rows, which are placeholders until
                // loadPlateData replaces them; entries whose mSecurityID is 0 open nothing.
                final SortBlockInfo item = (SortBlockInfo) descAdapter.getDatas().get(position);
                if (item.mSecurityID != 0) {
                    // 打开板块详情页
                    PlateDetailActivity.startActivity(context, item.mSzSecurityName, item.mSecurityID);
                }
            }
            @Override
            public boolean onItemLongClick(final View v, final RecyclerView.ViewHolder holder, final int position) {
                return false;
            }
        });

        ascAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(final View v, final RecyclerView.ViewHolder holder, final int position) {
                final SortBlockInfo item = (SortBlockInfo) ascAdapter.getDatas().get(position);
                if (item.mSecurityID != 0) {
                    // 打开板块详情页
                    PlateDetailActivity.startActivity(context, item.mSzSecurityName, item.mSecurityID);
                }
            }

            @Override
            public boolean onItemLongClick(final View v, final RecyclerView.ViewHolder holder, final int position) {
                return false;
            }
        });
    }

    /**
     * Opens the full ranking for the current plateType and sortType with style 0, the same style
     * the desc query uses; ascMore does the same with style 1.
     */
    @OnClick(R.id.tv_desc_more)
    public void descMore() {
        PlateSortActivity.startActivity(context, plateType, sortType, 0);
    }

    @OnClick(R.id.tv_asc_more)
    public void ascMore() {
        PlateSortActivity.startActivity(context, plateType, sortType, 1);
    }

    /**
     * Message 5000 reloads both grids and re-sends itself 5000 ms later, so one message keeps a
     * 5-second loop going until stopAutoRefresh removes it; other message codes are ignored.
     */
    android.os.Handler refreshHandler = new android.os.Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 5000) {
                loadPlateData();
                refreshHandler.sendEmptyMessageDelayed(5000, 5000);
            }
        }
    };

    /**
     * Each callback is created once and reused for every query, so onDestroy can pass the same
     * objects to ThreadedClient.removeCallback.
     */
    private void loadPlateData() {
        if (descCallback == null) {
            descCallback = new Callback<SortInfo<SortBlockInfo>>() {
                @Override
                public void onSuccess(SortInfo<SortBlockInfo> info) {
                    super.onSuccess(info);
                    // A null or empty answer is dropped, leaving the previous rows or placeholders
                    // on screen.
                    if(info!=null&&info.mStockInfo!=null&&!info.mStockInfo.isEmpty()){
                        // Rows are swapped on the UI thread, and only while the fragment is still
                        // attached to an activity.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Applies sortType as it is when the update runs, not as it
                                    // was when the request was sent.
                                    descAdapter.setSortType(sortType);
                                    descAdapter.getDatas().clear();
                                    descAdapter.getDatas().addAll(info.mStockInfo);
                                    descAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    super.onError(code, errorMsg);
                    // A failed desc query calls loadPlateData again, which re-sends both queries
                    // after the 100 ms delay, with no limit on attempts.
                    loadPlateData();
                }
            };
        }

        if (ascCallback == null) {
            ascCallback = new Callback<SortInfo<SortBlockInfo>>() {
                @Override
                public void onSuccess(SortInfo<SortBlockInfo> info) {
                    super.onSuccess(info);
                    if(info!=null&&info.mStockInfo!=null&&!info.mStockInfo.isEmpty()){
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ascAdapter.setSortType(sortType);
                                    ascAdapter.getDatas().clear();
                                    ascAdapter.getDatas().addAll(info.mStockInfo);
                                    ascAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    super.onError(code, errorMsg);
                }
            };
        }

        // Both queries ask for 16 rows from offset 0; the fourth argument is 0 for the desc grid
        // and 1 for the asc grid, and both run 100 ms after this call.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        SortQuery.querySortedBlocks(context, 0, 16, 0, sortType, plateType, descCallback);
                        SortQuery.querySortedBlocks(context, 0, 16, 1, sortType, plateType, ascCallback);
                    }
                }, 100);
    }

    private Callback<SortInfo<SortBlockInfo>> descCallback;
    private Callback<SortInfo<SortBlockInfo>> ascCallback;

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThreadedClient.getInstance(context);
        ThreadedClient.removeCallback(descCallback);

        ThreadedClient.getInstance(context);
        ThreadedClient.removeCallback(ascCallback);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            startAutoRefresh();
        } else {
            stopAutoRefresh();
        }
    }

    public void startAutoRefresh() {
        // Loads right away, then queues message 5000 so the handler takes over every 5 seconds.
        // Calling this twice without stopAutoRefresh in between queues two messages and so starts
        // two loops.
        loadPlateData();
        refreshHandler.sendEmptyMessageDelayed(5000, 5000);
    }

    public void stopAutoRefresh() {
        // A null token removes all pending messages and runnables of this handler, including the
        // 5000 loop.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    public static PlateListFragment newInstance(int plateType) {
        PlateListFragment fragment = new PlateListFragment();
        Bundle args = new Bundle();
        args.putInt("plateType", plateType);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void onEvent(final PlateSortStyleChangeEvent event) {
        sortType = event.mSortType;
        loadPlateData();
    }
}
