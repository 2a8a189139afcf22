/*
 * Shows a titled alert with the given message and one confirm button, and calls the registered
 * listener whenever the dialog is dismissed.
 */
package com.norvaza.tlby.market.chart2;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * 登录成功提示，关闭后执行回调
 */
public class LoginSuccessDialog {

    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void show(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setTitle("登录成功")
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .setOnDismissListener(dialog -> {
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss();
                    }
                })
                .show();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
