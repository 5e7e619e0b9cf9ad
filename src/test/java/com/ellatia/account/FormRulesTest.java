/*
 * Checks the account forms' input rules one at a time. These are IsEmail's test on the typed
 * account, LoginActivity.validatePassword, the match between the two password fields on the
 * change-password second step, the four-digit code field on forgot password, and
 * CountDownTimerButton's label and enabled state over time. Each check opens a fresh screen and
 * relies on the typing and clicking helpers idling the main looper, so enabled states are current
 * when asserted. The countdown check advances Robolectric's main looper clock instead of waiting
 * in real time.
 */
package com.ellatia.account;

import static com.ellatia.account.AccountTests.click;
import static com.ellatia.account.AccountTests.root;
import static com.ellatia.account.AccountTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.ellatia.account.activity.ChangePasswordTowActivity;
import com.ellatia.account.activity.ForgotPasswordActivity;
import com.ellatia.account.activity.LoginActivity;
import com.ellatia.account.utils.IsEmail;
import com.ellatia.account.widgets.CountDownTimerButton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The account forms' rules: e-mail and phone, password, code, and the countdown button. */
@RunWith(RobolectricTestRunner.class)
public class FormRulesTest {

    @BeforeClass
    public static void backend() {
        AccountTests.startBackend();
    }

    @Test
    public void emailAndPhone() {
        // isEmail returns true for all-digit text and false for an address with @ and for empty
        // text, whatever its name suggests.
        assertTrue("digits are a phone number", IsEmail.isEmail("5550001"));
        assertFalse(IsEmail.isEmail("buyer@adnur.test"));
        assertFalse(IsEmail.isEmail(""));
        Activity login = AccountTests.open(LoginActivity.class, null);
        // The terms are agreed first, so the submit reaches the account check rather than the
        // terms prompt.
        click(root(login), R.id.iv_agree_with);
        type(root(login), R.id.phone_login_account_phone, "buyer-at-adnur");
        click(root(login), R.id.btn_phone_login);
        // Text that is neither digits nor an address is refused on submit with this toast.
        assertEquals("Wrong e-mail", AccountTests.toast());
        Activity forgot = AccountTests.open(ForgotPasswordActivity.class, null);
        // Asking for a code with the account field empty is refused with a toast.
        click(root(forgot), R.id.phone_login_get_sms_code);
        assertEquals("Please enter your account", AccountTests.toast());
    }

    @Test
    public void password() {
        LoginActivity login = AccountTests.open(LoginActivity.class, null);
        // Six characters mixing letters and digits pass, symbols included; letters only, digits
        // only, four characters and twenty-one characters all fail, so a valid password needs both
        // a letter and a digit and a length inside bounds these cases bracket.
        assertTrue(login.validatePassword("abc123"));
        assertTrue(login.validatePassword("a_1!b2"));
        assertFalse("letters only", login.validatePassword("abcdef"));
        assertFalse("digits only", login.validatePassword("123456"));
        assertFalse("too short", login.validatePassword("ab12"));
        assertFalse("too long", login.validatePassword("abc123abc123abc123abc"));
        Activity step2 = AccountTests.open(ChangePasswordTowActivity.class, null);
        Button submit = step2.findViewById(R.id.btn_phone_login);
        // Both password widgets contain a field with the id et_password, so each is looked up
        // inside its own container rather than from the window, which would return only one of
        // them.
        type(step2.findViewById(R.id.pwf_password), R.id.et_password, "abc123");
        type(step2.findViewById(R.id.pwf_password_tow), R.id.et_password, "abc124");
        assertFalse("the two must match", submit.isEnabled());
        type(step2.findViewById(R.id.pwf_password_tow), R.id.et_password, "abc123");
        assertTrue(submit.isEnabled());
    }

    @Test
    public void codeOfFourDigits() {
        Activity forgot = AccountTests.open(ForgotPasswordActivity.class, null);
        Button verify = forgot.findViewById(R.id.btn_phone_login);
        type(root(forgot), R.id.phone_login_account_phone, "buyer@adnur.test");
        // The verify button needs the account and exactly four code digits: three keep it
        // disabled, four enable it.
        type(root(forgot), R.id.et_sms_code, "123");
        assertFalse(verify.isEnabled());
        type(root(forgot), R.id.et_sms_code, "1234");
        assertTrue(verify.isEnabled());
        // Six typed characters leave only the first four in the field, so overlong input is cut
        // short rather than rejected.
        type(root(forgot), R.id.et_sms_code, "123456");
        assertEquals("the field takes four digits", "1234",
                ((EditText) forgot.findViewById(R.id.et_sms_code)).getText().toString());
    }

    @Test
    public void countdownButton() {
        Activity forgot = AccountTests.open(ForgotPasswordActivity.class, null);
        CountDownTimerButton button = forgot.findViewById(R.id.phone_login_get_sms_code);
        assertEquals("Get code", button.getText().toString());
        // startCountDown disables the button at once; one second of looper time later the label
        // reads 59s, so the count starts from 60.
        button.startCountDown();
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", button.getText().toString());
        // Sixty more seconds run past the end of the count, so the label changes to Resend and the
        // button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("Resend", button.getText().toString());
        assertTrue(button.isEnabled());
        // Stopping a running count restores the initial label and enables the button straight
        // away.
        button.startCountDown();
        button.stopCountDown();
        assertEquals("Get code", button.getText().toString());
        assertTrue(button.isEnabled());
    }
}
