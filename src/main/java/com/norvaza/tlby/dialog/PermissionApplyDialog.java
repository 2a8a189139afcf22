/*
 * Bottom sheet that explains a permission request and reports a tap on its confirm image to a
 * PermissionConfirmListener.
 */
package com.norvaza.tlby.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jakewharton.rxbinding.view.RxView;
import com.norvaza.tlby.R;

public class PermissionApplyDialog extends Dialog {

    private PermissionConfirmListener listener;

    public PermissionApplyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_permissions_apply);

        // Transparent background so only the layout's own drawable is visible around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        getWindow().setGravity(Gravity.BOTTOM);

        // Outside touches are ignored, but the back key can still cancel, because setCancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);

        ImageView imageView = (ImageView) findViewById(R.id.iv_confirm);

        RxView.clicks(imageView).subscribe((v) -> onConfirmClick(v));
    }

    /**
     * Does not dismiss the dialog; the listener must close it if that is wanted. With no listener
     * set, a tap does nothing.
     */
    private void onConfirmClick(Void aVoid) {
        if (listener != null){
            listener.onConfirm();
        }
    }

    public void setConfirmListener(PermissionConfirmListener listener){
        this.listener = listener;
    }

    public interface PermissionConfirmListener {
        void onConfirm();
    }
}
