package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.buyerFinds;
import static com.ellatia.seller.SellerTests.open;
import static com.ellatia.seller.SellerTests.openStarted;
import static com.ellatia.seller.SellerTests.waitFor;
import static com.ellatia.seller.SellerTests.waitForRow;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ellatia.seller.activity.ForeignTradeProductActivity;
import com.ellatia.seller.activity.ForeignTradeProductPreviewActivity;
import com.ellatia.seller.fragment.ForeignTradeProductListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seller's products by state: previewed, taken off the shelf, which the buyer's search then no longer finds. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    private static final String NAME = "Wireless Headphones";

    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    @Test
    public void previewsAndTakesAProductOffTheShelf() {
        SellerTests.loginSeller();
        ForeignTradeProductActivity screen = open(ForeignTradeProductActivity.class, null);
        SellerTests.fragment(screen, ForeignTradeProductListFragment.class);
        waitForRow(screen, NAME).findViewById(R.id.btn_product_management_preview).performClick();
        Activity preview = openStarted();
        assertTrue(preview instanceof ForeignTradeProductPreviewActivity);
        TextView name = preview.findViewById(R.id.tv_product_detail_name);
        waitFor("the preview", () -> NAME.contentEquals(name.getText()));

        waitForRow(screen, NAME).findViewById(R.id.btn_product_management_share).performClick();
        waitFor("off the shelf", () -> buyerFinds(NAME) == 0);

        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        waitForRow(screen, NAME).findViewById(R.id.btn_product_management_share).performClick();
        waitFor("back on sale", () -> buyerFinds(NAME) == 1);
    }
}
