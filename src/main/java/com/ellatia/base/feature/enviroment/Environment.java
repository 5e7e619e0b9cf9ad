/*
 * Contract for a back-end target: base URL plus configured Retrofit; keys name the stored choice.
 */
package com.ellatia.base.feature.enviroment;

import retrofit2.Retrofit;

public interface Environment {
    String KEY_PRO_ENV = "PRO_ENV";
    String KEY_DEV_ENV = "DEV_ENV";

    Retrofit createRetrofit();
    String getBaseUrl();
}
