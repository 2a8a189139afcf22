/*
 * Puts a fragment into a container view. add skips a fragment that is already added and commits at
 * once, while replace only schedules its commit. Both commits are allowed after state saving, in
 * which case the change may be lost.
 */
package com.norvaza.common.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * 把 Fragment 放入容器
 */
public class FragmentUtils {

    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId) {
        if (fragment.isAdded()) return;
        manager.beginTransaction().add(containerId, fragment).commitNowAllowingStateLoss();
    }

    public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
