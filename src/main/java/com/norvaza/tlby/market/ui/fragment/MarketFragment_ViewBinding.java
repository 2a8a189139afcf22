/*
 * Connects the views of a MarketFragment to its fields and click methods, and later releases them.
 * The constructor looks up the two headers and the pager in the given root view and puts click
 * listeners on the headers that call hushen and plate. unbind clears those fields and listeners,
 * and it may run only once.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvaza.tlby.R;

public class MarketFragment_ViewBinding implements Unbinder {
    private MarketFragment target;

    private View tvHushenView;
    private View tvPlateView;

    @UiThread
    public MarketFragment_ViewBinding(final MarketFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception that names the field and method if the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_hushen, "field 'tvHushen' and method 'hushen'");
        target.tvHushen = Utils.castView(view, R.id.tv_hushen, "field 'tvHushen'", TextView.class);
        tvHushenView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
        // a double tap triggers hushen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hushen();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_plate, "field 'tvPlate' and method 'plate'");
        target.tvPlate = Utils.castView(view, R.id.tv_plate, "field 'tvPlate'", TextView.class);
        tvPlateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.plate();
            }
        });
        target.vpMarket = Utils.findRequiredViewAsType(source, R.id.vp_market, "field 'vpMarket'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketFragment target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvHushen = null;
        target.tvPlate = null;
        target.vpMarket = null;

        // The listeners capture target, so they are removed to stop the views from holding the
        // fragment.
        tvHushenView.setOnClickListener(null);
        tvHushenView = null;
        tvPlateView.setOnClickListener(null);
        tvPlateView = null;
    }
}
