/*
 * Feeds a fixed list of EditorStockFragment pages and their titles to a ViewPager, and tracks
 * which page is showing. The pager calls setPrimaryItem whenever the visible page settles. That
 * call updates the public currentFragment field, which outside code can read to reach the active
 * page.
 */
package com.norvaza.tlby.market.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norvaza.tlby.market.ui.fragment.EditorStockFragment;

import java.util.List;

public class EditorStockPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private List<EditorStockFragment> fragments;
    private List<String> titles;
    private Context context;
    /**
     * Null until the pager first reports a primary page. After that it holds the object last
     * passed to setPrimaryItem.
     */
    public EditorStockFragment currentFragment = null;


    public EditorStockPagerAdapter(androidx.fragment.app.FragmentManager fm, List<EditorStockFragment> fragments, List<String> titles, Context context) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.context = context;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast assumes every page object is an EditorStockFragment. This holds because getItem
        // only returns entries of fragments.
        currentFragment = (EditorStockFragment) object;
    }

    @Override
    public int getCount() {
        // A null fragments list is treated as zero pages.
        return fragments != null ? fragments.size() : 0;
    }


    @Override
    public CharSequence getPageTitle(int i) {
        // With a null or empty titles list, every tab title is an empty string. Otherwise titles
        // is indexed by the same position as fragments.
        if (titles != null && titles.size() > 0) {
            SpannableString spannableString = new SpannableString(titles.get(i));
            // The span covers the whole title and applies the default typeface family to it.
            spannableString.setSpan(new TypefaceSpan("default"), 0, titles.get(i).length(), 33);
            return spannableString;
        }
        return "";
    }

}
