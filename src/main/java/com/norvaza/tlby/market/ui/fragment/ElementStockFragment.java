/*
 * Shows a short sorted list of stocks from SortQuery.queryElementStocks for one stock code, with a
 * footer link to a full list screen. onViewCreated reads the code, builds the adapter wrapped with
 * the footer, and starts a query with default sort values. Results come back through a single
 * reused callback and are applied on the UI thread. A RefreshElementStockEvent changes the sort
 * and queries again, and onDestroyView removes the callback from ThreadedClient.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.common.widget.adapter.recycler.wrapper.HeaderFooterAdapter;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.quote.SortQuery;
import com.norvaza.security.bean.vo.ElementStockInfo;
import com.norvaza.security.bean.vo.SortInfo;
import com.norvaza.security.request.Callback;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.adapter.ElementStockAdapter;
import com.norvaza.tlby.market.bean.event.RefreshElementStockEvent;
import com.norvaza.tlby.market.ui.activity.ElementStockListActivity;
import com.norvaza.tlby.market.ui.activity.MarketStockDetailActivity;
import com.norvaza.tlby.utils.NetworkUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ElementStockFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private Callback<SortInfo<ElementStockInfo>> dataCallback;

    /**
     * Read from the arguments; 0 when the key is missing.
     */
    private int stockCode;

    private ElementStockAdapter stockAdapter;
    private HeaderFooterAdapter wrapperAdapter;

    /**
     * Current sort settings, passed to each query and to the full list screen.
     */
    private int sortStyle, sortType;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // getArguments() must be non-null, which newInstance ensures; a fragment created any other
        // way throws here.
        stockCode = getArguments().getInt("stockCode", 0);

        rvContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        stockAdapter = new ElementStockAdapter(context, new ArrayList<ElementStockInfo>());
        // The footer sits after the stock rows, so the wrapper, not the inner adapter, is set on
        // the RecyclerView.
        wrapperAdapter = new HeaderFooterAdapter<ElementStockAdapter>(stockAdapter);
        wrapperAdapter.addFooterView(createFooterView());
        rvContent.setAdapter(wrapperAdapter);

        sortType = 2007;
        sortStyle = 0;

        // Loads as soon as the view exists.
        loadData();
    }

    public void loadData() {

        // The callback is built once and reused by later queries, so onDestroyView can remove the
        // one instance handed to the client.
        if (dataCallback == null) {
            dataCallback = new Callback<SortInfo<ElementStockInfo>>() {
                @Override
                public void onSuccess(SortInfo<ElementStockInfo> data) {
                    super.onSuccess(data);

                    // Null or empty results leave the current rows unchanged.
                    if (data == null || data.mStockInfo == null || data.mStockInfo.isEmpty()) {
                        return;
                    }

                    showData(data);
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // On error the same query is sent again at once, with no limit on the number
                    // of tries.
                    loadData();
                }
            };
        }

        // Passes 0 and 10 along with the current sort style, sort type and stock code.
        SortQuery.queryElementStocks(context, 0, 10, sortStyle, sortType, stockCode, dataCallback);
    }

    private void showData(final SortInfo<ElementStockInfo> data) {
        // Results are dropped when the network is reported unavailable at this point.
        if (!NetworkUtils.isAvailable(getActivity())) {
            return;
        }
        // Adapter data and notifications are changed on the UI thread, as RecyclerView requires.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stockAdapter.getDatas().clear();
                stockAdapter.getDatas().addAll(data.mStockInfo);
                stockAdapter.notifyDataSetChanged();
                // The wrapper is notified too, because it is the adapter the RecyclerView
                // observes.
                wrapperAdapter.notifyDataSetChanged();
            }
        });
    }

    private View createFooterView() {
        View view = View.inflate(context, R.layout.footer_element_stock, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full list with the same code and sort as shown here, plus the
                // isWindHotStock flag from the arguments.
                ElementStockListActivity.startActivity(context, stockCode, sortType, sortStyle, getArguments().getBoolean("isWindHotStock"));
            }
        });
        return view;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();

        stockAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Each row is cast to ElementStockInfo to read the name and id passed to the
                // detail screen.
                ElementStockInfo stockInfo = (ElementStockInfo) stockAdapter.getDatas().get(position);
                MarketStockDetailActivity.startActivity(context, stockInfo.mSzSecurityName, stockInfo.mSecurityID);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_element_stock;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (dataCallback != null) {
            // ThreadedClient is initialised with the context before the callback is removed.
            ThreadedClient.init(context);
            ThreadedClient.removeCallback(dataCallback);
        }
    }

    /**
     * No thread mode is given, so EventBus runs this on the posting thread; from there loadData
     * only issues a query.
     */
    @Subscribe
    public void onEvent(RefreshElementStockEvent event) {
        sortType = event.mSortType;
        sortStyle = event.mSortStyle;
        loadData();
    }

    /**
     * The stock code and the isWindHotStock flag travel in the arguments, and onViewCreated needs
     * them.
     */
    public static ElementStockFragment newInstance(int stockCode, boolean isWindHotStock) {
        ElementStockFragment fragment = new ElementStockFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("stockCode", stockCode);
        bundle.putBoolean("isWindHotStock", isWindHotStock);
        fragment.setArguments(bundle);
        return fragment;
    }
}
