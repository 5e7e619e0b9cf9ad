/*
 * Exercises the chat screens end to end against the backend that ChatTestSupport starts, switching
 * between the buyer and seller accounts with signIn. Screens are opened the way the app opens
 * them, through RIMManager routes or the conversation list on a plain FragmentActivity host, and
 * each started activity is then built with startNext. Tests find views by their visible text and
 * wait for replies before checking them. They cover the conversation list, product cards, the
 * send-product dialog, text delivery between accounts, the long-press actions and reporting.
 * assertReadable checks the colour contrast of text against its tab or bubble.
 */
package com.ellatia.im;

import static com.ellatia.im.ChatTestSupport.BUYER_ID;
import static com.ellatia.im.ChatTestSupport.SELLER_ID;
import static com.ellatia.im.ChatTestSupport.SHOP_NAME;
import static com.ellatia.im.ChatTestSupport.click;
import static com.ellatia.im.ChatTestSupport.find;
import static com.ellatia.im.ChatTestSupport.idle;
import static com.ellatia.im.ChatTestSupport.longPressMessage;
import static com.ellatia.im.ChatTestSupport.send;
import static com.ellatia.im.ChatTestSupport.signIn;
import static com.ellatia.im.ChatTestSupport.startNext;
import static com.ellatia.im.ChatTestSupport.text;
import static com.ellatia.im.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;

