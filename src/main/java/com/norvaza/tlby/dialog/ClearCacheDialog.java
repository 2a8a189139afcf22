/*
 * Shows a bottom-anchored, full-width confirmation sheet for clearing the cache. The confirm
 * button runs the registered ConfirmListener and then closes the dialog, while cancel only closes
 * it.
 */
package com.norvaza.tlby.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.jakewharton.rxbinding.view.RxView;
import com.norvaza.tlby.R;

public class ClearCacheDialog extends Dialog {
    private ConfirmListener confirmListener;

    public ClearCacheDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView; otherwise the window throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own shape show.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_clear_cache);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Outside taps do not close the sheet, but the back key still can.
        setCanceledOnTouchOutside(false);

        Button btnConfirm = (Button) findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);

        RxView.clicks(btnConfirm).subscribe((button) -> onConfirmClick(button));

        RxView.clicks(btnCancel).subscribe(button -> onCancelClick(button));
    }

    /**
     * The listener runs before dismiss; with no listener set, the button only closes the dialog.
     */
    private void onConfirmClick(Void aVoid) {
        if (confirmListener != null) {
            confirmListener.confirm();
        }

        dismiss();
    }

    private void onCancelClick(Void aVoid) {
        dismiss();
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void confirm();
    }
}
