/*
 * Shows one stock's charts in five tabs for the stock code from the intent: a minute page, a
 * five-day page, and three LandscapeChartFragment pages built with the values 90, 91 and 92. The
 * starting tab comes from the intent, and whenever the activity finishes it returns the tab on
 * screen as its "position" result.
 */
package com.norvaza.tlby.market.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.FragmentTabAdapter;
import com.norvaza.tlby.market.ui.fragment.FiveDayLandscapeFragment;
import com.norvaza.tlby.market.ui.fragment.LandscapeChartFragment;
import com.norvaza.tlby.market.ui.fragment.MinuteLandscapeFragment;
import com.norvaza.tlby.widget.tablayout.VarietyTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 横屏图表：分时/五日/日K/周K/月K，返回时带回当前页 position
 */
public class MarketStockLandscapeActivity extends AppCompatActivity {

    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_stock_landscape);
        // Defaults to -1 when the caller passes no code, and that value is still handed to every
        // page.
        int stockCode = getIntent().getIntExtra("stockCode", -1);
        ((TextView) findViewById(R.id.tv_stock_name)).setText(getIntent().getStringExtra("stockName"));

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MinuteLandscapeFragment.newInstance(stockCode));
        fragments.add(FiveDayLandscapeFragment.newInstance(stockCode));
        fragments.add(LandscapeChartFragment.newInstance(stockCode, 90));
        fragments.add(LandscapeChartFragment.newInstance(stockCode, 91));
        fragments.add(LandscapeChartFragment.newInstance(stockCode, 92));
        List<String> titles = Arrays.asList("分时", "五日", "日K", "周K", "月K");
        viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of five keeps all five pages retained while switching tabs.
        viewpager.setOffscreenPageLimit(titles.size());
        // An explicit "position" wins; otherwise kLineType minus 88 picks the tab, so 90 gives 2,
        // 91 gives 3 and 92 gives 4, matching the pages built with those values. With neither
        // extra, the default 90 opens tab 2.
        int position = getIntent().getIntExtra("position", getIntent().getIntExtra("kLineType", 90) - 88);
        viewpager.setCurrentItem(position);
        ((VarietyTabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewpager);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }

    @Override
    public void finish() {
        // Setting the result inside finish() covers every call path, including the close icon, so
        // the caller always receives the tab last on screen.
        setResult(RESULT_OK, new Intent().putExtra("position", viewpager.getCurrentItem()));
        super.finish();
    }
}
