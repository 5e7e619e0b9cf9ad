/*
 * Checks the seller's product list against a backend started once for the class: the preview and
 * shelf buttons on a product's row, and batch mode with Select all. The row's share button toggles
 * the product on and off the shelf, and the buyer's search count from buyerFinds shows each
 * change. The product is taken off in the first tab and put back from the second, so it ends on
 * sale as it began. The batch test lays the screen out to check the list's height and reads the
 * selection straight from the list adapter's data.
 */
package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.buyerFinds;
import static com.ellatia.seller.SellerTests.open;
import static com.ellatia.seller.SellerTests.openStarted;
import static com.ellatia.seller.SellerTests.waitFor;
import static com.ellatia.seller.SellerTests.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.common.model.Product;
import com.ellatia.seller.activity.ForeignTradeProductActivity;
import com.ellatia.seller.activity.ForeignTradeProductPreviewActivity;
import com.ellatia.seller.adapter.ForeignTradeProductListAdapter;
import com.ellatia.seller.fragment.ForeignTradeProductListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seller's products by state: previewed, taken off the shelf, which the buyer's search then no longer finds; batch selection. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    private static final String NAME = "Wireless Headphones";

    @BeforeClass
    public static void backend() {
        // Started once for the class; both tests work on the same stored products.
        SellerTests.startBackend();
    }

    @Test
    public void previewsAndTakesAProductOffTheShelf() {
        SellerTests.loginSeller();
        ForeignTradeProductActivity screen = open(ForeignTradeProductActivity.class, null);
        SellerTests.fragment(screen, ForeignTradeProductListFragment.class);
        // The preview button starts another activity, which openStarted returns.
        waitForRow(screen, NAME).findViewById(R.id.btn_product_management_preview).performClick();
        Activity preview = openStarted();
        assertTrue(preview instanceof ForeignTradeProductPreviewActivity);
        TextView name = preview.findViewById(R.id.tv_product_detail_name);
        waitFor("the preview", () -> NAME.contentEquals(name.getText()));

        waitForRow(screen, NAME).findViewById(R.id.btn_product_management_share).performClick();
        // The share button takes the product off the shelf, and the buyer's search count drops to
        // 0.
        waitFor("off the shelf", () -> buyerFinds(NAME) == 0);

        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // The product, now off the shelf, is listed under the second tab, so the same button there
        // puts it back.
        tabs.getTabAt(1).select();
        waitForRow(screen, NAME).findViewById(R.id.btn_product_management_share).performClick();
        waitFor("back on sale", () -> buyerFinds(NAME) == 1);
    }

    /** The list fills the screen; batch management: its buttons show their words, and Select all selects every product. */
    @Test
    public void batchManagementSelectsAll() {
        SellerTests.loginSeller();
        ForeignTradeProductActivity screen = open(ForeignTradeProductActivity.class, null);
        // Waiting for the row makes sure the list has loaded before its fragment is read.
        waitForRow(screen, NAME);
        View list = SellerTests.shownList(screen).requireView();
        SellerTests.layOutScreen(screen);
        // A height above zero after layout at screen size shows the list fills its space instead
        // of collapsing.
        assertTrue(list.findViewById(R.id.recycler).getHeight() > 0);
        screen.findViewById(R.id.tv_product_type_manager_batch).performClick();
        CheckedTextView all = list.findViewById(R.id.ctv_product_select_all);
        // The select-all box is shown only once batch mode is on.
        waitFor("the batch buttons", () -> all.isShown());
        assertEquals("All", all.getText().toString());
        assertEquals("Delete", ((TextView) list.findViewById(R.id.tv_product_delete)).getText().toString());
        all.performClick();
        // Every product in the adapter's data must be selected, not only the rows drawn on screen.
        for (Product p : ((ForeignTradeProductListAdapter) ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter()).getData()) {
            assertTrue(p.isSelected());
        }
    }
}
