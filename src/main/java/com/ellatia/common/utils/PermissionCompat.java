/*
 * Answers permission checks through one shared instance that holds no state; each check asks the
 * platform whether this app holds one permission right now, and toSelfSetting is where a caller
 * sends the user after a refusal.
 */
package com.ellatia.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Tells whether the camera, gallery and microphone permissions are granted, and opens the app's
 * system settings page where the user changes them.
 */
public class PermissionCompat {

    private static final PermissionCompat INSTANCE = new PermissionCompat();

    private PermissionCompat() {
    }

    public static PermissionCompat getInstance() {
        return INSTANCE;
    }

    public boolean checkCameraPermission(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    public boolean checkGalleryPermission(Context context) {
        // The gallery check covers only the read-storage permission.
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean checkcRecordAudioPermission(Context context) {
        return granted(context, Manifest.permission.RECORD_AUDIO);
    }

    public void toSelfSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Needed so the settings page can be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private boolean granted(Context context, String permission) {
        // Reports only whether the permission is held at this moment; nothing is requested here.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
