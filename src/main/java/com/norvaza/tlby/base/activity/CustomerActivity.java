/*
 * Base activity that subclasses drive by supplying a layout id and, optionally, by opting into
 * EventBus. onCreate binds views before passing the status-bar height to an overridable hook.
 * onDestroy releases each registration and binding made in onCreate.
 */
package com.norvaza.tlby.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面Activity的基类：加载布局、绑定视图、按需注册EventBus、状态栏留白
 */
public abstract class CustomerActivity<P> extends AppCompatActivity {

    /**
     * Not assigned here; subclasses set it, e.g. from a setPresenter callback.
     */
    protected P mPresenter;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Looks up the platform's status_bar_height dimension; when the resource is missing, the
        // id is 0 and a height of 0 is passed instead.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        setStatusBarInset(id > 0 ? getResources().getDimensionPixelSize(id) : 0, false);
        if (isRegisterEventBus()) EventBus.getDefault().register(this);
    }

    /**
     * Empty by default; it is called from onCreate after the views are bound, so an override can
     * adjust bound views.
     */
    protected void setStatusBarInset(int height, boolean flag) {
    }

    protected void setLightTextMode() {
        View decor = getWindow().getDecorView();
        // Clears only the light-status-bar flag and keeps every other system UI flag, so the
        // status bar icons are drawn light.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void onDestroy() {
        // isRegisterEventBus must return the same value here as in onCreate, otherwise unregister
        // runs without a registration or a registration is left behind.
        if (isRegisterEventBus()) EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
