/*
 * Drives the add-product screen and the category, country and packing-size screens it opens,
 * against a backend that is started and signed into before each test. Most tests open product p3
 * through edit(), change one thing on a child screen, hand that screen's result back to its parent
 * with handBack, then save through save() and read the product back from the server to check what
 * was stored. pick() finds a row by its text in one category level and clicks it, the step the
 * browsing and double-tap tests repeat once per level. The last test stays on an empty new product
 * to check that publishing is refused.
 */
package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.handBack;
import static com.ellatia.seller.SellerTests.openAsked;
import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.AddProductRequest;
import com.ellatia.common.model.CategoryEvent;
import com.ellatia.seller.activity.EnAddProductActivity;
import com.ellatia.seller.activity.EnCountryCodeActivity;
import com.ellatia.seller.activity.EnSelectSizeActivity;
import com.ellatia.seller.activity.SearchCategoryActivity;
import com.ellatia.seller.activity.SelectCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The add-product screen's category browsed level by level, attributes, packing size, and its required fields. */
@RunWith(RobolectricTestRunner.class)
public class ProductCategoryTest {

    /**
     * Runs before every test, so each test starts with the backend up and the seller signed in.
     */
    @Before
    public void seller() {
        SellerTests.startBackend();
        SellerTests.loginSeller();
    }

    /**
     * Request parameters that hold only the product id, for the prod.get and prodCapacity calls; a
     * null id is put in as given.
     */
    private static Map<String, Object> id(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return params;
    }

    /** The seller's product p3 as the product list opens it, its titles given in the three languages. */
    private static EnAddProductActivity edit() {
        // The extras the product list passes when it opens a product: which product to edit, and a
        // status of 1.
        Bundle extras = new Bundle();
        extras.putString("PRODUCT_ID", "p3");
        extras.putInt("STATUS", 1);
        EnAddProductActivity screen = SellerTests.open(EnAddProductActivity.class, extras);
        TextView model = screen.findViewById(R.id.et_product_add_model);
        // The model field stays empty until p3 arrives from the server, so its first text marks
        // the load as done.
        waitFor("the product loaded", () -> model.getText().length() > 0);
        SellerTests.titles(screen, "Wireless Headphones", "Wireless Headphones", "Wireless Headphones");
        return screen;
    }

    /** Saves the product and reads it back from the server. */
    private static AddProductRequest save(EnAddProductActivity screen) {
        // Saving closes the screen, so isFinishing shows the save went through before the product
        // is fetched back.
        screen.findViewById(R.id.ll_product_update_change).performClick();
        waitFor("the product saved", screen::isFinishing);
        // blockingFirst waits for the call's first response, so the request returned is the
        // server's copy of p3 after the save.
        return SellerTests.api().getProduct(ParamsManager.composeParams("mtop.shop.prod.get", id("p3"))).blockingFirst().getResult().getData();
    }

    private static int pick(ListView level, String name) {
        // A one-element array because the lambda can change a captured variable only through a
        // reference; -1 means no match yet.
        int[] at = {-1};
        waitFor(name, () -> {
            // Every poll rescans the whole level, which may still be loading; a later row with the
            // same name overrides an earlier match, and once a match is found it is kept even if a
            // later poll does not see it.
            for (int i = 0; i < level.getAdapter().getCount(); i++) {
                at[0] = name.equals(level.getAdapter().getItem(i)) ? i : at[0];
            }
            return at[0] >= 0;
        });
        // Clicks the row by position with no view; the position is returned so that a caller can
        // click the same row again.
        level.performItemClick(null, at[0], 0);
        return at[0];
    }

    @Test
    public void browsesTheCategoryLevelByLevel() {
        EnAddProductActivity screen = edit();
        TextView category = screen.findViewById(R.id.tv_product_add_category);
        // p3 starts in the Headphones category.
        assertEquals("Headphones", category.getText().toString());
        screen.findViewById(R.id.tr_product_add_category).performClick();
        Activity search = openAsked(screen, SearchCategoryActivity.class);
        EditText word = search.findViewById(R.id.et_search_category_edit);
        // The search field opens empty, showing only its hint.
        assertEquals("", word.getText().toString());
        assertEquals("Please fill in Category", word.getHint().toString());
        search.findViewById(R.id.ib_all_category).performClick();
        Activity browse = openAsked(search, SelectCategoryActivity.class);
        ListView levels = browse.findViewById(R.id.listView);
        // The first level comes from the server, so the adapter can be null or empty at first.
        waitFor("the first level", () -> levels.getAdapter() != null && levels.getAdapter().getCount() > 0);
        SellerTests.layOutScreen(browse);
        // Laid out at screen size, a height above zero shows the list takes up room instead of
        // collapsing.
        assertTrue(levels.getHeight() > 0);
        // Choosing a parent loads its children into the same list, so the second pick reads the
        // next level.
        pick(levels, "Phone Accessories");
        pick(levels, "Phone Cases");
        // The two level names, joined by a slash, reach the add-product screen's category field.
        waitFor("the category shown", () -> "Phone Accessories/Phone Cases".contentEquals(category.getText()));
        // Advances the main looper's clock 250 ms so that delayed tasks posted by the browse
        // screen run before its result code is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(Activity.RESULT_OK, shadowOf(browse).getResultCode());
        handBack(search, browse);
        waitFor("the search closed", search::isFinishing);
        // The server stores the id it gives Phone Cases, 111, not the level names.
        assertEquals("111", save(screen).getSysCateId());
    }

