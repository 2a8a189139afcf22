package com.scwang.smartrefresh.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ah;

import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.CustomerHeader;
import com.norvaza.common.refresh.background.BackgroundStateView;
import com.norvaza.common.refresh.background.BaseBackgroundLayout;
import com.norvaza.common.refresh.background.ClassicBackgroundLayout;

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
        backGroundView = new ClassicBackgroundLayout(getContext());
        setDefaultRefreshHeaderCreator(new com.scwang.smartrefresh.layout.a.b_2() {
            @Override
            public
            @ah
            g a(Context context, j layout) {
                CustomerHeader header = new CustomerHeader(getContext());
                // 返回自定义的header
                return header;
            }
        });

        setDefaultRefreshFooterCreator(new com.scwang.smartrefresh.layout.a.a_2() {
            @Override
            public
            @ah f a(Context context, j layout) {
                return new ClassicsFooter(getContext());
            }
        });
    }


    @SuppressLint("RestrictedApi")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        contentView = aw.a();  // 当前布局的内容view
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
        return aw.a() == contentView;
    }


    /**
     * 设置无数据的展示view，
     *
     * @param view 显示数据的view，或显示背景view
     */
    private void setNoDataContentView(View view) {
        a(view);
    }


    public void showBackgroundDelayed() {
        super.b();

        long end = System.currentTimeMillis();
        long diff = end - aC;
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
    public j b() {
        return super.b(); //调用的super。
    }

    @Override
    public j c() {
        return super.c();
    }


    @Override
    public j a(int delayed) {
        long end = System.currentTimeMillis();
        long diff = end - aC;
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
        return super.a(delayed);
    }

    @Override
    public j b(int delayed) {
        long end = System.currentTimeMillis();
        long diff = end - aC;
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
        return super.b(delayed);
    }


    @Override
    public void showLoading() {
        pendingNoDataUpdate = true;
        super.b(); //调用的super。
        super.c();
        //重新设置时间
        aC = System.currentTimeMillis();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowingContent()) {
                    float translationY = contentView.getTranslationY();
                    backGroundView.setTranslationY(translationY);
                    setNoDataContentView(backGroundView);
                }
                backGroundView.showLoading();
            }
        }, 100);
    }

    @Override
    public void showError() {
        super.b();
        super.c();

        long end = System.currentTimeMillis();
        long diff = end - aC;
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
        pendingNoDataUpdate = true;
        super.b();
        super.c();

        long end = System.currentTimeMillis();
        long diff = end - aC;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowingContent()) {
                    float translationY = contentView.getTranslationY();
                    backGroundView.setTranslationY(translationY);
                    setNoDataContentView(backGroundView);
                }
                backGroundView.showEmpty();
            }
        }, Math.max(0, 1000 - (int) diff));
    }

    public BaseBackgroundLayout getBackGroundView() {
        if (backGroundView == null) {
            throw new IllegalArgumentException("暂时没有背景View，请设置！");
        }
        return backGroundView;
    }

    public void setBackGroundView(BaseBackgroundLayout backGroundView) {
        this.backGroundView = backGroundView;
    }


}
