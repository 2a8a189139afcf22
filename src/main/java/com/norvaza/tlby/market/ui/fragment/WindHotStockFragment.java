/*
 * Lists the hot stocks linked to an article. The constructor creates a WindHotStockPresenter, and
 * the presenter field is filled through setPresenter. Each onResume asks the presenter for stocks
 * by articleId, and showHotStocks turns the returned codes into integers in stockCodes and calls
 * loadSortData. That method queries quotes through SortQuery and sorts them on the UI thread by
 * sortType and sortStyle. A RefreshElementStockEvent changes those two values and re-queries when
 * codes exist.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.security.quote.SortQuery;
import com.norvaza.security.bean.vo.OptionalInfo;
import com.norvaza.security.bean.vo.SortInfo;
import com.norvaza.security.request.Callback;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.adapter.ElementStockAdapter2;
import com.norvaza.tlby.market.bean.event.RefreshElementStockEvent;
import com.norvaza.tlby.market.bean.request.WindHotStockRequest;
import com.norvaza.tlby.market.bean.response.SimpleStockInfo;
import com.norvaza.tlby.market.ui.contract.StockSortContract;
import com.norvaza.tlby.market.ui.presenter.WindHotStockPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WindHotStockFragment extends BaseFragment<StockSortContract.WindHotStockPresenterContract> implements StockSortContract.WindHotStockView {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.nsv_no_data)
    NestedScrollView nscNoData;

    private ElementStockAdapter2 adapter;
    private int sortType;
    private int sortStyle;

    /**
     * Shared by showHotStocks, which refills it, and by onEvent and loadSortData, which read it.
     */
    private List<Integer> stockCodes = new ArrayList<Integer>();

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((StockSortContract.WindHotStockPresenterContract) presenter);
    }

    @Override
    public boolean isEventEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_element_stock;
    }

    /**
     * The created presenter is not kept here; this.presenter is set only through setPresenter and
     * bindPresenter.
     */
    public WindHotStockFragment() {
        new WindHotStockPresenter(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rvContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with an empty list until sorted quotes arrive.
        adapter = new ElementStockAdapter2(context, new ArrayList<>());

        rvContent.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Falls back to 0 when no articleId was given, and reloads on every resume.
        int articleId = getArguments().getInt("articleId", 0);
        presenter.loadHotStocks(new WindHotStockRequest(articleId));
    }

    @Override
    public void showHotStocks(List<SimpleStockInfo> list) {
        // Cleared before the empty check, so an empty result leaves no codes and a later sort
        // event does not re-query.
        stockCodes.clear();
        if (list == null || list.isEmpty()) {
            nscNoData.setVisibility(View.VISIBLE);
            return;
        }

        for (SimpleStockInfo stockInfo : list) {
            // Skips empty codes and codes of six characters or fewer; only the first six
            // characters of longer codes are used.
            if (TextUtils.isEmpty(stockInfo.getStockCode()) || stockInfo.getStockCode().length() <= 6) {
                continue;

            }
            // Codes containing "SS" get the 100 prefix, all others 200
            if (stockInfo.getStockCode().contains("SS")) {
                // For example, "600000.SS" becomes 100600000, and a code "000001.XY" falls through
                // to 200000001.
                stockCodes.add(Integer.parseInt("100" + stockInfo.getStockCode().substring(0, 6)));
            } else {
                stockCodes.add(Integer.parseInt("200" + stockInfo.getStockCode().substring(0, 6)));
            }
        }

        loadSortData();

    }

    private void loadSortData() {
        // Queries with the current stockCodes and 0. The result goes to the UI thread through
        // runOnUiThread, and is dropped when the fragment has no activity.
        SortQuery.queryOptionals(context, stockCodes, 0, new Callback<SortInfo<OptionalInfo>>() {
            @Override
            public void onSuccess(final SortInfo<OptionalInfo> sortInfo) {
                super.onSuccess(sortInfo);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSortedStocks(sortInfo.mStockInfo);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Sorts the list in place, ascending by mLastPx times 100 for sortType 2004, mPxChgRatio times
     * 10000 for 2007, and mPxChg times 10000 otherwise. The differences are cut to int, so prices
     * of 10.234 and 10.231 give 0.3, which becomes 0 and compares equal. A sortStyle of 0, the
     * default, reverses the list to descending.
     */
    private void showSortedStocks(List<OptionalInfo> list) {
        Collections.sort(list, new Comparator<OptionalInfo>() {
            @Override
            public int compare(OptionalInfo o1, OptionalInfo o2) {
                return compareInfo(o1, o2);
            }

            public int compareInfo(OptionalInfo o1, OptionalInfo o2) {
                if (sortType == 2004) {
                    return (int) (o1.mLastPx * 100 - o2.mLastPx * 100);
                } else if (sortType == 2007) {
                    return (int) (o1.mPxChgRatio * 10000 - o2.mPxChgRatio * 10000);
                } else {
                    return (int) (o1.mPxChg * 10000 - o2.mPxChg * 10000);
                }
            }
        });

        if (sortStyle == 0) {
            Collections.reverse(list);
        }

        adapter.setDatas(list);
    }

    public void bindPresenter(StockSortContract.WindHotStockPresenterContract presenter) {
        this.presenter = presenter;
    }

    public static WindHotStockFragment newInstance(int articleId) {
        WindHotStockFragment fragment = new WindHotStockFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("articleId", articleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the new sort settings even with no codes, so they apply to the next loadSortData
     * call.
     */
    @Subscribe
    public void onEvent(RefreshElementStockEvent event) {
        this.sortType = event.mSortType;
        this.sortStyle = event.mSortStyle;
        if (stockCodes.isEmpty()) {
            return;
        }

        loadSortData();
    }

}
