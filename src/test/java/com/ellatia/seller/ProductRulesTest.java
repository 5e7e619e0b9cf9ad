/*
 * Opens the price screen directly with priceScreen, passing a unit id, price steps and a price
 * type as extras, and checks what the screen refuses, shows and sends. Its answer is caught by an
 * observer on the bus name Product_Price, so each test reads the ProductPriceEvent that the
 * add-product screen would receive. Price steps are quantity,price pairs joined by colons, the
 * same form going in and coming back.
 */
package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.common.model.ProductPriceEvent;
import com.ellatia.seller.activity.EnProductPriceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** The price rules: a unit is required; an interval price is sent lowest first, both at the minimum order. */
@RunWith(RobolectricTestRunner.class)
public class ProductRulesTest {

    @BeforeClass
    public static void backend() {
        // Started once for the class.
        SellerTests.startBackend();
    }

    private static Activity priceScreen(String unitId, String grads, String type) {
        // The extras an add-product screen would pass; the price unit is Piece and the weight unit
        // is empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnProductPriceActivity.class)
                .putExtra("UNIT_ID", unitId).putExtra("PRICE_UNIT", "Piece")
                .putExtra("PRICE_GRADS", grads).putExtra("WEIGHT_UNIT", "").putExtra("PRICE_TYPE", type);
        // setup() takes the activity through create, start, resume and visible, so its views are
        // ready to be clicked.
        return Robolectric.buildActivity(EnProductPriceActivity.class, intent).setup().get();
    }

    @Test
    public void intervalPriceNeedsAUnitAndIsSentLowestFirst() {
        AtomicReference<ProductPriceEvent> sent = new AtomicReference<>();
        LiveDataBus.get().with("Product_Price", ProductPriceEvent.class).observeForever(sent::set);

        // An empty unit id, with price type 1 and two steps.
        Activity noUnit = priceScreen("", "50,9:50,3", "1");
        noUnit.findViewById(R.id.iv_confirm).performClick();
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please fill in Unit", ShadowToast.getTextOfLatestToast());
        // Nothing was posted: the refusal stops the screen before it sends its answer.
        assertNull(sent.get());

        // The same steps with unit 1; the lowest price entered, 9, is above the highest, 3.
        Activity screen = priceScreen("1", "50,9:50,3", "1");
        ((EditText) screen.findViewById(R.id.ed_minimum_price)).setText("9");
        ((EditText) screen.findViewById(R.id.ed_the_highest_price)).setText("3");
        screen.findViewById(R.id.iv_confirm).performClick();
        waitFor("the price", () -> sent.get() != null);
        // Sent as 50,3:50,9: the lower price, 3, comes first, and both prices keep quantity 50
        // from the steps passed in.
        assertEquals("50,3:50,9", sent.get().getPriceSteps());
        // The price type passed in, 1, is sent back unchanged.
        assertEquals("1", sent.get().getPriceTyep());
    }

    /** Tiers on a phone in Russian, one from 100.5 pieces: the preview gives each tier once, the steps keep their points. */
    @Test
    @Config(qualifiers = "ru")
    public void tiersInRussianAreShownAndSentWithPoints() {
        AtomicReference<ProductPriceEvent> sent = new AtomicReference<>();
        LiveDataBus.get().with("Product_Price", ProductPriceEvent.class).observeForever(sent::set);
        // Two tiers: from 10 at price 5, and from 100.5 at price 4.
        Activity screen = priceScreen("1", "10,5:100.5,4", "0");
        String preview = ((TextView) screen.findViewById(R.id.tv_product_price_preview)).getText().toString();
        // The first tier's range shows as 10-100, with its price to two places after the ruble
        // sign; the whole preview is the failure message.
        assertTrue(preview, preview.contains("\n10-100Piece：₽5.00/Piece\n≥100.5Piece："));
        screen.findViewById(R.id.iv_confirm).performClick();
        // Prices gain two decimal places, while the quantity 100.5 keeps its point.
        assertEquals("10,5.00:100.5,4.00", sent.get().getPriceSteps());
    }

    /** The price-type popup names its three kinds; the one chosen names the screen's price method. */
    @Test
    public void priceTypePopupShowsItsWords() {
        Activity screen = priceScreen("1", "", "0");
        // Clicking the type group opens a popup that reuses the picture popup's three text views.
        screen.findViewById(R.id.rg_product_add_type).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Tiered pricing", ((TextView) popup.findViewById(R.id.tv_pick_photo)).getText().toString());
        assertEquals("Price range", ((TextView) popup.findViewById(R.id.tv_pick_video)).getText().toString());
        assertEquals("Price negotiable", ((TextView) popup.findViewById(R.id.tv_pick_cancel)).getText().toString());
        // The third choice is the negotiable price.
        SellerTests.popupChoice(R.id.tv_pick_cancel);
        assertEquals("Price negotiable", ((TextView) screen.findViewById(R.id.tv_seller_select_price_method)).getText().toString());
    }
}
