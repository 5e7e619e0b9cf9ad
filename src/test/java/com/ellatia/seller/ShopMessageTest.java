/*
 * Edits the shop's message screen. Brands and main products are added through a label screen's
 * input dialog, and a category through the recommended tags on the category screen. Each of these
 * screens is opened for a result, and its result is handed back by hand. After the save, a
 * reopened screen must show the old values joined with the new ones.
 */
package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.open;
import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellatia.seller.activity.StoreDataMessageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The shop's message: brands, main products and categories chosen on their own screens, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class ShopMessageTest {

    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    /** Opens the screen that an entry of the message screen asks a result from. */
    private static Activity openAsked(Activity message, int entry) {
        // The entry click records a startActivityForResult. The target class is read from that
        // intent, so one helper serves all three entries.
        message.findViewById(entry).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(message).getNextStartedActivityForResult();
        return Robolectric.buildActivity(classOf(asked.intent), asked.intent).setup().get();
    }

    /** Saves the asked screen and hands its result back to the message screen. */
    private static void handBack(Activity message, Activity asked) {
        // The asked screen's save sets its result and finishes; waiting for the finish makes sure
        // the result is set before it is read.
        asked.findViewById(R.id.tv_save).performClick();
        waitFor("the result", asked::isFinishing);
        // receiveResult calls the message screen's onActivityResult with the asked screen's code
        // and data.
        shadowOf(message).receiveResult(asked.getIntent(), shadowOf(asked).getResultCode(), shadowOf(asked).getResultIntent());
    }

    /** Adds one label through a label screen's input dialog. */
    private static void addLabel(Activity message, int entry, String label) {
        Activity labels = openAsked(message, entry);
        labels.findViewById(android.R.id.edit).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(android.R.id.edit)).setText(label);
        input.findViewById(android.R.id.button2).performClick();
        handBack(message, labels);
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The component's class name is loaded and checked to be an Activity. A missing class
            // becomes an IllegalStateException, since the helpers cannot go on without it.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void addsABrandAMainProductAndACategoryAndShowsThemAgain() {
        SellerTests.loginSeller();
        StoreDataMessageActivity message = open(StoreDataMessageActivity.class, null);
        TextView brand = message.findViewById(R.id.tv_store_brand);
        waitFor("the shop's message", () -> "Bright".contentEquals(brand.getText()));
        addLabel(message, R.id.ll_storedata_brand, "Nova");
        addLabel(message, R.id.ll_store_product, "Cables");
        Activity categories = openAsked(message, R.id.ll_store_category);
        ViewGroup tags = categories.findViewById(R.id.ftl_labels_recommend);
        // Three recommended tags are expected from the backend, and the third one is chosen.
        waitFor("the categories", () -> tags.getChildCount() == 3);
        tags.getChildAt(2).performClick();
        handBack(message, categories);
        message.findViewById(R.id.btn_save).performClick();
        waitFor("the save", message::isFinishing);

        StoreDataMessageActivity again = open(StoreDataMessageActivity.class, null);
        TextView product = again.findViewById(R.id.tv_store_product);
        // The new label is appended after the ones already saved, joined by a comma.
        waitFor("the message shown again", () -> "Chargers, phone cases, headphones,Cables".contentEquals(product.getText()));
        assertEquals("Phone Accessories,Audio,Kitchen", ((TextView) again.findViewById(R.id.tv_store_category)).getText().toString());
        assertEquals("Bright,Nova", ((TextView) again.findViewById(R.id.tv_store_brand)).getText().toString());
    }
}
