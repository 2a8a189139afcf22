/*
 * Shows one plate's title and its ElementStockFragment, reading the plate from a launching URI or,
 * failing that, from extras. Taps on the three column headers change the sort and broadcast it as
 * a RefreshElementStockEvent.
 */
package com.norvaza.tlby.market.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.common.utils.FragmentUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.bean.event.RefreshElementStockEvent;
import com.norvaza.tlby.market.ui.fragment.ElementStockFragment;

/**
 * 板块详情：板块名称与成分股（最新价/涨跌幅/涨跌排序）
 */
public class PlateDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Starts at 2007, the same value ElementStockListActivity uses when no sortType is given.
     */
    private int sortType = 2007;
    private int sortStyle;

    public static void startActivity(Context context, String name, int code) {
        Intent intent = new Intent(context, PlateDetailActivity.class);
        intent.putExtra("stockName", name);
        intent.putExtra("stockCode", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate_detail);
        Uri uri = getIntent().getData();
        // A URI launch must carry a numeric stockCode query parameter, since parseInt throws
        // otherwise; an intent without a URI defaults to 0.
        int code = uri == null ? getIntent().getIntExtra("stockCode", 0) : Integer.parseInt(uri.getQueryParameter("stockCode"));
        ((TextView) findViewById(R.id.tv_title)).setText(uri == null ? getIntent().getStringExtra("stockName") : uri.getQueryParameter("stockName"));
        findViewById(R.id.tv_price).setOnClickListener(this);
        findViewById(R.id.tv_ratio).setOnClickListener(this);
        findViewById(R.id.tv_price_change).setOnClickListener(this);
        if (savedInstanceState == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(),
                    ElementStockFragment.newInstance(code, false), R.id.fl_container);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than tv_price and tv_ratio maps to 2009.
        int type = v.getId() == R.id.tv_price ? 2004 : v.getId() == R.id.tv_ratio ? 2007 : 2009;
        // Tapping the active column flips the style between 0 and 1, and a new column starts at 0.
        // From 2007/0, tapping ratio gives 2007/1, tapping it again gives 2007/0, and tapping
        // price gives 2004/0.
        sortStyle = type == sortType ? 1 - sortStyle : 0;
        sortType = type;
        EventBusHelper.post(new RefreshElementStockEvent(sortType, sortStyle));
    }
}
