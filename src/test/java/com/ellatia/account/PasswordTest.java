/*
 * Runs the forgot-password and change-password flows end to end against the stub backend, each on
 * a freshly registered account. Both flows have the same two-step shape: verify requests a code
 * for the account and submits it on the first step, then newPassword types the new password into
 * both fields of the second step and submits. Forgot password is opened directly with the account
 * typed in, while change password starts from the account safety screen of the signed-in account.
 * Each test ends by signing in again to show which password the server now accepts.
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

import com.ellatia.account.activity.AccountSafeActivity;
import com.ellatia.account.activity.ChangePasswordTowActivity;
import com.ellatia.account.activity.ForgotPasswordActivity;
import com.ellatia.account.activity.ForgotPasswordTowActivity;
import com.ellatia.account.model.ChangePasswordModel;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forgot password and change password, each in two steps with a code. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @BeforeClass
    public static void backend() {
        AccountTests.startBackend();
    }

    /** The second step of both jobs: the new password twice, then submit. */
    private static void newPassword(Activity step2, String pwd) {
        // Each password widget holds its own et_password, so the field is looked up inside its
        // container.
        type(step2.findViewById(R.id.pwf_password), R.id.et_password, pwd);
        type(step2.findViewById(R.id.pwf_password_tow), R.id.et_password, pwd);
        // Identical entries must enable submit; if they do not, the test fails here rather than at
        // the click.
        assertTrue(step2.findViewById(R.id.btn_phone_login).isEnabled());
        click(root(step2), R.id.btn_phone_login);
    }

    /** The first step of both jobs: get a code for the account shown and confirm it. */
    private static void verify(Activity step1, String account) {
        click(root(step1), R.id.phone_login_get_sms_code);
        // The code is read from the stub server after the request, which must be for this same
        // account.
        waitFor("a code", () -> lastCode(account) != null);
        type(root(step1), R.id.et_sms_code, lastCode(account));
        click(root(step1), R.id.btn_phone_login);
    }

    @Test
    public void resetsAForgottenPassword() {
        AccountTests.register("forgot@adnur.test", "old123");
        Activity step1 = AccountTests.open(ForgotPasswordActivity.class, null);
        // The forgot screen opens with an empty account field, so the account is typed in before
        // the code is requested.
        type(root(step1), R.id.phone_login_account_phone, "forgot@adnur.test");
        verify(step1, "forgot@adnur.test");
        // Forgot password's first step finishes itself once the code is accepted; the second step
        // is then opened from the intent it started.
        waitFor("the second step", step1::isFinishing);
        Activity step2 = AccountTests.openStarted();
        assertTrue(step2 instanceof ForgotPasswordTowActivity);
        newPassword(step2, "new456");
        waitFor("the reset", step2::isFinishing);
        // A successful reset finishes the second step and leaves this toast.
        assertEquals("Operation successful", AccountTests.toast());
        // The old password is refused and the new one accepted, so the server holds only the new
        // one.
        assertFalse(AccountTests.login("forgot@adnur.test", "old123"));
        assertTrue(AccountTests.login("forgot@adnur.test", "new456"));
    }

    @Test
    public void changesThePasswordFromAccountSafety() {
        AccountTests.register("change.pw@adnur.test", "old123");
        Activity safe = AccountTests.open(AccountSafeActivity.class, null);
        // The password row is clicked only after the safety screen shows this account, because the
        // flow works on the account that screen holds.
        waitFor("the account", () -> "change.pw@adnur.test".equals(AccountSafeTest.text(safe, R.id.tv_account_email)));
        click(root(safe), R.id.rl_account_password);
        Activity step1 = AccountTests.openStarted();
        verify(step1, "change.pw@adnur.test");
        // Unlike forgot password, this first step is waited on through the next started intent
        // rather than through it finishing.
        waitFor("the second step", () -> AccountTests.startedNext() != null);
        Activity step2 = AccountTests.openStarted();
        assertTrue(step2 instanceof ChangePasswordTowActivity);
        newPassword(step2, "new456");
        ChangePasswordModel model = new ViewModelProvider((ViewModelStoreOwner) step2).get(ChangePasswordModel.class);
        // The wait treats status 3 on the step's own model as the end of the change; the login
        // that follows confirms the change on the server.
        waitFor("the change", () -> Integer.valueOf(3).equals(model.status.getValue()));
        assertTrue(AccountTests.login("change.pw@adnur.test", "new456"));
    }
}
