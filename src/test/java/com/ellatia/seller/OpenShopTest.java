/*
 * Signs in as a user with no shop and fills in the shop-opening screen, then sends the request.
 * The fields are three shop names in a dialog, an avatar and a business licence picked from the
 * gallery and uploaded, the contact person in a second dialog, a phone number and the agreement
 * box. After the screen shows its waiting state, the test reads the shop back through the app's
 * own API to check the English name and the uploaded URLs. It then checks that the seller home
 * names the shop in English.
 */
package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.StartShopRequest;
import com.ellatia.seller.activity.MainActivity;
import com.ellatia.seller.activity.StoreDataStartActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;

/** A seller without a shop opens one: names, avatar and business licence uploaded to OSS, contact, agreement; the shop then exists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenShopTest {

    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    /**
     * The main looper is run to idle so the DialogFragment opened by the click is committed before
     * the lookup. If no fragment has that tag, or it has no view, the lookup throws.
     */
    private static View dialog(StoreDataStartActivity screen, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    @Test
    public void opensAShopThatTheServerThenHolds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // This account has no shop, which is why the seller home shows the user's own name.
        SellerTests.login("buyer@adnur.test", "buyer123");
        // The seller home of a user with no shop: the user's name and the way to open one.
        TextView name = SellerTests.open(MainActivity.class, null).findViewById(R.id.seller_name);
        waitFor("the home without a shop", () -> "Bella Buyer".contentEquals(name.getText()));
        StoreDataStartActivity screen = SellerTests.open(StoreDataStartActivity.class, null);

        screen.findViewById(R.id.rl_storedata_name).performClick();
        View names = dialog(screen, "shopNameFragment");
        ((EditText) names.findViewById(R.id.et_chinese_name)).setText("Shop zh");
        ((EditText) names.findViewById(R.id.et_english_name)).setText("Bella Trading");
        ((EditText) names.findViewById(R.id.et_russian_name)).setText("Shop ru");
        names.findViewById(R.id.tv_confirm).performClick();

        // The shop's avatar and business licence, picked from the gallery and put to OSS.
        SellerTests.albumPick(screen, screen.findViewById(R.id.rl_storedata_pic), "avatar.jpg");
        TextView avatarHint = screen.findViewById(R.id.tv_mroe);
        // The hint beside the avatar is cleared once the upload finishes, so an empty hint marks
        // it done.
        waitFor("the avatar uploaded", () -> avatarHint.getHint().length() == 0);
        SellerTests.albumPick(screen, screen.findViewById(R.id.iv_business_license), "licence.jpg");
        View close = screen.findViewById(R.id.iv_business_license_close);
        // The licence's close button appears only after its upload, which marks that step done.
        waitFor("the licence uploaded", () -> close.getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.ll_storedata_username).performClick();
        View contact = dialog(screen, "storeContactPersonFragment");
        ((EditText) contact.findViewById(R.id.et_chinese_name)).setText("Bella zh");
        ((EditText) contact.findViewById(R.id.et_english_name)).setText("Bella Buyer");
        contact.findViewById(R.id.tv_confirm).performClick();
        ((EditText) screen.findViewById(R.id.et_storedata_userphone)).setText("5550001");
        ((android.widget.CheckBox) screen.findViewById(R.id.storedata_opening_agreement)).setChecked(true);
        // Sending the request turns on the waiting layout, which marks the request as accepted.
        screen.findViewById(R.id.btn_open_store).performClick();
        View waiting = screen.findViewById(R.id.rl_wait_open_store);
        waitFor("the shop requested", () -> waiting.getVisibility() == View.VISIBLE);

        // Reads the stored shop through the API outside the UI. blockingFirst waits for the first
        // result of the call.
        StartShopRequest shop = SellerTests.api().initOpenStore(ParamsManager.composeParams("mtop.shop.store.shopOpenInfo", new HashMap<>()))
                .blockingFirst().getResult().getData();
        assertEquals("Bella Trading", shop.getNameEn());
        // The URL is passed as the failure message, so a failed check shows the stored value. A
        // value starting with "http" means the file was uploaded and not kept as a local path.
        assertTrue(shop.getBusinessCopy(), shop.getBusinessCopy().startsWith("http"));
        // An English user's seller home names the shop in English.
        TextView shopName = SellerTests.open(MainActivity.class, null).findViewById(R.id.seller_name);
        // The seller home is opened again, so it loads the shop that now exists.
        waitFor("the shop's English name", () -> "Bella Trading".contentEquals(shopName.getText()));
        assertTrue(shop.getIconUrl(), shop.getIconUrl().startsWith("http"));
    }
}
