/*
 * Shows one of three background states (a progress bar, a refresh button or a no-data block) by
 * inflating a single layout into this frame and toggling which part is visible. The constructor
 * inflates and binds the views, so every show method and setter relies on that having run first.
 * Taps on the refresh button and on the no-data text both go to the one registered back-button
 * listener.
 */
package com.norvaza.common.refresh.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvaza.common.R;

public class ClassicBackgroundLayout extends BaseBackgroundLayout {

    private ProgressBar loadingBar;

    private TextView refreshButton;

    private LinearLayout noDataLayout;

    private ImageView noDataImage;
    private TextView   noDataText;

    public interface OnBackButtonClickListener {
        void onBackButtonClick(View view);
    }

    /**
     * Optional; while it is null, taps on the refresh button and no-data text do nothing.
     */
    private OnBackButtonClickListener backButtonListener;


    public ClassicBackgroundLayout(Context context) {
        this(context, null);
    }

    public ClassicBackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflated without attaching so it can be added below with explicit full-size layout
        // params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.no_data_view, this, false);
        loadingBar = (ProgressBar) view.findViewById(R.id.pv_loading);
        refreshButton = (TextView) view.findViewById(R.id.tv_refresh);
        noDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_data);
        noDataImage = (ImageView) view.findViewById(R.id.iv_no_data);
        noDataText = (TextView) view.findViewById(R.id.tv_no_data);
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Both click handlers read the listener at tap time, so it may be set or replaced after
        // construction.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backButtonListener != null) {
                    backButtonListener.onBackButtonClick(v);
                }
            }
        });
        noDataText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backButtonListener != null) {
                    backButtonListener.onBackButtonClick(view);
                }
            }
        });
    }


    /**
     * Each show method leaves exactly one of the three parts visible and hides the other two with
     * GONE, so they take no space in the frame.
     */
    @Override
    public void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        loadingBar.setVisibility(View.GONE);
        refreshButton.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        loadingBar.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    public void setOnBackButtonClickListener(OnBackButtonClickListener listener) {
        backButtonListener = listener;
    }

    /**
     * Removes every child of the no-data layout before adding the replacement at full size;
     * passing null leaves that layout empty.
     */
    public void setNodataView(View view) {
        noDataLayout.removeAllViews();
        if (view != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            noDataLayout.addView(view, params);
        }
    }

    public void setNoDataImageView(int resId) {
        noDataImage.setImageResource(resId);
    }

    public void setNoDataTextView(CharSequence text) {
        noDataText.setText(text);
    }
}
