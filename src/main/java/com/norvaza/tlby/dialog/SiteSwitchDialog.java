/*
 * Lets the user pick one of three server sites. Each choice writes a set of host addresses and
 * flags to preferences through PreferenceUtils and then ends the process at once. All three
 * handlers store the same VERSION_HOST_URL, the same HOST_URL1, SERVER_STATUS "2" and change_ip
 * true. They differ only in HOST_URL and WEB_HOST_URL.
 */
package com.norvaza.tlby.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvaza.tlby.R;
import com.norvaza.tlby.utils.PreferenceUtils;

public class SiteSwitchDialog extends Dialog {
    private TextView siteTitleView;
    /**
     * Kept for the PreferenceUtils calls made from the click handlers.
     */
    private Context context;

    public SiteSwitchDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_swtich_site_dialog_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // Unlike the other dialogs, a tap outside closes this one, and nothing is saved in that
        // case.
        setCanceledOnTouchOutside(true);
        initSiteButtons();
    }

    /**
     * All three views must be present in the layout, since the findViewById results are used
     * without a null check.
     */
    private void initSiteButtons() {
        findViewById(R.id.iv_main_site).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is written before System.exit(0); the exit ends the process, so
                // nothing placed after it in a handler would run.
                PreferenceUtils.saveString(context, "HOST_URL", "http://app.primary.example/app/");
                PreferenceUtils.saveString(context, "VERSION_HOST_URL", "http://app.release.example/app/");
                PreferenceUtils.saveString(context, "HOST_URL1", "http://stock.quotes.example/market/");
                PreferenceUtils.saveString(context, "WEB_HOST_URL", "http://h5.primary.example/");
                PreferenceUtils.saveString(context, "SERVER_STATUS", "2");
                PreferenceUtils.saveBoolean(context, "change_ip", true);
                System.exit(0);
            }
        });
        findViewById(R.id.iv_bj1_site).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same values as the main site except HOST_URL and WEB_HOST_URL.
                PreferenceUtils.saveString(context, "HOST_URL", "http://app1.primary.example/app/");
                PreferenceUtils.saveString(context, "VERSION_HOST_URL", "http://app.release.example/app/");
                PreferenceUtils.saveString(context, "HOST_URL1", "http://stock.quotes.example/market/");
                PreferenceUtils.saveString(context, "WEB_HOST_URL", "http://h51.primary.example/");
                PreferenceUtils.saveString(context, "SERVER_STATUS", "2");
                PreferenceUtils.saveBoolean(context, "change_ip", true);
                System.exit(0);
            }
        });

        findViewById(R.id.iv_bj2_site).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same values as the main site except HOST_URL and WEB_HOST_URL.
                PreferenceUtils.saveString(context, "HOST_URL", "http://app2.primary.example/app/");
                PreferenceUtils.saveString(context, "VERSION_HOST_URL", "http://app.release.example/app/");
                PreferenceUtils.saveString(context, "HOST_URL1", "http://stock.quotes.example/market/");
                PreferenceUtils.saveString(context, "WEB_HOST_URL", "http://h52.primary.example/");
                PreferenceUtils.saveString(context, "SERVER_STATUS", "2");
                PreferenceUtils.saveBoolean(context, "change_ip", true);
                System.exit(0);
            }
        });
    }
}
