/*
 * Binds the operation bar of OtherKLineLandFragment by id into its llOperation field, throwing if
 * the view is missing or not a LinearLayout. unbind nulls that field.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.norvaza.tlby.R;

public class OtherKLineLandFragment_ViewBinding implements Unbinder {
    private OtherKLineLandFragment target;

    @UiThread
    public OtherKLineLandFragment_ViewBinding(OtherKLineLandFragment target, View source) {
        this.target = target;

        target.llOperation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OtherKLineLandFragment target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llOperation = null;
    }
}
