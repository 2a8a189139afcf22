/*
 * Hosts the four main tabs in a pager joined to a tab bar, and drives three startup flows.
 * onCreate builds the pager and shows the privacy dialog on first run. It also asks the version
 * presenter for the latest version. Agreeing to the privacy terms records the flag, then explains
 * and requests storage permission. The version result comes back through
 * onGetAppVersionInfoSuccess, which compares it with the installed build and may offer a download.
 */
package com.norvaza.tlby.home;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.FragmentTabAdapter;
import com.norvaza.tlby.classroom.ui.fragment.ClassRoomFragment;
import com.norvaza.tlby.dialog.PermissionApplyDialog;
import com.norvaza.tlby.dialog.PermissionSettingDialog;
import com.norvaza.tlby.dialog.PrivacyPolicyDialog;
import com.norvaza.tlby.dialog.UpdateDialog;
import com.norvaza.tlby.user.bean.request.VersionRequest;
import com.norvaza.tlby.user.bean.response.AppVersionInfo;
import com.norvaza.tlby.user.ui.user.contract.VersionContract;
import com.norvaza.tlby.user.ui.user.fragment.MineMainFragment;
import com.norvaza.tlby.user.ui.user.presenter.AppVersionPresenter;
import com.norvaza.tlby.utils.PreferenceUtils;
import com.norvaza.tlby.utils.download.DownloadNotificationListener;
import com.norvaza.tlby.market.ui.fragment.ChoiceSelfFragment;
import com.norvaza.tlby.market.ui.fragment.MarketFragment;
import com.norvaza.tlby.widget.NoScrollViewPager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：底部标签栏切换 自选 / 行情 / 课堂 / 我的；启动时隐私政策同意、权限申请与版本检查
 */
public class MainActivity extends AppCompatActivity implements VersionContract.View2 {

    /**
     * Preference key of the privacy flag; once it is true, the privacy dialog is skipped on later
     * launches.
     */
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    /**
     * Assigned only in setPresenter; checkAppVersion in onCreate needs it assigned by the time the
     * presenter constructor returns.
     */
    private VersionContract.Presenter versionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // fragments and titles are parallel lists: the title at each index labels the fragment at
        // the same index.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(ChoiceSelfFragment.newInstance());
        titles.add("自选");
        fragments.add(MarketFragment.newInstance());
        titles.add("行情");
        fragments.add(ClassRoomFragment.newInstance());
        titles.add(getString(R.string.class_tab));
        fragments.add(MineMainFragment.newInstance());
        titles.add("我的");
        NoScrollViewPager viewPager = findViewById(R.id.vp_main);
        // A limit of 3 around the current page covers all four pages, so no tab is torn down when
        // switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
        TabLayout tabBar = findViewById(R.id.tab_main);
        tabBar.setupWithViewPager(viewPager);

        // With no saved value the default false applies, so a fresh install sees the dialog;
        // agreeing leads to onPrivacyAgreed.
        if (!PreferenceUtils.getBooleanWithDefault(this, KEY_PRIVACY_AGREED, false)) {
            PrivacyPolicyDialog privacyDialog = new PrivacyPolicyDialog(this);
            privacyDialog.setListener(this::onPrivacyAgreed);
            privacyDialog.show();
        }
        // The presenter is built for this view and must hand itself back through setPresenter
        // before the next line, otherwise versionPresenter is still null.
        new AppVersionPresenter(this);
        versionPresenter.checkAppVersion(new VersionRequest());
    }

    private void onPrivacyAgreed() {
        // The flag is saved before the permission steps, so the privacy dialog is not shown again
        // even if permission is later denied.
        PreferenceUtils.saveBoolean(this, KEY_PRIVACY_AGREED, true);
        PermissionApplyDialog applyDialog = new PermissionApplyDialog(this);
        applyDialog.setConfirmListener(() -> {
            applyDialog.dismiss();
            // Storage permission is requested only after the explanation dialog is confirmed; a
            // denial opens the dialog that points the user to settings.
            AndPermission.with(this).runtime().permission(Permission.Group.STORAGE)
                    .onDenied(permissions -> new PermissionSettingDialog(this).show())
                    .start();
        });
        applyDialog.show();
    }

    @Override
    public void setPresenter(VersionContract.Presenter presenter) {
        versionPresenter = presenter;
    }

    @Override
    public void onGetAppVersionInfoSuccess(AppVersionInfo info) {
        int versionCode;
        try {
            // Installed build number; if the package cannot be looked up, the check ends without a
            // dialog.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // Only a strictly newer server build shows the dialog: installed 35 with server 36 offers
        // it, while 35 against 35 returns.
        if (info == null || info.getVersionCode() <= versionCode) {
            return;
        }
        UpdateDialog updateDialog = new UpdateDialog(this, info.getDescriptions());
        // The download starts only when the user accepts. The APK path is keyed by the new version
        // code, and progress goes to a notification listener that holds the application context,
        // not this activity.
        updateDialog.setUpdateListener(() -> FileDownloader.getImpl().create(info.getDownloadUrlApp())
                .setPath(com.zalvoro.download.util.ApkUtils.apkPath(this, info.getVersionCode()))
                .setListener(new DownloadNotificationListener(new FileDownloadNotificationHelper(), info, getApplicationContext()))
                .start());
        updateDialog.show();
    }

    @Override
    public void onGetAppVersionInfoFail(String msg) {
    }

    @Override
    protected void onDestroy() {
        versionPresenter.start();
        super.onDestroy();
    }
}
