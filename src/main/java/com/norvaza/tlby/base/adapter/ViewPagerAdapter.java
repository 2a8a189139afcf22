/*
 * Shows a list of ready-made views as pager pages and maps any position onto that list by
 * remainder. Each page's key is the view itself, so isViewFromObject can compare by identity.
 */
package com.norvaza.tlby.base.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * @名称：ViewPagerAdapter
 * @描述： ViewPager数据适配器
 *
 */

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;
    private List<String> titles;
    Context context;

    public ViewPagerAdapter(List<View> views, List<String> titles, Context context) {
        this.views = views;
        this.titles = titles;
        this.context = context;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * Pages stay in the container here; instantiateItem detaches a view from its old parent before
     * adding it again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Wraps positions into range: with 3 views, position 5 gives 2, and position -1 gives -1 %
        // 3 = -1, which the check below corrects to 2.
        int index = position % views.size();
        if (index < 0) {
            index += views.size();
        }

        View view = views.get(index);
        ViewParent viewParent = view.getParent();
        // A view can have only one parent, so addView would throw if the view were still attached
        // elsewhere.
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(view);
        }
        container.addView(view);
        return views.get(index);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            // titles must have an entry at this position; the whole title gets a default typeface
            // span.
            SpannableString ss = new SpannableString(titles.get(position));
            TypefaceSpan typefaceSpan = new TypefaceSpan("default");
            ss.setSpan(typefaceSpan, 0, titles.get(position).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        } else {
            return "";
        }
    }
}
