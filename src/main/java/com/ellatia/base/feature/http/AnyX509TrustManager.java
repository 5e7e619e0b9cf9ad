/*
 * Both check methods return without throwing, and X509TrustManager takes a normal return as
 * acceptance, so no client or server chain is refused; getAcceptedIssuers names no issuer.
 */
package com.ellatia.base.feature.http;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * A trust manager that accepts every certificate chain.
 */
public class AnyX509TrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
