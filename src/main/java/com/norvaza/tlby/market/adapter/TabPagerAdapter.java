/*
 * Pages through a fixed list of fragments with optional titles, and remembers which fragment is
 * currently shown.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
  private List<Fragment> fragments;
  private List<String> titles;
  private Context context;
  /**
   * Set in setPrimaryItem to the fragment the pager currently shows; it stays null until the pager
   * first sets a primary item.
   */
  public Fragment currentFragment = null;

  public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles, Context context) {
    super(fm);
    this.fragments = fragments;
    this.titles = titles;
    this.context = context;
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    super.setPrimaryItem(container, position, object);
    currentFragment = (Fragment) object;
  }

  @Override
  public int getCount() {
    // A null fragment list gives an empty pager.
    if (fragments != null) {
      return fragments.size();
    }
    return 0;
  }


  @Override
  public CharSequence getPageTitle(int position) {
    // Each title gets a default-family TypefaceSpan over its full length; with no titles, every
    // page's title is empty.
    if (titles != null && titles.size() > 0) {
      SpannableString ss = new SpannableString(titles.get(position));
      ss.setSpan(new TypefaceSpan("default"), 0, titles.get(position).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return ss;
    }
    return "";
  }
}
