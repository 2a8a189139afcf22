/*
 * Shows update notes, passed to the constructor, in a scrollable text view with a close icon and
 * an update button. The update button runs the UpdateClickListener and then closes the dialog; the
 * close icon only dismisses it.
 */
package com.norvaza.tlby.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jakewharton.rxbinding.view.RxView;
import com.norvaza.tlby.R;

public class UpdateDialog extends Dialog {

    private UpdateClickListener updateListener;

    /**
     * Held from the constructor until onCreate puts it into the text view; there is no setter to
     * change it.
     */
    private String content;

    public UpdateDialog(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setContentView(R.layout.dialog_main_update);

        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams
                .WRAP_CONTENT);

        // CENTER_HORIZONTAL centres the window across the screen only; vertical placement keeps
        // the window default.
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL);

        // Outside taps do not close the dialog, but the back key still can.
        setCanceledOnTouchOutside(false);

        ImageView closeBtn = (ImageView) findViewById(R.id.iv_close);

        TextView updateBtn = (TextView) findViewById(R.id.tv_update);

        TextView modes = (TextView) findViewById(R.id.tv_update_content);
        // ScrollingMovementMethod lets long notes scroll inside the text view instead of being cut
        // off at its bounds.
        modes.setMovementMethod(ScrollingMovementMethod.getInstance());
        modes.setText(content);
        modes.setMovementMethod(ScrollingMovementMethod.getInstance());

        RxView.clicks(closeBtn).subscribe((v) -> onCloseClick(v));

        RxView.clicks(updateBtn).subscribe((v) -> onUpdateConfirm(v));
    }

    private void onCloseClick(Void aVoid) {
        dismiss();
    }

    /**
     * The listener runs before dismiss; without one, the update button only closes the dialog.
     */
    private void onUpdateConfirm(Void aVoid) {
        if (updateListener != null){
            updateListener.onUpdateClick();
        }

        dismiss();
    }

    public void setUpdateListener(UpdateClickListener updateListener) {
        this.updateListener = updateListener;
    }

    public interface UpdateClickListener {
        void onUpdateClick();
    }
}
