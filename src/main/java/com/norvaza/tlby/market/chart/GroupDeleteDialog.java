/*
 * Shows a centered, title-less confirmation dialog with confirm and cancel buttons. Confirm only
 * forwards to the listener set through setConfirmListener and leaves the dialog open. Cancel
 * dismisses it. Touches outside the dialog do not close it.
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

import androidx.annotation.NonNull;

import com.norvaza.tlby.R;

public class GroupDeleteDialog extends Dialog {

    /**
     * This listener has the no-argument callback type declared in GroupEditDialog, so confirm
     * passes no data back.
     */
    private GroupEditDialog.GroupNameConfirmListener listener;

    private Context context;

    public GroupDeleteDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_group_delete);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        setCanceledOnTouchOutside(false);

        findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);

        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);

    }

    /**
     * The dialog does not dismiss itself here, so the caller's onConfirm has to call dismiss if
     * the dialog should close after deleting.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public interface GroupDeleteConfirmListener {
        void onConfirm();
    }


    /**
     * The listener is read when the button is clicked, so it can be set before or after the dialog
     * is shown.
     */
    public void setConfirmListener(GroupEditDialog.GroupNameConfirmListener listener) {
        this.listener = listener;
    }


}
