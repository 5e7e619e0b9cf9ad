/*
 * Helpers shared by the buyer tests for logging in, calling the backend and driving screens under
 * Robolectric. Backend calls go through the app's own HTTP client and hold the test only through
 * waitFor, which polls state that their subscribers or the account manager change. Screens open
 * fully set up, and every open or click is followed by idle(), so work posted to the main looper
 * has run before the test reads the views. texts() then reads what a screen shows, and
 * nextStarted() takes the activities the app asked to start, one per call.
 */
package com.ellatia.buyer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellatia.SharedTestSteps;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.ParamsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shared steps of the buyer "mine" tests: the buyer's login through the app's login call, and
 * driving screens on the main looper (one backend for the run and the waits from SharedTestSteps).
 */
final class MineJobs extends SharedTestSteps {
    private MineJobs() {
    }

    /** Logs in through the app's login call (the token comes back in the reply's meta). */
    static void login(String account, String pwd) {
        // Logging out first means the isLogin wait below can only pass once this login has
        // finished, not because an earlier account was still signed in; tests rely on this to
        // switch between buyer and seller accounts.
        AccountManager.getInstance().logout();
        // The reply itself is ignored; the finished login is seen through AccountManager instead.
        loginCall(account, pwd, 1).subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onSuccess(Object data) {
            }
        });
        waitFor(() -> AccountManager.getInstance().isLogin());
        // Set only after the wait, so every login through here ends as a purchasing account.
        AccountManager.getInstance().changeAccountType(AccountType.PURCHASING);
    }

    static void loginBuyer() {
        login("buyer@adnur.test", "buyer123");
    }

    /** Calls an operation as the account now logged in, and waits for its reply. */
    static Object call(String op, Map<String, Object> params) {
        // One-element arrays let the callbacks, which cannot assign captured locals, hand back the
        // reply and the done flag.
        Object[] reply = {null};
        boolean[] done = {false};
        // Every operation goes through the same API method, with the operation name and its
        // parameters composed into one request by ParamsManager.
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .login(ParamsManager.composeParams(op, params))
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        reply[0] = data;
                        done[0] = true;
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed call still sets done so the wait ends, but reply stays null, so
                        // the caller gets null and its own cast or wait decides what follows.
                        done[0] = true;
                    }
                });
        waitFor(() -> done[0]);
        return reply[0];
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // controller is dropped here, so a test that needs later lifecycle steps builds its own.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    static <T extends Activity> T open(Class<T> type) {
        // An explicit intent for the type, with no extras.
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app asked for, or null. */
    static Intent nextStarted() {
        // Robolectric removes the intent it returns, so each call yields the next start in order,
        // and reading the same start twice gives null the second time.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs what is due on the main looper over 600 ms, long enough for the screens' transitions. */
    public static void idle() {
        // idleFor moves the looper's clock forward by the duration and runs every task falling due
        // in it, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Every text shown under a view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE adds nothing, and neither do its children, even visible
        // ones. Example: a visible layout holding shown texts A and B yields [A, B]; make the
        // layout GONE and it yields [].
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth-first in child order, so a parent's own text comes before its children's and the
        // list follows the layout's order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
