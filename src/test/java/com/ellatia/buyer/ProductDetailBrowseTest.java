/*
 * Tests of a product's page, opened by route for a logged-in buyer: its shown fields and layout,
 * the favourite and follow toggles, and the screens its buttons start. The page's data comes from
 * the backend started once for the class, so each step waits for the text or state a backend reply
 * brings. Started screens are checked through the intents BrowseTestSupport.nextIntent returns,
 * not by opening them.
 */
package com.ellatia.buyer;

import static com.ellatia.buyer.BrowseTestSupport.route;
import static com.ellatia.buyer.BrowseTestSupport.showsText;
import static com.ellatia.buyer.BrowseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ellatia.buyer.ui.activity.home.SendInquiryActivity;
import com.ellatia.im.model.Product;
import com.ellatia.im.ui.activity.MessageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A product's page: its name, order and price from the backend; favourite on and off, following
 * the shop, sending an inquiry about it, and chatting with its seller.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailBrowseTest {

    @BeforeClass
    public static void backend() {
        BrowseTestSupport.startBackend();
    }

    @Test
    public void productPageFavouriteFollowAndInquiry() {
        BrowseTestSupport.login("buyer@adnur.test", "buyer123");
        Activity detail = route("adnur://BuyerProductDetail?productId=p2");
        waitFor(() -> showsText(detail, "USB-C Fast Charger 20W"));
        // Only the label part is checked; the quantity after it comes from the product.
        assertTrue(((TextView) detail.findViewById(R.id.product_min_order)).getText().toString().startsWith("Min. Order"));
        // Each attribute after its label; the page scrolls down to Send Inquiry.
        assertEquals(Arrays.asList("Product Attributes", "Item No.", "FC-20", "Packing Quantity", "100", "Packing Size", "0.08",
                "Packing Weight", "15"), MineJobs.texts(detail.findViewById(R.id.product_attributes)));
        // fullScroll moves the scroll view to its bottom; getGlobalVisibleRect then returns true
        // only if the button lies in the visible area.
        TextView sendInquiry = detail.findViewById(R.id.send_inquiry);
        ((NestedScrollView) detail.findViewById(R.id.product_scroll_view)).fullScroll(View.FOCUS_DOWN);
        assertTrue("Send Inquiry".contentEquals(sendInquiry.getText()) && sendInquiry.getGlobalVisibleRect(new Rect()));
        // The ways to the shop and back have their words and icon.
        assertEquals(Arrays.asList("All Products", "Store"), Arrays.asList(((TextView) detail.findViewById(R.id.all_products)).getText().toString(),
                ((TextView) detail.findViewById(R.id.store)).getText().toString()));
        assertNotNull(((ImageView) detail.findViewById(R.id.back_short)).getDrawable());

        TextView like = detail.findViewById(R.id.like);
        // The favourite toggles through the backend, so each change of the selected state is
        // waited for before the next click.
        like.performClick();
        waitFor(like::isSelected);
        BrowseTestSupport.pause();
        like.performClick();
        waitFor(() -> !like.isSelected());

        TextView follow = detail.findViewById(R.id.follow_seller_text);
        // The click goes to the follow area, while the text checked is the view inside it, which
        // changes once the backend reply arrives.
        detail.findViewById(R.id.follow_seller).performClick();
        waitFor(() -> "Following".contentEquals(follow.getText()));

        detail.findViewById(R.id.send_inquiry).performClick();
        Intent inquiry = BrowseTestSupport.nextIntent();
        assertEquals(SendInquiryActivity.class.getName(), inquiry.getComponent().getClassName());
        // The inquiry screen gets the product's id through the productId extra.
        assertEquals("p2", inquiry.getStringExtra("productId"));
    }

    @Test
    public void chatWithTheSeller() {
        BrowseTestSupport.login("buyer@adnur.test", "buyer123");
        Activity detail = route("adnur://BuyerProductDetail?productId=p4");
        waitFor(() -> showsText(detail, "Non-stick Frying Pan"));
        assertEquals("Chat Now", ((TextView) detail.findViewById(R.id.chat_now)).getText().toString());
        detail.findViewById(R.id.chat_now).performClick();
        // A one-slot array lets the lambda store the intent it polls; each poll takes the next
        // started intent, and the wait ends at the first non-null one.
        Intent[] chat = new Intent[1];
        waitFor(() -> (chat[0] = BrowseTestSupport.nextIntent()) != null);
        assertEquals(MessageActivity.class.getName(), chat[0].getComponent().getClassName());
        // The chat carries the product as a Parcelable, whose id must match the page's product.
        assertEquals("p4", chat[0].<Product>getParcelableExtra("product").getProductId());
    }
}
