/*
 * Once the view is created, passes the platform status-bar height to an empty hook, or 0 when the
 * dimension is not found, for subclasses that need room at the top.
 */
package com.norvaza.tlby.base.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * 顶级页面Fragment：把状态栏高度交给子类留出顶部空间
 */
public abstract class StatusBarFragment<P> extends BaseFragment<P> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        setStatusBarInset(id > 0 ? getResources().getDimensionPixelSize(id) : 0, false);
    }

    protected void setStatusBarInset(int height, boolean flag) {
    }
}
