/*
 * Hosts the two login modes, password login and verification-code login, as fragment pages of a
 * tabbed pager. The static starter works from any Context.
 */
package com.norvaza.tlby.user.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.activity.CustomerActivity;
import com.norvaza.tlby.base.adapter.FragmentTabAdapter;
import com.norvaza.tlby.user.ui.login.fragment.NormalLoginFragment;
import com.norvaza.tlby.user.ui.login.fragment.ShortcutLoginFragment;
import com.norvaza.tlby.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 登录页：账号密码登录 / 验证码登录
 */
public class LoginActivity extends CustomerActivity<Object> {

    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK. From an Activity, the new screen stays in the current
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NormalLoginFragment.newInstance());
        fragments.add(ShortcutLoginFragment.newInstance());
        NoScrollViewPager viewPager = findViewById(R.id.vp_login);
        // Fragments and titles match by position: the first title goes with NormalLoginFragment
        // and the second with ShortcutLoginFragment.
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, Arrays.asList("密码登录", "验证码登录")));
        TabLayout tabLayout = findViewById(R.id.tab_login);
        // setupWithViewPager builds the tabs from the pager's adapter, which is why the adapter is
        // set first.
        tabLayout.setupWithViewPager(viewPager);
    }
}
