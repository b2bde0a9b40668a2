/*
 * Wraps single-step FragmentTransactions that replace or add a fragment, committing each one right
 * away.
 */
package com.alvania.book.utils;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/*
 * File name:  ActivityUtils.java
 */


public class ActivityUtils {

    public static void replaceFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(frameId, fragment);
        // commitAllowingStateLoss lets the replace run after the activity has saved its state, at
        // the cost that the change can be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment, tag);
        // A plain commit throws IllegalStateException if called after the activity has saved its
        // state, and this add names no container, so the fragment is not placed in any view.
        transaction.commit();
    }

    /**
     * Adds a fragment into the container view frameId, as the compensation screens call it.
     */
    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }
}
