/*
 * Wraps Robolectric and the stub server into the small steps the account tests call. These steps
 * find views in an activity's window, type or click and then run the main looper so the resulting
 * work happens before the caller's next line, peek at started activities, read toasts, and read
 * the codes the stub server issued. register and login go through the app's LoginModel directly
 * instead of the screens, so a test can set up or check an account without driving the UI.
 */
package com.ellatia.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ellatia.SharedTestSteps;
import com.ellatia.account.model.LoginModel;
import com.ellatia.common.manager.AccountManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The account tests' shared steps: one backend for the run, screens opened as the router opens them (from SharedTestSteps). */
final class AccountTests extends SharedTestSteps {
    /**
     * Never instantiated; all steps are static.
     */
    private AccountTests() {
    }

    /** The screen's window, where its views and dialogs are looked up. */
    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static Intent startedNext() {
        // Only peeks and does not consume the intent, so a later openStarted can still take the
        // same one.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        field.setText(text);
        // Idling the main looper runs whatever the new text posted, so the caller's next assertion
        // sees enabled states and visibility up to date.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String lastCode(String account) {
        return StubServer.lastCode(account);
    }

    /** Creates and signs in a new account through the app's own login model. */
    static void register(String email, String pwd) {
        LoginModel model = new LoginModel();
        // The code request must reach status 8 before register, which sends the code the stub
        // server issued for this e-mail.
        model.getAuthCode(email, "", 2);
        waitFor("a code", () -> Integer.valueOf(8).equals(model.status.getValue()));
        model.register(email, lastCode(email), pwd, "", 2, "");
        waitFor("registration", () -> Integer.valueOf(3).equals(model.status.getValue()));
    }

    /** Signs in through the app's own login model; true when the server let the account in. */
    static boolean login(String account, String pwd) {
        AccountManager.getInstance().saveToken("");
        LoginModel model = new LoginModel();
        model.login(account, pwd, 2, "");
        // A refusal shows a toast instead of reaching status 3, so the wait ends on either; the
        // result comes from AccountManager, not from which condition ended the wait.
        int toasts = ShadowToast.shownToastCount();
        waitFor("a login answer", () -> Integer.valueOf(3).equals(model.status.getValue())
                || ShadowToast.shownToastCount() > toasts);
        return AccountManager.getInstance().isLogin();
    }
}
