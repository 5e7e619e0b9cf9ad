/*
 * Reads the current environment type on every call and returns the base URL of the environment
 * EnvironmentFactory gives for it, so the value follows EnvironmentManager's type at that moment.
 */
package com.ellatia.base.feature.glide;

import com.ellatia.base.feature.enviroment.EnvironmentFactory;
import com.ellatia.base.feature.enviroment.EnvironmentManager;

/**
 * The Referer that requests for the app's pictures and videos carry: the chosen environment's base
 * URL, which the file servers accept.
 */
public class RefererUtils {

    public static String getReferer() {
        return EnvironmentFactory.create(EnvironmentManager.getInstance().getEnvironmentType()).getBaseUrl();
    }
}
