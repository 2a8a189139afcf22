/*
 * Keeps one process-wide progress dialog in a static field. Showing dismisses the previous dialog
 * first, so at most one is tracked at a time. The dialog cannot be cancelled by the user, so
 * callers must hide it themselves.
 */
package com.norvaza.tlby.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 全局加载进度框（show/showProgress 与 dismiss/hideProgress 两套叫法）
 */
public class ProgressUtils {
    private static ProgressDialog dialog;

    public static void showProgress(Activity activity, String message) {
        hideProgress();
        // The old dialog is already gone, so a null or finishing activity leaves no dialog at all.
        if (activity == null || activity.isFinishing()) return;
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public static void show(Activity activity, String message) {
        showProgress(activity, message);
    }

    public static void dismiss() {
        hideProgress();
    }
}
