/*
 * Covers two settings flows on the shared backend. The first picks the ruble on the currency
 * screen, checks the account's stored currency code, then signs out through the settings screen's
 * confirmation dialog. The second grants only the camera permission and opens the privacy screen.
 * Its entries must differ in colour, and each must start the system's app details page for this
 * package.
 */
package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ellatia.common.manager.AccountManager;
import com.ellatia.seller.activity.CurrencyActivity;
import com.ellatia.seller.activity.SellerSettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The seller's settings: the currency chosen, signing out, and the privacy settings. */
@RunWith(RobolectricTestRunner.class)
public class SellerSettingTest {

    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    @Test
    public void choosesTheCurrencyAndSignsOut() {
        SellerTests.loginSeller();
        CurrencyActivity currency = open(CurrencyActivity.class, null);
        currency.findViewById(R.id.ruble).performClick();
        // Idling the main looper lets the work posted by the click run before the stored currency
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("RUB", AccountManager.getInstance().getCurrency());

        SellerSettingActivity settings = open(SellerSettingActivity.class, null);
        settings.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Same reason: the sign-out started by the dialog button runs before isLogin is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AccountManager.getInstance().isLogin());
    }

    /** Each privacy setting (camera, album, microphone) opens the app's page in the system settings; granted ones stand out. */
    @Test
    public void privacySettingsOpenTheSystemSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open(SellerSettingActivity.class, null).findViewById(R.id.rl_privacy_settings).performClick();
        Activity privacy = SellerTests.openStarted();
        // Camera is granted and the microphone is not, so their text colours must differ.
        assertNotEquals(((TextView) privacy.findViewById(R.id.tv_camera_setting)).getCurrentTextColor(),
                ((TextView) privacy.findViewById(R.id.tv_microphone_permissions)).getCurrentTextColor());
        for (int id : new int[]{R.id.tv_camera_setting, R.id.tv_album_setting, R.id.tv_microphone_permissions}) {
            privacy.findViewById(id).performClick();
            // getNextStartedActivity returns and removes the started intents one at a time, so
            // each pass of the loop reads the intent its own click started.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
            // The data is this app's package URI, which tells the app details action which app's
            // page to open.
            assertEquals("package:" + privacy.getPackageName(), next.getDataString());
        }
    }
}
