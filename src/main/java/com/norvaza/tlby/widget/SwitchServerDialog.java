/*
 * Shows a dialog that switches the app between backend environments or quote hosts. The two
 * environment buttons write a set of host preferences plus a change_ip flag, then end the process
 * with System.exit(0), so that path never dismisses the dialog. The eight quote-host buttons work
 * in the running process instead: each assigns the static ThreadedClient.host, raises the static
 * HostConfig.useBackupHosts flag and reconnects through reConnect. The title is built once in
 * onCreate from Constants.SERVER_STATUS and ThreadedClient.getHost().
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
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.norvaza.security.HostConfig;
import com.norvaza.security.ThreadedClient;
import com.norvaza.tlby.Constants;
import com.norvaza.tlby.R;
import com.norvaza.tlby.utils.PreferenceUtils;

public class SwitchServerDialog extends Dialog {

    /**
     * Used to write preferences, to reach the ThreadedClient instance and to show the completion
     * toast.
     */
    private Context context;

    private TextView titleView;

    public SwitchServerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, because Android rejects window features
        // requested after content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_swtich_ip_dialog_layout);
        // Window sizing is applied after setContentView: full width, height fitted to the layout,
        // and a transparent background so the layout's own shape shows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        setCanceledOnTouchOutside(false);

        titleView = (TextView) findViewById(R.id.tv_top);
        // A SERVER_STATUS of "1" shows the test label, and any other value shows the production
        // label. The quote host is read only here, so the text does not follow later host changes
        // while the dialog stays open.
        titleView.setText("是否切换服务器？(当前后台服务器为:" + (Constants.SERVER_STATUS.equals("1")?"测试":"正式") + ")(当前行情服务器为：" + ThreadedClient.getHost() + ")");

        bindButtons();

        // Runs after bindButtons, so this listener replaces the one bound there; both only
        // dismiss.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void bindButtons() {
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_switch_online).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Writes the production set with SERVER_STATUS "2", against "1" in the test
                // branch. HOST_URL1 gets the same value in both branches.
                PreferenceUtils.saveString(context,"HOST_URL","http://app.service.example/app/");
                PreferenceUtils.saveString(context,"VERSION_HOST","http://app.update.example/app/");
                PreferenceUtils.saveString(context,"HOST_URL1","http://quotes.example/market/");
                PreferenceUtils.saveString(context,"WEB_HOST_URL","http://h5.service.example/");
                PreferenceUtils.saveString(context,"SERVER_STATUS", "2");
                PreferenceUtils.saveBoolean(context, "change_ip", true);
                // Ends the process right after the writes, so nothing later in this handler runs
                // and the dialog is never dismissed.
                System.exit(0);
            }
        });


        findViewById(R.id.tv_switch_test).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the same keys as the production branch, with test hosts and SERVER_STATUS
                // "1", the value the title shows as test.
                PreferenceUtils.saveString(context,"HOST_URL","http://app-test.service.example/app/");
                PreferenceUtils.saveString(context,"VERSION_HOST","http://app-test.update.example/app/");
                PreferenceUtils.saveString(context,"HOST_URL1","http://quotes.example/market/");
                PreferenceUtils.saveString(context,"WEB_HOST_URL","http://h5-test.service.example/");
                PreferenceUtils.saveString(context,"SERVER_STATUS", "1");
                PreferenceUtils.saveBoolean(context, "change_ip", true);
                System.exit(0);
            }
        });


        findViewById(R.id.tv_switch_bj1).setOnClickListener(view->{
            // The eight host buttons differ only in which HostConfig host they assign. The
            // assignment must come before reConnect, which calls connect at once.
            HostConfig.useBackupHosts = true;
            ThreadedClient.host = HostConfig.primaryHost1;
            reConnect();
        });
        findViewById(R.id.tv_switch_bj2).setOnClickListener(view->{
            HostConfig.useBackupHosts = true;
            ThreadedClient.host = HostConfig.primaryHost2;
            reConnect();
        });

        findViewById(R.id.tv_switch_bj3).setOnClickListener(view->{
            HostConfig.useBackupHosts = true;
            ThreadedClient.host = HostConfig.primaryHost3;
            reConnect();
        });

        findViewById(R.id.tv_switch_bj4).setOnClickListener(view->{
            HostConfig.useBackupHosts = true;
            ThreadedClient.host = HostConfig.primaryHost4;
            reConnect();
        });

        findViewById(R.id.tv_switch_vip1).setOnClickListener(view->{
            HostConfig.useBackupHosts = true;
            ThreadedClient.host = HostConfig.backupHost1;
            reConnect();
        });

        findViewById(R.id.tv_switch_vip2).setOnClickListener(view->{
            HostConfig.useBackupHosts = true;
            ThreadedClient.host = HostConfig.backupHost2;
            reConnect();
        });

        findViewById(R.id.tv_switch_vip3).setOnClickListener(view->{
            HostConfig.useBackupHosts = true;
            ThreadedClient.host = HostConfig.backupHost3;
            reConnect();
        });

        findViewById(R.id.tv_switch_vip4).setOnClickListener(view->{
            HostConfig.useBackupHosts = true;
            ThreadedClient.host = HostConfig.backupHost4;
            reConnect();
        });

        findViewById(R.id.tv_switch_cancel).setOnClickListener(view->{
            // Clears the backup flag but leaves ThreadedClient.host unchanged and does not
            // reconnect.
            HostConfig.useBackupHosts = false;
           dismiss();
        });
    }

    /**
     * Called only from the host buttons, after ThreadedClient.host has been set. It connects the
     * shared client, shows a long toast, then closes the dialog.
     */
    private void reConnect() {
        ThreadedClient.getInstance(context).connect();
        Toast.makeText(context, "切换完成", Toast.LENGTH_LONG).show();
        dismiss();
    }
}
