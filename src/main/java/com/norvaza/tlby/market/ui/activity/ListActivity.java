/*
 * Shows five ranking lists as tabs, and each tab's fragment gets its own index. The rankType extra
 * picks which tab opens first.
 */
package com.norvaza.tlby.market.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.FragmentTabAdapter;
import com.norvaza.tlby.market.ui.fragment.StockAnnounceListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 排行榜全部：涨幅/跌幅/换手率/量比/快速涨幅
 */
public class ListActivity extends AppCompatActivity {

    public static void startActivity(Context context, int rankType, String title) {
        Intent intent = new Intent(context, ListActivity.class);
        intent.putExtra("rankType", rankType);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        // Tab order fixes the index passed to each fragment and the meaning of rankType: 0 is the
        // first title and 4 the last.
        List<String> titles = Arrays.asList("涨幅榜", "跌幅榜", "换手率榜", "量比榜", "快速涨幅榜");
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(StockAnnounceListFragment.newInstance(i));
        }
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
        // The limit equals the tab count, so all five fragments stay alive while switching.
        viewPager.setOffscreenPageLimit(titles.size());
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        // Selected after the TabLayout is linked, so the tab bar highlights the same page.
        viewPager.setCurrentItem(getIntent().getIntExtra("rankType", 0));
    }
}
