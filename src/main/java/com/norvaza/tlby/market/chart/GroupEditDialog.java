/*
 * Shows a title-less dialog with a text field for entering or renaming a group. Confirm checks
 * that the trimmed name has between 1 and 6 characters. It then calls the listener, clears the
 * field and dismisses. The callback takes no arguments, so the caller reads the name through
 * getGroupName inside onConfirm, before the field is cleared. setGroupName and getGroupName only
 * work after onCreate has found the field.
 */
package com.norvaza.tlby.market.chart;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.R;

public class GroupEditDialog extends Dialog {

    private GroupNameConfirmListener listener;

    private EditText nameEditText;

    private Context context;

    public GroupEditDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Lets the caller choose a theme; otherwise it behaves the same as the one-argument
     * constructor.
     */
    public GroupEditDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_group_edit);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        setCanceledOnTouchOutside(false);

        nameEditText = findViewById(R.id.group_edit);

        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);

        findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);
    }

    /**
     * The field is cleared so that the next time this dialog object is shown, it starts empty.
     */
    private void onCancelClick(View view) {
        nameEditText.setText("");
        dismiss();
    }


    /**
     * The checks use the trimmed text. For example, "  abcdefg " trims to 7 characters and gets
     * the length toast, "   " trims to empty and gets the empty toast, and " abc " passes with 3.
     */
    private void onConfirmClick(View view) {
        // check the input group name

        if (nameEditText.getText().toString().trim().length() > 6) {
            ToastUtils.showCustomShortToast(context, "分组名最多6个字");
        } else if (nameEditText.getText().toString().trim().isEmpty()) {
            ToastUtils.showCustomShortToast(context, "分组名不能为空");
        } else {
            // The listener runs before the field is cleared, so getGroupName called from onConfirm
            // still returns the entered name. Afterwards it returns "".
            if (listener != null) {
                listener.onConfirm();
            }
            nameEditText.setText("");
            dismiss();
        }
    }

    /**
     * Has no effect before onCreate. An empty name leaves the current text unchanged. groupName
     * must not be null, because isEmpty is called on it. The cursor is placed after the last
     * character.
     */
    public void setGroupName(String groupName) {
        if (nameEditText == null) return;
        if (groupName.isEmpty()) return;
        nameEditText.setText(groupName);
        nameEditText.setSelection(groupName.length());
    }

    /**
     * Returns "" before onCreate; otherwise returns the field text with surrounding spaces
     * trimmed.
     */
    public String getGroupName() {
        if (nameEditText == null) return "";
        return nameEditText.getText().toString().trim();
    }

    public interface GroupNameConfirmListener {
        void onConfirm();
    }

    public void setListener(GroupNameConfirmListener listener) {
        this.listener = listener;
    }
}
