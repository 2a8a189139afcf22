/*
 * Shows a centred image captcha with a code-entry field. Tapping the image asks the owner, through
 * ImgClickListener, for a new picture, which the owner then supplies with setCodeImage. Finishing
 * input in the CodeView passes the trimmed text to InputFinishListener. Touching outside cancels
 * the dialog.
 */
package com.norvaza.tlby.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jakewharton.rxbinding.view.RxView;
import com.zalvoro.chart.util.DensityUtil;
import com.norvaza.tlby.R;
import com.norvaza.tlby.user.widget.CodeView;

public class ImageAuthCodeDialog extends Dialog {

    private ImageView imageView;

    private ImgClickListener imgClickListener;

    private InputFinishListener inputFinishListener;

    private Activity activity;

    public ImageAuthCodeDialog(@NonNull Activity activity) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_image_auth_code, null);

        setContentView(root);

        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        getWindow().setGravity(Gravity.CENTER);

        setCanceledOnTouchOutside(true);

        imageView = (ImageView) root.findViewById(R.id.iv_content);

        final CodeView editText = (CodeView) root.findViewById(R.id.et_content);

        // The field is cleared when the view is built, so no earlier entry is shown.
        editText.setText("");
        // The 10dp padding is converted to pixels for the current screen density.
        editText.setmPadding(DensityUtil.dp2px(getContext(), 10f));
        editText.setmStrokeColor(getContext().getResources().getColor(R.color.color_333333));

        // A tap on the captcha image is the refresh trigger; the dialog itself loads nothing.
        RxView.clicks(imageView).subscribe((v) -> onRefreshClick(v));

        editText.setOnInputFinishListener((text) -> notifyInputFinish(editText, text));
    }

    private void onRefreshClick(Void aVoid) {
        if (imgClickListener != null) {
            imgClickListener.imgClick();
        }
    }

    /**
     * Ignores the text argument from the CodeView and re-reads the field, trimmed. For example, "
     * ab12 " is passed on as "ab12".
     */
    private void notifyInputFinish(CodeView editText, String text) {
        if (inputFinishListener != null) {
            inputFinishListener.inputFinish(editText.getText().toString().trim());
        }
    }

    /**
     * Does nothing until onCreate has found imageView, so a bitmap set before the dialog is first
     * shown is dropped; call it after show().
     */
    public void setCodeImage(Bitmap bitmap) {
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void setImgClickListener(ImgClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
    }

    public void setInputFinishListener(InputFinishListener inputFinishListener) {
        this.inputFinishListener = inputFinishListener;
    }

    public interface InputFinishListener {
        void inputFinish(String authCode);
    }

    public interface ImgClickListener {
        void imgClick();
    }
}
