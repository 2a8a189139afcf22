/*
 * Thin Dialog subclass that only ties a dialog to an activity with a given theme resource.
 */
package com.norvaza.tlby.base.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * 弹窗基类
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }
}
