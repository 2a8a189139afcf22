/*
 * Shows a paged list loaded through a presenter, 20 items per request: pull-to-refresh reloads
 * page 1 and load-more requests the next page. Each request carries a source tag, down or up,
 * which the presenter hands back with the result so the view knows whether to replace or append.
 * mPresenter is assigned only in setPresenter, which must have run before the first load.
 */
package com.norvaza.tlby.market.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.activity.CustomerActivity;
import com.norvaza.tlby.market.adapter.DecisionAmbushAdapter;
import com.norvaza.tlby.market.bean.request.DecisionAmbushListRequest;
import com.norvaza.tlby.market.bean.response.DecisionAmbushInfo;
import com.norvaza.tlby.market.ui.contract.DecisionAmbushContract;
import com.norvaza.tlby.market.ui.presenter.DecisionAmbushPresenter;
import com.scwang.smartrefresh.layout.CustomRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 决策伏击 (reached through the yntlby://decisionAmbush link, e.g. a 我的 column)
 */
public class DecisionAmbushActivity extends CustomerActivity<DecisionAmbushContract.DecisionAmbushPresenterContract>
        implements DecisionAmbushContract.DecisionAmbushView {

    private static final int LIMIT = 20;
    private static final String REFRESH = "down";
    private static final String LOAD_MORE = "up";

    private CustomRefreshLayout refreshLayout;
    private DecisionAmbushAdapter adapter;
    /**
     * Last page that loaded successfully, starting at 1; it advances only after a load-more
     * succeeds, so a failed load-more retries the same next page.
     */
    private int pageSize = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_decision_ambush;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new presenter is not kept here; load below relies on setPresenter having already
        // stored it in mPresenter.
        new DecisionAmbushPresenter(this);
        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DecisionAmbushAdapter(this, new ArrayList<>());
        rvContent.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load(1, REFRESH));
        // Requests page pageSize + 1; e.g. after pages 1 and 2 have loaded, pageSize is 2 and the
        // next load-more asks for page 3.
        refreshLayout.setOnLoadMoreListener(layout -> load(pageSize + 1, LOAD_MORE));
        refreshLayout.showLoading();
        load(1, REFRESH);
    }

    private void load(int page, String source) {
        mPresenter.loadDecisionAmbushList(new DecisionAmbushListRequest(page, LIMIT), source);
    }

    @Override
    public void setPresenter(DecisionAmbushContract.DecisionAmbushPresenterContract presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetDecisionAmbushListSuccess(List<DecisionAmbushInfo> list, String source) {
        // A load-more success appends and moves pageSize forward; any other source replaces the
        // list and resets pageSize to 1.
        if (LOAD_MORE.equals(source)) {
            pageSize++;
            adapter.addDatas(list, source);
            refreshLayout.finishLoadMore();
        } else {
            pageSize = 1;
            adapter.setDatas(list);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onGetDecisionAmbushListFail(String msg) {
        // When nothing is shown yet, the whole layout switches to its error state; otherwise the
        // current items stay and both the refresh and load-more indicators are stopped, whichever
        // one was running.
        if (adapter.getItemCount() == 0) {
            refreshLayout.showError();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        ToastUtils.showCustomShortToast(this, msg);
    }

    @Override
    public void setNoDataView(String source) {
        if (LOAD_MORE.equals(source)) {
            // An empty load-more page only marks that there is no more data and keeps the list; an
            // empty refresh clears the list and shows the empty state.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.setDatas(new ArrayList<>());
            refreshLayout.showEmpty();
        }
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, which unbinds views and unregisters EventBus in
        // CustomerActivity.
        mPresenter.unsubscribe();
        super.onDestroy();
    }
}
