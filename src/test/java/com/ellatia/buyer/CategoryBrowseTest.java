/*
 * Walks the categories tab from the buyer home. It selects a top category, waits for the backend
 * to fill its sub-categories, and taps one of them. The search page that tap requests is only
 * inspected as an Intent and never started.
 */
package com.ellatia.buyer;

import static com.ellatia.buyer.BrowseTestSupport.route;
import static com.ellatia.buyer.BrowseTestSupport.texts;
import static com.ellatia.buyer.BrowseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.buyer.ui.activity.home.SearchResultActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The categories tab: the top categories on the left, the picked one's sub-categories on the
 * right, and a sub-category opens a search narrowed to it.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryBrowseTest {

    @BeforeClass
    public static void backend() {
        BrowseTestSupport.startBackend();
    }

    @Test
    public void pickACategoryAndSearchBySubCategory() {
        Activity main = route("adnur://BuyerHome");
        main.findViewById(R.id.category).performClick();
        RecyclerView left = main.findViewById(R.id.left_category);
        RecyclerView right = main.findViewById(R.id.right_category);
        // Waits until both top categories are loaded before tapping the second one, at adapter
        // position 1.
        waitFor(() -> left.getAdapter().getItemCount() == 2);

        left.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The right-hand list reloads after the tap, so it is polled until the picked category's
        // text appears.
        waitFor(() -> texts(right).contains("Kitchen"));
        assertTrue(texts(right).contains("Cookware"));

        // Each row on the right holds its own nested list of sub-categories. The first entry of
        // the first row is tapped.
        RecyclerView subs = right.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.category_sub);
        subs.findViewHolderForAdapterPosition(0).itemView.performClick();
        // nextIntent reads the request without launching it, so only the target class and its
        // catId and keyword extras are checked.
        Intent search = BrowseTestSupport.nextIntent();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("211", search.getStringExtra("catId"));
        assertEquals("Cookware", search.getStringExtra("keyword"));
    }
}
