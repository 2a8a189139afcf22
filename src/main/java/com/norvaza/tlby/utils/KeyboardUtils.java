/*
 * Hides or shows the soft keyboard through the system InputMethodManager, either for whichever
 * view has focus in an activity or for a given list of views. The single-view hide wraps its view
 * in a one-element list and calls the list version, so both hide paths end in the same
 * hideSoftInputFromWindow call for each view.
 */
package com.norvaza.tlby.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

public class KeyboardUtils {

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        // Only the focused view's window token is used; if nothing has focus, the method does
        // nothing.
        View v = activity.getCurrentFocus();
        if (v != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 隐藏软键盘
     *
     * @param views   输入框的view
     */
    public static void hideKeyboardForViews(Context context, List<View> views) {
        // A null list is ignored, but each element must be a non-null view.
        if (views == null) return;
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : views) {
            manager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboardForView(View view, Context context) {
        List<View> views = new ArrayList<>();
        views.add(view);
        hideKeyboardForViews(context, views);
    }

    public static void showKeyboardForViews(Context context, List<View> views) {
        // This path has no null check, so views must be a non-null list of non-null views.
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : views) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

}
