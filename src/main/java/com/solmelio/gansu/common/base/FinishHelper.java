/*
 * Offers an activity's back press down its fragment tree. Fragments are asked from the last-listed
 * one backwards, and each visible fragment's children are asked before the fragment itself. The
 * walk stops at the first BackPressedHandler that reports it used the press.
 */
package com.solmelio.gansu.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Offers the back press to the visible fragments of an activity, innermost first.
 */
public class FinishHelper {

    private FinishHelper() {
    }

    /**
     * @return true when a visible fragment implementing {@link BackPressedHandler} used it
     */
    public static boolean handleBackPressed(FragmentActivity activity) {
        return handleBackPressed(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPressed(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        // Iterating from the end asks the fragment added last first.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // Hidden, unadded or not user-visible fragments are skipped together with their
            // children. The list may hold null slots.
            if (fragment == null || !fragment.isAdded() || fragment.isHidden()
                    || !fragment.getUserVisibleHint()) {
                continue;
            }
            if (handleBackPressed(fragment.getChildFragmentManager())) {
                return true;
            }
            if (fragment instanceof BackPressedHandler
                    && ((BackPressedHandler) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
