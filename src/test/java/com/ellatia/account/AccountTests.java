package com.ellatia.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ellatia.account.model.LoginModel;
import com.ellatia.common.manager.AccountManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The account tests' shared steps: one backend for the run, screens opened as the router opens them. */
final class AccountTests {
    private static StubServer server;

    private AccountTests() {
    }

    /** One backend for the run: the app's HTTP client keeps the address it first reads. */
    static void startBackend() {
        if (server == null) {
            server = StubServer.shared();
        }
    }

    static <T extends Activity> T open(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity that the app asked for last (through the router), as the device would. */
    static Activity openStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no screen was opened", next != null);
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static Intent startedNext() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Lets the main looper run until the condition holds (network calls run on their own threads). */
    static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        field.setText(text);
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
        int toasts = ShadowToast.shownToastCount();
        waitFor("a login answer", () -> Integer.valueOf(3).equals(model.status.getValue())
                || ShadowToast.shownToastCount() > toasts);
        return AccountManager.getInstance().isLogin();
    }
}
