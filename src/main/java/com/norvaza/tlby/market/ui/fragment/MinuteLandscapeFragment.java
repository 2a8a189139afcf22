/*
 * Landscape form of MinuteChartFragment. It sets isLandscapeMode while returning its layout id.
 * After the first layout pass it splits the container height between the volume and macd charts,
 * and it skips the lazy-load completion step.
 */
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

        // Removed on its first call, so the sizing runs once. At density 3 and a 1200 px
        // container, the gap is 471 px, leaving 729 and a half of 364; volume gets 364 and macd
        // gets 364 + 51 = 415.
        chartContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                chartContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = chartContainer.getHeight();

                int gap = toPx(157);
                height -= gap;
                int half = height / 2;

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) volumeChart.getLayoutParams();
                params2.height = half;
                volumeChart.setLayoutParams(params2);

                LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) macdChart.getLayoutParams();
                params3.height = half + toPx(17f);
                macdChart.setLayoutParams(params3);

                // Asks the container to measure and lay out again with the new child heights.
                chartContainer.requestLayout();
            }
        });
    }

    private int toPx(float dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    /**
     * Replaces the inherited completion step with nothing for this landscape fragment.
     */
    @Override
    protected void onLazyLoadDone() {
        // do nothing
    }

    /**
     * Only stockCode goes into the arguments.
     */
    public static MinuteLandscapeFragment newInstance(int stockCode) {
        MinuteLandscapeFragment fragment = new MinuteLandscapeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("stockCode", stockCode);
        fragment.setArguments(bundle);
        return fragment;
    }
}
