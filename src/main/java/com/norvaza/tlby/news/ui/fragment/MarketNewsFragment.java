/*
 * Shows one paged list of market items for a stock: news, announcements or research reports,
 * chosen by the type argument. A tapped item opens in a web page. The type picks both the adapter
 * and which presenter fetch is called. The presenter answers through the matching show or error
 * callback, and every success funnels into handleNewsResult. Paging uses a cursor: the first
 * request sends none, and each load-more sends the objectId of the last item shown.
 */
package com.norvaza.tlby.news.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.CustomRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.norvaza.common.utils.ToastUtils;
import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.common.widget.recyclerview.widget.RecyclerDividerDecoration;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.BaseDataAdapter;
import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.tlby.news.adapter.AnnounceMarketAdapter;
import com.norvaza.tlby.news.adapter.NewsIndexAdapter;
import com.norvaza.tlby.news.adapter.ResearchReportAdapter;
import com.norvaza.tlby.news.bean.request.MarketNewsListRequest;
import com.norvaza.tlby.news.bean.response.NewsInfo;
import com.norvaza.tlby.news.ui.contract.MarketNewsContract;
import com.norvaza.tlby.news.ui.presenter.MarketNewsPresenter;
import com.norvaza.tlby.webview.WebViewActivity;
import com.norvaza.tlby.widget.BYBackgroundLayout;

import java.util.ArrayList;
import java.util.List;

public class MarketNewsFragment extends BaseFragment<MarketNewsContract.Presenter> implements MarketNewsContract.View2 {

    /**
     * Values of the "type" argument; each one selects an adapter, a presenter fetch and a detail
     * page title.
     */
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_ANNOUNCEMENTS = 1;
    public static final int TYPE_REPORTS = 2;

