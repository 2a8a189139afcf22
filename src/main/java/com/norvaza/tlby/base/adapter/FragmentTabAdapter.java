/*
 * Serves a fixed list of fragments and optional tab titles to a pager, and records in the public
 * currentFragment field the fragment the pager currently shows.
 */
package com.norvaza.tlby.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @名称：FragmentTabAdapter
 * @描述： Fragment数据适配器
 *
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
    /**
     * Null until the pager first calls setPrimaryItem, then updated on each page change.
     */
    public Fragment currentFragment = null;
    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentTabAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // 记录当前的Fragment
        currentFragment = (Fragment) object;
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title when titles is null or empty; otherwise titles must hold an entry
        // for every position.
        return titles != null && titles.size() > 0 ? titles.get(position) : "";
    }
}
