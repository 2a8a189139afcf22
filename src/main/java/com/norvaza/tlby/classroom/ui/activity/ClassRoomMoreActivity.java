/*
 * Shows a "more" page of video records for one config id. startActivity puts the title and config
 * id into the Intent, and onCreate reads them back and creates RecordLivePresenter. onCreate then
 * requests the first 10 records plus the channel config, and the config result fills the cover
 * image and the two header texts. The first page replaces videoList, and each load-more page is
 * fetched with the last shown item's recordStartTime as offset and is appended. Tapping an item
 * opens a web view built from that item's fields.
 */
package com.norvaza.tlby.classroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.CustomRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.norvaza.common.utils.ToastUtils;
import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.tlby.Constants;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.activity.CustomerActivity;
import com.norvaza.tlby.classroom.adapter.WangQiChildAdapter;
import com.norvaza.tlby.classroom.bean.response.VideoConfigByIdInfo;
import com.norvaza.tlby.classroom.bean.response.VideoListInfo;
import com.norvaza.tlby.classroom.ui.contract.VideoListContract;
import com.norvaza.tlby.classroom.ui.presenter.RecordLivePresenter;
import com.norvaza.tlby.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂->更多
 */

public class ClassRoomMoreActivity extends CustomerActivity<VideoListContract.VideoListPresenter> implements VideoListContract.VideoListView {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.moreRefresh)
    CustomRefreshLayout moreRefresh;
    @BindView(R.id.tv_titleBar)
    TextView tvTitleBar;
    @BindView(R.id.tv_contentBar)
    TextView tvContentBar;
    @BindView(R.id.rvMore)
    RecyclerView rvMore;


    /**
     * Created in initViews, so any call on it, such as the one in bindListeners, must come after
     * initViews has run.
     */
    WangQiChildAdapter wangQiAdapter;

    /**
     * The activity's own copy of every record shown: a non-empty first page clears and refills it,
     * each non-empty later page is appended, and the adapter is then handed this list.
     */
    private ArrayList<VideoListInfo> videoList = new ArrayList<>();

    /**
     * Read from the "configId" extra and used for all three presenter requests; it is null if the
     * activity was started without that extra.
     */
    private String configId;

    private String classNameTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classroom_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightTextMode();
        // Must come before loadData, which calls mPresenter; this class assigns mPresenter only in
        // setPresenter.
        new RecordLivePresenter(this);
        configId = getIntent().getStringExtra("configId");
        classNameTitle = getIntent().getStringExtra("ClassNameTitle");
        // initViews runs before bindListeners because it creates the adapter that bindListeners
        // attaches the item click listener to.
        initViews();
        loadData();
        bindListeners();
    }


    private void bindListeners() {
        RxView.clicks(ivBack).subscribe(this::onBackClicked);
        // The cast gives the method reference its target type as OnLoadMoreListener.
        moreRefresh.setOnLoadMoreListener((OnLoadMoreListener) this::onLoadMore);
        wangQiAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the adapter's own data list, which is the list last passed to
                // setDatas.
                VideoListInfo item = wangQiAdapter.getDatas().get(position);
                // Builds DECISION_VIDEO_URL_1 followed by "recordId=<id>&bgImg=<wholeImage>", so
                // recordId "r1" and wholeImage "a.jpg" give "...recordId=r1&bgImg=a.jpg". The
                // values are joined as plain strings, and the item's subject is the page title.
                WebViewActivity.startWebViewActivity(ClassRoomMoreActivity.this, Constants.DECISION_VIDEO_URL_1 + "recordId=" +
                        item.getRecordId() + "&bgImg=" + item.getWholeImage(), item.getSubject());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unhandled.
                return false;
            }
        });
    }



    private void onBackClicked(Void aVoid) {
        finish();
    }


    @Override
    protected void setStatusBarInset(int statusBarHeight, boolean hasNotch) {
        // Pushes the title bar down by the status bar height so it starts below the status bar.
        rlTitle.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    public void setPresenter(VideoListContract.VideoListPresenter presenter) {
        mPresenter = presenter;
    }


    /**
     * The extra keys here must match the ones onCreate reads, or configId and the title arrive as
     * null.
     */
    public static void startActivity(Context context, String ClassNameTitle, String configId) {
        Intent intent = new Intent(context, ClassRoomMoreActivity.class);
        intent.putExtra("configId", configId);
        intent.putExtra("ClassNameTitle", ClassNameTitle);
        context.startActivity(intent);
    }


    private void loadData() {
        // Page size 10 here matches the size onLoadMore asks for on each later page.
        mPresenter.loadRecentRecords(configId, 10);
        mPresenter.loadVideoConfig(configId);
    }

    private void initViews() {
        // Pull-to-refresh is off; the only gesture left is loading more from the bottom.
        moreRefresh.setEnableRefresh(false);
        tvTitle.setText(classNameTitle);
        rvMore.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        wangQiAdapter = new WangQiChildAdapter(this, new ArrayList<>());
        // 设置适配器
        rvMore.setAdapter(wangQiAdapter);
    }


    @Override
    public void getLoadMoreSuccess(List<VideoListInfo> recordList) {
        // Called before the branch so the load-more footer stops whether or not new records
        // arrived.
        moreRefresh.finishLoadMore();
        if (recordList == null || recordList.isEmpty()) {
            ToastUtils.showCustomShortToast(this, "暂无更多数据");
        } else {
            videoList.addAll(recordList);
            wangQiAdapter.setDatas(videoList);
        }
    }

    // Loads the next page starting after the last shown record's start time
    private void onLoadMore(RefreshLayout refreshLayout) {
        // With no items there is no last start time to page from, so the footer is simply stopped.
        if (wangQiAdapter.getDatas().isEmpty()) {
            moreRefresh.finishLoadMore();
        } else {
            // Uses the last adapter item as cursor, so a last recordStartTime of 12345 sends
            // offset "12345" with limit 10.
            mPresenter.loadMoreRecords(configId, 10, wangQiAdapter.getDatas().get(wangQiAdapter.getDatas().size() - 1).getRecordStartTime() + "");
        }
    }

    @Override
    public void getLoadMoreError(String msg) {
        moreRefresh.finishLoadMore();
        ToastUtils.showCustomShortToast(this, msg);
    }

    @Override
    public void getVideoConfigByIdSuccess(VideoConfigByIdInfo videoConfigByIdInfo) {
        com.bumptech.glide.Glide.with(this)
                .load(videoConfigByIdInfo.getCoverPath())
                .into(ivContent);
        // A null or empty description shows "--"; the channel name below follows the same rule.
        tvContentBar.setText(android.text.TextUtils.isEmpty(videoConfigByIdInfo.getChannelDescription()) ? "--" : videoConfigByIdInfo.getChannelDescription());
        tvTitleBar.setText(android.text.TextUtils.isEmpty(videoConfigByIdInfo.getChannelName()) ? "--" : videoConfigByIdInfo.getChannelName());
    }

    @Override
    public void getVideoConfigByIdError(String msg) {
        ToastUtils.showCustomShortToast(this, msg);
        tvContentBar.setText("--");
        tvTitleBar.setText("--");
    }

    @Override
    public void getRecordLiveRecentSuccess(List<VideoListInfo> recordLiveRecentInfoList) {
        // An empty or null first page returns early, leaving videoList and the adapter as they
        // were.
        if (recordLiveRecentInfoList == null || recordLiveRecentInfoList.isEmpty()) {
            return;
        }
        videoList.clear();
        videoList.addAll(recordLiveRecentInfoList);
        // The adapter gets the incoming list itself here. A later load-more calls
        // setDatas(videoList), which then holds this first page followed by the new records.
        wangQiAdapter.setDatas(recordLiveRecentInfoList);
    }

    @Override
    public void getRecordLiveRecentError(String msg) {
        // Only a toast is shown; the list keeps whatever it displayed before.
        ToastUtils.showCustomShortToast(this, msg);

    }
}
