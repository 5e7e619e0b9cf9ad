package com.ellatia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ellatia.base.entity.HttpResult;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * The steps that every part's test helpers share (they extend this class): one backend for the run,
 * the app's own login call, screens opened as the app opens them, and waits that let the main looper run.
 */
public class SharedTestSteps {
    protected SharedTestSteps() {
    }

    /** One backend for the run: the app's HTTP client keeps the address it first reads. */
    public static void startBackend() {
        StubServer.shared();
    }

    /** The app's own login call; the token comes back in the reply's meta and lands where the app keeps it. */
    public static Flowable<HttpResult<Object>> loginCall(String account, String pwd, int source) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("pwd", pwd);
        params.put("source", source);
        return HttpClientManager.getInstance().getApiService(ApiService.class)
                .login(ParamsManager.composeParams("mtop.user.login", params));
    }

    /** Signs in through the app's own login call, as a screen does, and waits for the answer. */
    public static void login(String account, String pwd, int source) {
        boolean[] done = {false};
        loginCall(account, pwd, source)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        done[0] = true;
                    }
                });
        waitFor(() -> done[0]);
    }

    public static <T extends Activity> T open(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Sets up the activity that the intent names, as the device would. */
    public static ActivityController<? extends Activity> start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the activity that the app asked for last (through the router), as the device would. */
    public static Activity openStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no screen was opened", next != null);
        return start(next).get();
    }

    /** Lets the main looper run until the condition holds (network calls run on their own threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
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

    /** Runs what is due on the main looper, its clock moving on a little as real time does. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Like waitFor(what, condition), the main looper's clock moving on as real time does (at most a minute). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
