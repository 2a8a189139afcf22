/*
 * Landscape form of ChartFragment. It sets resultRefreshing when the layout id is asked for and
 * passes isLandscape true in its arguments. It turns onChartRefresh and initLandscapeViews into
 * no-ops, opts into events, and asks to be kept alive.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.norvaza.tlby.R;
import com.norvaza.tlby.bean.eventmodel.FuQuanChangeEvent;

import org.greenrobot.eventbus.Subscribe;

public class LandscapeChartFragment extends ChartFragment {

    @Override
    public int getLayoutId() {
        // Set as a side effect of getLayoutId, so the flag is in place whenever the base class
        // requests the layout.
        resultRefreshing = true;
        return R.layout.fragment_chart_land;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initLandscapeViews();
    }

    @Override
    protected void onChartRefresh(final int period, final int subTab) {
    }

    /**
     * Delegates to ChartFragment's handler; nothing after that depends on isIndexStock.
     */
    @Override
    @Subscribe
    public void onEvent(FuQuanChangeEvent event) {
        super.onEvent(event);
        if (!isIndexStock) {
            return;
        }
    }

    /**
     * Stores stockCode and kLineType and always marks the instance as landscape.
     */
    public static LandscapeChartFragment newInstance(int stockCode, int klineType) {
        LandscapeChartFragment fragment = new LandscapeChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("stockCode", stockCode);
        bundle.putInt("kLineType", klineType);
        bundle.putBoolean("isLandscape", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isEventEnabled() {
        return true;
    }

    @Override
    public boolean keepAlive() {
        return true;
    }

    private void initLandscapeViews() {
    }

}
