/*
 * Search tests drive the buyer's search screens by route against a backend started once for the
 * class. A search is typed and run, and the result screen that next() returns is checked for
 * products, suppliers and pictures; the search screen opened again afterwards shows, and can
 * clear, the keywords kept from earlier searches. Other tests check the screen's hint and icons,
 * that two kept keywords sit as separate tags that search again when clicked, and that the filter
 * popup's maximum price cuts the product list. Waits poll the views because every list fills from
 * asynchronous backend replies.
 */
package com.ellatia.buyer;

import static com.ellatia.buyer.BrowseTestSupport.next;
import static com.ellatia.buyer.BrowseTestSupport.route;
import static com.ellatia.buyer.BrowseTestSupport.showsText;
import static com.ellatia.buyer.BrowseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.buyer.ui.activity.home.SearchResultActivity;
import com.ellatia.buyer.ui.fragment.SearchProductFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Searching: a keyword shows matching products and suppliers, the signed-in buyer's search is kept
 * in the history, a kept keyword searches again, clearing the history empties it, and a price
 * filter narrows the products found.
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
        // Pressing the search icon after typing starts the result screen, which next() returns.
        search.findViewById(R.id.search).performClick();
        Activity results = next();
        assertEquals(SearchResultActivity.class, results.getClass());
        waitFor(() -> showsText(results, "USB-C Fast Charger 20W") && showsText(results, "Bright Electronics Co."));
        // The product list lives in the SearchProductFragment of the result screen, not in the
        // activity's own layout.
        RecyclerView found = BrowseTestSupport.fragment(results, SearchProductFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor(() -> BrowseTestSupport.showsPicture(found));

        // Opening the search screen anew must show the keyword just searched among the kept ones.
        Activity again = route("adnur://BuyerSearch");
        waitFor(() -> showsText(again, "charger"));
        again.findViewById(R.id.clear_search).performClick();
        // Clearing hides the history content; the tags are checked with isShown, which is also
        // false when any parent is hidden.
        waitFor(() -> again.findViewById(R.id.content).getVisibility() == View.GONE);
        assertTrue("the tags go with the history", !again.findViewById(R.id.flow_list).isShown());
        // A third screen proves the clearing lasted beyond the view state of the one cleared.
        Activity third = route("adnur://BuyerSearch");
        waitFor(() -> third.findViewById(R.id.content).getVisibility() == View.GONE);
        assertTrue(!showsText(third, "charger"));
    }

    @Test
    public void resultsShowAgainWhenThePhoneTurns() {
        BrowseTestSupport.turnShows("adnur://BuyerSearchResult?keyword=charger", "Bright Electronics Co.");
    }

    @Test
    public void searchScreenShowsItsHintAndIcons() {
        // No login here; the hint and icons must show for any visitor.
        Activity search = route("adnur://BuyerSearch");
        assertEquals(search.getString(R.string.buyer_search_products_suppliers),
                ((EditText) search.findViewById(R.id.search_input)).getHint().toString());
        for (int id : new int[]{R.id.back, R.id.search}) {
            ImageView icon = search.findViewById(id);
            // Each icon needs an image and a non-empty content description.
            assertTrue(icon.getDrawable() != null && icon.getContentDescription().length() > 0);
        }
    }

    @Test
    public void aKeptKeywordSearchesAgain() {
        BrowseTestSupport.login("buyer@adnur.test", "buyer123");
        // Two logged-in searches leave two kept keywords.
        Activity pan = route("adnur://BuyerSearchResult?keyword=pan");
        waitFor(() -> showsText(pan, "Non-stick Frying Pan"));
        Activity first = route("adnur://BuyerSearchResult?keyword=cookware");
        waitFor(() -> showsText(first, "Stainless Cookware Set"));
        Activity search = route("adnur://BuyerSearch");
        waitFor(() -> showsText(search, "cookware") && showsText(search, "pan"));
        // The kept keywords are tags apart from each other.
        ViewGroup tags = search.findViewById(R.id.flow_list);
        Rect one = new Rect();
        Rect two = new Rect();
        tags.getChildAt(0).findViewById(R.id.label).getGlobalVisibleRect(one);
        tags.getChildAt(1).findViewById(R.id.label).getGlobalVisibleRect(two);
        // The first tag's label ends left of where the second's begins, so the two neither touch
        // nor overlap on the row.
        assertTrue(one.right < two.left);
        // Clicking a kept keyword starts its search, and next() returns that result screen.
        BrowseTestSupport.clickText(search.findViewById(R.id.flow_list), "cookware");
        Activity results = next();
        waitFor(() -> showsText(results, "Stainless Cookware Set"));
    }

    @Test
    public void priceFilterNarrowsTheProducts() {
        Activity results = route("adnur://BuyerSearchResult?keyword=phone");
        RecyclerView products = BrowseTestSupport.fragment(results, SearchProductFragment.class)
                .getView().findViewById(R.id.recycler_view);
        // The keyword first finds two products; the filter panel is then read through
        // Robolectric's latest popup window.
        waitFor(() -> products.getAdapter().getItemCount() == 2);
        results.findViewById(R.id.filter).performClick();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(BrowseTestSupport.texts(panel).containsAll(Arrays.asList("Categories", "Min. Order", "Price", "Reset", "Show Results")));
        // Opening the price section gives the max price field; a maximum of 5 must leave one
        // product, and the filter button stays selected to show a filter is on.
        panel.findViewById(R.id.rl_price).performClick();
        ((EditText) panel.findViewById(R.id.max_price)).setText("5");
        panel.findViewById(R.id.show_result).performClick();
        waitFor(() -> products.getAdapter().getItemCount() == 1);
        assertTrue(showsText(results, "Silicone Phone Case") && results.findViewById(R.id.filter).isSelected());
    }
}
