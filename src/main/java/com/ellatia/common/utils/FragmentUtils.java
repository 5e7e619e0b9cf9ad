/*
 * Switches which fragment is visible in one container by hiding the old one and showing or adding
 * the new one in a single transaction, so hidden fragments keep their views and state; callers
 * keep the returned fragment as the next "from".
 */
package com.ellatia.common.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * Hides the current fragment and shows the target in the container, adding it (tagged with its
     * position) the first time. Returns the fragment now shown.
     */
    public static Fragment switchContent(FragmentManager manager, Fragment from, Fragment to,
                                         int containerId, int position, boolean addToBackStack) {
        // A null target, or the one already shown, changes nothing and starts no transaction.
        if (to == null || from == to) {
            return from;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (from != null) {
            transaction.hide(from);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            // The position tag lets this fragment be found again by tag later.
            transaction.add(containerId, to, "fragment_" + position);
        }
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Commits even after the host has saved its state; such a change may be lost if the host
        // is restored.
        transaction.commitAllowingStateLoss();
        return to;
    }
}
