/*
 * Connects ClassRoomMoreActivity's eight view fields to views in its layout and clears them again.
 * The one-argument constructor searches under the window's decor view, and the two-argument one
 * looks up each id under the given root and assigns it. Utils.findRequiredViewAsType receives each
 * field's description text for use if a view is not found or has another type. unbind nulls every
 * field and may run only once.
 */
package com.norvaza.tlby.classroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.CustomRefreshLayout;
import com.norvaza.tlby.R;

public class ClassRoomMoreActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null so a second call can be detected.
     */
    private ClassRoomMoreActivity target;

    @UiThread
    public ClassRoomMoreActivity_ViewBinding(ClassRoomMoreActivity target) {
        // Uses the decor view as root, so the activity's content view must be set before this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassRoomMoreActivity_ViewBinding(ClassRoomMoreActivity target, View source) {
        this.target = target;

        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
        target.moreRefresh = Utils.findRequiredViewAsType(source, R.id.moreRefresh, "field 'moreRefresh'", CustomRefreshLayout.class);
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_titleBar, "field 'tvTitleBar'", TextView.class);
        target.tvContentBar = Utils.findRequiredViewAsType(source, R.id.tv_contentBar, "field 'tvContentBar'", TextView.class);
        target.rvMore = Utils.findRequiredViewAsType(source, R.id.rvMore, "field 'rvMore'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassRoomMoreActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.ivContent = null;
        target.moreRefresh = null;
        target.tvTitleBar = null;
        target.tvContentBar = null;
        target.rvMore = null;
    }
}
