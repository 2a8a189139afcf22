/*
 * Base fragment that inflates and binds its layout, then calls a fixed sequence of empty hooks
 * that subclasses override for view setup, listener wiring and data loading. Loading happens once
 * per created view: either right after the activity is created or, when lazy loading is on, at the
 * first onResume. EventBus registration is decided by scanning the subclass for @Subscribe
 * methods, so subclasses need not opt in. Visibility hooks fire on resume, on pause and on
 * user-visible-hint changes.
 */
package com.norvaza.tlby.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面Fragment的基类：加载布局、绑定视图、按需注册EventBus、懒加载数据
 */
public abstract class BaseFragment<P> extends Fragment {

    protected P presenter;
    protected Context context;
    private Unbinder unbinder;
    /**
     * Reset to false in each onCreateView, so a recreated view loads again; set to true by load().
     */
    private boolean loaded;

    public abstract int getLayoutId();

    public boolean isLazyLoad() {
        return false;
    }

    public boolean isLazyLoadEnabled() {
        return isLazyLoad();
    }

    /**
     * useLazyLoad delegates to isLazyLoadEnabled, which delegates to isLazyLoad, so overriding any
     * level changes what the levels above it return.
     */
    public boolean useLazyLoad() {
        return isLazyLoadEnabled();
    }

    public boolean isEventEnabled() {
        // Walks from the concrete class up to, but not including, BaseFragment, so private
        // @Subscribe methods count too; e.g. a StatusBarFragment subclass with one @Subscribe
        // method yields true.
        for (Class<?> c = getClass(); c != BaseFragment.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }

    public boolean useEventBus() {
        return isEventEnabled();
    }

    public boolean isAutoLoad() {
        return true;
    }

    public boolean isRefreshEnabled() {
        return false;
    }

    public boolean keepAlive() {
        return false;
    }

    public boolean needStatusBarPadding() {
        return false;
    }

    public boolean userVisible() {
        return isVisible() && getUserVisibleHint();
    }

    public void initView(View view, Bundle savedInstanceState) {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void bindListeners() {
    }

    public void initListeners() {
    }

    public void setListeners() {
    }

    public void initListener() {
    }

    public void onInitListeners() {
    }

    public void loadData() {
    }

    public void onLoadData() {
    }

    public void onFirstVisible() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onUserVisibilityChanged(boolean visible) {
    }

    public void onNetworkRetry() {
    }

    public void onSelectCurrentTab() {
    }

    public void finishRefresh() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check stops a repeated onCreate on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        loaded = false;
        // These hooks run after binding, so they can use bound views, and all of them run before
        // any listener hook.
        initView(view, savedInstanceState);
        initViews();
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // after the subclass's onViewCreated, where the adapters the listeners use are made
        bindListeners();
        initListeners();
        setListeners();
        initListener();
        onInitListeners();
        // Posting to the view's queue defers the no-argument onActivityCreated until the current
        // lifecycle pass ends; it is skipped when there is no view.
        if (getView() != null) getView().post(this::onActivityCreated);
        // Eager path: when lazy loading is off, data loads here unless isAutoLoad returns false,
        // in which case the base class loads nothing.
        if (!useLazyLoad() && isAutoLoad()) load();
    }

    /** Runs once the page is set up and shown (after its first onResume). */
    public void onActivityCreated() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lazy path: data loads on the first onResume after each view creation; later resumes skip
        // it because loaded is already true.
        if (useLazyLoad() && !loaded) load();
        onVisibilityChanged(true);
        onUserVisibilityChanged(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Ignored before the view exists, so a hint set before onCreateView never reaches
        // onUserVisibilityChanged.
        if (getView() != null) onUserVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        onVisibilityChanged(false);
        onUserVisibilityChanged(false);
    }

    private void load() {
        // Set before the hooks run, so loading counts as done even if one of them throws.
        loaded = true;
        onFirstVisible();
        loadData();
        onLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view binding is released here; EventBus stays registered until onDestroy, so
        // events can arrive while the fragment has no view.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Unregisters whenever the fragment is registered, whatever useEventBus returns, so a
        // registration made elsewhere is also removed.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
