/*
 * Shows a consent dialog that a tap outside cannot close. Its text carries two coloured, tappable
 * links that open the privacy policy and user agreement pages in a web view. Its confirm view
 * notifies an optional listener and then closes the dialog. The listener is read only when the tap
 * arrives, so it can be set any time before then.
 */
package com.norvaza.tlby.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norvaza.tlby.Constants;
import com.norvaza.tlby.R;
import com.norvaza.tlby.webview.WebViewActivity;
import com.norvaza.tlby.widget.ColorClickableSpan;

/**
 * 隐私政策弹窗
 */

public class PrivacyPolicyDialog extends Dialog {
    private OnConfirmListener listener;

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy_policy);
        // Colour 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        final TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        String rawContent = "感谢您使用天龙博弈！我们非常重视您的个人信息和隐私保护。" +
                "为了更好地保障您的个人权益，在您使用我们的产品前，请您认真阅读" +
                "《隐私政策》" +
                "和" +
                "《用户协议》" +
                "的全部内容，同意并接受全部条款后开始使用我们的产品和服务。我们会严格按照政策内容使用和保护您的个人信息，感谢您的信任。";
        SpannableString spannableString = new SpannableString(rawContent);
        ColorClickableSpan privacyPolicyClickSpan = new ColorClickableSpan(ContextCompat.getColor(getContext(), R.color.color_E63535)) {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.startWebViewActivity(PrivacyPolicyDialog.this.getContext(), Constants.PRIVACY_POLICY_URL);
            }
        };

        ColorClickableSpan userAgreementClickSpan = new ColorClickableSpan(ContextCompat.getColor(getContext(), R.color.color_E63535)) {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.startWebViewActivity(PrivacyPolicyDialog.this.getContext(), Constants.USER_AGREEMENT_URL);
            }
        };

        // Both markers occur in the constant text, so indexOf finds them; each marker is 6
        // characters, so privacySpanEnd is privacySpanStart + 6.
        int privacySpanStart = rawContent.indexOf("《隐私政策》");
        int privacySpanEnd = privacySpanStart + "《隐私政策》".length();
        spannableString.setSpan(privacyPolicyClickSpan, privacySpanStart, privacySpanEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        int userSpanStart = rawContent.indexOf("《用户协议》");
        int userSpanEnd = userSpanStart + "《用户协议》".length();
        spannableString.setSpan(userAgreementClickSpan, userSpanStart, userSpanEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        //这句代码是为了去除触碰时的背景效果
        tvContent.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);

        // Each click on the confirm view runs onConfirmClick.
        com.jakewharton.rxbinding.view.RxView.clicks(tvConfirm).subscribe(v -> onConfirmClick(v));
    }

    /**
     * The listener runs before dismiss, while the dialog is still showing.
     */
    private void onConfirmClick(Void v) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the confirm tap; setListener replaces any earlier one, and null turns it off.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
