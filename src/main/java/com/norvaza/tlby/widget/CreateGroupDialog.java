/*
 * Shows a centered, untitled dialog where the user types a new group name. It opens the soft
 * keyboard as soon as it is created. On confirm it checks the name, wraps it in a
 * ChoiceSelfGroupBean and hands it to the listener passed to the constructor. Either button hides
 * the keyboard before dismissing.
 */
package com.norvaza.tlby.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;

public class CreateGroupDialog extends Dialog {
    private EditText nameInput;
    private TextView cancelView;
    private TextView confirmView;
    private Context context;
    /**
     * Called only after the name passes validation; the dialog closes right after the call
     * returns.
     */
    private CreateGroupDialog.OnGroupCreatedListener callback;

    public CreateGroupDialog(@NonNull Context context, CreateGroupDialog.OnGroupCreatedListener callback, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView below, or the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_create_group_layout);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        setCanceledOnTouchOutside(false);
        initViews();
        // The views exist only after initViews, so the keyboard can be shown only at this point.
        showKeyboard();
    }

    private void initViews() {
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        nameInput = (EditText) findViewById(R.id.et_group_name);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation order: an empty name shows one toast and a name longer than 6 UTF-16
                // chars shows another, both leaving the dialog open; for example a 7-character
                // name is rejected.
                String name = nameInput.getText().toString();
                if (TextUtils.isEmpty(name))
                    ToastUtils.showToast(context, "分组名不可为空");
                else if (name.length() > 6)
                    ToastUtils.showToast(context, "分组名最多6个字");
                else {
                    // The bean carries only the name; every other field keeps its default.
                    ChoiceSelfGroupBean group = new ChoiceSelfGroupBean();
                    group.setGroupName(name);
                    callback.onGroupCreated(group);
                    hideKeyboard();
                    dismiss();
                }
            }
        });
    }

    private void showKeyboard() {
        nameInput.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(nameInput, 0);
        }
    }

    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor yet, and in that case there is no
        // token to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Receives the validated group; implementations decide where it is stored or shown.
     */
    public interface OnGroupCreatedListener {
        void onGroupCreated(ChoiceSelfGroupBean group);
    }
}
