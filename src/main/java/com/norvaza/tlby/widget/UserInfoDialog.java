/*
 * Shows the stored user info JSON as raw text, with a cancel button that dismisses and a re-login
 * button that logs the session out. The text is read once in onCreate, so a dialog shown again
 * keeps the content from its first display.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.tlby.R;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.market.bean.event.LoginOutEvent;
import com.norvaza.tlby.user.source.impl.SharedPrefsUserStore;
import com.norvaza.tlby.user.ui.user.activity.UserSystemSettingActivity;

public class UserInfoDialog extends Dialog {

    private Context context;

    private TextView infoView;

    public UserInfoDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_info_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        setCanceledOnTouchOutside(false);

        infoView = (TextView) findViewById(R.id.tv_user_info);
        infoView.setText(SharedPrefsUserStore.getInstance().getUserInfoJson());

        bindButtons();
    }

    private void bindButtons() {
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The method reference fits View.OnClickListener because logout takes the clicked View.
        findViewById(R.id.tv_re_login).setOnClickListener(this::logout);
    }

    /**
     * Logs out the session, posts LoginOutEvent for subscribers, then finishes the host activity.
     * The constructor's context must be a UserSystemSettingActivity; otherwise the cast throws
     * ClassCastException after the logout and the event have already happened.
     */
    private void logout(View view) {
        UserSession.getInstance().logout();
        EventBusHelper.post(new LoginOutEvent());
        ((UserSystemSettingActivity)context).finish();
    }
}
