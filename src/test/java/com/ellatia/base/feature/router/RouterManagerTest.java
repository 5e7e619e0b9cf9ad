/*
 * Checks RouterManager.open against the routes the application registers, running under
 * Robolectric. The started Intent is read back from the application's shadow, and the target page
 * is never actually run. The interceptor decides login state from the TOKEN value in MMKV alone,
 * so each test sets that value before opening a route.
 */
package com.ellatia.base.feature.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.ellatia.account.activity.LoginActivity;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.buyer.ui.activity.home.RFQActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opening an adnur:// page: its extras and query reach it, and the login interceptor sends a user
 * without a token to the login page instead.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterManagerTest {

    private Application app;

    /** The routes are the app's own: the application registers the account and buyer RouterRuleCreators. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MMKVManager.init(app);
    }

    @Test
    public void loggedInUserReachesThePageWithExtrasAndQuery() {
        MMKVManager.putString("TOKEN", "t-1");
        Bundle extras = new Bundle();
        extras.putString("shopId", "s9");

        // Both the query parameter productId=42 and the Bundle's shopId end up as string extras on
        // the same Intent.
        RouterManager.open(app, RouterKey.RFQ + "?productId=42", extras);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RFQActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("productId"));
        assertEquals("s9", started.getStringExtra("shopId"));
    }

    @Test
    public void userWithoutTokenIsSentToLogin() {
        // An empty string counts as having no token, so the login interceptor steps in.
        MMKVManager.putString("TOKEN", "");

        RouterManager.open(app, RouterKey.RFQ);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The queue holds nothing after the login intent, which shows that RFQActivity was not
        // started as well.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
