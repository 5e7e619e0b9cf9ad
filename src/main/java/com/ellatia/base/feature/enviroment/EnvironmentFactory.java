/*
 * Maps an environment key to an Environment: the production key gives ProEnvironment, while the
 * development key, any other string or null all give DevEnvironment.
 */
package com.ellatia.base.feature.enviroment;

import android.text.TextUtils;

public class EnvironmentFactory {
    public static Environment create(@EnvironmentManager.EnvironmentType String environmentType) {
        if (TextUtils.equals(environmentType, Environment.KEY_PRO_ENV))
            return new ProEnvironment();
        else if (TextUtils.equals(environmentType, Environment.KEY_DEV_ENV))
            return new DevEnvironment();
        else
            return new DevEnvironment();
    }
}
