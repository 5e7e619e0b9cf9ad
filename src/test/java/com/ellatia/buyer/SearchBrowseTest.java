package com.ellatia.buyer;

import static com.ellatia.buyer.BrowseTestSupport.next;
import static com.ellatia.buyer.BrowseTestSupport.route;
import static com.ellatia.buyer.BrowseTestSupport.showsText;
import static com.ellatia.buyer.BrowseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ellatia.buyer.ui.activity.home.SearchResultActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching: a keyword shows matching products and suppliers, the signed-in buyer's search is kept
 * in the history, and clearing the history empties it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchBrowseTest {

    @BeforeClass
    public static void backend() {
        BrowseTestSupport.startBackend();
    }

    @Test
    public void searchShowsResultsAndKeepsHistory() {
        BrowseTestSupport.login("buyer@adnur.test", "buyer123");
        Activity search = route("adnur://BuyerSearch");
        ((EditText) search.findViewById(R.id.search_input)).setText("charger");
        search.findViewById(R.id.search).performClick();
        Activity results = next();
        assertEquals(SearchResultActivity.class, results.getClass());
        waitFor(() -> showsText(results, "USB-C Fast Charger 20W") && showsText(results, "Bright Electronics Co."));

        Activity again = route("adnur://BuyerSearch");
        waitFor(() -> showsText(again, "charger"));
        again.findViewById(R.id.clear_search).performClick();
        waitFor(() -> again.findViewById(R.id.content).getVisibility() == View.GONE);
        Activity third = route("adnur://BuyerSearch");
        waitFor(() -> third.findViewById(R.id.content).getVisibility() == View.GONE);
        assertTrue(!showsText(third, "charger"));
    }
}
