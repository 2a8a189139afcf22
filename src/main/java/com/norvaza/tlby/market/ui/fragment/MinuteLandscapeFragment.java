package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.zalvoro.chart.util.DensityUtil;
import com.norvaza.tlby.R;

public class MinuteLandscapeFragment extends MinuteChartFragment {
    @Override
    public int getLayoutId() {
        isLandscapeMode = true;

        return R.layout.fragment_minute_land;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        groupChartView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                groupChartView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = groupChartView.getHeight();

                int gap = toPx(157);
                height -= gap;
                int half = height / 2;

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) chartView2.getLayoutParams();
                params2.height = half;
                chartView2.setLayoutParams(params2);

                LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) chartView3.getLayoutParams();
                params3.height = half + toPx(17f);
                chartView3.setLayoutParams(params3);

                groupChartView.requestLayout();
            }
        });
    }

    private int toPx(float dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    @Override
    protected void onLazyLoadDone() {
        // do nothing
    }

    public static MinuteLandscapeFragment newInstance(int stockCode) {
        MinuteLandscapeFragment fragment = new MinuteLandscapeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("stockCode", stockCode);
        fragment.setArguments(bundle);
        return fragment;
    }
}
