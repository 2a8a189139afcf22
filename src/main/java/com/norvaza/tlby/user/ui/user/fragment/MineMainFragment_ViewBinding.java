/*
 * Binds the five views that MineMainFragment marks with @BindView. The constructor looks each one
 * up by id in the inflated source view and assigns it to the fragment field, and unbind clears
 * those fields again. A lookup throws an exception naming the field when the id is absent or the
 * view has another type.
 */
package com.norvaza.tlby.user.ui.user.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvaza.tlby.R;
import com.norvaza.tlby.user.widget.UserMainItemLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineMainFragment_ViewBinding implements Unbinder {
    private MineMainFragment target;

    @UiThread
    public MineMainFragment_ViewBinding(MineMainFragment target, View source) {
        this.target = target;

        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.civUserPhoto = Utils.findRequiredViewAsType(source, R.id.civ_user_photo, "field 'civUserPhoto'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.llUserItem = Utils.findRequiredViewAsType(source, R.id.ll_user_item, "field 'llUserItem'", UserMainItemLinearLayout.class);
        target.rvUserColumn = Utils.findRequiredViewAsType(source, R.id.rv_user_column, "field 'rvUserColumn'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineMainFragment target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views from the released layout.
        target.llTop = null;
        target.civUserPhoto = null;
        target.tvUserName = null;
        target.llUserItem = null;
        target.rvUserColumn = null;
    }
}
