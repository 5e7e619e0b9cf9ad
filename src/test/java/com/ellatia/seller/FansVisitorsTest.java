/*
 * Opens the shop's fans list and then its visitors list from the seller home screen. For each it
 * checks the total line and opens the single buyer's details. One shared helper does the login,
 * the navigation and the common checks, then returns the details screen, and each test adds the
 * checks that belong to that kind of list.
 */
package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.open;
import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.seller.activity.FansDetailsActivity;
import com.ellatia.seller.activity.MainActivity;
import com.ellatia.seller.activity.VisitorDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop's fans and visitors from the home screen, and one buyer's details from each list. */
@RunWith(RobolectricTestRunner.class)
public class FansVisitorsTest {

    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    /** From the home entry to the list, its total, and the first buyer's details. */
    private static Activity listThenDetails(int entry, String total) {
        // entry is the home view id to click, and total is the exact header text the list must
        // show.
        SellerTests.loginSeller();
        MainActivity home = open(MainActivity.class, null);
        TextView shop = home.findViewById(R.id.seller_name);
        // A non-empty shop name shows the home screen has loaded before the entry is clicked.
        waitFor("the shop summary", () -> shop.getText().length() > 0);
        home.findViewById(entry).performClick();
        Activity list = SellerTests.openStarted();
        RecyclerView rows = list.findViewById(R.id.recycler);
        waitFor("the list", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals(total, ((TextView) list.findViewById(R.id.tv_visitor_total)).getText().toString());
        // The list is laid out so its first row exists as a child view and can be clicked.
        SellerTests.layOut(rows);
        rows.getChildAt(0).performClick();
        Activity details = SellerTests.openStarted();
        TextView name = details.findViewById(R.id.tv_visitor_name);
        waitFor("the buyer's details", () -> "Fiona Fan".contentEquals(name.getText()));
        // The business-type row must be visible on both kinds of details screen.
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_business_type).getVisibility());
        return details;
    }

    @Test
    public void fansListOpensAFansDetails() {
        Activity details = listThenDetails(R.id.ll_store_fans, "1 buyers followed the store");
        assertTrue(details instanceof FansDetailsActivity);
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_sourcing_category).getVisibility());
    }

    @Test
    public void visitorsListOpensAVisitorsDetailsWithTheProductsSeen() {
        Activity details = listThenDetails(R.id.ll_store_visitor, "1 buyers visited the store");
        assertTrue(details instanceof VisitorDetailsActivity);
        // The products-seen section appears only after its data loads, so the test waits for it
        // before reading the visit time.
        waitFor("the products seen", () -> details.findViewById(R.id.ll_recently_looking_for).getVisibility() == View.VISIBLE);
        assertEquals("2024-03-01 10:00:00", ((TextView) details.findViewById(R.id.tv_visitor_time)).getText().toString());
    }
}
