/*
 * Robolectric tests of the seller MainActivity against a backend started once for the class
 * through SellerTests. One test logs in as a seller and waits for the shop summary to load. It
 * then checks that the shop name opens ShopInformationActivity and that the switch button returns
 * to buyer mode and finishes the screen. The other test asks for a tab by intent with no token and
 * checks that LoginActivity is started once, not again on the next resume.
 */
package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.open;
import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ellatia.account.activity.LoginActivity;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.seller.activity.MainActivity;
import com.ellatia.seller.activity.ShopInformationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The seller's main screen: the shop summary with its counts (its name opens the shop information), and back to the buyer mode. */
@RunWith(RobolectricTestRunner.class)
public class SellerHomeTest {

    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    @Test
    public void showsTheShopSummaryAndSwitchesBackToBuying() {
        SellerTests.loginSeller();
        MainActivity screen = open(MainActivity.class, null);
        assertEquals(AccountType.SUPPLIER, AccountManager.getInstance().getCurrentAccountType());
        TextView name = screen.findViewById(R.id.seller_name);
        // The summary arrives asynchronously, so the name is polled. The fans count is only
        // checked to be digits, not a fixed number.
        waitFor("the shop summary", () -> "Bright Electronics Co.".contentEquals(name.getText()));
        TextView fans = screen.findViewById(R.id.tv_store_fans_count);
        assertTrue(fans.getText().toString().matches("\\d+"));
        name.performClick();
        // openStarted returns the activity the click started, and that activity must be
        // ShopInformationActivity.
        assertEquals(ShopInformationActivity.class, SellerTests.openStarted().getClass());

        // The button with id switch_to_seller sets the type back to PURCHASING and finishes the
        // seller screen.
        screen.findViewById(R.id.switch_to_seller).performClick();
        assertEquals(AccountType.PURCHASING, AccountManager.getInstance().getCurrentAccountType());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedTabAskedByIntentIsAskedOnce() {
        // An empty token means logged out. newIntent followed by pause and resume delivers the tab
        // request the way a running activity receives it.
        AccountManager.getInstance().saveToken("");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.newIntent(new Intent().putExtra(MainActivity.KEY_CURRENT_TAB, 1)).pause().resume();
        SellerTests.idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Back from the login screen without signing in: the messages tab is not asked again.
        main.pause().resume();
        SellerTests.idle();
        // No second login screen may be queued after the second resume.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
