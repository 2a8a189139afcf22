/*
 * Shows the detail of one market notice. startActivity stores a notice string under
 * NOTICE_INFO_KEY, and getLayoutId creates NoticeDetailPresenter. onCreate reads the extra back
 * and asks the presenter to load that notice. The success callback fills the title, content and
 * time texts, and the error callback sets all three to "--".
 */
package com.norvaza.tlby.classroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.activity.CustomerActivity;
import com.norvaza.tlby.classroom.bean.response.ClassNoticeDetailInfo;
import com.norvaza.tlby.classroom.ui.contract.NoticeDetailContract;
import com.norvaza.tlby.classroom.ui.presenter.NoticeDetailPresenter;

public class MarketNoticeActivity extends CustomerActivity<NoticeDetailContract.NoticeDetailPresenter> implements NoticeDetailContract.NoticeDetailView {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;


    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.tv_article_content)
    TextView tvArticleContent;
    @BindView(R.id.tv_article_time)
    TextView tvArticleTime;
    @BindView(R.id.tv_fengxian)
    TextView tvFengXian;

    /**
     * Shared key between startActivity and the read in initStatusBarInset; both must use the same
     * value.
     */
    private static String NOTICE_INFO_KEY = "MARKET_NOTICEINFO";


    @Override
    protected int getLayoutId() {
        // The presenter is created as a side effect of the layout being requested, and the load in
        // onCreate relies on mPresenter, which this class assigns only in setPresenter.
        new NoticeDetailPresenter(this);
        return R.layout.activity_market_notice;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarInset();
        bindListeners();
    }

    private void initStatusBarInset() {

        String noticeInfo =  getIntent().getStringExtra(NOTICE_INFO_KEY);
        // Without the extra no request is made, and the text views keep whatever the layout gives
        // them.
        if (noticeInfo == null) return;
        // The extra string is passed as the id argument of loadNoticeDetail.
        mPresenter.loadNoticeDetail(noticeInfo);
    }



    private void bindListeners() {
        RxView.clicks(ivBack).subscribe(this::onBackClicked);
    }


    private void onBackClicked(Void aVoid){
        finish();
    }

    @Override
    protected void setStatusBarInset(int statusBarHeight, boolean hasNotch) {
        rlTitle.setPadding(0, statusBarHeight, 0, 0);
    }

    public static void startActivity(Context context, String noticeInfo) {
        Intent intent = new Intent(context, MarketNoticeActivity.class);
        intent.putExtra(NOTICE_INFO_KEY, noticeInfo);
        context.startActivity(intent);
    }

    @Override
    public void setPresenter(NoticeDetailContract.NoticeDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void toast(String msg) {

    }

    @Override
    public void getNoticDetailSuccess(ClassNoticeDetailInfo classNoticeDetailInfo) {
        // A null detail returns early and leaves the views unchanged.
        if (classNoticeDetailInfo == null) return;

        tvArticleTitle.setText(isTextEmpty(classNoticeDetailInfo.getTitle()) ? "--" : classNoticeDetailInfo.getTitle());
        // Empty content shows a blank, while an empty title or time shows "--"; on error all three
        // show "--".
        tvArticleContent.setText(isTextEmpty(classNoticeDetailInfo.getRemark()) ? "" : classNoticeDetailInfo.getRemark());
        tvArticleTime.setText(isTextEmpty(classNoticeDetailInfo.getBeginTimeStr()) ? "--" : classNoticeDetailInfo.getBeginTimeStr());
    }

    @Override
    public void getNoticDetailError() {
        tvArticleTitle.setText("--");
        tvArticleContent.setText("--");
        tvArticleTime.setText("--");
    }

    /**
     * True for null or zero-length text, as TextUtils.isEmpty decides.
     */
    private boolean isTextEmpty(String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        return false;
    }

}
