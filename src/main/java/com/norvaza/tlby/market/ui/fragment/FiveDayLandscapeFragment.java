/*
 * Landscape form of FiveDayChartFragment. It uses its own layout and hides ivLandscape1. After the
 * first layout pass it splits the container height between the volume and macd charts, and it
 * replaces adjustChartHeight with a no-op.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.zalvoro.chart.util.DensityUtil;
import com.norvaza.tlby.R;

public class FiveDayLandscapeFragment extends FiveDayChartFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_five_day_land;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ivLandscape1.setVisibility(View.GONE);

        // The listener removes itself on its first call, so the sizing runs once. At density 2 and
        // a 900 px container, the gap is 314 px, leaving 586 and a half of 293; volume gets 293
        // and macd gets 293 + 34 = 327.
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
            }
        });
    }

    /**
     * Left empty so the inherited height adjustment does not run in landscape and the sizes set
     * above stand.
     */
    @Override
    protected void adjustChartHeight() {
    }

    private int toPx(float dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    /**
     * Only stockCode goes into the arguments.
     */
    public static FiveDayLandscapeFragment newInstance(int stockCode) {
        FiveDayLandscapeFragment fragment = new FiveDayLandscapeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("stockCode", stockCode);
        fragment.setArguments(bundle);
        return fragment;
    }
}
