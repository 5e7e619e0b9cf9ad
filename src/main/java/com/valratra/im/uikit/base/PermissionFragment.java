/*
 * Gates an action behind runtime permissions. requestPermission runs the action at once when all
 * permissions are held. Otherwise it stores the action, lets the configured interceptor run first
 * if there is one, and asks the system for only the missing permissions.
 * onRequestPermissionsResult runs the stored action once every permission is granted and drops it
 * otherwise.
 */
package com.valratra.im.uikit.base;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.interfaces.PermissionInterceptor;
import com.valratra.im.uikit.internal.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that runs an action once the runtime permissions it needs are granted. Missing
 * permissions go through the configured PermissionInterceptor first, if any.
 */
public abstract class PermissionFragment extends BaseFragment {
    private static final int REQUEST_CODE_PERMISSION = 0x100;
    /**
     * Only one action waits at a time; a new request made before the result arrives replaces it.
     */
    private Runnable mPendingAction;

    /**
     * 请求权限, 全部授予后执行 action
     */
    protected void requestPermission(String[] permissions, Runnable action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionUtil.hasPermissions(requireContext(), permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.run();
            return;
        }
        mPendingAction = action;
        PermissionInterceptor interceptor = ConfigCenter.getFeatureConfig().getPermissionInterceptor();
        if (interceptor != null) {
            // The interceptor decides when the system request is made, by running the callback it
            // receives.
            interceptor.onRequestPermission(requireContext(), missing,
                    () -> requestPermissions(missing.toArray(new String[0]), REQUEST_CODE_PERMISSION));
        } else {
            requestPermissions(missing.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION || mPendingAction == null) {
            return;
        }
        Runnable action = mPendingAction;
        // Cleared before running, so a repeated result cannot run the action twice.
        mPendingAction = null;
        // An empty result counts as denied, and one denied permission denies them all.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            action.run();
        }
    }

}
