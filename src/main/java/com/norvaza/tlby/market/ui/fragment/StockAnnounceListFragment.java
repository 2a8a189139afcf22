/*
 * Shows one stock ranking, chosen by the "type" argument from 0 to 4. The list starts with 20
 * blank rows and has a footer that opens the full ranking screen. onLoadData turns the rank type
 * into a sort query through SortQuery; the callback moves results onto the UI thread before they
 * replace the rows. A HuShenStockRefreshEvent reloads the list only while the fragment is visible,
 * and a failed query is sent again with the same arguments.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.common.widget.adapter.recycler.wrapper.HeaderFooterAdapter;
import com.norvaza.security.quote.SortQuery;
import com.norvaza.security.bean.vo.SortInfo;
import com.norvaza.security.bean.vo.SortStockInfo;
import com.norvaza.security.request.Callback;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.adapter.AnnounceListAdapter;
import com.norvaza.tlby.market.bean.event.HuShenStockRefreshEvent;
import com.norvaza.tlby.market.ui.activity.ListActivity;
import com.norvaza.tlby.market.ui.activity.MarketStockDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StockAnnounceListFragment extends BaseFragment {
    @BindView(R.id.rv_announce)
    RecyclerView rvAnnounce;

    private HeaderFooterAdapter footerAdapter;
    private AnnounceListAdapter listAdapter;
    private TextView footerMoreView;
    private int rankType;
    /**
     * Used both as the number of blank rows and as the count requested from SortQuery.
     */
    private int pageSize = 20;

    /**
     * Updated by onVisibilityChanged and read only by the refresh event handler.
     */
    private boolean isVisibleToUser;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_announce_list;
    }

    @Override
    public boolean keepAlive() {
        return true;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // getArguments is non-null only when the fragment was built through newInstance.
        rankType = getArguments().getInt("type");
        rvAnnounce.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        List<SortStockInfo> list = new ArrayList<>();
        // Blank rows reserve space before data arrives; rows with a zero id are not opened on
        // click.
        for (int i = 0; i < pageSize; i++) {
            SortStockInfo stockInfo = new SortStockInfo();
            list.add(stockInfo);
        }
        listAdapter = new AnnounceListAdapter(context, list, rankType);
        // The footer wrapper is what the RecyclerView holds, so later changes are announced
        // through footerAdapter.
        footerAdapter = new HeaderFooterAdapter(listAdapter);
        View footerView = View.inflate(context, R.layout.layout_market_list_footer, null);
        footerMoreView = (TextView) footerView.findViewById(R.id.tv_more);
        footerAdapter.addFooterView(footerView);
        rvAnnounce.setAdapter(footerAdapter);
        rvAnnounce.setFocusableInTouchMode(false);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        listAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                SortStockInfo stockInfo = (SortStockInfo) listAdapter.getDatas().get(position);
                // A zero security id means the row has no real stock yet.
                if (stockInfo.mSecurityID != 0) {
                    MarketStockDetailActivity.startActivity(context, stockInfo.mSzSecurityName, stockInfo.mSecurityID);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // 查看全部
        footerMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Titles indexed by rankType: gainers, losers, turnover rate, volume ratio and
                // fast gainers. A rankType outside 0 to 4 throws ArrayIndexOutOfBoundsException.
                String[] strings = new String[]{"涨幅榜", "跌幅榜", "换手率榜", "量比榜", "快速涨幅榜"};
                ListActivity.startActivity(context, rankType, strings[rankType]);

            }
        });
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        loadRankList();
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    private void loadRankList() {
        // Types 0 and 1 use the same sort type with directions 0 and 1; the others use direction
        // 0. An unknown type sends no request.
        switch (rankType) {
            case 0:
                requestRank(2007, 0);
                break;
            case 1:
                requestRank(2007, 1);
                break;
            case 2:
                requestRank(2010, 0);
                break;
            case 3:
                requestRank(2013, 0);
                break;
            case 4:
                requestRank(2017, 0);
                break;
            default:
        }
    }

    private void requestRank(final int sortType, final int direction) {
        // Asks for the first pageSize stocks, starting at offset 0.
        SortQuery.querySortedStocks(context, 0, pageSize, direction, sortType, new Callback<SortInfo<SortStockInfo>>() {
            @Override
            public void onSuccess(SortInfo sortInfo) {
                super.onSuccess(sortInfo);
                showRankData(sortInfo);
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                // Repeats the same query with the same sort type and direction.
                requestRank(sortType, direction);
            }
        });
    }

    private void showRankData(final SortInfo sortInfo) {
        // Results are applied on the UI thread, and they are dropped once the fragment has no
        // activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listAdapter.setDatas(sortInfo.mStockInfo);
                    footerAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Subscribe
    public void event(HuShenStockRefreshEvent event) {
        // Hidden pages skip the refresh and get fresh data from onLoadData instead.
        if (isVisibleToUser) {
            loadRankList();
        }
    }

    /**
     * Stores the rank type in the arguments, where initView reads it.
     */
    public static StockAnnounceListFragment newInstance(int type) {

        StockAnnounceListFragment fragment = new StockAnnounceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isEventEnabled() {
        return true;
    }
}
