/*
 * Shows one plate ranking as a vertical list sized to the server's total count, with rows loaded
 * 40 at a time around the scroll position. The first query runs when the fragment is first
 * visible, and others follow each later visibility, each idle scroll and each
 * RefreshPlateSortEvent. updateList fills unloaded positions with placeholder entries and puts the
 * returned page at dataOffset. Tapping a loaded row opens its plate detail screen.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvaza.tlby.base.fragment.BaseFragment;
import com.zalvoro.chart.util.DensityUtil;
import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.common.widget.recyclerview.widget.RecyclerDividerDecoration;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.quote.SortQuery;
import com.norvaza.security.bean.vo.SortBlockInfo;
import com.norvaza.security.bean.vo.SortInfo;
import com.norvaza.security.request.Callback;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.adapter.PlateListAdapter;
import com.norvaza.tlby.market.bean.event.RefreshPlateSortEvent;
import com.norvaza.tlby.market.ui.activity.PlateDetailActivity;
import com.norvaza.tlby.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 板块排行列表
 */
public class PlateSortListFragment extends BaseFragment {

    @BindView(R.id.rv_plate_sort)
    RecyclerView rvPlateSort;

    /**
     * These stay 0 until onFirstVisible reads the arguments; RefreshPlateSortEvent can later
     * replace sortStyle and sortType.
     */
    private int sortStyle;
    private int sortType;
    private int plateType;
    private PlateListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plate_sort;
    }

    @Override
    public boolean isAutoLoad() {
        return true;
    }

    @Override
    public void onViewCreated(View mRootView, Bundle savedInstanceState) {
        rvPlateSort.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new PlateListAdapter(context, new ArrayList<SortBlockInfo>());

        rvPlateSort.setAdapter(adapter);
        rvPlateSort.addItemDecoration(new RecyclerDividerDecoration(
                ContextCompat.getColor(context, R.color.color_devider),
                0,
                DensityUtil.dpToPx(context, 0.5f)));
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        plateType = getArguments().getInt("plateType", 0);
        sortType = getArguments().getInt("sortType", 0);
        sortStyle = getArguments().getInt("sortStyle", 0);
        requestData();
    }

    /**
     * Index of the first row of the page being requested. loadMore sets it and a sort change
     * resets it to 0; it is read both when the query is sent and when its answer is placed.
     */
    private int dataOffset;
    /**
     * Created once and reused, so onDestroy can remove the same object from ThreadedClient.
     */
    private Callback<SortInfo<SortBlockInfo>> dataCallback;

    private void requestData() {
        if (dataCallback == null) {
            dataCallback = new Callback<SortInfo<SortBlockInfo>>() {
                @Override
                public void onSuccess(SortInfo<SortBlockInfo> info) {
                    super.onSuccess(info);
                    if (info != null && info.mStockInfo != null && !info.mStockInfo.isEmpty()) {
                        updateList(info);
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    super.onError(code, errorMsg);
                    // A failed query is retried by calling requestData again, each attempt 100 ms
                    // after the last, with no limit.
                    requestData();
                }
            };
        }

        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        // The 40 rows from dataOffset cover the 20 rows that loadMore keeps above
                        // the first visible row plus 20 from it onward.
                        SortQuery.querySortedBlocks(context, dataOffset, 40, sortStyle, sortType, plateType, dataCallback);
                    }
                }, 100);
    }

    private void updateList(final SortInfo info) {
        // Without a network connection the answer is dropped and the list keeps its rows.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fill the full list with placeholders and put the received page at its offset
                int totalNum = Math.max(info.mTotalNum, 0);
                List<SortBlockInfo> allData = new ArrayList<>();
                for (int i = 0; i < totalNum; i++) {
                    allData.add(new SortBlockInfo());
                }
                // With mTotalNum 100, dataOffset 30 and 40 rows, 100 placeholders plus the page
                // inserted at 30 make 140 entries, and the sublist keeps 100 with the page at
                // 30–69. An offset past the total clamps to the end, so the page is cut off; a
                // total of 0 gives an empty list.
                int offset = Math.min(Math.max(dataOffset, 0), allData.size());
                allData.addAll(offset, info.mStockInfo);

                // Only the current page holds real data after this; rows loaded earlier become
                // placeholders again.
                adapter.setDatas(allData.subList(0, Math.min(totalNum, allData.size())));
            }
        });
    }

    @Override
    public void onActivityCreated() {
        super.onActivityCreated();

        rvPlateSort.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当界面处于闲置状态时开始搜索所有行情
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMore();
                }
            }
        });

        adapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(final View v, final RecyclerView.ViewHolder holder, final int position) {
                // Entries whose mSecurityID is 0 open nothing.
                final SortBlockInfo item = (SortBlockInfo) adapter.getDatas().get(position);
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

    private void loadMore() {
        // Starts the page 20 rows above the first visible one, clamped at 0: a first visible row
        // of 65 gives offset 45 and rows 45–84, and a first visible row of 10 gives 0.
        dataOffset = ((LinearLayoutManager) rvPlateSort.getLayoutManager()).findFirstVisibleItemPosition()-20;
        if (dataOffset <= 0) {
            dataOffset = 0;
        }
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThreadedClient.getInstance(context);
        ThreadedClient.removeCallback(dataCallback);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Refetches the current page each time the fragment becomes visible; hiding it does
        // nothing.
        if (isVisibleToUser) {
            requestData();
        }
    }

    @Subscribe
    public void onEvent(final RefreshPlateSortEvent event) {
        // With the same style and type, only the current page is refetched, and only while
        // visible; a changed sort discards the loaded rows and restarts from offset 0.
        if (sortStyle == event.mSortStyle && sortType == event.mSortType) {
            if (isVisible()) {
                requestData();
            }
        } else {
            sortType = event.mSortType;
            sortStyle = event.mSortStyle;
            dataOffset = 0;
            adapter.getDatas().clear();
            adapter.notifyDataSetChanged();
            requestData();
        }
    }

    /**
     * Stores the three values that onFirstVisible reads.
     */
    public static PlateSortListFragment newInstance(int plateType, int sortType, int sortStyle) {
        PlateSortListFragment fragment = new PlateSortListFragment();
        Bundle args = new Bundle();
        args.putInt("plateType", plateType);
        args.putInt("sortType", sortType);
        args.putInt("sortStyle", sortStyle);
        fragment.setArguments(args);
        return fragment;
    }
}
