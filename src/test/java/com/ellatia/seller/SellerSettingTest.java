package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.ellatia.common.manager.AccountManager;
import com.ellatia.seller.activity.CurrencyActivity;
import com.ellatia.seller.activity.SellerSettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The seller's settings: the currency chosen, and signing out. */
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
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("RUB", AccountManager.getInstance().getCurrency());

        SellerSettingActivity settings = open(SellerSettingActivity.class, null);
        settings.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AccountManager.getInstance().isLogin());
    }
}
