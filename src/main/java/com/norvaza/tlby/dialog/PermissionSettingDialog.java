/*
 * Centred, non-cancellable dialog that asks the user to turn on a permission. Tapping the settings
 * button opens this app's system details page and then closes the dialog.
 */
package com.norvaza.tlby.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jakewharton.rxbinding.view.RxView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.norvaza.tlby.R;

public class PermissionSettingDialog extends Dialog {

    public PermissionSettingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_permissions_setting);

        // With setCancelable(false) the back key does nothing, so the settings button is the only
        // way to close the dialog.
        setCancelable(false);

        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        getWindow().setGravity(Gravity.CENTER);

        setCanceledOnTouchOutside(false);

        TextView contentText = (TextView) findViewById(R.id.tv_content);

        TextView settingBtn = (TextView) findViewById(R.id.tv_permission_set);

        // Stays empty when storage permission is already granted, so the dialog then shows no
        // message text.
        String content = "";

        if (!AndPermission.hasPermissions(getContext(), Permission.Group.STORAGE)) {
            content = "为保证示例应用正常使用，请在应用权限设置中打开‘存储’权限。";
        }

        contentText.setText(content);

        RxView.clicks(settingBtn).subscribe((v) -> onSettingClick(v));
    }

    private void onSettingClick(Void aVoid) {
        openAppSettings(getContext());

        dismiss();
    }

    private void openAppSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets the settings screen start from a non-Activity context, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        // A package URI naming this app tells the settings screen which app's details page to
        // open.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);

        context.startActivity(intent);
    }
}
