package com.ellatia.base.feature.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.ellatia.base.manager.MMKVManager;
import com.lzh.nonview.router.Router;
import com.lzh.nonview.router.module.ActionRouteRule;
import com.lzh.nonview.router.module.ActivityRouteRule;
import com.lzh.nonview.router.module.CreatorRouteRule;
import com.lzh.nonview.router.module.RouteCreator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Opening an adnur:// page: its extras and query reach it, and the login interceptor sends a user
 * without a token to the login page instead.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterManagerTest {

    public static class DetailActivity extends Activity {
    }

    public static class LoginActivity extends Activity {
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MMKVManager.init(app);
        Router.addRouteCreator(new RouteCreator() {
            @Override
            public Map<String, ActivityRouteRule> createActivityRouteRules() {
                Map<String, ActivityRouteRule> rules = new HashMap<>();
                rules.put("adnur://TestDetail", new ActivityRouteRule(DetailActivity.class)
                        .setInterceptors(LoginRouteInterceptor.class));
                rules.put(RouterKey.LOGIN, new ActivityRouteRule(LoginActivity.class));
                return rules;
            }

            @Override
            public Map<String, ActionRouteRule> createActionRouteRules() {
                return new HashMap<>();
            }

            @Override
            public Map<String, CreatorRouteRule> createCreatorRouteRule() {
                return new HashMap<>();
            }
        });
    }

    @Test
    public void loggedInUserReachesThePageWithExtrasAndQuery() {
        MMKVManager.putString("TOKEN", "t-1");
        Bundle extras = new Bundle();
        extras.putString("shopId", "s9");

        RouterManager.open(app, "adnur://TestDetail?productId=42", extras);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("productId"));
        assertEquals("s9", started.getStringExtra("shopId"));
    }

    @Test
    public void userWithoutTokenIsSentToLogin() {
        MMKVManager.putString("TOKEN", "");

        RouterManager.open(app, "adnur://TestDetail");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