    /**
     * Read from the arguments in onViewCreated; the value -1 there stops all view setup.
     */
    private int newsType;
    private String stockCode;
    private BaseDataAdapter<NewsInfo> adapter;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.custom_refresh_layout)
    CustomRefreshLayout customRefreshLayout;


    /**
     * The keys "type" and "stockCode" must match the ones read back in onViewCreated.
     */
    public static MarketNewsFragment newInstance(int newsType, String stockCode){
        MarketNewsFragment fragment = new MarketNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", newsType);
        bundle.putString("stockCode", stockCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The presenter's constructor calls setPresenter(this) on this view, which stores it in the
     * presenter field, so the new instance is kept even though no reference is held here.
     */
    public MarketNewsFragment() {
        new MarketNewsPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without arguments, newsType keeps its field default 0 and the fragment sets up as the
        // news list. Only a bundle that lacks "type" yields -1.
        if (getArguments() != null) {
            newsType = getArguments().getInt("type", -1);
            stockCode = getArguments().getString("stockCode");
        }
        // Returning here leaves the list with no adapter or layout manager.
        if (newsType == -1)
            return;

        setupAdapter();

        setupBackground();

        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.setAdapter(adapter);
        rvContent.addItemDecoration(new RecyclerDividerDecoration(ContextCompat.getColor(context, R.color.color_2C2C30)));

        customRefreshLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.color_17171A));
        customRefreshLayout.setEnableRefresh(false);
        // Every result and error callback calls finishRefresh, which ends any refresh state
        // started here.
        customRefreshLayout.autoRefresh();
    }

    private void setupBackground() {
        BYBackgroundLayout backgroundLayout = new BYBackgroundLayout(getContext());
        customRefreshLayout.setBackGroundView(backgroundLayout);
    }

    /**
     * Each adapter starts on an empty list that handleNewsResult appends to. While that list is
     * empty, loadMore sends nothing.
     */
    private void setupAdapter() {
        switch (newsType) {
            case TYPE_NEWS:
                adapter = new NewsIndexAdapter(getActivity(), new ArrayList<NewsInfo>());
                break;
            case TYPE_ANNOUNCEMENTS:
                adapter = new AnnounceMarketAdapter(getActivity(), new ArrayList<NewsInfo>());
                break;
            case TYPE_REPORTS:
                adapter = new ResearchReportAdapter(getActivity(), new ArrayList<NewsInfo>());
                break;
        }
    }

    /**
     * Requests the first page: 20 items with a null cursor, whereas loadMore passes the last
     * item's objectId.
     */
    @Override
    public void loadData() {
        switch (newsType) {
            case TYPE_NEWS:
                presenter.fetchNews(new MarketNewsListRequest(stockCode, 20, null));
                break;
            case TYPE_ANNOUNCEMENTS:
                presenter.fetchAnnouncements(new MarketNewsListRequest(stockCode, 20, null));
                break;
            case TYPE_REPORTS:
                presenter.fetchReports(new MarketNewsListRequest(stockCode, 20, null));
                break;
        }
    }

    @Override
    public void setListeners() {
        // Load-more stays enabled until an empty first page disables it in handleNewsResult.
        customRefreshLayout.setOnLoadMoreListener(this::loadMore);

        adapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes adapter.getDatas(), the same list that handleNewsResult appends
                // to.
                NewsInfo newsInfo = adapter.getDatas().get(position);
                // The title names the list type and stays empty only if newsType matches none of
                // the constants.
                String title = "";
                switch (newsType) {
                    case TYPE_NEWS:
                        title = "新闻";
                        break;
                    case TYPE_ANNOUNCEMENTS:
                        title = "公告";
                        break;
                    case TYPE_REPORTS:
                        title = "研报";
                        break;
                }
                // The theme parameter is joined with '&', so it extends the query string the
                // detail URL already carries.
                WebViewActivity.startWebViewActivity(context, newsInfo.getDetailUrl() + "&theme=dark",
                        title);
            }
        });
    }

    /**
     * Pages by cursor. For example, with items a, b and c shown, the request carries c's objectId
     * turned into a string by + "", with a page size of 20. An empty list sends nothing, since
     * there is no cursor to give.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        List<NewsInfo> datas = adapter.getDatas();
        if (datas == null || datas.size() <= 0)
            return;

        switch (newsType) {
            case TYPE_NEWS:
                presenter.fetchNews(new MarketNewsListRequest(stockCode, 20,
                        datas.get(datas.size() - 1).getObjectId() + ""));
                break;
            case TYPE_ANNOUNCEMENTS:
                presenter.fetchAnnouncements(new MarketNewsListRequest(stockCode, 20,
                        datas.get(datas.size() - 1).getObjectId() + ""));
                break;
            case TYPE_REPORTS:
                presenter.fetchReports(new MarketNewsListRequest(stockCode, 20,
                        datas.get(datas.size() - 1).getObjectId() + ""));
                break;
        }
    }

    @Override
    public void showNews(List<NewsInfo> newsList) {
        handleNewsResult(newsList);
    }

    @Override
    public void showAnnouncements(List<NewsInfo> announcements) {
        handleNewsResult(announcements);
    }

    @Override
    public void showReports(List<NewsInfo> reports) {
        handleNewsResult(reports);
    }

    /**
     * Called for all three list types. It calls both finishRefresh and finishLoadMore because the
     * result may answer either the first load or a load-more. An empty page on an empty list means
     * there is nothing at all, so load-more is marked finished and disabled. An empty page after
     * earlier items only shows a "no more" toast and leaves load-more on.
     */
    private void handleNewsResult(List<NewsInfo> newsList) {
        customRefreshLayout.finishRefresh();
        customRefreshLayout.finishLoadMore();
        if (newsList.size() == 0) {
            if (adapter.getDatas().size() == 0){
                customRefreshLayout.finishLoadMoreWithNoMoreData();
                customRefreshLayout.setEnableLoadMore(false);
            }else {
                showToast("没有更多了");
            }
        } else {
            adapter.addDatas(newsList, "up");
        }
    }

    /**
     * Stops both indicators and shows the message. The list keeps its items, so the next load-more
     * retries with the same cursor.
     */
    @Override
    public void showNewsError(String message) {
        customRefreshLayout.finishRefresh();
        customRefreshLayout.finishLoadMore();
        showToast(message);
    }

    @Override
    public void showAnnouncementsError(String message) {
        customRefreshLayout.finishRefresh();
        customRefreshLayout.finishLoadMore();
        showToast(message);
    }

    @Override
    public void showReportsError(String message) {
        customRefreshLayout.finishRefresh();
        customRefreshLayout.finishLoadMore();
        showToast(message);
    }

    private void showToast(String message){
        ToastUtils.showShortToast(getActivity(), message);
    }

    /**
     * Called from the presenter's constructor; presenter is a field this class inherits.
     */
    @Override
    public void setPresenter(MarketNewsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_fragment_market_news;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

}
