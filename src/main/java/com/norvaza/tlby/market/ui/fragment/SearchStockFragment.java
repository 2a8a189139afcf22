/*
 * Shows stock search results for a keyword, or, when the keyword is empty, up to five recently
 * opened stocks kept as a JSON list in preferences. A keyword arrives as a SearchEvent on the
 * event bus. search() then clears the list, cancels any pending search and asks the presenter for
 * one page of up to 100 matches, which comes back through showSearchResult. Tapping a row records
 * it in history and opens a plate, stock or index detail screen. The add control instead opens a
 * group dialog: when logged in, add and remove group ids go to the server; otherwise the stock is
 * stored locally. Either way the row's optional flag is then flipped. The tapped stock, its
 * position, code and name are stored in fields before the dialog opens, because the dialog
 * callbacks and updateOptionalState read them later.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.CustomRefreshLayout;
import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.common.utils.JsonUtils;
import com.norvaza.common.utils.PreferenceUtils;
import com.norvaza.common.utils.ToastUtils;
import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.security.ThreadedClient;
import com.norvaza.tlby.R;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.market.adapter.StockHistoryAdapter;
import com.norvaza.tlby.market.adapter.StockSearchAdapter;
import com.norvaza.tlby.market.bean.event.ChoiceGroupRefreshEvent;
import com.norvaza.tlby.market.bean.event.ChoiceRefreshEvent;
import com.norvaza.tlby.market.bean.event.SearchEvent;
import com.norvaza.tlby.market.bean.event.SearchResultScrollEvent;
import com.norvaza.tlby.market.bean.request.SearchMarketRequest;
import com.norvaza.tlby.market.bean.request.StockDetailRequest;
import com.norvaza.tlby.market.bean.request.StockGroupRequest;
import com.norvaza.tlby.market.bean.response.AppStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.SimpleStockInfo;
import com.norvaza.tlby.market.chart2.ChartUtils;
import com.norvaza.tlby.market.ui.contract.StockSearchContract;
import com.norvaza.tlby.market.ui.activity.IndexActivity;
import com.norvaza.tlby.market.ui.activity.MarketStockDetailActivity;
import com.norvaza.tlby.market.ui.activity.PlateDetailActivity;
import com.norvaza.tlby.market.ui.presenter.ChoiceSearchPresenter;
import com.norvaza.tlby.widget.GroupSelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchStockFragment extends BaseFragment<StockSearchContract.ChoiceSearchPresenterContract>
        implements StockSearchContract.ChoiceSearchView {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout refreshLayout;
    @BindView(R.id.rv_stock)
    RecyclerView rvStock;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;

    @BindView(R.id.tv_no_search_result)
    TextView tvNoSearchResult;
    @BindView(R.id.tv_search_result_lebal)
    TextView tvSearchResultLebal;
    @BindView(R.id.v_search_result_line)
    View vSearchResultLine;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;

    @BindView(R.id.tv_no_history)
    TextView tvNoHistory;

    private StockSearchAdapter resultAdapter;
    private StockHistoryAdapter historyAdapter;

    /**
     * The row last tapped through the add control; updateOptionalState flips its flag and writes
     * it back at selectedPosition.
     */
    private AppStockInfo selectedStock;
    /**
     * Copied from the tapped row so the group dialog callbacks and updateSelfGroups can build a
     * local entry or server request after the click has returned.
     */
    private String stockCode;
    private String stockName;

    private GroupSelectDialog groupDialog;

    /**
     * Last keyword from SearchEvent. onResume reruns the search with it, and showSearchResult
     * drops any results that arrive while it is empty.
     */
    private String keyWord;
    private int selectedPosition;

    /**
     * Preference key whose value is the JSON list of recent SimpleStockInfo entries, newest first,
     * capped at five by saveHistory.
     */
    private String historyKey = "historySearchStockList";
    private List<SimpleStockInfo> historyStocks;

    /**
     * Server groups last shown in the dialog; updateSelfGroups removes the chosen groups from it,
     * so whatever remains becomes the removal list.
     */
    private List<ChoiceSelfGroupBean> selfGroups = new ArrayList<>();

    @Override
    public void setPresenter(Object o) {
        // Casts the argument, so anything other than the contract type throws ClassCastException.
        attachPresenter((StockSearchContract.ChoiceSearchPresenterContract) o);
    }

    public SearchStockFragment() {
        // The new presenter is built with this view but no reference is kept here; presenter is
        // only set when setPresenter or attachPresenter is called.
        new ChoiceSearchPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_market;
    }

    public static SearchStockFragment newInstance() {
        return new SearchStockFragment();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Both pull gestures are off, so onRefresh and onLoadMore stay empty and the finish calls
        // in showSearchResult only close the layout's states.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // loadHistory returns an empty list rather than null, so an empty store shows the
        // no-history label.
        historyStocks = loadHistory();
        if (historyStocks != null && historyStocks.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
            tvNoHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.GONE);
            tvNoHistory.setVisibility(View.VISIBLE);
        }
        // showHistory does nothing for an empty list, so historyAdapter stays null until some
        // history exists.
        showHistory(historyStocks);

        rvContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Starts empty; search() later clears this same list in place rather than replacing the
        // adapter.
        resultAdapter = new StockSearchAdapter(context, new ArrayList<>());
        rvContent.setAdapter(resultAdapter);
    }

    /**
     * 展示搜索历史
     */
    private void showHistory(List<SimpleStockInfo> historyStocks) {
        // The history adapter is created once and later only gets new data, but both listeners are
        // set again on every call.
        if (historyStocks != null && historyStocks.size() > 0) {
            if (historyAdapter == null) {
                rvStock.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                historyAdapter = new StockHistoryAdapter(context, historyStocks);
                rvStock.setAdapter(historyAdapter);
            } else {
                historyAdapter.setDatas(historyStocks);
            }
            historyAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Saving moves the tapped entry to the front of the stored list. A code
                    // containing "BLOCK" opens the plate screen; otherwise isValidStock on the int
                    // code chooses the stock screen, and any other code opens the index screen.
                    SimpleStockInfo simpleStockInfo = (SimpleStockInfo) historyAdapter.getDatas().get(position);
                    saveHistory(simpleStockInfo);
                    if (simpleStockInfo.getStockCode().contains("BLOCK")) {
                        PlateDetailActivity.startActivity(context, simpleStockInfo.getStockName(), ChartUtils.stockCodeToInt(simpleStockInfo.getStockCode()));
                    } else if (ThreadedClient.isValidStock(ChartUtils.stockCodeToInt(simpleStockInfo.getStockCode()))) {
                        MarketStockDetailActivity.startActivity(context, simpleStockInfo.getStockName(), ChartUtils.stockCodeToInt(simpleStockInfo.getStockCode()));
                    } else {
                        IndexActivity.startActivity(context, simpleStockInfo.getStockName(), ChartUtils.stockCodeToInt(simpleStockInfo.getStockCode()));
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            historyAdapter.setListener(new StockHistoryAdapter.OnHistoryClickListener() {
                @Override
                public void onStockClick(SimpleStockInfo simpleStockInfo) {
                    // Copies the entry's name, code, type label and choice flag, saves the copy to
                    // history, then asks the presenter for the stock's detail.
                    SimpleStockInfo stock = new SimpleStockInfo(simpleStockInfo.getStockName(),
                            simpleStockInfo.getStockCode(), simpleStockInfo.getHqTypeLabel(),
                            simpleStockInfo.isChoiceSelf());
                    saveHistory(stock);
                    presenter.submitStockDetail(new StockDetailRequest(simpleStockInfo.getStockCode(), simpleStockInfo.getStockName()));
                }
            });
        }
    }

    private void showGroupDialog() {
        // A new dialog and listener are built on every add click, so selections from a previous
        // dialog are not carried over.
        groupDialog = new GroupSelectDialog(context);
        groupDialog.setOnGroupSelectedListener(new GroupSelectDialog.OnGroupSelectedListener() {
            @Override
            public void onGroupsSelected(List<ChoiceSelfGroupBean> bean) {
                // Reads the first selected group, so the dialog is expected to pass a non-empty
                // list.
                Log.e("============", "  selected info:" + bean.get(0).getGroupName());
                if (UserSession.getInstance().isLoggedIn()) {
                    updateSelfGroups(bean);
                } else {
                    if (ChartUtils.getLocalChoiceGroups(context).size() == 70) {
                        ToastUtils.showShortToast(context, "该自选分组已满，请新建分组");
                    } else {
                        // The local entry records only the first selected group's name, even if
                        // several were chosen.
                        SimpleStockInfo simpleStockInfo = new SimpleStockInfo(stockName, stockCode, bean.get(0).getGroupName());
                        ChartUtils.addLocalChoiceFirst(context, simpleStockInfo);
                        ChoiceRefreshEvent choiceRefreshEvent = new ChoiceRefreshEvent();
                        // The refresh event names the group "默认" (default).
                        choiceRefreshEvent.groupID = new String[]{"默认"};
                        EventBusHelper.post(choiceRefreshEvent);
                        ToastUtils.showToastWithDuration(context, "已添加到自选分组", 3000);
                        updateOptionalState();
                    }
                }
            }

            @Override
            public void onGroupSelected(ChoiceSelfGroupBean bean) {
                // Copies the group id only when it is non-empty. defaultGroup is "0" for the group
                // named "默认" (default) and "1" for any other name. On success, onGroupCreated
                // reloads the groups.
                StockGroupRequest request = new StockGroupRequest();
                if (!TextUtils.isEmpty(bean.getId())) {
                    request.groupId = bean.getId();
                }
                request.groupName = bean.getGroupName();
                if (bean.getGroupName().equals("默认")) {
                    request.defaultGroup = "0";
                } else {
                    request.defaultGroup = "1";
                }
                presenter.createGroup(request);
            }
        });
    }

    /**
     * Needs selectedStock to be non-null and selectedPosition to be a valid index, both set by the
     * add click; only that one row is redrawn.
     */
    private void updateOptionalState() {
        List<AppStockInfo> data = resultAdapter.getDatas();
        if (selectedStock.isOptional()) {
            selectedStock.setOptional(false);
        } else {
            selectedStock.setOptional(true);
        }
        data.set(selectedPosition, selectedStock);
        resultAdapter.notifyItemChanged(selectedPosition);
    }

    /**
     * Example: chosen ids A and B with server groups A, B and C give addGroupStr "A,B" and
     * delGroupIdStr "C". Matching in removeAll uses ChoiceSelfGroupBean.equals, and afterwards
     * selfGroups holds only the unchosen groups until showGroups replaces it.
     */
    private void updateSelfGroups(List<ChoiceSelfGroupBean> add) {
        StockGroupRequest request = new StockGroupRequest();
        String addIds = "";
        for (ChoiceSelfGroupBean bean : add) {
            if (TextUtils.isEmpty(addIds)) {
                addIds = bean.getId();
            } else {
                addIds = addIds + "," + bean.getId();
            }
        }

        selfGroups.removeAll(add);

        String removeIds = "";
        for (ChoiceSelfGroupBean bean : selfGroups) {
            if (TextUtils.isEmpty(removeIds)) {
                removeIds = bean.getId();
            } else {
                removeIds = removeIds + "," + bean.getId();
            }
        }
        request.addGroupStr = addIds;
        request.delGroupIdStr = removeIds;
        request.stockCode = stockCode;

        presenter.addStockToGroup(request);
    }

    @Override
    public void bindListeners() {
        resultAdapter.setListener(new StockSearchAdapter.OnSearchClickListener() {
            @Override
            public void onStockClick(AppStockInfo appStockInfo) {
                SimpleStockInfo stock = new SimpleStockInfo(appStockInfo.getStockName(), appStockInfo.getStockCode(),
                        appStockInfo.getHqTypeLabel(), appStockInfo.isOptional());
                saveHistory(stock);
                // The row is found again with indexOf, so selectedPosition is its current place in
                // the adapter list.
                selectedStock = appStockInfo;
                selectedPosition = resultAdapter.getDatas().indexOf(appStockInfo);
                stockCode = appStockInfo.getStockCode();
                stockName = appStockInfo.getStockName();
                // The dialog must exist before loadSelfGroups, because showGroups passes the
                // loaded groups straight to groupDialog.
                showGroupDialog();
                if (UserSession.getInstance().isLoggedIn()) {
                    presenter.loadSelfGroups(new TokenRequest());
                }
                groupDialog.show();
                groupDialog.setMode(2);
            }
        });

        resultAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Checking for an empty list keeps get(position) from running after search() has
                // cleared the results.
                if (!resultAdapter.getDatas().isEmpty()) {
                    AppStockInfo info = (AppStockInfo) resultAdapter.getDatas().get(position);
                    SimpleStockInfo stock = new SimpleStockInfo(info.getStockName(), info.getStockCode(),
                            info.getHqTypeLabel(), info.isOptional());
                    saveHistory(stock);
                    if (info.getStockCode().contains("BLOCK")) {
                        PlateDetailActivity.startActivity(context, info.getStockName(), ChartUtils.stockCodeToInt(info.getStockCode()));
                    } else if (ThreadedClient.isValidStock(ChartUtils.stockCodeToInt(info.getStockCode()))) {
                        MarketStockDetailActivity.startActivity(context, info.getStockName(), ChartUtils.stockCodeToInt(info.getStockCode()));
                    } else {
                        IndexActivity.startActivity(context, info.getStockName(), ChartUtils.stockCodeToInt(info.getStockCode()));
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a drag posts SearchResultScrollEvent; settling and idle states
                // post nothing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventBusHelper.post(new SearchResultScrollEvent());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @OnClick(R.id.tv_clear)
    public void clearHistoryRecord() {
        // Only the stored value and panel visibility change; historyAdapter keeps its rows until
        // it is given new data.
        PreferenceUtils.putString(context, historyKey, "");
        llHistory.setVisibility(View.GONE);
        tvNoHistory.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchResult(List<AppStockInfo> data, String code) {
        // Results that arrive after the keyword was emptied are discarded and history is shown
        // instead.
        if (TextUtils.isEmpty(keyWord)) {
            showHistoryOrEmpty();
        } else {
            llSearchResult.setVisibility(View.VISIBLE);
            llHistory.setVisibility(View.GONE);
            tvNoHistory.setVisibility(View.GONE);
            // "up" appends a further page; any other code, such as "down" from search(), replaces
            // the list.
            if ("up".equals(code)) {
                if (data != null && data.size() > 0) {
                    refreshLayout.finishLoadMore();
                    resultAdapter.addDatas(data, code);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (data != null && data.size() > 0) {
                    refreshLayout.finishRefresh();
                    resultAdapter.setDatas(data);
                    vSearchResultLine.setVisibility(View.VISIBLE);
                    tvSearchResultLebal.setVisibility(View.VISIBLE);
                } else {
                    vSearchResultLine.setVisibility(View.GONE);
                    tvSearchResultLebal.setVisibility(View.GONE);
                    // Shown when a fresh search finds nothing; search() hides it again before the
                    // next request.
                    tvNoSearchResult.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showCustomShortToast(context, message);
    }

    @Override
    public void onGroupCreated(String message) {
        ToastUtils.showToast(context, "新建分组完成");
        EventBusHelper.post(new ChoiceGroupRefreshEvent());
        presenter.loadSelfGroups(new TokenRequest());
    }

    @Override
    public void onAddedToSelfGroup() {
        ToastUtils.showShortToast(context, "已添加自选分组");
        // Flips the tapped row's optional flag once the server accepts the group change.
        updateOptionalState();
    }

    @Override
    public void showGroups(List<ChoiceSelfGroupBean> result) {
        // Replaces the whole list, undoing the removals made by an earlier updateSelfGroups.
        selfGroups = result;
        groupDialog.setGroups(result);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean isEventEnabled() {
        return true;
    }

    @Subscribe
    public void event(SearchEvent event) {
        keyWord = event.getKeyWord();
        search(keyWord);
    }

    private void search(String keyWord) {
        tvNoSearchResult.setVisibility(View.GONE);
        // Clearing the results and cancelling the previous request ensures that results for an
        // older keyword are not shown.
        if (!TextUtils.isEmpty(keyWord)) {
            llHistory.setVisibility(View.GONE);
            tvNoHistory.setVisibility(View.GONE);
            resultAdapter.getDatas().clear();
            resultAdapter.notifyDataSetChanged();
            ((ChoiceSearchPresenter) presenter).cancelSearch();
            // Asks for page 1 with up to 100 results; "down" makes showSearchResult replace the
            // list.
            presenter.search(new SearchMarketRequest(1, 100, keyWord), "down");
        } else {
            showHistoryOrEmpty();
        }
    }

    private void showHistoryOrEmpty() {
        llSearchResult.setVisibility(View.GONE);
        // History is read from preferences again, so entries saved since the last display appear.
        historyStocks = loadHistory();
        if (historyStocks != null && historyStocks.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
            tvNoHistory.setVisibility(View.GONE);
            showHistory(historyStocks);
        } else {
            llHistory.setVisibility(View.GONE);
            tvNoHistory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the history rows after returning from a detail screen, then reruns the search;
        // an empty keyword shows history instead.
        List<SimpleStockInfo> simpleStockInfos = loadHistory();
        if (simpleStockInfos != null && simpleStockInfos.size() > 0) {
            if (historyAdapter != null) {
                historyAdapter.setDatas(simpleStockInfos);
            }
        }
        search(keyWord);
    }

    public void attachPresenter(StockSearchContract.ChoiceSearchPresenterContract presenterContract) {
        this.presenter = presenterContract;
    }

    /**
     * Example: with stored [A,B,C,D,E], saving C gives [C,A,B,D,E]; saving F gives [F,A,B,C,D,E],
     * which is cut to [F,A,B,C,D]. A stored code matches when it contains the new code, and only
     * the first match is removed.
     */
    private List<SimpleStockInfo> saveHistory(SimpleStockInfo simpleStockInfo) {
        String history = PreferenceUtils.getStringWithDefault(getContext(), historyKey, "");
        List<SimpleStockInfo> select = JsonUtils.fromJsonList(history, SimpleStockInfo.class);
        if (select == null || select.isEmpty()) {
            select = new ArrayList<>();
            select.add(simpleStockInfo);
        } else {
            for (int i = 0; i < select.size(); i++) {
                SimpleStockInfo info = select.get(i);
                if (info.getStockCode().contains(simpleStockInfo.getStockCode())) {
                    select.remove(info);
                    break;
                }
            }
            select.add(0, simpleStockInfo);
            if (select.size() > 5) {
                select = select.subList(0, 5);
            }
        }
        history = JsonUtils.toJson(select);
        PreferenceUtils.putString(getContext(), historyKey, history);
        return select;
    }

    /**
     * A missing or unparsed value becomes an empty list, so callers only need to check its size.
     */
    private List<SimpleStockInfo> loadHistory() {
        String history = PreferenceUtils.getStringWithDefault(getContext(), historyKey, "");
        List<SimpleStockInfo> select = JsonUtils.fromJsonList(history, SimpleStockInfo.class);
        if (select == null) {
            select = new ArrayList<>();
        }
        return select;
    }

}
