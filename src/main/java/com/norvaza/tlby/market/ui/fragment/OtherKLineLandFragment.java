/*
 * Landscape variant of the K-line chart fragment that inflates its own layout and hides the
 * operation bar once the parent has set up the view. setIndicatorLabel builds an instance carrying
 * a stockCode argument.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norvaza.tlby.R;

public class OtherKLineLandFragment extends KLineChartFragment {

    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_other_kline_land;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so whatever the parent does to the view happens before
        // the bar is hidden.
        llOperation.setVisibility(View.GONE);
    }

    public int toggleOperate() {
        return this.operateLayoutId;
    }

    public static OtherKLineLandFragment setIndicatorLabel(int stockCode) {
        OtherKLineLandFragment fragment = new OtherKLineLandFragment();
        Bundle args = new Bundle();
        args.putInt("stockCode", stockCode);
        fragment.setArguments(args);
        return fragment;
    }
}
