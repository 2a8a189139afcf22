/*
 * Hosts a PlateSortListFragment for one plate type and keeps its sort in sortType and sortStyle.
 * Header taps change the sort and post a RefreshPlateSortEvent at once. While the activity is
 * resumed, a repeating task posts the same event every 5 seconds with the current sort.
 */
package com.norvaza.tlby.market.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.common.utils.FragmentUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.bean.event.RefreshPlateSortEvent;
import com.norvaza.tlby.market.ui.fragment.PlateSortListFragment;

/**
 * 板块排行全部（分页）：资金/涨幅/涨速排序，每5秒刷新
 */
public class PlateSortActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read by refreshTask each time it runs, so a header tap also changes what later periodic
     * refreshes request.
     */
    private int sortType;
    private int sortStyle;
    /**
     * Built during activity construction on the main thread, so refreshTask runs there too.
     */
    private final Handler refreshHandler = new Handler();
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            EventBusHelper.post(new RefreshPlateSortEvent(sortType, sortStyle));
            // Reschedules itself, so one post in onResume keeps the chain running until onPause
            // removes it.
            refreshHandler.postDelayed(this, 5000);
        }
    };

    public static void startActivity(Context context, int plateType, int sortType, int sortStyle) {
        Intent intent = new Intent(context, PlateSortActivity.class);
        intent.putExtra("plateType", plateType);
        intent.putExtra("sortType", sortType);
        intent.putExtra("sortStyle", sortStyle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate_sort);
        // Defaults are sort 2026 with style 0, and plate type 132 below.
        sortType = getIntent().getIntExtra("sortType", 2026);
        sortStyle = getIntent().getIntExtra("sortStyle", 0);
        findViewById(R.id.tv_plate_sort_money).setOnClickListener(this);
        findViewById(R.id.tv_plate_sort_ratio).setOnClickListener(this);
        findViewById(R.id.tv_plate_sort_speed).setOnClickListener(this);
        if (savedInstanceState == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), PlateSortListFragment.newInstance(
                    getIntent().getIntExtra("plateType", 132), sortType, sortStyle), R.id.fl_container);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the money and ratio headers maps to 2017. The same column flips the
        // style between 0 and 1, and a new column resets it to 0.
        int type = v.getId() == R.id.tv_plate_sort_money ? 2026 : v.getId() == R.id.tv_plate_sort_ratio ? 2007 : 2017;
        sortStyle = type == sortType ? 1 - sortStyle : 0;
        sortType = type;
        EventBusHelper.post(new RefreshPlateSortEvent(sortType, sortStyle));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshHandler.postDelayed(refreshTask, 5000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending post stops the chain, so no refresh runs in the background and
        // resuming does not start a second chain.
        refreshHandler.removeCallbacks(refreshTask);
    }
}