    /** A double tap on a category while its subcategories load chooses it once, not as its own subcategory. */
    @Test
    public void aDoubleTapChoosesTheCategoryOnce() {
        // Holds the last event posted on the bus under the name Category.
        AtomicReference<CategoryEvent> chosen = new AtomicReference<>();
        LiveDataBus.get().with("Category", CategoryEvent.class).observeForever(chosen::set);
        ListView levels = SellerTests.open(SelectCategoryActivity.class, null).findViewById(R.id.listView);
        // pick has already clicked Phone Accessories once; clicking the same position again at
        // once is the double tap, made while the subcategories are still loading.
        levels.performItemClick(null, pick(levels, "Phone Accessories"), 0);
        pick(levels, "Phone Cases");
        waitFor("the category chosen", () -> chosen.get() != null);
        // Level 1 must be Phone Accessories and level 2 Phone Cases; if the second tap had been
        // taken as a subcategory, Phone Accessories would appear in level 2.
        assertEquals("Phone Accessories/Phone Cases", chosen.get().getLevel1().getN() + "/" + chosen.get().getLevel2().getN());
    }

    @Test
    public void attributesAreChosenAndSent() {
        EnAddProductActivity screen = edit();
        ((EditText) screen.findViewById(R.id.et_product_add_model)).setText("WH-500");
        screen.findViewById(R.id.tr_product_country).performClick();
        Activity countries = openAsked(screen, EnCountryCodeActivity.class);
        ListView list = countries.findViewById(R.id.country_code_list);
        // The country list holds four entries; waiting for all four means it has loaded before it
        // is laid out and tapped.
        waitFor("the countries", () -> list.getAdapter().getCount() == 4);
        SellerTests.layOut(list);
        // Layout above gives the list a first child, so the click carries the row's real view.
        list.performItemClick(list.getChildAt(0), 0, 0);
        countries.findViewById(R.id.tv_save).performClick();
        handBack(screen, countries);
        // Once a country is chosen, the country row shows the completed text instead of the
        // country.
        assertEquals(screen.getString(R.string.seller_completed_s), ((TextView) screen.findViewById(R.id.tv_product_country)).getText().toString());
        AddProductRequest saved = save(screen);
        assertEquals("WH-500", saved.getModel());
        // Choosing the list's first row sends the code CN.
        assertEquals("CN", saved.getMarketableCountry());
    }

    @Test
    public void packingSizeIsChosenAndSent() {
        EnAddProductActivity screen = edit();
        screen.findViewById(R.id.rl_product_norms).performClick();
        Activity size = openAsked(screen, EnSelectSizeActivity.class);
        EditText number = size.findViewById(R.id.et_size_number);
        // The size screen opens with 20 in the number field.
        assertEquals("20", number.getText().toString());
        number.setText("40");
        ((EditText) size.findViewById(R.id.et_size_v)).setText("0.5");
        ((EditText) size.findViewById(R.id.et_size_weight)).setText("3");
        size.findViewById(R.id.btn_select_save).performClick();
        handBack(screen, size);
        AddProductRequest saved = save(screen);
        // Volume, weight and count are read in that order: 0.5, 3, and the 40 typed over the 20.
        assertEquals("0.5,3,40", saved.getPackageV() + "," + saved.getPackageM() + "," + saved.getPackageC());
    }

    @Test
    public void publishingWithoutTheRequiredFieldsSendsNothing() {
        // A new product with no extras, so every required field starts empty.
        EnAddProductActivity screen = SellerTests.open(EnAddProductActivity.class, null);
        View publish = screen.findViewById(R.id.ll_product_add_public);
        publish.performClick();
        // The title is checked first, so its message is the toast even though the other fields are
        // also missing.
        assertEquals(screen.getString(R.string.seller_please_fill_in_the_multilingual_title), ShadowToast.getTextOfLatestToast());
        for (int tip : new int[] {R.id.tv_product_add_name_tips, R.id.tv_product_photos, R.id.tv_product_set_Category,
                R.id.tv_product_text_desc_tips, R.id.tv_product_add_price_tips}) {
            // Every required field's tip is shown at once, not only the first failing one.
            assertEquals(View.VISIBLE, screen.findViewById(tip).getVisibility());
        }
        // With the titles given the name passes; the pictures, category, description and price still hold it back.
        SellerTests.titles(screen, "Bamboo Tray", "Bamboo Tray", "Bamboo Tray");
        // The second try fails on the remaining fields.
        publish.performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.tv_product_add_name_tips).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_product_set_Category).getVisibility());
        // A second of main-looper time lets any delayed save or close run; the screen still being
        // open shows that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen.isFinishing());
        // The seller's count of products on sale is still 3, so neither refused publish created a
        // product.
        assertEquals(3, SellerTests.api().getProductCapacity(ParamsManager.composeParams("mtop.shop.prod.prodCapacity", id(null)))
                .blockingFirst().getResult().getData().getSellingProdCount());
    }
}
