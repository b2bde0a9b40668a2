/*
 * Adds or replaces a fragment in a container view under a tag, each in its own transaction.
 */
package com.base.common.tools;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentUtils {

    public static void addFragment(FragmentManager manager, int containerId, Fragment fragment, String tag) {
        // commitAllowingStateLoss lets this run after the activity's state was saved. The cost is
        // that the change may be lost on restore.
        manager.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public static void replaceFragment(FragmentManager manager, int containerId, Fragment fragment, String tag) {
        manager.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }
}
