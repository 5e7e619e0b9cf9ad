/*
 * Checks form and filter rules on the app's real pages, with one backend started for the whole
 * class. Each check taps a view and lets the main looper run through waitFor. It then reads the
 * outcome from a toast, a list's item count or a view's selected and visible state. Taps on the
 * same button are spaced out by pause, because the app treats a quick second tap as a double tap.
 */
package com.ellatia.buyer;

import static com.ellatia.buyer.BrowseTestSupport.pause;
import static com.ellatia.buyer.BrowseTestSupport.route;
import static com.ellatia.buyer.BrowseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.buyer.ui.fragment.SearchProductFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the browsing jobs rest on: the inquiry form checks its fields in order, and the search
 * filter marks what is set (one price bound is enough) and its reset clears it all. (Paging: a
 * short page ends loading more, in HomePagingTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseRulesTest {

    /**
     * Runs once per class. BrowseTestSupport.startBackend also clears the activity controllers it
     * keeps from earlier classes.
     */
    @BeforeClass
    public static void backend() {
        BrowseTestSupport.startBackend();
    }

    @Test
    public void inquiryFormChecksEachFieldInTurn() {
        Activity form = BrowseTestSupport.inquiryForm();
        ((EditText) form.findViewById(R.id.requirements_content)).setText("Please quote 500 pans.");
        // With only the requirements filled in, quantity is the first missing field. Each send
        // reveals the next check only after the earlier fields have been filled.
        assertEquals("Please input Quantity", send(form));
        ((EditText) form.findViewById(R.id.quantity)).setText("500");
        assertEquals("Please select Ship To", send(form));
        ((TextView) form.findViewById(R.id.ship_to_which_country)).setText("United States");
        ((EditText) form.findViewById(R.id.email)).setText("buyer-at-adnur");
        assertEquals("The email address is not valid", send(form));
    }

    @Test
    public void filterMarksWhatIsSetAndResetClearsIt() {
        Activity results = route("adnur://BuyerSearchResult?keyword=phone");
        RecyclerView products = BrowseTestSupport.fragment(results, SearchProductFragment.class)
                .getView().findViewById(R.id.recycler_view);
        View filter = results.findViewById(R.id.filter);
        // Waits for the plain keyword search to show its two products before filtering, so the
        // later drop to one can only come from the filter.
        waitFor(() -> products.getAdapter().getItemCount() == 2);
        filter.performClick();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // rl_price reveals the price fields. A minimum of 10 with no maximum is enough to narrow
        // the list to one product, to select the filter button and to show the price marker.
        panel.findViewById(R.id.rl_price).performClick();
        ((EditText) panel.findViewById(R.id.min_price)).setText("10");
        panel.findViewById(R.id.show_result).performClick();
        waitFor(() -> products.getAdapter().getItemCount() == 1);
        assertTrue(filter.isSelected() && panel.findViewById(R.id.iv_price).getVisibility() == View.VISIBLE);

        // The filter button was tapped moments ago, so pause makes sure the next tap is not taken
        // as a double tap.
        pause();
        filter.performClick();
        panel.findViewById(R.id.reset).performClick();
        // Reset hides the price marker at once, before any search runs. The list returns to two
        // products only after show_result starts a new search.
        assertEquals(View.INVISIBLE, panel.findViewById(R.id.iv_price).getVisibility());
        panel.findViewById(R.id.show_result).performClick();
        waitFor(() -> products.getAdapter().getItemCount() == 2);
        assertFalse(filter.isSelected());
    }

    /** Taps send (after the half second that takes a second tap as a double one) and reads the toast. */
    private static String send(Activity form) {
        pause();
        form.findViewById(R.id.send).performClick();
        // Robolectric returns the most recent toast. If a send showed no toast, this would return
        // the previous message again.
        return ShadowToast.getTextOfLatestToast();
    }
}
