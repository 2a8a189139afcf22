/*
 * Shows an upgrade prompt. The confirm button swaps the tip panel for a permission panel and hands
 * the public version field to the UpgradeListener. The close icon restores the tip panel before
 * dismissing; onCreate and its view setup run once per dialog instance, so a dialog shown again
 * would otherwise reopen on the permission panel. The next button dismisses without notifying the
 * listener.
 */
package com.norvaza.tlby.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.norvaza.tlby.R;

public class UpgradeDialog extends Dialog {

    private Context context;

    private UpgradeListener listener;

    private Button nextButton;

    private Button confirmButton;

    private LinearLayout tipLayout;

    private ImageView closeButton;

    private LinearLayout permissionLayout;

    /**
     * Must be set by the caller before confirm is tapped. If it is never set, the listener
     * receives null.
     */
    public String version;

    public UpgradeDialog(@NonNull Context context, UpgradeListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_unlock_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        setCanceledOnTouchOutside(false);

        nextButton = (Button) findViewById(R.id.btn_next);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        tipLayout = (LinearLayout) findViewById(R.id.ll_dialog_tip);
        permissionLayout = (LinearLayout) findViewById(R.id.ll_get_permission);
        closeButton = (ImageView) findViewById(R.id.iv_close);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after confirm and shows the permission panel while the
                // listener acts on the version.
                tipLayout.setVisibility(View.GONE);
                permissionLayout.setVisibility(View.VISIBLE);
                listener.upgrade(version);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipLayout.setVisibility(View.VISIBLE);
                permissionLayout.setVisibility(View.GONE);
                dismiss();
            }
        });
    }

    /**
     * Callback that receives the version string when the user confirms the upgrade.
     */
    public interface UpgradeListener {
        void upgrade(String version);
    }
}