import com.ellatia.im.model.Product;
import com.ellatia.im.ui.activity.MessageActivity;
import com.ellatia.im.ui.activity.ReportActivity;
import com.ellatia.im.ui.fragment.MessageListFragment;
import com.ellatia.im.ui.fragment.ProductMessageDialogFragment;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The app's chat jobs, against the backend stand-in with the buyer and seller accounts. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @BeforeClass
    public static void backend() {
        ChatTestSupport.startBackend();
    }

    private static FragmentActivity host() {
        // A bare activity that has been set up, used as the context for routing and to host
        // fragments.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Opens the chat with the other side as the app's pages do. */
    private static Activity openChat(String targetId) {
        RIMManager.get().routeMessageActivity(host(), targetId);
        return startNext();
    }

    /** Opens the input bar's plugin panel through its unnamed "more" button. */
    private static void openMorePanel(Activity chat) {
        // The "more" button has no id, so it is found as the ImageView without an id inside the
        // input bar's left container.
        find(chat.findViewById(R.id.rc_message_input_component).findViewById(com.valratra.im.uikit.R.id.ll_left_container),
                v -> v.getId() == View.NO_ID && v instanceof android.widget.ImageView).performClick();
    }

    @Test
    public void messagesTabListsConversationsAndOpensTheChat() {
        signIn(false);
        ChatTestSupport.sellerSends("Samples are ready");
        FragmentActivity main = host();
        // commitNow attaches the fragment at once, so its list starts loading before the wait.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageListFragment()).commitNow();
        waitFor(() -> text("Samples are ready") != null && text(SHOP_NAME) != null);

        ((View) text(SHOP_NAME).getParent().getParent()).performClick();
        Activity chat = startNext();
        assertTrue(chat instanceof MessageActivity);
        waitFor(() -> text(SHOP_NAME) != null);
        View portrait = chat.findViewById(com.valratra.im.uikit.R.id.img_portrait);
        assertTrue(portrait.isShown());
        assertNotNull(text("Samples are ready"));
    }

    @Test
    public void productPageChatShowsTheCardAndSendsIt() {
        signIn(false);
        Product product = new Product();
        product.setProductId("p2");
        product.setName("USB-C Fast Charger 20W");
        product.setPrice("US$4.20");
        product.setMinOrder("100");
        RIMManager.get().gotoChat(host(), "s1", "2", product);
        // gotoChat starts the chat only later, so the test waits until an activity start has been
        // recorded before building it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity chat = startNext();
        View card = chat.findViewById(R.id.card_send_product);
        assertTrue(card.isShown());
        click(chat.getString(R.string.rc_send));
        // Sending the card hides the pending-card view on the chat screen.
        assertEquals(View.GONE, card.getVisibility());
        // The minimum order is shown after the label and a full-width colon.
        waitFor(() -> text(chat.getString(R.string.rc_min_order) + "：100") != null);

        // The card opens the product page.
        ChatTestSupport.bubble("USB-C Fast Charger 20W").performClick();
        idle();
        // getNextStartedActivity also removes the intent from the queue, so a later startNext does
        // not see it.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(opened.getComponent().getClassName().endsWith("ProductDetailActivity"));
        assertEquals("p2", opened.getExtras().get("productId"));

        // The seller's card of a product without a picture, as the app sends one, shows whole.
        ChatTestSupport.sellerSends("IM:ProductMsg", JsonParser.parseString(
                "{\"product\":{\"productId\":\"p3\",\"name\":\"Desk Lamp\",\"price\":\"US$9.90\",\"minOrder\":\"20\"}}").getAsJsonObject());
        waitFor(() -> text("Desk Lamp") != null);
        assertNotNull(text("US$9.90"));
        assertNotNull(text(chat.getString(R.string.rc_min_order) + "：20"));
    }

    @Test
    public void sendProductDialogSendsAShopProduct() {
        signIn(false);
        Activity chat = openChat(SELLER_ID);
        openMorePanel(chat);
        click(chat.getString(R.string.rc_product));
        // A tab selects itself on click without a click listener: click the tab that holds the title.
        waitFor(() -> text(chat.getString(R.string.rc_all_products)) != null);
        // The selected tab's title reads on the dialog, in another colour than the others.
        int selected = text(chat.getString(R.string.rc_browsing_history)).getCurrentTextColor();
        int other = text(chat.getString(R.string.rc_all_products)).getCurrentTextColor();
        assertNotEquals(selected, other);
        assertReadable(selected, Color.WHITE);
        assertReadable(other, Color.WHITE);
        ((View) text(chat.getString(R.string.rc_all_products)).getParent()).performClick();
        click("Wireless Headphones");
        waitFor(() -> find(chat.getWindow().getDecorView(), v -> v.getId() == R.id.product_min_order) != null);
        assertNotNull(find(chat.getWindow().getDecorView(),
                v -> v.getId() == R.id.product_name && "Wireless Headphones".contentEquals(((TextView) v).getText())));
        // The closed dialog's pages leave the chat screen with it.
        assertFalse(((FragmentActivity) chat).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ProductMessageDialogFragment));
    }

    /** The text colour reads on the background: contrast of at least 4.5 to 1. */
    private static void assertReadable(int text, int background) {
        // calculateContrast gives a ratio from 1 to 21; 4.5 is the least this test accepts.
        assertTrue(ColorUtils.calculateContrast(text, background) >= 4.5);
    }

    /** The message's text reads on its bubble. */
    private static void assertReadable(String message) {
        // The bubble's first child carries the GradientDrawable background whose colour the text
        // sits on.
        assertReadable(text(message).getCurrentTextColor(), ((GradientDrawable) ((ViewGroup) ChatTestSupport.bubble(message))
                .getChildAt(0).getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void sentTextReachesTheOtherAccount() {
        signIn(false);
        send(openChat(SELLER_ID), "Hello from the buyer");
        // Checked on the sender's side first, then again as the receiver, since the two sides can
        // draw the bubble differently.
        assertReadable("Hello from the buyer");
        // signIn(true) switches to the seller's account, which opens the chat with the buyer.
        signIn(true);
        openChat(BUYER_ID);
        waitFor(() -> text("Hello from the buyer") != null);
        assertReadable("Hello from the buyer");
    }

    @Test
    public void messageActionsTranslateRecallDelete() {
        signIn(false);
        Activity chat = openChat(SELLER_ID);
        send(chat, "Translate me");
        longPressMessage("Translate me");
        click(chat.getString(R.string.rc_translate));
        // The translation shows in its own tv_translator view under the message.
        waitFor(() -> find(chat.getWindow().getDecorView(), v -> v.getId() == R.id.tv_translator) != null);

        send(chat, "Recall me");
        longPressMessage("Recall me");
        click(chat.getString(R.string.rc_withdrawal));
        // A recalled or deleted message leaves no view with its text.
        waitFor(() -> text("Recall me") == null);

        send(chat, "Delete me");
        longPressMessage("Delete me");
        click(chat.getString(R.string.rc_delete));
        waitFor(() -> text("Delete me") == null);
    }

    @Test
    public void reportTheOtherSideWithAReason() {
        signIn(false);
        Activity chat = openChat(SELLER_ID);
        openMorePanel(chat);
        click(chat.getString(R.string.rc_report));
        Activity report = startNext();
        assertTrue(report instanceof ReportActivity);
        report.findViewById(R.id.select_reason).performClick();
        click(report.getString(R.string.rc_there_is_a_fraudulent_deception));
        // Saving the choice writes the reason into select_reason, which the assertion below reads.
        click(report.getString(R.string.rc_save));
        assertEquals(report.getString(R.string.rc_there_is_a_fraudulent_deception),
                ((TextView) report.findViewById(R.id.select_reason)).getText().toString());
        ((EditText) report.findViewById(R.id.describe)).setText("Asked for payment outside the app");
        report.findViewById(R.id.submit).performClick();
        // The report screen finishes once the backend accepts the report, and the success toast is
        // shown.
        waitFor(report::isFinishing);
        assertEquals(report.getString(R.string.rc_submit_successfully), ShadowToast.getTextOfLatestToast());
    }
}
