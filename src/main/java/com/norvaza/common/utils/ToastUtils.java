/*
 * Shows toast messages. Plain text reuses one static Toast, so a new message updates the toast
 * already showing. showToast and showToastResource both go through showShortToast, and
 * showToastWithDuration does the same with a duration chosen by the caller. cancelToast hides the
 * shared toast and drops it, so the next call builds a fresh one. The custom variants inflate
 * layout_toast into a new Toast on every call and never touch the shared one, so cancelToast
 * cannot dismiss them.
 */
package com.norvaza.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norvaza.common.R;

/**
 * Toast统一管理类
 */
public class ToastUtils {
    /**
     * This is null until the first plain toast and again after cancelToast.
     */
    private static Toast toast;

    private ToastUtils() {
        throw new AssertionError();
    }


    public static void showToastResource(Context context, int strId) {
        // Throws Resources.NotFoundException when strId is not a string resource.
        String string = context.getResources().getString(strId);
        showShortToast(context, string);
    }


    /**
     * 短时间显示Toast
     */
    public static void showToast(Context context, String message) {
        ToastUtils.showShortToast(context, message);
    }

    /**
     * 短时间显示Toast
     */
    public static void showShortToast(Context context, String message) {
        // A null context shows nothing and raises no error.
        if (context == null) {
            return ;
        }
        if (toast == null) {
            // The shared toast is built from the application context, so it keeps no reference to
            // a caller's Activity.
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            // The duration is reset because showToastWithDuration may have changed it on the
            // shared instance.
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 设置时间显示Toast
     */
    public static void showToastWithDuration(Context context, String message, int duration) {
        if (context == null) {
            return ;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        toast.show();
    }

    /**
     * 取消显示Toast
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            // Clearing the reference makes the next call create a new Toast instead of reusing the
            // cancelled one.
            toast = null;
        }
    }

    /**
     * 自定义短时间显示Toast
     */
    public static void showCustomShortToast(Context context, String message) {

        if (context == null) {
            return ;
        }

        // Inflated with a null parent, so the layout params on the root of layout_toast are
        // ignored.
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView textView = (TextView) layout.findViewById(R.id.tv_text);
        textView.setText(message);

        // This local variable shadows the static field.
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * 自定义设置时间显示Toast
     */
    public static void showCustomToastWithDuration(Context context, String message, int duration) {

        if (context == null) {
            return ;
        }

        View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView textView = (TextView) layout.findViewById(R.id.tv_text);
        textView.setText(message);

        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        toast.show();
    }


}
