/*
 * Process-wide singleton that records which back end the app targets, persisted through
 * MMKVManager under one key. The nested holder class creates the instance lazily on the first
 * getInstance call.
 */
package com.ellatia.base.feature.enviroment;

import com.ellatia.base.manager.MMKVManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EnvironmentManager {
    private static class EnvironmentManagerHolder {
        private static final EnvironmentManager instance = new EnvironmentManager();
    }

    public static EnvironmentManager getInstance() {
        return EnvironmentManagerHolder.instance;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EnvironmentType {
    }

    public @EnvironmentType
    String getEnvironmentType() {
        // Returns the development key until a value has been stored; changeEnvironmentType only
        // writes the key and rebuilds nothing.
        return MMKVManager.getString("oss_environment_type", Environment.KEY_DEV_ENV);
    }

    public void changeEnvironmentType(@EnvironmentType String environmentType) {
        MMKVManager.putString("oss_environment_type", environmentType);
    }

}
