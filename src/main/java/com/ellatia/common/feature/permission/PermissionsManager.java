/*
 * Runs one runtime-permission request from any Activity and reports the outcome through
 * RequestPermissionsCallback. requestPermissions first checks the current grant, then may show the
 * reason dialog, then calls ask. ask adds a view-less RequestFragment: its onCreate starts the
 * system request, and its onRequestPermissionsResult removes the fragment and calls the callback.
 * The permission and callback travel in the fragment's plain fields, so they exist only in that
 * fragment instance.
 */
package com.ellatia.common.feature.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for one runtime permission and reports whether it was granted. A permission already held is
 * granted at once; otherwise the system asks the user, after the reason when one is given.
 */
public class PermissionsManager {

    public interface RequestPermissionsCallback {
        void onGrant();

        void onRefuse();
    }

    private static final String TAG = "permissions_manager";
    /**
     * Built eagerly, so getInstance never returns null and needs no locking. The manager itself
     * keeps no per-request state.
     */
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    private PermissionsManager() {
    }

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public void requestPermissions(Activity activity, String permission, RequestPermissionsCallback callback) {
        // A null reason means the dialog branch is never taken.
        requestPermissions(activity, permission, null, callback);
    }

    public void requestPermissions(Activity activity, String permission, String reason, RequestPermissionsCallback callback) {
        // A null activity ends the call silently, and neither onGrant nor onRefuse is called.
        if (activity == null) {
            return;
        }
        // A permission already held calls onGrant at once, before this method returns, and no
        // fragment is added.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGrant();
            return;
        }
        // The fragment route needs the support fragment manager of a FragmentActivity, so any
        // other Activity is reported as refused without asking the user.
        if (!(activity instanceof FragmentActivity)) {
            callback.onRefuse();
            return;
        }
        // The dialog appears only when a non-empty reason is given and the system says a rationale
        // should be shown. Cancel reports a refusal, and OK goes on to ask.
        if (!TextUtils.isEmpty(reason) && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            new AlertDialog.Builder(activity)
                    .setMessage(reason)
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onRefuse())
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> ask((FragmentActivity) activity, permission, callback))
                    .show();
        } else {
            ask((FragmentActivity) activity, permission, callback);
        }
    }

    private void ask(FragmentActivity activity, String permission, RequestPermissionsCallback callback) {
        // Each call adds a new fragment under the same TAG. Earlier fragments are not looked up or
        // replaced.
        RequestFragment fragment = new RequestFragment();
        fragment.mPermission = permission;
        fragment.mCallback = callback;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where commit would throw.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** A view-less fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        /**
         * ask sets these just before the fragment is added. They are not kept in the fragment's
         * arguments or saved state, so a fragment the system recreates has both null.
         */
        String mPermission;
        RequestPermissionsCallback mCallback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A null permission means the fragment was recreated instead of added by ask, so it
            // removes itself without asking and without calling back.
            if (mPermission == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is fixed, and the result handler does not check it, since each
            // fragment makes only one request.
            requestPermissions(new String[]{mPermission}, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty grantResults array, which the system delivers when the request is
            // interrupted, counts as refused.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // The removal is committed before the callback runs, so each fragment answers once and
            // then leaves the activity.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                mCallback.onGrant();
            } else {
                mCallback.onRefuse();
            }
        }
    }
}
