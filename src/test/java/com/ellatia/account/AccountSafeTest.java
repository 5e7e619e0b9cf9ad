/*
 * Drives the account safety screen under Robolectric against the stub backend, using the shared
 * steps in AccountTests. Each test signs in or registers through the login model, opens a screen,
 * then clicks and types into that screen's window and polls with waitFor until the asynchronous
 * answer appears. The change-e-mail and delete-account flows share secondStep, which goes from the
 * safety screen's entry through the first step's code check and returns the activity that step
 * started next. Outcomes are checked from outside the screens: by signing in again, by the login
 * state in AccountManager, and by toasts.
 */
package com.ellatia.account;

import static com.ellatia.account.AccountTests.click;
import static com.ellatia.account.AccountTests.root;
import static com.ellatia.account.AccountTests.lastCode;
import static com.ellatia.account.AccountTests.type;
import static com.ellatia.account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ellatia.account.activity.AccountSafeActivity;
import com.ellatia.account.activity.ChangePhoneOrEmainTowActivity;
import com.ellatia.account.activity.DeleteAccounTowtActivity;
import com.ellatia.account.model.ChangePasswordModel;
import com.ellatia.buyer.ui.activity.mine.SettingsActivity;
import com.ellatia.common.manager.AccountManager;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account safety screen and what starts from it: change e-mail, delete the account; log out (settings). */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {

    /**
     * Runs once before this class's tests, because every flow below needs the backend's answers
     * and codes.
     */
    @BeforeClass
    public static void backend() {
        AccountTests.startBackend();
    }

    /**
     * Package-private because PasswordTest reads the safety screen through it too; the view behind
     * the id must be a TextView in this activity's layout, otherwise the cast or the getText call
     * fails.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The account fields fill in asynchronously after the screen opens, so this waits for the
     * expected e-mail before anything reads them; the caller must already be signed in to that
     * account.
     */
    private static Activity safetyScreen(String email) {
        Activity safe = AccountTests.open(AccountSafeActivity.class, null);
        waitFor("the account", () -> email.equals(text(safe, R.id.tv_account_email)));
        return safe;
    }

    /** Gets a code for the account and types it into the screen's code field. */
    private static void code(Activity screen, String account) {
        // The request comes from the screen's own button, so it is for whatever account the screen
        // holds; lastCode then reads the stub server's code for the given account, which must be
        // that same account for the wait to pass.
        click(root(screen), R.id.phone_login_get_sms_code);
        waitFor("a code", () -> lastCode(account) != null);
        // The code is read a second time here; it matches the one the wait saw as long as no other
        // code is issued in between.
        type(root(screen), R.id.et_sms_code, lastCode(account));
    }

    @Test
    public void showsTheSignedInAccount() {
        // The login must succeed first, because safetyScreen waits for this account's e-mail to
        // show.
        assertTrue(AccountTests.login("buyer@adnur.test", "buyer123"));
        Activity safe = safetyScreen("buyer@adnur.test");
        assertEquals("1 5550001", text(safe, R.id.tv_account_phone));
    }

    /** From the safety screen's entry: the first step, its code checked, then the second step opened. */
    private static Activity secondStep(String account, int entry) {
        // The entry view on the safety screen starts the first step, and openStarted opens the
        // activity that click started.
        click(root(safetyScreen(account)), entry);
        Activity step1 = AccountTests.openStarted();
        code(step1, account);
        // Submitting the code starts the second step only once the code is accepted, so the next
        // started intent is polled before it is opened.
        click(root(step1), R.id.btn_phone_login);
        waitFor("the second step", () -> AccountTests.startedNext() != null);
        return AccountTests.openStarted();
    }

    @Test
    public void changesTheEmailInTwoSteps() {
        // A fresh account for each test, so changing or deleting it leaves the already-known buyer
        // account untouched for the other tests.
        AccountTests.register("old.mail@adnur.test", "abc123");
        Activity step2 = secondStep("old.mail@adnur.test", R.id.tv_account_email);
        assertTrue(step2 instanceof ChangePhoneOrEmainTowActivity);
        type(root(step2), R.id.phone_login_account_phone, "new.mail@adnur.test");
        // The new address gets a code of its own, so the second step verifies the new e-mail
        // rather than the old one.
        code(step2, "new.mail@adnur.test");
        click(root(step2), R.id.btn_phone_login);
        // With the activity as store owner, ViewModelProvider hands back the same
        // ChangePasswordModel instance the screen already uses, so the test can watch the status
        // that screen sets.
        ChangePasswordModel model = new ViewModelProvider((ViewModelStoreOwner) step2).get(ChangePasswordModel.class);
        waitFor("the change", () -> Integer.valueOf(3).equals(model.status.getValue()));
        // Both logins run after the change: the password carries over to the new address, and the
        // old address no longer signs in.
        assertTrue(AccountTests.login("new.mail@adnur.test", "abc123"));
        assertFalse(AccountTests.login("old.mail@adnur.test", "abc123"));
    }

    @Test
    public void deletesTheAccountInTwoStepsAfterWhichLoginFails() {
        AccountTests.register("delete.me@adnur.test", "abc123");
        Activity step2 = secondStep("delete.me@adnur.test", R.id.tv_delete_account);
        assertTrue(step2 instanceof DeleteAccounTowtActivity);
        // Agreeing on the second step deletes the account; the activity finishing is the signal
        // that the deletion has completed.
        click(root(step2), R.id.btn_agree);
        waitFor("the deletion", step2::isFinishing);
        // Deletion also ends the local login, not just the server account.
        assertFalse(AccountManager.getInstance().isLogin());
        assertFalse(AccountTests.login("delete.me@adnur.test", "abc123"));
        // The refused login leaves the server's message as the latest toast, which tells an
        // unregistered account apart from a wrong password.
        assertEquals("Account not registered", AccountTests.toast());
    }

    @Test
    public void logsOut() {
        assertTrue(AccountTests.login("buyer@adnur.test", "buyer123"));
        // The buyer settings screen's sign-out, confirmed.
        Activity settings = AccountTests.open(SettingsActivity.class, null);
        // The sign-out view lives in the buyer module, so its id comes from that module's R class.
        click(root(settings), com.ellatia.buyer.R.id.sign_out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the sign-out", settings::isFinishing);
        assertFalse(AccountManager.getInstance().isLogin());
        // The count is taken before the safety screen opens, so the wait below passes only on a
        // toast shown by that screen.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        Activity safe = AccountTests.open(AccountSafeActivity.class, null);
        waitFor("the refusal", () -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        // While signed out, the screen refuses with a toast and leaves the e-mail field blank.
        assertEquals("", text(safe, R.id.tv_account_email));
    }
}
