/*
 * Runs an inquiry through its whole path. A buyer asks, and the seller finds the inquiry in the
 * main screen's inquiries fragment with a non-zero unread count. The seller opens it to see the
 * text and one picture, then answers through a dialog. The inquiry number is read from the detail
 * screen's intent before the session switches to the buyer, who opens that inquiry by number and
 * must see the reply.
 */
package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.open;
import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.buyer.ui.activity.mine.MyInquiryDetailActivity;
import com.ellatia.seller.activity.InquiryDetailsActivity;
import com.ellatia.seller.activity.MainActivity;
import com.ellatia.seller.fragment.ForeignTradeInquiriesFragment;
import com.ellatia.seller.widgets.ReplyToInquiryDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The buyers' inquiries: listed with the unread count, opened with their pictures, answered; the buyer sees the answer. */
@RunWith(RobolectricTestRunner.class)
public class InquiryTest {

    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    @Test
    public void repliesToAnInquiryAndTheBuyerSeesTheReply() {
        SellerTests.buyerAsks("Bamboo Speaker", "Can you print our logo?");
        MainActivity main = open(MainActivity.class, null);
        // This button brings up the tab that holds the inquiries fragment, which the next line
        // looks up.
        main.findViewById(R.id.ib_main_user).performClick();
        ForeignTradeInquiriesFragment inquiries = SellerTests.fragment(main, ForeignTradeInquiriesFragment.class);
        RecyclerView list = inquiries.requireView().findViewById(R.id.recycler);
        TextView unread = inquiries.requireView().findViewById(R.id.tv_unread_num);
        // The wait needs both rows and an unread count other than "0", so the unread badge has
        // been filled in.
        waitFor("the inquiries", () -> list.getAdapter().getItemCount() > 0 && !"0".contentEquals(unread.getText()));
        // Laying out the whole screen gives the views real sizes, so the height check and the
        // visible-rect check mean something.
        SellerTests.layOutScreen(main);
        assertTrue(list.getHeight() > 0);
        SellerTests.layOut(list);
        list.getChildAt(0).performClick();

        Activity detail = SellerTests.openStarted();
        assertTrue(detail instanceof InquiryDetailsActivity);
        TextView asked = detail.findViewById(R.id.tv_detailed_requirements);
        RecyclerView pictures = detail.findViewById(R.id.rv_image);
        waitFor("the inquiry", () -> "Can you print our logo?".contentEquals(asked.getText()));
        SellerTests.layOutScreen(detail);
        assertTrue(asked.getGlobalVisibleRect(new Rect()));
        assertEquals(1, pictures.getAdapter().getItemCount());

        detail.findViewById(R.id.tv_reply_to_inquiry).performClick();
        // The dialog is added through the fragment manager under the tag "replyToInquiryDialog"
        // and may not be there at once, so the test waits before casting it.
        waitFor("the reply dialog", () -> ((AppCompatActivity) detail).getSupportFragmentManager()
                .findFragmentByTag("replyToInquiryDialog") != null);
        ReplyToInquiryDialog dialog = (ReplyToInquiryDialog) ((AppCompatActivity) detail).getSupportFragmentManager()
                .findFragmentByTag("replyToInquiryDialog");
        ((EditText) dialog.requireView().findViewById(R.id.et_reply)).setText("Yes, from 300 pieces.");
        dialog.requireView().findViewById(R.id.tv_reply_to_inquiry).performClick();
        // The inquiry number comes from the intent that opened the detail screen and is passed to
        // the buyer's screen under KEY_INQUIRY_NO.
        String inquiryNo = ((InquiryDetailsActivity) detail).getIntent().getStringExtra("reqNo");
        // The dialog removes itself once the reply is sent, so !isAdded marks the send.
        waitFor("the reply sent", () -> !dialog.isAdded());

        // Logging in again switches the session to the buyer before the buyer's screen opens.
        SellerTests.login("buyer@adnur.test", "buyer123");
        Bundle extras = new Bundle();
        extras.putString(MyInquiryDetailActivity.KEY_INQUIRY_NO, inquiryNo);
        Activity buyerSide = open(MyInquiryDetailActivity.class, extras);
        TextView reply = buyerSide.findViewById(com.ellatia.buyer.R.id.reply_content);
        waitFor("the reply on the buyer's side", () -> "Yes, from 300 pieces.".contentEquals(reply.getText()));
    }
}
