/*
 * Settings screen with three actions: change password (guests are sent to login), clear the cache
 * after a confirm dialog, and log out. Logout clears the session, posts a LoginOutEvent so other
 * screens can react, then closes this screen. Clearing deletes everything inside the internal and
 * external cache directories but keeps the directories themselves.
 */
package com.norvaza.tlby.user.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.common.utils.ToastUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.base.activity.CustomerActivity;
import com.norvaza.tlby.dialog.ClearCacheDialog;
import com.norvaza.tlby.market.bean.event.LoginOutEvent;
import com.norvaza.tlby.user.ui.login.activity.LoginActivity;

import java.io.File;

/**
 * 系统设置：修改密码、清除缓存、退出登录
 */
public class UserSystemSettingActivity extends CustomerActivity<Object> {

    public static void startUserSystemSettingActivity(Context context) {
        context.startActivity(new Intent(context, UserSystemSettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_system_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_change_password).setOnClickListener(v -> {
            // Login state is checked at click time, not when the screen opens.
            if (UserSession.getInstance().isLoggedIn()) {
                startActivity(new Intent(this, ChangePasswordActivity.class));
            } else {
                LoginActivity.startLoginActivity(this);
            }
        });
        findViewById(R.id.tv_clear_cache).setOnClickListener(v -> {
            ClearCacheDialog dialog = new ClearCacheDialog(this);
            dialog.setConfirmListener(this::clearCache);
            dialog.show();
        });
        findViewById(R.id.btn_logout).setOnClickListener(v -> {
            // The session is cleared before the event is posted, so listeners already see the
            // logged-out state.
            UserSession.getInstance().logout();
            EventBusHelper.post(new LoginOutEvent());
            finish();
        });
    }

    /** 网络缓存（retrofitResponse）在外部缓存目录，图片缓存在内部缓存目录 */
    private void clearCache() {
        // getExternalCacheDir can return null when external storage is unavailable; deleteContents
        // returns early on null.
        deleteContents(getCacheDir());
        deleteContents(getExternalCacheDir());
        ToastUtils.showShortToast(this, "缓存已清除");
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for plain files and unreadable directories, which ends the
        // recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first because File.delete fails on a non-empty directory; any failed
            // delete is ignored.
            deleteContents(file);
            file.delete();
        }
    }
}
