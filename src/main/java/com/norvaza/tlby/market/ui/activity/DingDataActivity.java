/*
 * Lists the quote client's monitor records and opens a stock's detail page on tap. The list is
 * read in full from ThreadedClient and read again whenever a MonitorEvent arrives on EventBus,
 * with an empty-state view shown when there are no records. Registration happens in onCreate and
 * is undone in onDestroy, so updates arrive for as long as the activity exists, even when it is
 * not in the foreground.
 */
package com.norvaza.tlby.market.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.bean.vo.MonitorInfo;
import com.norvaza.security.event.MonitorEvent;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.adapter.DingpanAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 盯盘：全部异动
 */
public class DingDataActivity extends AppCompatActivity {

    private DingpanAdapter adapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DingDataActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ding_data);
        RecyclerView rvData = findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DingpanAdapter(this, new ArrayList<MonitorInfo>());
        rvData.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Uses the adapter's current data, which loadMonitors replaces on each event, so
                // the position refers to the list as last loaded.
                MonitorInfo info = adapter.getDatas().get(position);
                MarketStockDetailActivity.startActivity(DingDataActivity.this, info.stockName, info.mSecurityID);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Registered only after the adapter exists, because onEvent calls loadMonitors, which uses
        // it.
        EventBus.getDefault().register(this);
        loadMonitors();
    }

    private void loadMonitors() {
        // The result replaces the adapter's data instead of merging with it, so every event
        // reloads the full list and updates the empty view.
        adapter.setDatas(ThreadedClient.getInstance(this).getMonitors(-1));
        findViewById(R.id.tv_empty).setVisibility(adapter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * MAIN thread mode delivers events on the UI thread, which the adapter and view updates in
     * loadMonitors need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MonitorEvent event) {
        loadMonitors();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
