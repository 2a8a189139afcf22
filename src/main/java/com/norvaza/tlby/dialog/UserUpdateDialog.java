/*
 * Asks the user whether to upgrade. The cancel view only closes the dialog, and the update view
 * calls the optional listener and then closes it.
 */
package com.norvaza.tlby.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvaza.tlby.R;

/**
 * @名称：用户升级对话框
 */

public class UserUpdateDialog extends Dialog {
    private OnUpdateClickListener listener;

    /**
     * An Activity is required as the context, and the CustomDialog style is applied as the theme.
     */
    public UserUpdateDialog(@NonNull Activity context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_update);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        // A tap outside is ignored, so the user has to choose one of the two views.
        setCanceledOnTouchOutside(false);

        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvUpdate = (TextView) findViewById(R.id.tv_update);

        com.d.a.b.f.d(tvCancel).g(v -> onCancelClick(v));
        com.d.a.b.f.d(tvUpdate).g(v -> onUpdateConfirm(v));
    }

    /**
     * The Void argument is unused; cancelling never calls the listener.
     */
    private void onCancelClick(Void v) {
        dismiss();
    }

    /**
     * The listener runs first and then the dialog is dismissed; with no listener set, the tap only
     * closes the dialog.
     */
    private void onUpdateConfirm(Void v) {
        if (listener != null) {
            listener.onUpdateClick();
        }
        dismiss();
    }

    public void setListener(OnUpdateClickListener listener) {
        this.listener = listener;
    }

    public interface OnUpdateClickListener {
        void onUpdateClick();
    }
}
