package com.norvaza.tlby.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.FragmentTabAdapter;
import com.norvaza.tlby.classroom.ui.fragment.ClassRoomFragment;
import com.norvaza.tlby.market.ui.fragment.ChoiceSelfFragment;
import com.norvaza.tlby.market.ui.fragment.MarketFragment;
import com.norvaza.tlby.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：底部标签栏切换 自选 / 行情 / 课堂 / 我的
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(ChoiceSelfFragment.newInstance());
        titles.add("自选");
        fragments.add(MarketFragment.newInstance());
        titles.add("行情");
        fragments.add(ClassRoomFragment.newInstance());
        titles.add(getString(R.string.class_tab));
        NoScrollViewPager viewPager = findViewById(R.id.vp_main);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
        TabLayout tabBar = findViewById(R.id.tab_main);
        tabBar.setupWithViewPager(viewPager);
    }
}
