/*
 * Binds HuShenFragment's views with Butter Knife: the constructor looks up the coordinator, tab
 * layout, pager, app bar and top bar by id and assigns them to the fragment's fields, failing if
 * any is absent or of the wrong type. The search icon is bound only to a debounced click handler
 * that calls search, with no field of its own.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norvaza.tlby.R;

public class HuShenFragment_ViewBinding implements Unbinder {
    private HuShenFragment target;

    private View searchView;

    @UiThread
    public HuShenFragment_ViewBinding(final HuShenFragment target, View source) {
        this.target = target;

        View view;
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.tbList = Utils.findRequiredViewAsType(source, R.id.tb_list, "field 'tbList'", TabLayout.class);
        target.vpAnnounce = Utils.findRequiredViewAsType(source, R.id.vp_announce, "field 'vpAnnounce'", ViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        // searchView is kept only so that unbind can remove the listener installed here.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HuShenFragment target = this.target;
        // target doubles as a bound flag: it is nulled first, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coordinatorLayout = null;
        target.tbList = null;
        target.vpAnnounce = null;
        target.appBarLayout = null;
        target.rlTop = null;

        // Once the fields are nulled, the fragment can no longer reach these views.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
