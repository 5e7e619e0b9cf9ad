/*
 * Drives LoginActivity under Robolectric against the stub backend. It covers password sign-in by
 * e-mail and by phone, a wrong password, Google sign-in before and after agreeing to the terms,
 * registration with a code, and the country picker. The form works in stages: the account is
 * submitted first, and the screen then shows the password field for a known account or the code
 * field for a new one, so the helpers wait for that field to become visible before typing. Results
 * are read from the screen finishing and from AccountManager's login state. A shadow of
 * GoogleApiAvailability reports Play services as present, so the Google button starts the
 * library's sign-in activity.
 */
package com.ellatia.account;

import static com.ellatia.account.AccountTests.click;
import static com.ellatia.account.AccountTests.root;
import static com.ellatia.account.AccountTests.lastCode;
import static com.ellatia.account.AccountTests.toast;
import static com.ellatia.account.AccountTests.type;
import static com.ellatia.account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellatia.account.activity.LoginActivity;
import com.ellatia.account.widgets.CountryRegionDialog;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.model.EnSortModel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/** The login screen: password by e-mail or phone, refusals, Google, registration, country picker. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginTest.PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common.GoogleApiAvailability")
public class LoginTest {

    /** The device has Google Play services (the sign-in client itself is the served library's). */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        /**
         * Replaces this method of GoogleApiAvailability; the class's package is listed in
         * instrumentedPackages so Robolectric applies the shadow to a class outside the Android
         * framework.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // Reports success for any context, so the screen never takes a path for missing Play
            // services.
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * Runs once for the class; every sign-in below needs the backend.
     */
    @BeforeClass
    public static void backend() {
        AccountTests.startBackend();
    }

    @Before
    public void signedOut() {
        // Runs before each test and overwrites the saved token, so a session from an earlier test
        // does not carry into this one.
        AccountManager.getInstance().saveToken("");
    }

    /** Opens the login screen with the terms agreed, as a guest does. */
    private static Activity loginScreen() {
        // Without the agree click, the Google button shows the terms dialog instead of starting
        // sign-in, as the last two tests show.
        Activity login = AccountTests.open(LoginActivity.class, null);
        click(root(login), R.id.iv_agree_with);
        return login;
    }

    private static void passwordLogin(Activity login, String account, String pwd) {
        type(root(login), R.id.phone_login_account_phone, account);
        // The same button submits twice: first the account, then, once the password field appears,
        // the password.
        click(root(login), R.id.btn_phone_login);
        // The password field shows only after the account check answers, so typing any earlier
        // would fill a hidden field.
        waitFor("the password step", () -> root(login).findViewById(R.id.pwf_password).getVisibility() == View.VISIBLE);
        type(root(login), R.id.et_password, pwd);
        click(root(login), R.id.btn_phone_login);
    }

    @Test
    public void logsInByEmailAndPassword() {
        Activity login = loginScreen();
        passwordLogin(login, "buyer@adnur.test", "buyer123");
        // A successful login finishes the screen, so the login state is checked only after that.
        waitFor("the screen to close", login::isFinishing);
        assertTrue(AccountManager.getInstance().isLogin());
    }

    @Test
    public void logsInByPhoneAndPassword() {
        Activity login = loginScreen();
        TabLayout tabs = login.findViewById(R.id.tabLayout);
        // The second tab switches the form to phone input; the number belongs to the same account,
        // since the same password signs in.
        tabs.selectTab(tabs.getTabAt(1));
        passwordLogin(login, "5550001", "buyer123");
        waitFor("the screen to close", login::isFinishing);
        assertTrue(AccountManager.getInstance().isLogin());
    }

    @Test
    public void refusesWrongPasswordAndEmptyAccount() {
        Activity login = loginScreen();
        // The submit button stays disabled while the account field is empty.
        assertFalse("continue with an empty account", login.findViewById(R.id.btn_phone_login).isEnabled());
        passwordLogin(login, "buyer@adnur.test", "wrong123");
        // The refusal arrives as this toast; the screen stays open and no login is kept.
        waitFor("the refusal", () -> "Wrong account or password".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(AccountManager.getInstance().isLogin());
    }

    @Test
    public void googleButtonOpensSignInAndSendsItsResultToThirdLogin() {
        Activity login = loginScreen();
        // With the terms already agreed, ll_three starts the Google sign-in activity for a result.
        click(root(login), R.id.ll_three);
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // Only the package of the started class is checked, because that activity belongs to the
        // Play services library.
        assertTrue(signIn.intent.getComponent().getClassName().startsWith("com.google.android.gms.auth.api.signin"));
        // The result is built by hand: a GoogleSignInAccount made from a plain Android Account,
        // placed under the googleSignInAccount extra.
        Intent result = new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.fromAccount(new Account("g.user@adnur.test", "com.google")));
        // receiveResult delivers the result to the screen as if sign-in had returned OK; the
        // screen then completes the third-party login with the backend and finishes.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, result);
        waitFor("the screen to close", login::isFinishing);
        assertTrue(AccountManager.getInstance().isLogin());
    }

    @Test
    public void createsAnAccountWithACode() {
        Activity login = loginScreen();
        // An address the server does not know leads to the registration step, where the code field
        // shows instead of the password field.
        type(root(login), R.id.phone_login_account_phone, "new.buyer@adnur.test");
        click(root(login), R.id.btn_phone_login);
        waitFor("the registration step", () -> root(login).findViewById(R.id.vcf_sms).getVisibility() == View.VISIBLE);
        click(root(login), R.id.phone_login_get_sms_code);
        waitFor("a code", () -> lastCode("new.buyer@adnur.test") != null);
        type(root(login), R.id.et_sms_code, lastCode("new.buyer@adnur.test"));
        type(root(login), R.id.et_password, "abc123");
        // Submit is enabled only once both the code and a valid password are present.
        assertTrue(login.findViewById(R.id.btn_phone_login).isEnabled());
        click(root(login), R.id.btn_phone_login);
        waitFor("the screen to close", login::isFinishing);
        assertTrue(AccountManager.getInstance().isLogin());
        // A fresh sign-in with the chosen password shows the account was created with it, not just
        // that a token was saved.
        assertTrue(AccountTests.login("new.buyer@adnur.test", "abc123"));
    }

    @Test
    public void tipsBeforeLoginKeepTheSpacesBetweenWords() {
        Activity login = AccountTests.open(LoginActivity.class, null);
        // Without agreeing first, the Google button opens the terms dialog; the test checks that
        // its text keeps the spaces between words.
        click(root(login), R.id.ll_three);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("Please read and agree to the Terms of Use and Privacy Policy", content.getText().toString());
    }

    @Test
    public void googleButtonBeforeAgreeingOpensSignInOnceAgreed() {
        Activity login = AccountTests.open(LoginActivity.class, null);
        click(root(login), R.id.ll_three);
        // tv_right in that dialog agrees to the terms and continues, so sign-in starts without a
        // second tap on the Google button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("Google sign-in starts", signIn);
        assertTrue(signIn.intent.getComponent().getClassName().startsWith("com.google.android.gms.auth.api.signin"));
    }

    @Test
    public void picksACountryFromTheSortedIndexedList() {
        Activity login = loginScreen();
        TabLayout tabs = login.findViewById(R.id.tabLayout);
        tabs.selectTab(tabs.getTabAt(1));
        // The picker is opened from the phone tab.
        click(root(login), R.id.ll_country);
        // The dialog is found among the activity's fragments by type, because the test has no
        // reference to the instance the screen created.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) login).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof CountryRegionDialog).findFirst().get();
        ListView list = dialog.getDialog().findViewById(R.id.country_code_list);
        // The countries load into the adapter asynchronously, so the order check waits until at
        // least one row exists.
        waitFor("the countries", () -> list.getAdapter().getCount() > 0);
        String last = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String name = ((EnSortModel) list.getAdapter().getItem(i)).getName();
            // String.compareTo orders by character code, so the list must be sorted the same way,
            // for example with uppercase before lowercase at the same position.
            assertTrue(name + " after " + last, name.compareTo(last) >= 0);
            last = name;
        }
        // The char 'U' widens to the int section index; with the names sorted, the row it returns
        // is the first U country, United States here.
        int u = ((android.widget.SectionIndexer) list.getAdapter()).getPositionForSection('U');
        assertEquals("United States", ((EnSortModel) list.getAdapter().getItem(u)).getName());
        // The list is given a size before a row is built from it.
        list.layout(0, 0, 360, 640);
        View row = list.getAdapter().getView(u, null, list);
        // Clicking the row's title picks that country, and the screen's international code field
        // then shows 1 for United States.
        row.findViewById(R.id.sort_list_title).performClick();
        waitFor("the choice", () -> "1".equals(((android.widget.TextView) login.findViewById(R.id.phone_login_international)).getText().toString()));
    }
}
