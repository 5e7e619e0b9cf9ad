/*
 * Robolectric tests of the common layer's rules, each run against an initialised MMKV store with
 * the account logged out by setUp. The envelope test rebuilds the signed string itself and hashes
 * it with the local md5 helper, then compares the result with the sign field that ParamsManager
 * returns. The account and shop tests drive AccountManager, AccountServiceImpl and ShopManager,
 * which share the saved state that logout clears. The remaining tests feed SeoManager a saved map
 * and then a corrupt entry, call the two input filters' filter methods directly, and sort
 * Gson-built EnSortModel items with PinyinComparator.
 */
package com.ellatia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;

import com.ellatia.SharedTestSteps;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.BaseApplication;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.CellPhoneLogManager;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.manager.SeoManager;
import com.ellatia.common.manager.ShopManager;
import com.ellatia.common.manager.implement.AccountServiceImpl;
import com.ellatia.common.model.EnSortModel;
import com.ellatia.common.ui.widgets.text.LengthFilter;
import com.ellatia.common.utils.NonChineseInputFilter;
import com.ellatia.common.utils.PinyinComparator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The rules of the common layer that the app's jobs rest on: the signed request envelope, the
 * account and shop state, the SEO links, the input filters and the letter sort.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CommonRulesTest {

    @Before
    public void setUp() {
        // MMKV must be initialised before any manager reads or writes its store. Logout then
        // resets the token and, as the login test shows, the shop id, so each test starts logged
        // out whatever order JUnit runs them in.
        MMKVManager.init(RuntimeEnvironment.getApplication());
        AccountManager.getInstance().logout();
    }

    /**
     * Hex MD5 of the UTF-8 bytes. The BigInteger with signum 1 reads the digest as unsigned, and
     * %032x pads with leading zeros. Without the padding, a digest whose first byte is 0x0f would
     * print only 31 digits and never match.
     */
    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void requestsCarryTheEnvelopeAndASignatureOverItsNineFields() throws Exception {
        AccountManager.getInstance().saveToken("token-1");
        Map<String, Object> data = new HashMap<>();
        data.put("id", "42");
        // composeParams turns data into the JSON string checked below and adds the envelope fields
        // around it; with no version given, v comes out as 1.0.
        Map<String, Object> params = ParamsManager.composeParams("mtop.test.get", data);

        assertEquals("mtop.test.get", params.get("api"));
        assertEquals("1.0", params.get("v"));
        assertEquals("{\"id\":\"42\"}", params.get("data"));
        assertEquals("token-1", params.get("mat"));
        assertTrue(((String) params.get("ttid")).endsWith("_zyapp@android"));
        assertEquals("CNY", params.get("currency"));
        // The signed string joins api, v, ttid, data, mat, ts, did, lng and lat in that order with
        // & and no URL encoding. ttid and ts vary per run, so they are read back from the result.
        // currency is sent but is not part of the signature.
        String signed = "api=mtop.test.get&v=1.0&ttid=" + params.get("ttid") + "&data={\"id\":\"42\"}&mat=token-1"
                + "&ts=" + params.get("ts") + "&did=000000&lng=&lat=";
        assertEquals(md5(signed), params.get("sign"));

        // An explicit version is signed too; after logout the token is empty.
        AccountManager.getInstance().logout();
        // The three-argument overload puts the given version into both the v field and the signed
        // string, so changing the version changes the sign.
        Map<String, Object> versioned = ParamsManager.composeParams("mtop.test.get", data, "5.0");
        assertEquals("5.0", versioned.get("v"));
        // After logout the token is the empty string rather than absent, and "mat=" with nothing
        // after it is what gets signed.
        assertEquals("", versioned.get("mat"));
        assertEquals(md5("api=mtop.test.get&v=5.0&ttid=" + versioned.get("ttid") + "&data={\"id\":\"42\"}&mat="
                + "&ts=" + versioned.get("ts") + "&did=000000&lng=&lat="), versioned.get("sign"));
    }

    @Test
    public void loginStateFollowsTheTokenAndTheAccountTypeItsCode() {
        AccountManager account = AccountManager.getInstance();
        assertFalse(account.isLogin());
        account.saveToken("abc");
        assertTrue(account.isLogin());

        // The type can be switched in both directions. The unknown code "9" and a null code both
        // map to NONE instead of throwing.
        account.changeAccountType(AccountType.SUPPLIER);
        assertEquals(AccountType.SUPPLIER, account.getCurrentAccountType());
        account.changeAccountType(AccountType.PURCHASING);
        assertEquals(AccountType.PURCHASING, account.getCurrentAccountType());
        assertEquals(AccountType.NONE, AccountType.valueOfCode("9"));
        assertEquals(AccountType.NONE, AccountType.valueOfCode(null));

        // A shop id is saved before logout to show that logout also clears shop state, leaving ""
        // rather than null.
        new AccountServiceImpl().saveShopId("7");
        account.logout();
        assertFalse(account.isLogin());
        assertEquals("", ShopManager.getInstance().getShopId());
    }

    @Test
    public void aShopExistsOnlyWithAnIdAndStatusTwo() {
        AccountServiceImpl service = new AccountServiceImpl();
        ShopManager shop = ShopManager.getInstance();
        // checkShopExists needs a non-empty shop id and status "2" together. Status "2" with no id
        // gives false, adding id "12" gives true, and changing the status to "1" gives false
        // again.
        assertFalse(shop.checkShopExists());
        service.saveShopStatus("2");
        assertFalse(shop.checkShopExists());
        service.saveShopId("12");
        assertTrue(shop.checkShopExists());
        service.saveShopStatus("1");
        assertFalse(shop.checkShopExists());
        // clearShopInfo leaves the id as "" rather than null.
        shop.clearShopInfo();
        assertEquals("", shop.getShopId());
    }

    @Test
    public void callLogsReachTheServer() {
        // The logs go out over the network, so the stub backend must be running first. Sending is
        // asynchronous, so the test polls the server's received logs until both numbers appear.
        SharedTestSteps.startBackend();
        CellPhoneLogManager.getInstance().makeCallPhone("5550101", CellPhoneLogManager.TYPE_PURCHASER_SHOP_DETAIL, "call");
        CellPhoneLogManager.getInstance().makeReceivePhone("5550102", CellPhoneLogManager.TYPE_PURCHASER_FOCUS, "chat", "s1");
        SharedTestSteps.waitFor("the call logs", () -> StubServer.phoneLogs().contains("5550101") && StubServer.phoneLogs().contains("5550102"));
    }

    @Test
    public void seoLinksAreReadFromTheSavedConfig() {
        Map<String, String> seo = new HashMap<>();
        seo.put("privacy", "https://example.test/{lang}/privacy");
        // getSeoUrl returns the saved template unchanged, with {lang} still in it, and returns ""
        // for a key that was never saved.
        SeoManager.getInstance().saveSeo(seo);
        assertEquals("https://example.test/{lang}/privacy", SeoManager.getInstance().getSeoUrl("privacy"));
        assertEquals("", SeoManager.getInstance().getSeoUrl("terms"));

        // The config is read back from the seo_config entry. A value that does not parse makes
        // getSeo return null instead of throwing, and getSeoUrl then falls back to "".
        MMKVManager.putString("seo_config", "{not json");
        assertNull(SeoManager.getInstance().getSeo());
        assertEquals("", SeoManager.getInstance().getSeoUrl("privacy"));
    }

    @Test
    public void inputFiltersDropChineseAndCutAtTheLimit() {
        NonChineseInputFilter nonChinese = new NonChineseInputFilter();
        SpannableStringBuilder empty = new SpannableStringBuilder();
        // By the InputFilter contract, "" rejects the whole input, which happens when the input
        // holds a Chinese character. null accepts it as typed, which happens when there is none.
        assertEquals("", nonChinese.filter("ab中", 0, 3, empty, 0, 0));
        assertNull(nonChinese.filter("abc", 0, 3, empty, 0, 0));

        // The limit is 5 and "abc" is already there, so 2 characters fit. "defg" is cut to "de",
        // "de" passes whole and returns null, and a full "abcde" refuses "x" with "".
        LengthFilter length = new LengthFilter(5);
        SpannableStringBuilder dest = new SpannableStringBuilder("abc");
        assertEquals("de", length.filter("defg", 0, 4, dest, 3, 3).toString());
        assertNull(length.filter("de", 0, 2, dest, 3, 3));
        assertEquals("", length.filter("x", 0, 1, new SpannableStringBuilder("abcde"), 5, 5));
        // A surrogate pair is never cut in half: the emoji that doesn't fit whole is dropped.
        assertEquals("d", length.filter("d\uD83D\uDE00", 0, 3, dest, 3, 3).toString());
        // Replacing a selection frees its length.
        assertNull(length.filter("xyz", 0, 3, dest, 0, 3));
    }

    @Test
    public void lettersSortWithAtFirstAndHashLast() {
        List<EnSortModel> models = new ArrayList<>();
        for (String alpha : Arrays.asList("C", "#", "A", "@", "B")) {
            models.add(sortModel(alpha));
        }
        // The comparator orders by alpha. "@" goes before every letter and "#" after them, with
        // plain letters in alphabetical order in between.
        Collections.sort(models, new PinyinComparator());
        List<String> sorted = new ArrayList<>();
        for (EnSortModel model : models) {
            sorted.add(model.getAlpha());
        }
        assertEquals(Arrays.asList("@", "A", "B", "C", "#"), sorted);
    }

    /**
     * Gson fills only alpha from the JSON. The value is spliced in raw, so it must not contain a
     * quote or a backslash.
     */
    private static EnSortModel sortModel(String alpha) {
        return new com.google.gson.Gson().fromJson("{\"alpha\":\"" + alpha + "\"}", EnSortModel.class);
    }
}
