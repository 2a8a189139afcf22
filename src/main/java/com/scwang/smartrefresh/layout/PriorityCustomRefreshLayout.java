package com.scwang.smartrefresh.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.CustomerHeader;
import com.norvaza.common.refresh.background.BackgroundStateView;
import com.norvaza.common.refresh.background.BaseBackgroundLayout;
import com.norvaza.common.refresh.background.ClassicBackgroundLayout;

/**
 * Does the same swapping as CustomRefreshLayout on top of PrioritySmartRefreshLayout, but keeps no
 * header reference.
 */
public class PriorityCustomRefreshLayout extends PrioritySmartRefreshLayout implements BackgroundStateView {
    private BaseBackgroundLayout backGroundView;

    private boolean pendingNoDataUpdate = false;
    private View contentView;

    public PriorityCustomRefreshLayout(Context context) {
        this(context, null);
    }

    public PriorityCustomRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        // mLastOpenTime is not reset here. Until showLoading runs, the one-second window is
        // measured from whatever value the parent holds.
        backGroundView = new ClassicBackgroundLayout(getContext());
    }

    static {
        // Set through static setters at class load. The header is not kept, so this class has no
        // title colour setter.
        setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public
            @NonNull
            RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                CustomerHeader header = new CustomerHeader(context);
                // 返回自定义的header
                return header;
            }
        });

        setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public
            @NonNull RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }


    @SuppressLint("RestrictedApi")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The background is skipped here, so a re-attach while it is shown keeps the reference to
        // the real content.
        if (mRefreshContent.getView() != backGroundView) {
            contentView = mRefreshContent.getView();  // 当前布局的内容view
        }
        // Applies a pending loading or empty request whose posted task has not run yet, and clears
        // the flag.
        if (pendingNoDataUpdate) {
            if (isShowingContent()) {
                float translationY = contentView.getTranslationY();
                backGroundView.setTranslationY(translationY);
                setNoDataContentView(backGroundView);
            }

            backGroundView.showLoading();
            pendingNoDataUpdate = false;
        }
    }

    @SuppressLint("RestrictedApi")
    private boolean isShowingContent() {
        return mRefreshContent.getView() == contentView;
    }


    /**
     * 设置无数据的展示view，
     *
     * @param view 显示数据的view，或显示背景view
     */
    private void setNoDataContentView(View view) {
        setRefreshContent(view);
    }


    public void showBackgroundDelayed() {
        super.finishRefresh();

        long end = System.currentTimeMillis();
        long diff = end - mLastOpenTime;
        // The delay is 1000 ms minus the time since mLastOpenTime, floored at 0. Example: 250 ms
        // elapsed posts the task with a 750 ms delay.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowingContent()) {
                    float translationY = contentView.getTranslationY();
                    backGroundView.setTranslationY(translationY);
                    setNoDataContentView(backGroundView);
                }
            }
        }, Math.max(0, 1000 - (int) diff));
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Goes straight to the parent, without the swap back to content that finishRefresh(int)
        // schedules here.
        return super.finishRefresh(); //调用的super。
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return super.finishLoadMore();
    }


    @Override
    public RefreshLayout finishRefresh(int delayed) {
        long end = System.currentTimeMillis();
        long diff = end - mLastOpenTime;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Swaps back only if the background is currently shown.
                if (!isShowingContent()) {
                    float translationY = backGroundView.getTranslationY();
                    contentView.setTranslationY(translationY);
                    setNoDataContentView(contentView);
                }
            }
        }, Math.max(0, 1000 - (int) diff));
        return super.finishRefresh(delayed);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        long end = System.currentTimeMillis();
        long diff = end - mLastOpenTime;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isShowingContent()) {
                    float translationY = backGroundView.getTranslationY();
                    contentView.setTranslationY(translationY);
                    setNoDataContentView(contentView);
                }
            }
        }, Math.max(0, 1000 - (int) diff));
        return super.finishLoadMore(delayed);
    }


    @Override
    public void showLoading() {
        // Set before posting, so an attach within the next 100 ms applies the loading state
        // itself.
        pendingNoDataUpdate = true;
        // Ends any running refresh or load-more before the background shows loading.
        super.finishRefresh(); //调用的super。
        super.finishLoadMore();
        //重新设置时间
        mLastOpenTime = System.currentTimeMillis();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowingContent()) {
                    float translationY = contentView.getTranslationY();
                    backGroundView.setTranslationY(translationY);
                    setNoDataContentView(backGroundView);
                }
                backGroundView.showLoading();
                pendingNoDataUpdate = false;
            }
        }, 100);
    }

    @Override
    public void showError() {
        super.finishRefresh();
        super.finishLoadMore();

        long end = System.currentTimeMillis();
        long diff = end - mLastOpenTime;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowingContent()) {
                    float translationY = contentView.getTranslationY();
                    backGroundView.setTranslationY(translationY);
                    setNoDataContentView(backGroundView);
                }
                backGroundView.showError();
            }
        }, Math.max(0, 1000 - (int) diff));
    }

    @Override
    public void showEmpty() {
        // The posted task clears this flag after showing empty. If an attach comes first,
        // onAttachedToWindow shows loading, and the posted task still shows empty afterwards.
        pendingNoDataUpdate = true;
        super.finishRefresh();
        super.finishLoadMore();

        long end = System.currentTimeMillis();
        long diff = end - mLastOpenTime;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowingContent()) {
                    float translationY = contentView.getTranslationY();
                    backGroundView.setTranslationY(translationY);
                    setNoDataContentView(backGroundView);
                }
                backGroundView.showEmpty();
                pendingNoDataUpdate = false;
            }
        }, Math.max(0, 1000 - (int) diff));
    }

    public BaseBackgroundLayout getBackGroundView() {
        // Never returns null. Clearing the background with setBackGroundView(null) makes this
        // throw.
        if (backGroundView == null) {
            throw new IllegalArgumentException("暂时没有背景View，请设置！");
        }
        return backGroundView;
    }

    public void setBackGroundView(BaseBackgroundLayout backGroundView) {
        this.backGroundView = backGroundView;
    }


}
