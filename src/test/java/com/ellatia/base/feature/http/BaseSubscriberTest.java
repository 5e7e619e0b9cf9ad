/*
 * Tests that a parsed server reply ends in exactly one onSuccess or onFail call, that a reply's
 * mat is saved as the token only when it is not empty, that the fail message depends on the kind
 * of error, and that the trust manager turns down a chain it cannot trace to the default trust
 * store. The token tests need the key-value store started before each test. Replies go through
 * deliver, which records each callback in the instance's two lists for the asserts.
 */
package com.ellatia.base.feature.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ellatia.base.entity.HttpResult;
import com.ellatia.base.feature.http.exception.ApiException;
import com.ellatia.base.feature.http.exception.NoNetworkException;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.BaseApplication;
import com.ellatia.core.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Flowable;

/**
 * How a server reply becomes onSuccess or onFail, and which server certificates are trusted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseSubscriberTest {

    /**
     * JUnit builds a new instance for each test, so both lists start empty in every test.
     */
    private final List<Object> successes = new ArrayList<>();
    private final List<Throwable> failures = new ArrayList<>();

    @Before
    public void setUp() {
        // The token tests read and write "TOKEN" through this store, so it must be started before
        // each test.
        MMKVManager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Parses the JSON the same way the network layer would, then feeds the one reply through a
     * BaseSubscriber; Flowable.just emits on the calling thread, and the asserts right after each
     * call rely on that.
     */
    private void deliver(String json) {
        HttpResult<Map<String, Object>> reply = new Gson().fromJson(json,
                new TypeToken<HttpResult<Map<String, Object>>>() {
                }.getType());
        Flowable.just(reply).subscribe(new BaseSubscriber<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                successes.add(data);
            }

            @Override
            public void onFail(Throwable e) {
                failures.add(e);
            }
        });
    }

    @Test
    public void successfulReplyGivesItsDataAndStoresTheNewToken() {
        // A successful reply whose mat is "t-1" should both give its data map to onSuccess and
        // store "t-1" as the token.
        deliver("{\"meta\":{\"mat\":\"t-1\"},\"result\":{\"success\":true,\"code\":\"success\",\"data\":{\"id\":\"7\"}}}");

        assertEquals(1, successes.size());
        assertEquals("7", ((Map<?, ?>) successes.get(0)).get("id"));
        assertTrue(failures.isEmpty());
        assertEquals("t-1", MMKVManager.getString("TOKEN"));
    }

    @Test
    public void refusedOrEmptyReplyFailsWithItsResult() {
        // Seeds a token so the test can see whether a reply with an empty mat overwrites it.
        MMKVManager.putString("TOKEN", "old");
        // A refused reply keeps its result, so onFail gets an ApiException that carries code
        // "shop_closed".
        deliver("{\"meta\":{\"mat\":\"\"},\"result\":{\"success\":false,\"code\":\"shop_closed\",\"message\":\"closed\"}}");
        // A reply with no result at all still fails, with an ApiException whose result is null.
        deliver("{\"meta\":{}}");

        assertTrue(successes.isEmpty());
        assertEquals(2, failures.size());
        assertEquals("shop_closed", ((ApiException) failures.get(0)).getResult().getCode());
        assertNull(((ApiException) failures.get(1)).getResult());
        // An empty mat leaves the stored token alone.
        assertEquals("old", MMKVManager.getString("TOKEN"));
    }

    @Test
    public void aSelfSignedServerCertificateIsRefused() throws Exception {
        // The chain handed to the check is this one certificate on its own, with nothing above it
        // that could lead to a root in the default store.
        String pem = "-----BEGIN CERTIFICATE-----\n"
                + "MIIBbDCCAROgAwIBAgIUWyDdO2ghhC9UWLrDbo+K8sp6ha8wCgYIKoZIzj0EAwIw\n"
                + "DDEKMAgGA1UEAwwBYTAeFw0yNjEyMTcwODA2NDZaFw0zNjEyMTQwODA2NDZaMAwx\n"
                + "CjAIBgNVBAMMAWEwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAS2LShFXTd9EgQN\n"
                + "xpp4pXFIYHGE9ZBf7kfAQTmcLuPzDykFu39BSLwvKHfklm9raWGfQu2BfaGHnfNL\n"
                + "KSPZvYWio1MwUTAdBgNVHQ4EFgQUUn4qrSQrp3n5WZYk3C7C9k74G/wwHwYDVR0j\n"
                + "BBgwFoAUUn4qrSQrp3n5WZYk3C7C9k74G/wwDwYDVR0TAQH/BAUwAwEB/zAKBggq\n"
                + "hkjOPQQDAgNHADBEAh9FndAFcZTRTZf681zvOTebkx73M2aj4aTk59+XlJvBAiEA\n"
                + "jD18wwrQp5cePOWZyPRX7q65Jpc4knQJddG94XQkdbo=\n"
                + "-----END CERTIFICATE-----\n";
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
        // The check must throw rather than return, and the auth type is passed as a plain string.
        assertThrows(CertificateException.class, () -> new AnyX509TrustManager().checkServerTrusted(new X509Certificate[]{cert}, "ECDHE_ECDSA"));
    }

    @Test
    public void failMessageFollowsTheKindOfError() {
        Context context = RuntimeEnvironment.getApplication();
        HttpResult<Object> refused = new Gson().fromJson(
                "{\"result\":{\"success\":false,\"code\":\"bid_exists\",\"message\":\"Already quoted\"}}",
                new TypeToken<HttpResult<Object>>() {
                }.getType());

        // An ApiException that has a result shows the server's own message.
        assertEquals("Already quoted", BaseSubscriber.getFailMessage(context, new ApiException(refused.getResult())));
        // Without a result there is no server message, so a fixed string resource is used.
        assertEquals(context.getString(R.string.core_the_program_deserted),
                BaseSubscriber.getFailMessage(context, new ApiException(null)));
        // Each later pair matches an exception type to its string resource: no network, a socket
        // timeout, then a JSON parse error.
        assertEquals(context.getString(R.string.core_there_is_a_problem_with_your_netwoek),
                BaseSubscriber.getFailMessage(context, new NoNetworkException("offline")));
        assertEquals(context.getString(R.string.core_the_network_is_a_bit_unstable),
                BaseSubscriber.getFailMessage(context, new SocketTimeoutException()));
        assertEquals(context.getString(R.string.core_data_parsing_failed),
                BaseSubscriber.getFailMessage(context, new JsonParseException("bad")));
    }
}
