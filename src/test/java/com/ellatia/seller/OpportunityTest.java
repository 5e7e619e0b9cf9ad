/*
 * Follows a seller's quote on a buyer's request. The buyer asks first; the seller sees the request
 * in the opportunities list with a banner naming the buyer, and opens its detail with labels and
 * counts. The seller then quotes on it, sees the remaining quote count in a dialog, and is sent to
 * the chat with the buyer. Finally the request shows under my opportunities together with the
 * seller's reply. Every step waits on a screen the step before it started, so the order cannot
 * change.
 */
package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.open;
import static com.ellatia.seller.SellerTests.openStarted;
import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.seller.activity.AcceptOpportunityActivity;
import com.ellatia.seller.activity.AcceptSuccessActivity;
import com.ellatia.seller.activity.MyOpportunityActivityNew;
import com.ellatia.seller.activity.OpportunityActivity;
import com.ellatia.seller.activity.OpportunityDetailActivity;
import com.ellatia.seller.fragment.MyOpportunityFragmentNew;
import com.ellatia.seller.fragment.OpportunityFragment;

import io.rong.imlib.model.ConversationIdentifier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The seller's opportunities: the buyers' RFQs listed, one opened and quoted on (the quotes left shown, the buyer's chat opened), then found under my opportunities with the reply. */
@RunWith(RobolectricTestRunner.class)
public class OpportunityTest {

    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches text that contains the given words,
     * ignoring case, anywhere under the view.
     */
    private static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void quotesOnARequestAndFindsItUnderMyOpportunities() {
        SellerTests.buyerAsks("Bamboo Speaker", "Do you ship to Tashkent?");
        OpportunityActivity screen = open(OpportunityActivity.class, null);
        RecyclerView list = SellerTests.fragment(screen, OpportunityFragment.class).requireView().findViewById(R.id.recycler);
        waitFor("the requests", () -> list.getAdapter().getItemCount() > 0);
        SellerTests.layOut(list);
        // The list is laid out first, so getChildAt(0) is the first request's row.
        assertEquals("Bamboo Speaker", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_oppor_name)).getText().toString());
        // The banner names the buyer; the detail counts the buyer's requests (the refused one and this).
        assertTrue(shows(screen.findViewById(R.id.tb_banner), "Bella Buyer is inquiring about"));
        list.getChildAt(0).performClick();

        Activity detail = openStarted();
        assertTrue(detail instanceof OpportunityDetailActivity);
        TextView product = detail.findViewById(R.id.tv_opportunity_product);
        waitFor("the request", () -> product.getText().toString().contains("Bamboo Speaker"));
        assertEquals("Bella Buyer", ((TextView) detail.findViewById(R.id.tv_opportunity_detail_nick)).getText().toString());
        assertEquals("Purchased 2 times", ((TextView) detail.findViewById(R.id.tv_opportunity_detail_total)).getText().toString());
        // Each value has its label, each button its word.
        View shown = detail.getWindow().getDecorView();
        assertTrue(shows(shown, "Sourcing quantity") && shows(shown, "Delivery time") && shows(shown, "Detailed requirements"));
        assertEquals("One-click translation", ((TextView) detail.findViewById(R.id.tv_one_click_translation)).getText().toString());
        // This button starts the quote screen for a result, so the test takes that intent and
        // builds the screen itself below.
        detail.findViewById(R.id.tv_opportunity_right).performClick();

        Intent acceptIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        // setup() takes the quote screen through create, start and resume, so its views can be
        // filled in.
        Activity accept = Robolectric.buildActivity(AcceptOpportunityActivity.class, acceptIntent).setup().get();
        ((EditText) accept.findViewById(R.id.et_opportunity_content)).setText("In stock, ships in a week.");
        ((EditText) accept.findViewById(R.id.et_opportunity_price)).setText("12.5");
        ((EditText) accept.findViewById(R.id.et_accept_min)).setText("100");
        // The unit for the minimum quantity of 100 is chosen through the same helper the
        // add-product test uses.
        accept.findViewById(R.id.tv_accept_min_unit).performClick();
        SellerTests.chooseUnit(accept);
        accept.findViewById(R.id.fl_opportunity_send).performClick();
        waitFor("the result screen", () -> accept.isFinishing());
        Activity success = SellerTests.openStarted();
        assertTrue(success instanceof AcceptSuccessActivity);
        // A one-element array lets the lambda store the message view it found, since a lambda can
        // only capture locals that are effectively final.
        TextView[] left = new TextView[1];
        waitFor("the quotes left", () -> ShadowDialog.getLatestDialog() != null
                && (left[0] = ShadowDialog.getLatestDialog().findViewById(android.R.id.message)) != null
                && left[0].getText().toString().contains("quotes left"));
        // One quote has been spent, so 20 becomes 19.
        assertEquals("You have 19 of 20 quotes left.", left[0].getText().toString());
        success.findViewById(R.id.btn_contact).performClick();
        Intent[] chat = new Intent[1];
        // Each poll takes the next started intent off the queue until one carries a
        // ConversationIdentifier. Intents without it are used up and skipped.
        waitFor("the chat", () -> (chat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && chat[0].hasExtra("ConversationIdentifier"));
        // The chat is opened with the buyer, whose chat user id is "u1".
        assertEquals("u1", chat[0].<ConversationIdentifier>getParcelableExtra("ConversationIdentifier").getTargetId());

        MyOpportunityActivityNew mine = open(MyOpportunityActivityNew.class, null);
        RecyclerView quoted = SellerTests.fragment(mine, MyOpportunityFragmentNew.class).requireView().findViewById(R.id.recycler);
        waitFor("my opportunities", () -> quoted.getAdapter().getItemCount() > 0);
        SellerTests.layOut(quoted);
        assertEquals("Bamboo Speaker", ((TextView) quoted.getChildAt(0).findViewById(R.id.tv_item_oppor_name)).getText().toString());
        // The toolbar title confirms this is the quotations list and not the open requests.
        assertEquals("My quotations", ((com.google.android.material.appbar.MaterialToolbar) mine.findViewById(R.id.mt_toobar)).getTitle().toString());
        // Opened from there, the request shows the seller's reply under its labels.
        quoted.getChildAt(0).performClick();
        Activity replied = openStarted();
        TextView price = replied.findViewById(R.id.tv_opportunity_accept_single_price);
        // The price entered in the quote, 12.5, must come back unchanged in the reply section.
        waitFor("my reply", () -> "12.5".contentEquals(price.getText()));
        assertTrue(shows(replied.findViewById(R.id.ll_my_reply), "Unit price") && replied.findViewById(R.id.ll_my_reply).isShown());
        // After a quote, the detail's right-hand button reads "Chat now".
        assertEquals("Chat now", ((TextView) replied.findViewById(R.id.tv_opportunity_right)).getText().toString());
    }
}
