/*
 * Background layout that switches between a loading spinner, a no-data panel and a blank state. It
 * inflates one child layout into itself on construction and keeps references to its parts. The
 * show methods toggle only the spinner and the no-data container, whose image, text and padding
 * can be customized or whose content can be replaced.
 */
package com.norvaza.tlby.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvaza.common.refresh.background.BaseBackgroundLayout;
import com.norvaza.tlby.R;

/**
 * 加载/无数据 背景布局
 */
public class BYBackgroundLayout extends BaseBackgroundLayout {

    private ImageView noDataImage;

    private TextView noDataText;

    private ProgressBar loadingBar;

    private LinearLayout noDataLayout;

    /**
     * Chains to the two-argument constructor, so the child layout is inflated exactly once on
     * either path.
     */
    public BYBackgroundLayout(Context context) {
        this(context, null);
    }

    public BYBackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflated with attachToRoot false and then added with explicit match-parent params, so it
        // fills this layout.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.by_no_data_view, this, false);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.pb_loading);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
        noDataImage = (ImageView) rootView.findViewById(R.id.iv_no_data);
        noDataText = (TextView) rootView.findViewById(R.id.tv_no_data);
        addView(rootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置无内容的图片
     *
     * @param resId
     */
    public void setNoDataImageView(int resId) {
        noDataImage.setImageResource(resId);
    }

    /**
     * 设置无内容的文字提示
     *
     * @param text 文字提示
     */
    public void setNoDataTextView(String text) {
        noDataText.setText(text);
    }

    /**
     * 设置无内容的文字提示颜色
     *
     * @param color 颜色
     */
    public void setNoDataTextColor(int color) {
        noDataText.setTextColor(color);
    }

    /**
     * 设置无内容的文字提示内边距
     *
     * @param left   左
     * @param top    上
     * @param right  右
     * @param bottom 下
     */
    public void setNoDataPadding(int left, int top, int right, int bottom) {
        // Padding is applied to the text view only, not to the image or the container.
        noDataText.setPadding(left, top, right, bottom);
    }

    /**
     * 自定义无数据view
     *
     * @param view 自定义无数据view
     */
    public void setNodataView(View view) {
        // Clears every child of the no-data container before adding; passing null leaves the
        // container empty.
        noDataLayout.removeAllViews();
        if (view != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                    .MATCH_PARENT);
            noDataLayout.addView(view, layoutParams);
        }
    }

    @Override
    public void showLoading() {
        loadingBar.setVisibility(VISIBLE);
        noDataLayout.setVisibility(GONE);
    }

    @Override
    public void showError() {
        // Hides both the spinner and the no-data panel, so the error state shows neither.
        loadingBar.setVisibility(GONE);
        noDataLayout.setVisibility(GONE);
    }

    @Override
    public void showEmpty() {
        loadingBar.setVisibility(GONE);
        noDataLayout.setVisibility(VISIBLE);
    }

}
