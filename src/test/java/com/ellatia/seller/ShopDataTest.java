/*
 * Edits the shop's contact person and WhatsApp number on the contact screen and saves. The change
 * is then checked through a direct API call and on a freshly opened screen. The screen's views are
 * reached through the generated view binding, bound to the content view's first child.
 */
package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.open;
import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.ShopDetailInfoResponse;
import com.ellatia.seller.activity.EnStoreDataContactActivity;
import com.ellatia.seller.databinding.SellerActivityEnStoredataContactBinding;

import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The shop's data: the contact person with the mobile's country code, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class ShopDataTest {

    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    private static SellerActivityEnStoredataContactBinding contactScreen() {
        EnStoreDataContactActivity screen = open(EnStoreDataContactActivity.class, null);
        // The binding is bound to the layout root the activity already inflated, the first child
        // of android.R.id.content, so its fields are the screen's own views.
        return SellerActivityEnStoredataContactBinding.bind(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void savesTheContactPersonAndShowsItAgain() {
        SellerTests.loginSeller();
        SellerActivityEnStoredataContactBinding contact = contactScreen();
        waitFor("the contact", () -> "Sam Seller".contentEquals(contact.etContactName.getText()));
        assertEquals("+86", contact.tvCurrency.getText().toString());

        contact.etContactName.setText("Sara Seller");
        contact.etContactWhatsApp.setText("5550009");
        contact.btnSave.performClick();
        // The backend is asked directly until it returns the new name, so the save has landed
        // before the screen is opened again.
        waitFor("the save", () -> "Sara Seller".equals(SellerTests.api().getShopContactInfo(
                ParamsManager.composeParams("mtop.shop.store.getShopContact", new HashMap<>()))
                .blockingFirst().getResult().getData().getSellerName()));

        SellerActivityEnStoredataContactBinding again = contactScreen();
        waitFor("the contact shown again", () -> "Sara Seller".contentEquals(again.etContactName.getText()));
        assertTrue("5550009".contentEquals(again.etContactWhatsApp.getText()));
    }
}
